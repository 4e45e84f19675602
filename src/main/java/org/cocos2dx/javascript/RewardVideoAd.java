package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;

public class RewardVideoAd {
    private String placementId = Config.RewardId;
    private static RewardVideoAd instance;
    private AppActivity activity;
    private ATRewardVideoAd mRewardVideoAd;

    //监听广告的时间，如果是点击的太频繁，不能触发广告
    private static final long CLICK_INTERVAL = 500;
    private static long mLastClickTime;

    public static RewardVideoAd getInstance() {
        if (instance == null) {
            instance = new RewardVideoAd();
        }
        return instance;
    }

    /**
     * Blocks overlapping load() calls. It turns false when a load starts and true again on loaded,
     * failed, play end or close.
     */
    private boolean isCanLoad = true;
    /**
     * Becomes "1" on reward. It is sent to JS on close and then reset to "0", so a close without a
     * reward sends "0", or "" before the first close.
     */
    private String value = "";

    /**
     * Returns true within 500 ms of the last accepted call. Rejected calls do not move the
     * timestamp, so repeated taps still get one show every 500 ms. The timestamp is static and
     * shared.
     */
    protected static boolean isFastClick() {
        if (System.currentTimeMillis() - mLastClickTime < CLICK_INTERVAL) {
            Log.e("WDNP", "现在没到时间可以调取广告" + (System.currentTimeMillis() - mLastClickTime));
            return true;
        }
        mLastClickTime = System.currentTimeMillis();
        return false;
    }

    /**
     * Must run before loadRewardAd or showAd, because the ad object is created here.
     */
    public void init(AppActivity activity) {
        this.activity = activity;

        mRewardVideoAd = new ATRewardVideoAd(this.activity, placementId);

        mRewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onReward(ATAdInfo entity) {
                Log.d("WNDP", "RewardVideoAd====onReward:");
                value = "1";
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                isCanLoad = true;
                Log.d("WDNP", "RewardVideoAd====onInterstitialAdLoadFail:");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                isCanLoad = true;
                Log.d("WDNP", "RewardVideoAd====onRewardedVideoAdFailed:" + adError.printStackTrace());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Log.d("WDNP", "预估ecpm:" + entity.getEcpm());
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                isCanLoad = true;
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                Log.d("WDNP", "onRewardedVideoAdPlayFailed:" + errorCode.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                isCanLoad = true;
                Log.d("WDNP", "RewardVideoAd====onRewardedVideoAdClosed:");
                Log.d("WDNP", value == "1" ? "能够领取奖励" : "不能领取奖励");
                WDNativePlatform.getInstance().callJS(value);
                value = "0";
                // Reloads right after closing, so the next show can find an ad ready.
                loadRewardAd();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {
            }

            @Override
            public void onAgainReward(ATAdInfo entity) {}

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean b) {}

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo entity) {}

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo entity) {}

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError errorCode, ATAdInfo adInfo) {}

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo entity) {}

        });

        loadRewardAd();
    }

    public void loadRewardAd() {
        if (!isCanLoad) {
            return;
        }
        isCanLoad = false;
        Log.d("WDNP", "loadRewardAD=======");
        mRewardVideoAd.load();
    }

    /**
     * If no ad is ready, JS gets tip "2" and a load starts. The load does nothing if one is
     * already in flight.
     */
    public void showAd() {
        if (isFastClick()) {
            return;
        }
        if (mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(activity);
        } else {
            WDNativePlatform.getInstance().tipCallJS("2");
            loadRewardAd();
        }
    }


}
