/*
 * Turns Google Pay payment data into a Base64 token by running JavaScript in a hidden WebView, and
 * tokenizes typed card details through the BlueSnap SDK on a background thread. Results come back
 * through the two callback interfaces. extractGooglePayToken builds a script and hands it to
 * runJs, whose WebView result is unquoted by cleanJsResult before it reaches ExtractTokenCallback.
 * tokenizePurchaseDetails reports to TokenizeCallback from its worker thread.
 */
package com.Melvilia.TreatApp.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bluesnap.androidapi.http.BlueSnapHTTPResponse;
import com.bluesnap.androidapi.models.BillingContactInfo;
import com.bluesnap.androidapi.models.CreditCard;
import com.bluesnap.androidapi.models.PurchaseDetails;
import com.bluesnap.androidapi.services.BlueSnapService;

import org.json.JSONException;

import java.io.IOException;

@Keep
public class PaymentUtils {
    private static final String TAG_PAYMENT = "PaymentUtils";

    @Keep
    public interface ExtractTokenCallback {
        @Keep
        void onResult(String googlePayToken);
    }

    @Keep
    public interface TokenizeCallback {
        @Keep
        void onSuccess(String response);

        @Keep
        void onError(Exception e);
    }

    /**
     * evaluateJavascript hands back its result JSON-encoded, so a string arrives wrapped in double
     * quotes; this strips one outer pair, so "eyJh" becomes eyJh, and leaves any other value as it
     * is. Null stays null.
     */
    private static String cleanJsResult(@Nullable String googlePayToken) {
        if (googlePayToken == null) {
            return null;
        }
        if (googlePayToken.startsWith("\"") && googlePayToken.endsWith("\"")) {
            googlePayToken = googlePayToken.substring(1, googlePayToken.length() - 1);
        }
        return googlePayToken;
    }

    /**
     * paymentData is pasted into the script as a JavaScript literal, so it must be valid JSON
     * text. The encodeURIComponent call and the %XX replacement turn non-ASCII characters into
     * single-byte characters, because btoa rejects characters above 0xFF.
     */
    @Keep
    public static void extractGooglePayToken(Context context, @NonNull String paymentData, final ExtractTokenCallback callback) throws JSONException {

        Log.d(TAG_PAYMENT, "extractGooglePayToken by webview");

        // Base64-encodes the UTF-8 JSON of the payment data inside a WebView
        final String jsCode =
                "(function() { " +
                        "return btoa(encodeURIComponent(JSON.stringify(" +
                        paymentData +
                        ")).replace(/%([0-9A-F]{2})/g, function toSolidBytes(match, p1) {" +
                        " return String.fromCharCode('0x' + p1); })); " +
                        "})();";

        Log.d(TAG_PAYMENT, "js code to execute");

        runJs(context, jsCode, callback);
    }

    @Keep
    public static void runJs(Context context, String jsCode, final ExtractTokenCallback callback) {
        // WebView must be created and driven on the main thread, so runJs has to be called from
        // there; evaluateJavascript also reports its result on that thread.
        final WebView webView = new WebView(context);
        webView.setVisibility(View.GONE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.evaluateJavascript(jsCode, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String googlePayToken) {
                Log.d(TAG_PAYMENT, "js code result received");
                callback.onResult(cleanJsResult(googlePayToken));
                // The view is destroyed once the result is delivered, so each call uses a fresh
                // WebView that is freed after its script has run.
                webView.destroy();
            }
        });
    }

    @Keep
    public static void tokenizePurchaseDetails(String email, String cardNumber, int month, int year, String cvc, final TokenizeCallback callback) {

        // The BlueSnap call blocks on the network, so it runs on a new thread; both callbacks are
        // invoked on that worker thread, not on the main thread.
        new Thread(() -> {
            try {
                CreditCard creditCard = new CreditCard();
                creditCard.setNumber(cardNumber);
                creditCard.setExpirationMonth(month);
                creditCard.setExpirationYear(year);
                creditCard.setCvc(cvc);

                BillingContactInfo billingInfo = new BillingContactInfo();
                billingInfo.setEmail(email);
                billingInfo.setFirstName("Test");
                billingInfo.setLastName("Test");

                PurchaseDetails purchaseDetails = new PurchaseDetails();
                purchaseDetails.setCreditCard(creditCard);
                purchaseDetails.setBillingContactInfo(billingInfo);

                BlueSnapService blueSnapService = BlueSnapService.getInstance();
                Log.d(TAG_PAYMENT, "submitTokenizedDetails");
                BlueSnapHTTPResponse response = blueSnapService.submitTokenizedDetails(purchaseDetails);
                int code = response.getResponseCode();
                String bodyStr = response.getResponseString();
                Log.d(TAG_PAYMENT, "Tokenized details response: (" + code + ")");
                // Only 2xx reaches onSuccess; any other code, such as a declined card, reaches
                // onError through the catch below.
                if (code >= 200 && code < 300) {
                    callback.onSuccess(bodyStr);
                } else {
                    Log.d(TAG_PAYMENT, "Unexpected code from tokenized details response");
                    throw new IOException("Tokenized details response (" + code + "): " + bodyStr);
                }
            } catch (Exception e) {
                // Catches failures from building the request, from the SDK call, from the non-2xx
                // IOException above and from any exception thrown inside onSuccess itself, and
                // reports them all through onError.
                callback.onError(e);
            }
        }).start();
    }
}
