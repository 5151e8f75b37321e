package com.google.android.gms.wallet;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Pay's payments client, a billing service: not ready to pay, and the payment
 * sheet closes with no payment, unless a test's own call sets them. A payment is built from the
 * request's price and gateway.
 */
public class PaymentsClient {
    private static boolean readyToPay;
    private static int sheetResult = Activity.RESULT_CANCELED;

    private final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    /** For tests only: what the readiness check answers. */
    public static void setReadyToPay(boolean ready) {
        readyToPay = ready;
    }

    /**
     * For tests only: how the payment sheet ends: Activity.RESULT_OK (paid),
     * Activity.RESULT_CANCELED or AutoResolveHelper.RESULT_ERROR.
     */
    public static void setSheetResult(int resultCode) {
        sheetResult = resultCode;
    }

    /**
     * Ignores the request and returns the static flag, which is false until setReadyToPay, where
     * Google Pay asks Play services.
     */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(readyToPay);
    }

    /**
     * Shows no sheet: setSheetResult picks the outcome, and a paid result's token is built from
     * the request's gateway and price, not from a card the user chose as in Google Pay.
     */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        if (sheetResult == Activity.RESULT_CANCELED) {
            return Tasks.forCanceled();
        }
        if (sheetResult != Activity.RESULT_OK) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR, "Payment sheet failed")));
        }
        try {
            JSONObject requestJson = new JSONObject(request.toJson());
            JSONObject gateway = requestJson.getJSONArray("allowedPaymentMethods").getJSONObject(0)
                    .getJSONObject("tokenizationSpecification").getJSONObject("parameters");
            JSONObject transaction = requestJson.getJSONObject("transactionInfo");
            JSONObject token = new JSONObject()
                    .put("gateway", gateway.getString("gateway"))
                    .put("gatewayMerchantId", gateway.getString("gatewayMerchantId"))
                    .put("amount", transaction.getString("totalPrice"))
                    .put("currencyCode", transaction.getString("currencyCode"))
                    .put("test", environment == WalletConstants.ENVIRONMENT_TEST);
            JSONObject paymentMethodData = new JSONObject()
                    .put("type", "CARD")
                    .put("tokenizationData", new JSONObject().put("type", "PAYMENT_GATEWAY").put("token", token.toString()));
            JSONObject payment = new JSONObject()
                    .put("apiVersion", requestJson.getInt("apiVersion"))
                    .put("apiVersionMinor", requestJson.getInt("apiVersionMinor"))
                    .put("paymentMethodData", paymentMethodData);
            return Tasks.forResult(new PaymentData(payment.toString()));
        } catch (JSONException e) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, e.getMessage())));
        }
    }
}
