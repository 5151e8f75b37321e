package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads' interstitial ad: loads fail where the ad unit id is empty.
 */
public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        InterstitialAdLoadCallback.load(adUnitId, new InterstitialAd(), callback);
    }
}
