package com.bluesnap.androidapi.models;

/**
 * Stand-in for the BlueSnap payment SDK's request base: the amount and currency a checkout asks
 * for, checked when the request is handed to the service.
 */
public abstract class SdkRequestBase {
    private final double amount;
    private final String currency;

    protected SdkRequestBase(double amount, String currency) {
        this.amount = amount;
        this.currency = currency;
    }

    public double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    /** The stand-in offers no payment methods of its own, so this changes nothing. */
    public void setGooglePayActive(boolean googlePayActive) {
    }
}
