package com.unity3d.scar.adapter.common;

/**
 * The host's interstitial load callback.
 */
public interface i {
    void onAdLoaded();

    void onAdFailedToLoad(b error);
}
