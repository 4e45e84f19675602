// Stand-in for Huawei Ads: the ad service is not rebuilt.
package com.huawei.openalliance.ad.inter.listeners;

import com.huawei.openalliance.ad.inter.data.IRewardAd;

import java.util.List;
import java.util.Map;

public interface RewardAdListener {
    void onAdFailed(int errorCode);

    void onAdsLoaded(Map<String, List<IRewardAd>> ads);
}
