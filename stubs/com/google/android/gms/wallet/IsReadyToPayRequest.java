package com.google.android.gms.wallet;

/**
 * Stand-in for Google Pay's readiness request; the stand-in's answer does not depend on it.
 */
public class IsReadyToPayRequest {
    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest();
    }
}
