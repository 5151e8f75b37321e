package com.Melvilia.TreatApp.utils;

import android.app.Activity;

import androidx.annotation.Keep;

import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;

import java.util.Locale;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class GooglePaymentUtils {
    public static PaymentsClient createPaymentsClient(Activity activity, Boolean isDev) {
        // isDev selects the Google Pay test environment and anything else uses production; a null
        // isDev throws on unboxing.
        Wallet.WalletOptions walletOptions =
                new Wallet.WalletOptions.Builder().setEnvironment(isDev ?
                        WalletConstants.ENVIRONMENT_TEST : WalletConstants.ENVIRONMENT_PRODUCTION).build();
        return Wallet.getPaymentsClient(activity, walletOptions);
    }

    /**
     * Card networks accepted for payment.
     */
    private static JSONArray getAllowedCardNetworks() {
        // These strings are sent as allowedCardNetworks; only cards on these networks are offered.
        return new JSONArray()
                .put("AMEX")
                .put("DISCOVER")
                .put("INTERAC")
                .put("JCB")
                .put("MASTERCARD")
                .put("VISA");
    }

    /**
     * Card authentication methods accepted for payment.
     */
    private static JSONArray getAllowedCardAuthMethods() {
        return new JSONArray()
                .put("PAN_ONLY")
                .put("CRYPTOGRAM_3DS");
    }

    /**
     * Describes the CARD payment method with the accepted networks and auth methods.
     *
     * @return A CARD PaymentMethod object describing accepted cards.
     * @throws JSONException
     */
    private static JSONObject getBaseCardPaymentMethod() throws JSONException {
        JSONObject cardPaymentMethod = new JSONObject();
        cardPaymentMethod.put("type", "CARD");
        JSONObject parameters = new JSONObject();
        parameters.put("allowedAuthMethods", getAllowedCardAuthMethods());
        parameters.put("allowedCardNetworks", getAllowedCardNetworks());
        cardPaymentMethod.put("parameters", parameters);

        return cardPaymentMethod;
    }

    /**
     * Describe the expected returned payment data for the {@link #getBaseCardPaymentMethod}
     *
     * @return A CARD PaymentMethod describing accepted cards and the tokenization specification.
     * @throws JSONException
     */
    private static JSONObject getCardPaymentMethod(Boolean isDev) throws JSONException {
        // The request needs both the accepted cards from the base method and the tokenization spec
        // added here.
        JSONObject cardPaymentMethod = getBaseCardPaymentMethod();
        cardPaymentMethod.put("tokenizationSpecification", getGatewayTokenizationSpecification(isDev));

        return cardPaymentMethod;
    }

    /**
     * Describe how to tokenize the payment data.
     */
    private static JSONObject getGatewayTokenizationSpecification(Boolean isDev) throws JSONException {
        // The puts run in anonymous JSONObject initializers. A JSONException from them surfaces
        // from this method. isDev picks which gatewayMerchantId is sent.
        return new JSONObject() {{
            put("type", "PAYMENT_GATEWAY");
            put("parameters", new JSONObject() {{
                put("gateway", "bluesnap");
                put("gatewayMerchantId", isDev ? "YOUR_SANDBOX_GATEWAY_MERCHANT_ID" : "YOUR_GATEWAY_MERCHANT_ID");
            }});
        }};
    }

    /**
     * An object describing information requested in a Google Pay payment sheet
     *
     * @return Payment data expected by your app
     */
    public static Optional<JSONObject> getPaymentDataRequest(Double price, Boolean isDev) {
        try {
            JSONObject paymentDataRequest = getBaseRequest();
            paymentDataRequest.put(
                    "allowedPaymentMethods", new JSONArray().put(getCardPaymentMethod(isDev)));
            // Locale.US keeps a dot as the decimal separator, always two places: 12.5 becomes
            // "12.50", 3.456 becomes "3.46".
            paymentDataRequest.put("transactionInfo", getTransactionInfo(String.format(Locale.US, "%.2f", price)));
            paymentDataRequest.put("merchantInfo", getMerchantInfo());
            // In production this replaces the merchantInfo set just above, so it then carries only
            // merchantId and no merchantName.
            if (!isDev) {
                paymentDataRequest.put("merchantInfo", new JSONObject().put("merchantId", "YOUR_GOOGLE_PAY_MERCHANT_ID"));
            }

            return Optional.of(paymentDataRequest);

        } catch (JSONException e) {
            return Optional.empty();
        }
    }

    /**
     * Provide Google Pay API with a payment amount, currency, and amount status.
     *
     * @return information about the requested payment
     * @throws JSONException
     */
    private static JSONObject getTransactionInfo(String price) throws JSONException {
        JSONObject transactionInfo = new JSONObject();
        transactionInfo.put("totalPrice", price);
        // FINAL marks totalPrice as the amount to be charged. Country and currency are fixed to US
        // and USD whatever the price.
        transactionInfo.put("totalPriceStatus", "FINAL");
        transactionInfo.put("countryCode", "US");
        transactionInfo.put("currencyCode", "USD");

        return transactionInfo;
    }

    /**
     * Information about the merchant requesting payment information
     *
     * @return Information about the merchant
     * @throws JSONException
     */
    private static JSONObject getMerchantInfo() throws JSONException {
        return new JSONObject().put("merchantName", "EXAMPLE MERCHANT");
    }

    /**
     * An object describing the API version supported by the app
     */
    private static JSONObject getBaseRequest() throws JSONException {
        JSONObject baseRequest = new JSONObject();
        // Request format version 2.0 of the Google Pay API.
        baseRequest.put("apiVersion", 2);
        baseRequest.put("apiVersionMinor", 0);

        return baseRequest;
    }
}
