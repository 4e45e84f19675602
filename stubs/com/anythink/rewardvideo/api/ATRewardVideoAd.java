// Stand-in for the TopOn/AnyThink ad SDK: the ad service is not rebuilt. A plain ad: load() posts
// "loaded" to the main looper (or "failed" for an empty placement id), and show() on a ready ad
// plays it through at once.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATRewardVideoExListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(this::onLoadFinished);
    }

    private void onLoadFinished() {
        if (TextUtils.isEmpty(placementId)) {
            listener.onRewardedVideoAdFailed(new AdError("4001", "placement id is empty"));
            return;
        }
        ready = true;
        listener.onRewardedVideoAdLoaded();
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        // Every shown ad reports an eCPM of 0, where the real SDK reports the ad's own eCPM.
        ATAdInfo info = new ATAdInfo(0);
        listener.onRewardedVideoAdPlayStart(info);
        listener.onReward(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
