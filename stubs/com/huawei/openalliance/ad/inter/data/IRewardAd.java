// Stand-in for Huawei Ads: the ad service is not rebuilt.
package com.huawei.openalliance.ad.inter.data;

import android.content.Context;

import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

public interface IRewardAd {
    boolean isExpired();

    boolean isValid();

    void setMute(boolean mute);

    void show(Context context, IRewardAdStatusListener listener);
}
