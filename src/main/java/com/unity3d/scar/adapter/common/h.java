package com.unity3d.scar.adapter.common;

/**
 * The host's rewarded load callback.
 */
public interface h {
    void onAdLoaded();

    void onAdFailedToLoad(b error);
}
