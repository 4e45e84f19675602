// Stand-in for Huawei Ads: the ad service is not rebuilt.
package com.huawei.openalliance.ad.inter;

import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

public interface IRewardAdLoader {
    void setListener(RewardAdListener listener);

    void loadAds(int deviceType, boolean useCache);
}
