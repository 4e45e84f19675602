// Stand-in for the TopOn/AnyThink ad SDK: the ad service is not rebuilt.
package com.anythink.rewardvideo.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;

public interface ATRewardVideoExListener {
    void onReward(ATAdInfo entity);

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError adError);

    void onRewardedVideoAdPlayStart(ATAdInfo entity);

    void onRewardedVideoAdPlayEnd(ATAdInfo entity);

    void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity);

    void onRewardedVideoAdClosed(ATAdInfo entity);

    void onRewardedVideoAdPlayClicked(ATAdInfo entity);

    void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo);

    void onAgainReward(ATAdInfo entity);

    void onDeeplinkCallback(ATAdInfo entity, boolean b);

    void onRewardedVideoAdAgainPlayStart(ATAdInfo entity);

    void onRewardedVideoAdAgainPlayEnd(ATAdInfo entity);

    void onRewardedVideoAdAgainPlayFailed(AdError errorCode, ATAdInfo adInfo);

    void onRewardedVideoAdAgainPlayClicked(ATAdInfo entity);
}
