package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads' rewarded ad: loads fail where the ad unit id is empty.
 */
public class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        RewardedAdLoadCallback.load(adUnitId, new RewardedAd(), callback);
    }
}
