package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' load callback.
 */
public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** Loads an ad of the given unit: it fails where the ad unit id is empty. */
    public static <T> void load(String adUnitId, T ad, AdLoadCallback<T> callback) {
        LoadAdError error = LoadAdError.forAdUnit(adUnitId);
        if (error == null) {
            callback.onAdLoaded(ad);
        } else {
            callback.onAdFailedToLoad(error);
        }
    }
}
