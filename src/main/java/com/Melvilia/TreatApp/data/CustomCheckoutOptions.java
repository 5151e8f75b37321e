/*
 * Serializable settings for a custom checkout, kept by @Keep through shrinking. The constructor
 * copies its arguments and derives the dev flag and merchant ID from the environment name.
 */
package com.Melvilia.TreatApp.data;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CustomCheckoutOptions implements Serializable {
    public String title;
    public String pricePerMonthLabel;
    public double priceTotal;
    public String currency;
    public int additionalRolls;
    public boolean isDeliveryIncluded;
    public boolean useBallDice;
    public boolean dev;
    public String merchantId;
    public RequestData paypalUrlRequest;

    @Keep
    public CustomCheckoutOptions(
            String title,
            String pricePerMonthLabel,
            double priceTotal,
            String currency,
            int additionalRolls,
            boolean isDeliveryIncluded,
            boolean useBallDice,
            RequestData paypalUrlRequest,
            String environment) {
        this.title = title;
        this.pricePerMonthLabel = pricePerMonthLabel;
        this.priceTotal = priceTotal;
        this.currency = currency;
        this.additionalRolls = additionalRolls;
        this.isDeliveryIncluded = isDeliveryIncluded;
        this.useBallDice = useBallDice;
        this.paypalUrlRequest = paypalUrlRequest;

        // Only the exact text "Production" counts as production. "production" or "Sandbox" both
        // set dev and pick the sandbox ID, and a null environment throws NullPointerException.
        boolean isProduction = environment.equals("Production");
        this.dev = !isProduction;
        this.merchantId = isProduction 
            ? "YOUR_PRODUCTION_MERCHANT_ID" 
            : "YOUR_SANDBOX_MERCHANT_ID";
    }
}
