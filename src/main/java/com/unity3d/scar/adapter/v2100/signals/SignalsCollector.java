/*
 * Supplies SignalsCollectorBase with this version's single-signal step: it builds a request with
 * the stored consent and turns the SDK's query-info result into the signal or the error.
 */
package com.unity3d.scar.adapter.v2100.signals;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.unity3d.scar.adapter.common.SignalsCollectorBase;
import com.unity3d.scar.adapter.v2100.requests.AdRequestFactory;

import java.util.function.BiConsumer;

/**
 * Generates this version's signals on the adapter's shared request.
 */
public class SignalsCollector extends SignalsCollectorBase {
    private final AdRequestFactory request;

    public SignalsCollector(AdRequestFactory request) {
        super(request.getSharedRequest());
        this.request = request;
    }

    @Override
    protected void generateSignal(Context context, String format, String adString, BiConsumer<String, String> signalOrError) {
        // AdFormat.valueOf needs the exact name of an enum constant, such as BANNER. Any other
        // text throws IllegalArgumentException before a request is sent.
        QueryInfo.generate(context, AdFormat.valueOf(format), request.build(adString), new QueryInfoGenerationCallback() {
            @Override
            public void onSuccess(QueryInfo queryInfo) {
                // Exactly one of the two arguments is non-null. The collecting code treats a
                // non-null error as the end of that collection.
                signalOrError.accept(queryInfo.getQuery(), null);
            }

            @Override
            public void onFailure(String error) {
                signalOrError.accept(null, error);
            }
        });
    }
}
