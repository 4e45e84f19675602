// Stand-in for the TopOn/AnyThink ad SDK: the ad service is not rebuilt.
package com.anythink.core.api;

public class ATAdInfo {
    private final double ecpm;

    public ATAdInfo(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }
}
