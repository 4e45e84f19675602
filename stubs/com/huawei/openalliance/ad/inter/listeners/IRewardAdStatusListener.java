// Stand-in for Huawei Ads: the ad service is not rebuilt.
package com.huawei.openalliance.ad.inter.listeners;

public interface IRewardAdStatusListener {
    void onAdClicked();

    void onAdClosed();

    void onAdCompleted();

    void onAdError(int errorCode, int errorReason);

    void onAdShown();

    void onRewarded();
}
