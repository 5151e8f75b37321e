package com.bluesnap.androidapi.models;

/**
 * Stand-in for the BlueSnap payment SDK's checkout request. The flags after the currency are
 * accepted and not used by the stand-in.
 */
public class SdkRequest extends SdkRequestBase {
    public SdkRequest(double amount, String currency, boolean... flags) {
        super(amount, currency);
    }
}
