package com.unity3d.scar.adapter.common;

/**
 * The host's banner load callback.
 */
public interface g {
    void onAdLoaded();

    void onAdFailedToLoad(b error);
}
