/*
 * Runs a checkout screen where the user pays for a plan with a typed card, Google Pay or PayPal,
 * and reports the outcome through BlueSnapBridge as SUCCESS, FAILED or CANCELLED before finishing.
 * onCreate reads a required CustomCheckoutOptions extra, fills the summary views, wires the
 * card-field watchers and starts a Google Pay readiness check that may add a pay button. Card
 * details are validated and then tokenized by PaymentUtils. Google Pay goes through
 * loadPaymentData and returns in onActivityResult, while PayPal asks a configured endpoint on a
 * worker thread for an approval URL and opens it, and the next onResume treats the return as
 * success. One progress bar and blocker view are shown while any request runs.
 */
package com.Melvilia.TreatApp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.Melvilia.TreatApp.data.CustomCheckoutOptions;
import com.Melvilia.TreatApp.data.RequestData;
import com.Melvilia.TreatApp.utils.GooglePaymentUtils;
import com.Melvilia.TreatApp.utils.PaymentUtils;
import com.Melvilia.TreatApp.utils.ValidationUtils;
import com.Melvilia.TreatApp.watchers.CardNumberWatcher;
import com.Melvilia.TreatApp.watchers.ExpirationDateFilter;
import com.Melvilia.TreatApp.watchers.ExpirationDateWatcher;
import com.Melvilia.TreatApp.watchers.TextChangedWatcher;
import com.bluesnap.androidapi.services.BlueSnapService;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.button.ButtonOptions;
import com.google.android.gms.wallet.button.PayButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.safedk.android.utils.Logger;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class CustomCheckoutActivity extends AppCompatActivity {

    private static final String TAG = "CustomCheckoutActivity";
    /**
     * {0} receives a string already formatted to two decimals, so MessageFormat applies no number
     * formatting of its own, and the $ is literal text.
     */
    private static final String TOTAL_TEXT_FORMAT = "Total: ${0}";
    /**
     * {0} receives options.additionalRolls, which MessageFormat formats as a number, e.g. 3 gives
     * '1-Time gift: 3 rolls'.
     */
    private static final String GIFT_TEXT_FORMAT = "1-Time gift: {0} rolls";
    /**
     * Tags the Google Pay sheet launched in requestPayment so onActivityResult can recognise its
     * result; onActivityResult ignores any other request code.
     */
    private static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 991;

    private EditText emailInput;
    private EditText cardNumberInput;
    private EditText expDateInput;
    private EditText cvvInput;
    private ImageView subscribeButton;
    private PayButton googlePayButton;
    private ImageView paypalButton;
    private LinearLayout cardFormContainer;
    /**
     * JSON from GooglePaymentUtils, used for the readiness check, the button's
     * allowedPaymentMethods and the PaymentDataRequest; it stays null when that utility returns
     * empty, and then no Google Pay button exists.
     */
    private JSONObject isReadyToPayRequest;
    private CustomCheckoutOptions options;
    private View uiBlocker;
    private ProgressBar payProgressBar;
    private PaymentsClient googlePaymentsClient;
    /**
     * Set just before the PayPal approval page opens, so onResume can finish with SUCCESS when the
     * user comes back.
     */
    private boolean paymentLaunched;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableImmersiveMode();
        setContentView(R.layout.custom_credit_card_activity);

        // A missing extra is fatal, because no price, label or payment request can be built
        // without these options.
        options = (CustomCheckoutOptions) getIntent().getSerializableExtra("checkout_options");
        if (options == null) {
            throw new IllegalStateException("CustomCheckoutOptions is required but was not passed!");
        }
        Log.d(TAG, "Create activity with options: " + options);

        uiBlocker = findViewById(R.id.blocker);
        payProgressBar = findViewById(R.id.payProgressBar);
        TextView title = findViewById(R.id.plan_title);
        TextView titleDescription = findViewById(R.id.plan_title_description);
        // Text before the first bar becomes the title and the next segment becomes the
        // description, e.g. 'Gold|Weekly plan' gives 'Gold' and 'Weekly plan'; any later segments
        // are dropped.
        if (options.title.contains("|")) {
            String[] titleSplit = options.title.split("\\|");
            title.setText(titleSplit[0]);
            titleDescription.setText(titleSplit[1]);
        } else {
            title.setText(options.title);
            titleDescription.setVisibility(View.GONE);
        }

        if (!options.isDeliveryIncluded) {
            FrameLayout unlimitedDeliveriesFrame = findViewById(R.id.unlimited_deliveries_frame);
            unlimitedDeliveriesFrame.setVisibility(View.GONE);
        }
        // Zero or negative rolls hide the gift row; otherwise the text is filled and useBallDice
        // picks the second icon.
        if (options.additionalRolls <= 0) {
            FrameLayout bonusGiftFrame = findViewById(R.id.bonus_gift_frame);
            bonusGiftFrame.setVisibility(View.GONE);
        } else {
            TextView bonusText = findViewById(R.id.bonus_text);
            bonusText.setText(MessageFormat.format(GIFT_TEXT_FORMAT, options.additionalRolls));
            ImageView secondGiftIcon = findViewById(R.id.second_gift_icon);
            secondGiftIcon.setImageResource(options.useBallDice ? R.drawable.icon_ball : R.drawable.icon_dice);
        }

        TextView weekPriceText = findViewById(R.id.week_price_text);
        weekPriceText.setText(options.pricePerMonthLabel);

        TextView totalText = findViewById(R.id.total_price_text);
        // Locale.US keeps a dot as decimal separator whatever the device locale, e.g. 9.5 gives
        // 'Total: $9.50'.
        totalText.setText(MessageFormat.format(TOTAL_TEXT_FORMAT, String.format(Locale.US, "%.2f", options.priceTotal)));

        ImageView backButton = findViewById(R.id.backButton);
        paypalButton = findViewById(R.id.paypal_button);
        subscribeButton = findViewById(R.id.subscribeButton);

        cardFormContainer = findViewById(R.id.cardFormContainer);
        emailInput = findViewById(R.id.emailInput);
        cardNumberInput = findViewById(R.id.cardNumberInput);
        expDateInput = findViewById(R.id.expDateInput);
        cvvInput = findViewById(R.id.cvvInput);

        backButton.setOnClickListener(v -> {
            Log.d(TAG, "back button click");
            onBackButtonClick();
        });
        paypalButton.setOnClickListener(v -> {
            Log.d(TAG, "paypal button click");
            onPayPalButtonClick();
        });
        subscribeButton.setOnClickListener(v -> {
            Log.d(TAG, "subscribe button click");
            onSubscribeButtonClick();
        });

        // Each of the four watchers calls updateSubscribeState on an edit, which clears the error
        // state left by a failed validation in onSubscribeButtonClick.
        emailInput.addTextChangedListener(new TextChangedWatcher(this::updateSubscribeState));
        cardNumberInput.addTextChangedListener(new CardNumberWatcher(cardNumberInput, this::updateSubscribeState));
        expDateInput.addTextChangedListener(new ExpirationDateWatcher(expDateInput, this::updateSubscribeState));
        // onSubscribeButtonClick later splits this field's text on '/' into a month and a
        // two-digit year.
        expDateInput.setFilters(new InputFilter[] { new ExpirationDateFilter() });
        cvvInput.addTextChangedListener(new TextChangedWatcher(this::updateSubscribeState));

        Log.d(TAG, "Create PaymentsClient, env - " + options.dev);
        // The client must exist before possiblyShowGooglePayButton, which uses it for the
        // readiness check; options.dev selects the environment.
        googlePaymentsClient = GooglePaymentUtils.createPaymentsClient(this, options.dev);
        possiblyShowGooglePayButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, e.g. after the Google Pay sheet or the PayPal page has been
        // in front.
        enableImmersiveMode();
        // Coming back after the PayPal approval page was opened counts as a completed payment
        if (paymentLaunched) {
            BlueSnapBridge.onPaymentResult("SUCCESS");
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Hides the status and navigation bars; the sticky flag lets a swipe show them briefly before
     * they hide again.
     */
    private void enableImmersiveMode() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "onActivityResult, request code: " + requestCode);
        switch (requestCode) {
            case LOAD_PAYMENT_DATA_REQUEST_CODE:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        try {
                            PaymentData paymentData = PaymentData.getFromIntent(data);
                            if (paymentData == null) {
                                // A null PaymentData is reported as a failure through the catch
                                // below.
                                throw new RuntimeException("PaymentData is null");
                            }
                            handlePaymentSuccess(paymentData);
                        } catch (Exception e) {
                            BlueSnapBridge.sendMessage("MESSAGE", "Exception on gp checkout: " + e.getMessage());
                            BlueSnapBridge.onPaymentResult("FAILED");
                            finish();
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        try {
                            showLoading(false);
                            // googlePayButton is set at this point, because this result only
                            // follows requestPayment, which is that button's click handler.
                            googlePayButton.setClickable(true);
                        } catch (Exception e) {
                            BlueSnapBridge.sendMessage("MESSAGE", "Exception on gp checkout: " + e.getMessage());
                            BlueSnapBridge.onPaymentResult("FAILED");
                            finish();
                        }
                        break;
                    case AutoResolveHelper.RESULT_ERROR:
                        try {
                            Status status = AutoResolveHelper.getStatusFromIntent(data);
                            // Thrown so the status text goes through the failure reporting in the
                            // catch below.
                            throw new RuntimeException("Activity result return status - " + status);
                        } catch (Exception e) {
                            BlueSnapBridge.sendMessage("MESSAGE", "Exception on gp checkout: " + e.getMessage());
                            BlueSnapBridge.onPaymentResult("FAILED");
                            finish();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Hands the payment JSON to PaymentUtils; its callback reports the token as the GOOGLE_PLAY
     * provider, then SUCCESS, then finishes. The catch covers only exceptions thrown synchronously
     * by extractGooglePayToken.
     */
    private void handlePaymentSuccess(PaymentData paymentData) {
        String paymentInfo = paymentData.toJson();
        Log.d(TAG, "PaymentData data json: " + paymentInfo);
        try {
            PaymentUtils.extractGooglePayToken(this, paymentInfo, token -> {
                Log.d(TAG, "token from extractGooglePayToken: " + token);
                BlueSnapBridge.updateProvider("GOOGLE_PLAY", token, null);
                BlueSnapBridge.onPaymentResult("SUCCESS");
                finish();
            });
        } catch (Exception e) {
            Log.e(TAG, "Exception on createBlsTokenFromGooglePayPaymentData: ", e);
            BlueSnapBridge.sendMessage("MESSAGE", "Exception on createBlsTokenFromGooglePayPaymentData" + e.getMessage());
            BlueSnapBridge.onPaymentResult("FAILED");
            finish();
        }
    }

    private void onBackButtonClick() {
        // This is the only path in the activity that reports CANCELLED.
        BlueSnapBridge.onPaymentResult("CANCELLED");
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The subscribe request runs on a worker thread, and this callback runs on the UI thread, only
     * for a 2xx response.
     */
    private void onPayPalButtonClick() {
        requestPayPalSubscribe(data -> {
            Log.d("onPayPalSubscribe", "Success subscribe callback with data: " + data);
            redirectToPayPal(data);
        });
    }

    private void onSubscribeButtonClick() {
        String email;
        String cardNumber;
        int expDateMonth;
        int expDateYear;
        String cvv;

        try {
            email = emailInput.getText().toString();
            // Whitespace is stripped, e.g. '1234 5678' becomes '12345678', so spaces added for
            // display never reach validation or tokenization.
            cardNumber = cardNumberInput.getText().toString().replaceAll("\\s", "");
            String expDate = expDateInput.getText().toString();
            cvv = cvvInput.getText().toString();

            // Any failure in this block, including a number parse error below, goes to the catch.
            if (!ValidationUtils.validatePurchaseData(cardNumber, expDate, cvv, email)) {
                throw new RuntimeException("Invalid purchase data provided");
            }

            String[] expDateSplit = expDate.split("/");
            expDateMonth = Integer.parseInt(expDateSplit[0]);
            // The two-digit year gets a '20' prefix, e.g. '07/27' gives month 7 and year 2027.
            expDateYear = Integer.parseInt("20" + expDateSplit[1]);
        } catch (Exception e) {
            // Error state is a red frame and a dimmed, disabled button; the next edit in any field
            // restores both through updateSubscribeState.
            cardFormContainer.setBackgroundResource(R.drawable.payment_frame_bg_error);
            subscribeButton.setEnabled(false);
            subscribeButton.setAlpha(0.5f);
            return;
        }

        showLoading(true);
        // Clicks stay blocked until a tokenize callback runs; the error callback re-enables them,
        // and the success callback finishes the activity.
        subscribeButton.setClickable(false);
        PaymentUtils.tokenizePurchaseDetails(email, cardNumber, expDateMonth, expDateYear, cvv, new PaymentUtils.TokenizeCallback() {
            @Override
            public void onError(Exception e) {
                // View changes are posted to the UI thread, so callbacks delivered on another
                // thread can still touch the views.
                runOnUiThread(() -> {
                    Log.d(TAG, "Exception on tokenize purchase details: " + e.getMessage());
                    subscribeButton.setClickable(true);
                    showLoading(false);
                });
            }

            @Override
            public void onSuccess(String data) {
                runOnUiThread(() -> {
                    // The email is stored under 'user_email' in the 'bs_native_payments'
                    // preferences, through the Unity player's current activity context.
                    UnityPlayer.currentActivity.getApplicationContext()
                            .getSharedPreferences("bs_native_payments", Context.MODE_PRIVATE)
                            .edit()
                            .putString("user_email", email)
                            .apply();
                    Log.d(TAG, "Success tokenize callback, data: " + data);
                    // The reported token is the merchant token held by the BlueSnapService
                    // singleton, not the data string given to this callback.
                    String blsToken = BlueSnapService.getInstance().getBlueSnapToken().getMerchantToken();
                    BlueSnapBridge.updateProvider("BLUESNAP", blsToken, null);
                    BlueSnapBridge.onPaymentResult("SUCCESS");
                    setResult(RESULT_OK);
                    finish();
                });
            }
        });
    }

    /**
     * If GooglePaymentUtils builds no request for this price and environment, the method returns
     * and the Google Pay button is never created.
     */
    private void possiblyShowGooglePayButton() {
        Optional<JSONObject> isReadyToPayJson = GooglePaymentUtils.getPaymentDataRequest(options.priceTotal, options.dev);
        if (!isReadyToPayJson.isPresent()) {
            return;
        }

        isReadyToPayRequest = isReadyToPayJson.get();
        Log.d(TAG, "isReadyToPayJson: " + isReadyToPayJson);
        IsReadyToPayRequest request = IsReadyToPayRequest.fromJson(isReadyToPayRequest.toString());

        Task<Boolean> task = googlePaymentsClient.isReadyToPay(request);
        // The listener is tied to this activity, so it is removed if the activity stops before the
        // task completes.
        task.addOnCompleteListener(
                this,
                completedTask -> {
                    Log.d(TAG, "GPay ready check task complete");
                    if (task.isSuccessful()) {
                        try {
                            // Runs for any successful check, even a false result; the button is
                            // then created but hidden.
                            setGooglePayAvailable(task.getResult());
                        } catch (JSONException e) {
                            Log.w("isReadyToPay failed", task.getException());
                        }
                    } else {
                        Log.w("isReadyToPay failed", task.getException());
                    }
                });
    }

    private void redirectToPayPal(String data) {
        // Expects the subscribe response to be a JSON object holding approveUrl and subscriptionId
        // as strings.
        JsonObject jsonObject = JsonParser.parseString(data).getAsJsonObject();
        String approveUrl = jsonObject.get("approveUrl").getAsString();
        String subscriptionId = jsonObject.get("subscriptionId").getAsString();

        runOnUiThread(() -> {
            // Records PayPal as provider with an empty token and the subscription id, and sets
            // paymentLaunched before launching so the return to onResume finishes with SUCCESS.
            BlueSnapBridge.updateProvider("PAYPAL", "", subscriptionId);
            paymentLaunched = true;
            try {
                // Sandbox approval URLs open in a custom tab. Other URLs target the PayPal app's
                // package, and if that app is missing, the ActivityNotFoundException falls back to
                // a custom tab.
                if (approveUrl.contains("sandbox.paypal.com")) {
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    launchUrlLogged(customTabsIntent, this, Uri.parse(approveUrl));
                } else {
                    Intent uriIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(approveUrl));
                    uriIntent.setPackage("com.paypal.android.p2pmobile");
                    startActivityLogged(this, uriIntent);
                }
            } catch (ActivityNotFoundException e) {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                launchUrlLogged(customTabsIntent, this, Uri.parse(approveUrl));
            }
        });
    }

    /**
     * Network I/O runs on a new thread because Android forbids it on the main thread, and results
     * come back through runOnUiThread. Any failure, including a non-2xx status, is only printed:
     * the callback is not called, and the loading overlay is hidden in finally.
     */
    private void requestPayPalSubscribe(OnPayPalSubscribeListener callback) {
        showLoading(true);

        new Thread(() -> {
            HttpURLConnection conn = null;

            try {
                RequestData requestData = options.paypalUrlRequest;

                Log.d(TAG, "Request data for paypal url:");

                URL url = new URL(requestData.url);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod(requestData.requestMethod);
                // Limits both connecting and each read to 10 seconds.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);

                if (requestData.headers != null) {
                    for (Map.Entry<String, Object> headerEntry : requestData.headers.entrySet()) {
                        // Header values of any type are sent as their String.valueOf text, e.g. 5
                        // becomes '5'.
                        conn.setRequestProperty(headerEntry.getKey(), String.valueOf(headerEntry.getValue()));
                    }
                }

                // Set after the configured headers, so it replaces any entry with the same name
                // from them.
                conn.setRequestProperty("x-device-os", "android");

                // A GET request is sent without a body, since writing one would turn it into a POST.
                if (!"GET".equals(requestData.requestMethod)) {
                    conn.setDoOutput(true);

                    // Gson serializes the body to JSON, which is written as UTF-8.
                    String postData = new Gson().toJson(requestData.body);
                    try (OutputStream os = conn.getOutputStream()) {
                        byte[] input = postData.getBytes("utf-8");
                        os.write(input, 0, input.length);
                    }
                }

                int responseCode = conn.getResponseCode();
                if (responseCode >= 200 && responseCode < 300) {
                    try (BufferedReader br = new BufferedReader(
                            new InputStreamReader(conn.getInputStream(), "utf-8"))) {
                        StringBuilder response = new StringBuilder();
                        String responseLine;
                        while ((responseLine = br.readLine()) != null) {
                            // Lines are trimmed and joined without separators, which keeps JSON
                            // valid but removes line breaks inside the body.
                            response.append(responseLine.trim());
                        }
                        String responseJson = response.toString();
                        Log.d(TAG, "Response JSON: " + responseJson);

                        // The response text is passed unparsed; redirectToPayPal does the parsing.
                        runOnUiThread(() -> callback.onSuccess(responseJson));
                    }
                } else {
                    String errorMessage = "";
                    try (InputStream errorStream = conn.getErrorStream()) {
                        if (errorStream != null) {
                            // The error body is read with the platform default charset and joined
                            // with newlines, and it is used only in the exception message.
                            BufferedReader br = new BufferedReader(new InputStreamReader(errorStream));
                            errorMessage = br.lines().collect(Collectors.joining("\n"));
                        }
                    }

                    throw new IOException("HTTP " + responseCode + ": " + errorMessage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
                // Also runs on success, posted after the success callback, so the overlay hides
                // once onSuccess has run.
                runOnUiThread(() -> showLoading(false));
            }
        }).start();
    }

    /**
     * Theme and type are passed as plain integers. allowedPaymentMethods is copied from the
     * request JSON, and a missing key throws JSONException, which the readiness listener catches
     * and logs.
     */
    private void setGooglePayAvailable(Boolean isReadyToPay) throws JSONException {
        Log.d(TAG, "GPay availability - " + isReadyToPay);

        ButtonOptions buttonOptions = ButtonOptions.newBuilder().setButtonTheme(1)
                .setButtonType(8)
                .setAllowedPaymentMethods(isReadyToPayRequest.getJSONArray("allowedPaymentMethods").toString()).build();

        googlePayButton = new PayButton(this);
        googlePayButton.initialize(buttonOptions);
        FrameLayout googlePayContainer = findViewById(R.id.gp_button_holder);
        googlePayContainer.addView(googlePayButton);
        // The container is shown in every case; only the button's own visibility follows
        // isReadyToPay.
        googlePayContainer.setVisibility(View.VISIBLE);

        googlePayButton.setVisibility(isReadyToPay ? View.VISIBLE : View.GONE);
        googlePayButton.setOnClickListener(this::requestPayment);
    }

    /**
     * Progress bar and blocker view are always shown and hidden together.
     */
    private void showLoading(boolean isLoading) {
        if (isLoading) {
            payProgressBar.setVisibility(View.VISIBLE);
            uiBlocker.setVisibility(View.VISIBLE);
        } else {
            payProgressBar.setVisibility(View.GONE);
            uiBlocker.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on each edit in any of the four card-form fields; it only resets the look and performs
     * no validation.
     */
    private void updateSubscribeState() {
        cardFormContainer.setBackgroundResource(R.drawable.payment_frame_bg);
        subscribeButton.setEnabled(true);
        subscribeButton.setAlpha(1.0f);
    }

    /**
     * Clicks stay disabled until onActivityResult. isReadyToPayRequest is reused as the full
     * PaymentDataRequest, and resolveTask shows the Google Pay sheet and delivers its outcome to
     * onActivityResult under LOAD_PAYMENT_DATA_REQUEST_CODE.
     */
    private void requestPayment(View view) {
        showLoading(true);
        googlePayButton.setClickable(false);

        Log.d(TAG, "PaymentData request: " + isReadyToPayRequest);
        PaymentDataRequest request =
                PaymentDataRequest.fromJson(isReadyToPayRequest.toString());
        Task<PaymentData> task = googlePaymentsClient.loadPaymentData(request);
        AutoResolveHelper.resolveTask(task, CustomCheckoutActivity.this, LOAD_PAYMENT_DATA_REQUEST_CODE);
    }

    @Keep
    public interface OnPayPalSubscribeListener {
        void onSuccess(String data);
    }

    // Logs the call and starts the activity, skipping a null intent
    public static void startActivityLogged(Context context, Intent intent) {
        // The fixed message is logged before the null check, so it is written even when no
        // activity is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }

    // Logs the call and opens the URL in the custom tab, skipping a null URL
    public static void launchUrlLogged(CustomTabsIntent customTabsIntent, Context context, Uri url) {
        // As in startActivityLogged, the message is logged even when the URL is null and nothing
        // opens.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V");
        if (url == null) return;
        customTabsIntent.launchUrl(context, url);
    }
}
