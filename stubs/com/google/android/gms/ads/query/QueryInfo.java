package com.google.android.gms.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads' signals: the query is computed from the ad format and the
 * request. A request whose ad string is empty gets no signal.
 */
public class QueryInfo {
    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        if ("".equals(request.getAdString())) {
            callback.onFailure("Cannot generate signals for an empty ad string");
            return;
        }
        callback.onSuccess(new QueryInfo(request.toJson(format.name())));
    }

    public String getQuery() {
        return query;
    }
}
