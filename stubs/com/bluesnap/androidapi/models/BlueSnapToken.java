package com.bluesnap.androidapi.models;

/**
 * Stand-in for the BlueSnap payment SDK's merchant token holder.
 */
public class BlueSnapToken {
    private final String merchantToken;

    public BlueSnapToken(String merchantToken) {
        this.merchantToken = merchantToken;
    }

    public String getMerchantToken() {
        return merchantToken;
    }
}
