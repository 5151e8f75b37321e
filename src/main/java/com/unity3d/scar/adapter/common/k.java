package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import com.unity3d.scar.adapter.common.scarads.d;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The base of both adapters: the host's delegate, the signals collector that each adapter sets and
 * the loaded ads by placement id.
 */
public abstract class k implements f {
    protected final com.unity3d.scar.adapter.common.d d;
    protected j a_4;
    protected final Map<String, e> b_3 = new ConcurrentHashMap<>();

    public k(com.unity3d.scar.adapter.common.d scarAdapterDelegate) {
        d = scarAdapterDelegate;
    }

    @Override
    public void a(Context context, boolean debugEnabled, com.unity3d.scar.adapter.common.signals.b signalsCallback) {
        a_4.a(context, debugEnabled, signalsCallback);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void c(Context context, List scarAdMetadataList, com.unity3d.scar.adapter.common.signals.b signalsCallback) {
        a_4.c(context, (List<d>) scarAdMetadataList, signalsCallback);
    }

    @Override
    public void b(Context context, String adString, d adMetadata, com.unity3d.scar.adapter.common.signals.b signalsCallback) {
        a_4.b(context, adString, adMetadata, signalsCallback);
    }

    @Override
    public void e(Activity activity, String consentType, String consentStatus) {
        a_4.e(consentType, consentStatus);
    }
}
