package com.bluesnap.androidapi.models;

/**
 * Stand-in for the BlueSnap payment SDK's purchase details: a card and its billing contact.
 */
public class PurchaseDetails {
    private CreditCard creditCard;
    private BillingContactInfo billingContactInfo;

    public void setCreditCard(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    public void setBillingContactInfo(BillingContactInfo billingContactInfo) {
        this.billingContactInfo = billingContactInfo;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public BillingContactInfo getBillingContactInfo() {
        return billingContactInfo;
    }
}
