package com.bluesnap.androidapi.models;

/**
 * Stand-in for the BlueSnap payment SDK's card details.
 */
public class CreditCard {
    private String number;
    private int expirationMonth;
    private int expirationYear;

    public void setNumber(String number) {
        this.number = number;
    }

    public void setExpirationMonth(int expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public void setExpirationYear(int expirationYear) {
        this.expirationYear = expirationYear;
    }

    /** The stand-in does not check the security code, so it keeps none. */
    public void setCvc(String cvc) {
    }

    public String getNumber() {
        return number;
    }

    public int getExpirationMonth() {
        return expirationMonth;
    }

    public int getExpirationYear() {
        return expirationYear;
    }
}
