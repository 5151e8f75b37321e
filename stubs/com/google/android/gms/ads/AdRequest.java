package com.google.android.gms.ads;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Google Mobile Ads, an ad service: a request's agent, ad string and targeting.
 */
public class AdRequest {
    final String requestAgent;
    final String adString;
    final Map<String, String> targeting;

    private AdRequest(Builder builder) {
        requestAgent = builder.requestAgent;
        adString = builder.adString;
        targeting = new TreeMap<>(builder.targeting);
    }

    public String getAdString() {
        return adString;
    }

    /** What the request tells the ad service, as JSON. */
    public String toJson(String format) {
        try {
            return new JSONObject().put("format", format).put("agent", requestAgent)
                    .put("adString", adString).put("targeting", new JSONObject(targeting)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        private String requestAgent;
        private String adString;
        private final Map<String, String> targeting = new TreeMap<>();

        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }

        public Builder setAdString(String adString) {
            this.adString = adString;
            return this;
        }

        public Builder addCustomTargeting(String key, String value) {
            targeting.put(key, value);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
