// Stand-in for Huawei Ads: the ad service is not rebuilt. loadAds posts to the main
// looper one valid, unexpired ad for each ad id, or a failure where an ad id is empty; showing
// such an ad plays it through at once.
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardAdLoader implements IRewardAdLoader {
    public static final int ERROR_CODE_INVALID_AD_ID = 401;

    private final String[] adIds;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdListener listener;

    public RewardAdLoader(Context context, String[] adIds) {
        this.adIds = adIds;
    }

    @Override
    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAds(int deviceType, boolean useCache) {
        handler.post(() -> {
            Map<String, List<IRewardAd>> ads = new HashMap<>();
            for (String adId : adIds) {
                if (TextUtils.isEmpty(adId)) {
                    listener.onAdFailed(ERROR_CODE_INVALID_AD_ID);
                    return;
                }
                ads.put(adId, Collections.singletonList(new PlainRewardAd()));
            }
            listener.onAdsLoaded(ads);
        });
    }

    private static class PlainRewardAd implements IRewardAd {
        private boolean mute;

        /**
         * This ad never expires and is always valid, where a real Huawei reward ad can expire.
         */
        @Override
        public boolean isExpired() {
            return false;
        }

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public void setMute(boolean mute) {
            this.mute = mute;
        }

        @Override
        public void show(Context context, IRewardAdStatusListener listener) {
            Log.d("HiAd", "show ad, mute=" + mute);
            listener.onAdShown();
            listener.onRewarded();
            listener.onAdCompleted();
            listener.onAdClosed();
        }
    }
}
