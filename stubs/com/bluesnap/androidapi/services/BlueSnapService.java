package com.bluesnap.androidapi.services;

import android.content.Context;

import com.bluesnap.androidapi.http.BlueSnapHTTPResponse;
import com.bluesnap.androidapi.models.BlueSnapToken;
import com.bluesnap.androidapi.models.CreditCard;
import com.bluesnap.androidapi.models.PurchaseDetails;
import com.bluesnap.androidapi.models.SdkRequestBase;
import com.google.gson.JsonObject;

/**
 * Stand-in for the BlueSnap payment SDK's service, a billing service. Setup and request checks
 * are computed from the input; tokenizing declines unless a test's own call has set it to approve.
 */
public class BlueSnapService {
    private static final BlueSnapService INSTANCE = new BlueSnapService();
    private static boolean approveTokenization;

    private String merchantToken;

    public static BlueSnapService getInstance() {
        return INSTANCE;
    }

    /** For tests only: whether submitted card details are approved. */
    public static void setApproveTokenization(boolean approve) {
        approveTokenization = approve;
    }

    /**
     * The tokenProvider argument is ignored here. The BlueSnap SDK keeps it to get a new merchant
     * token when the current one expires.
     */
    public void setup(String token, Object tokenProvider, Context context, BluesnapServiceCallback callback) {
        if (token == null || token.isEmpty()) {
            callback.onFailure();
            return;
        }
        merchantToken = token;
        callback.onSuccess();
    }

    public void setSdkRequest(SdkRequestBase request) throws BSPaymentRequestException {
        if (!(request.getAmount() > 0)) {
            throw new BSPaymentRequestException("Invalid amount: " + request.getAmount());
        }
        if (request.getCurrency() == null || request.getCurrency().isEmpty()) {
            throw new BSPaymentRequestException("Missing currency");
        }
    }

    public void setNewToken(String token) {
        merchantToken = token;
    }

    public BlueSnapToken getBlueSnapToken() {
        return new BlueSnapToken(merchantToken);
    }

    public BlueSnapHTTPResponse submitTokenizedDetails(PurchaseDetails details) {
        CreditCard card = details.getCreditCard();
        String number = card.getNumber();
        JsonObject body = new JsonObject();
        // The outcome comes from a static flag with no network call, whereas the BlueSnap SDK
        // sends the card details to BlueSnap's servers.
        if (!approveTokenization) {
            body.addProperty("message", "Card ending " + number.substring(number.length() - 4) + " was declined");
            return new BlueSnapHTTPResponse(400, body.toString());
        }
        body.addProperty("last4Digits", number.substring(number.length() - 4));
        body.addProperty("expiration", card.getExpirationMonth() + "/" + card.getExpirationYear());
        body.addProperty("email", details.getBillingContactInfo().getEmail());
        body.addProperty("name", details.getBillingContactInfo().getFullName());
        return new BlueSnapHTTPResponse(200, body.toString());
    }
}
