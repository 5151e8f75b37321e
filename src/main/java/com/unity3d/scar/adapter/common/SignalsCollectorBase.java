package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.scar.adapter.common.requests.SharedRequest;
import com.unity3d.scar.adapter.common.scarads.d;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;

/**
 * Collects signals for the host on an adapter's shared request; each version generates one signal
 * with its own ads SDK.
 */
public abstract class SignalsCollectorBase {
    private static final String[] FORMATS = { "BANNER", "INTERSTITIAL", "REWARDED" };

    private final SharedRequest request;

    protected SignalsCollectorBase(SharedRequest request) {
        this.request = request;
    }

    /** Generates the signal for one ad format and ad string (null for none), then hands on the signal or the error. */
    protected abstract void generateSignal(Context context, String format, String adString, BiConsumer<String, String> signalOrError);

    /** The signals of every format, by format. */
    public void collectSignals(Context context, boolean debugEnabled, com.unity3d.scar.adapter.common.signals.b callback) {
        String[][] wanted = new String[FORMATS.length][];
        for (int i = 0; i < FORMATS.length; i++) {
            wanted[i] = new String[] { FORMATS[i], FORMATS[i], null };
        }
        collect(context, wanted, callback);
    }

    /** The signal of each ad, by placement id. */
    public void collectSignals(Context context, List<d> metadata, com.unity3d.scar.adapter.common.signals.b callback) {
        String[][] wanted = new String[metadata.size()][];
        for (int i = 0; i < wanted.length; i++) {
            wanted[i] = new String[] { metadata.get(i).c(), metadata.get(i).a(), null };
        }
        collect(context, wanted, callback);
    }

    /** The signal of one ad for the given ad string, by placement id. */
    public void collectSignal(Context context, String adString, d metadata, com.unity3d.scar.adapter.common.signals.b callback) {
        collect(context, new String[][] { { metadata.c(), metadata.a(), adString } }, callback);
    }

    /** Keeps the consent on the shared request, so that later requests and signals carry it. */
    public void setConsent(String consentType, String consentStatus) {
        request.setConsent(consentType, consentStatus);
    }

    private void collect(Context context, String[][] wanted, com.unity3d.scar.adapter.common.signals.b callback) {
        Map<String, String> signals = new TreeMap<>();
        boolean[] failed = { false };
        if (wanted.length == 0) {
            callback.onSignalsCollected("{}");
        }
        for (String[] ad : wanted) {
            generateSignal(context, ad[1], ad[2], (signal, error) -> {
                synchronized (signals) {
                    if (failed[0]) {
                        return;
                    }
                    if (error != null) {
                        failed[0] = true;
                        callback.onSignalsCollectionFailed(b.e(error));
                        return;
                    }
                    signals.put(ad[0], signal);
                    if (signals.size() == wanted.length) {
                        callback.onSignalsCollected(new JSONObject(signals).toString());
                    }
                }
            });
        }
    }
}
