/*
 * Declares seven adapter operations: a, b and c take a signals callback, e takes consent strings,
 * and d, f and g take an ad wrapper and a callback.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.common.scarads.c;
import com.unity3d.scar.adapter.common.scarads.d;
import com.unity3d.scar.adapter.common.signals.b;

import java.util.List;

public interface f {

    void a(Context context, boolean debugEnabled, b signalsCallback);

    void e(Activity activity, String consentType, String consentStatus);

    void c(Context context, List scarAdMetadataList, b signalsCallback);

    void b(Context context, String adString, d adMetadata, b signalsCallback);

    void d(Context context, RelativeLayout bannerLayout, c adWrapper, int width, int height, g bannerCallback);

    void f(Context context, c adWrapper, i interstitialAdLoadCallback);

    void g(Context context, c adWrapper, h rewardedAdLoadCallback);
}
