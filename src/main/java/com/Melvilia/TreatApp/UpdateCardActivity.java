/*
 * Collects a card number, expiry and CVV, tokenizes them through PaymentUtils, then sends the
 * update-card request described by the UpdateCardOptions extra and reports the outcome to the
 * bridge class before finishing. onCreate must receive that extra, or it throws. A failed
 * validation or tokenization marks the form with an error background and disables the button. Each
 * text watcher calls updateUpdateState, which undoes that on the next edit. The loading views are
 * shown while tokenizing and while the request runs, and the request thread hides them again
 * through the UI thread.
 */
package com.Melvilia.TreatApp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.Melvilia.TreatApp.data.RequestData;
import com.Melvilia.TreatApp.data.UpdateCardOptions;
import com.Melvilia.TreatApp.utils.PaymentUtils;
import com.Melvilia.TreatApp.utils.ValidationUtils;
import com.Melvilia.TreatApp.watchers.CardNumberWatcher;
import com.Melvilia.TreatApp.watchers.ExpirationDateFilter;
import com.Melvilia.TreatApp.watchers.ExpirationDateWatcher;
import com.Melvilia.TreatApp.watchers.TextChangedWatcher;
import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.stream.Collectors;

@Keep
public class UpdateCardActivity extends AppCompatActivity {

  /**
   * Read once in onCreate. Only its updateCardRequest is used, and only after tokenizing succeeds.
   */
  private UpdateCardOptions options;

  private LinearLayout cardFormContainer;
  private EditText cardNumberInput;
  private EditText expDateInput;
  private EditText cvvInput;

  private ProgressBar payProgressBar;
  /**
   * Shown and hidden together with the progress bar by showLoading.
   */
  private View uiBlocker;

  private ImageView updateButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Also reapplied in onResume, so the bars stay hidden when the activity returns to the
    // foreground.
    enableImmersiveMode();

    setContentView(R.layout.update_card_activity);

    // Get options
    Intent intent = getIntent();
    // The key must match the one the launching code uses, or options stays null and the activity
    // throws.
    options = (UpdateCardOptions) intent.getSerializableExtra("update_card_options");
    if (options == null) {
      throw new IllegalStateException("CustomCheckoutOptions is required but was not passed!");
    }
    Log.d("UpdateCardActivity", "Create activity with options: " + options);

    // UI elements
    uiBlocker = findViewById(R.id.blocker);
    payProgressBar = findViewById(R.id.payProgressBar);
    cardFormContainer = findViewById(R.id.cardFormContainer);
    cardNumberInput = findViewById(R.id.cardNumberInput);
    expDateInput = findViewById(R.id.expDateInput);
    cvvInput = findViewById(R.id.cvvInput);

    ImageView backButton = findViewById(R.id.backButton);
    updateButton = findViewById(R.id.updateButton);

    // Listeners
    backButton.setOnClickListener(v -> {
      Log.d("UpdateCardActivity", "back button click");
      onBackButtonClick();
    });
    updateButton.setOnClickListener(v -> {
      Log.d("UpdateCardActivity", "update button click");
      onUpdateButtonClick();
    });
    // Every edit in any of the three fields runs updateUpdateState, so an error state only lasts
    // until the user changes something.
    cardNumberInput.addTextChangedListener(new CardNumberWatcher(cardNumberInput, this::updateUpdateState));
    expDateInput.addTextChangedListener(new ExpirationDateWatcher(expDateInput, this::updateUpdateState));
    // An InputFilter runs before the edit is applied, so the expiry watcher only sees text the
    // filter let through.
    expDateInput.setFilters(new InputFilter[] { new ExpirationDateFilter() });
    cvvInput.addTextChangedListener(new TextChangedWatcher(this::updateUpdateState));
  }

  @Override
  protected void onResume() {
    super.onResume();
    enableImmersiveMode();
  }

  /**
   * updateCardSubscribe invokes both methods on the UI thread, so implementations may touch views
   * and call finish.
   */
  @Keep
  public interface UpdateCardSubscribeCallback {
    void onError(Exception exception);

    void onSuccess();
  }

  private void enableImmersiveMode() {
    View decorView = getWindow().getDecorView();
    // Sticky immersive mode hides the status and navigation bars, and a swipe brings them back
    // only for a moment.
    int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_FULLSCREEN;
    decorView.setSystemUiVisibility(flags);
  }

  private void onBackButtonClick() {
    // Back reports CANCELLED to the bridge and RESULT_CANCELED to the caller. No request is sent.
    BlueSnapBridge.onUpdateCardResult("CANCELLED");
    setResult(RESULT_CANCELED);
    finish();
  }

  private void onUpdateButtonClick() {
    String cardNumber;
    String expDate;
    String cvv;
    int expYear;
    int expMonth;
    try {
      // All whitespace is removed, so "4111 1111 1111 1111" becomes "4111111111111111".
      cardNumber = cardNumberInput.getText().toString().replaceAll("\\s", "");
      expDate = expDateInput.getText().toString();
      cvv = cvvInput.getText().toString();

      if (!ValidationUtils.validatePurchaseData(cardNumber, expDate, cvv, null)) {
        throw new RuntimeException("Invalid purchase data provided");
      }

      // A missing slash or non-digits throw here and land in the catch below. The part after the
      // slash gets a "20" prefix, so "30" becomes 2030.
      String[] expDateArr = expDate.split("/");
      expMonth = Integer.parseInt(expDateArr[0]);
      expYear = Integer.parseInt("20" + expDateArr[1]);
    } catch (Exception e) {
      // Any validation or parse failure marks the form as an error and disables the button without
      // sending anything, until the next edit.
      cardFormContainer.setBackgroundResource(R.drawable.payment_frame_bg_error);
      updateButton.setEnabled(false);
      updateButton.setAlpha(0.5f);
      return;
    }

    // Tokenize
    showLoading(true);
    // The email comes from Unity's current activity's shared preferences and is null when none was
    // stored.
    PaymentUtils.tokenizePurchaseDetails(
        UnityPlayer.currentActivity.getApplicationContext()
            .getSharedPreferences("bs_native_payments", Context.MODE_PRIVATE)
            .getString("user_email", null),
        cardNumber, expMonth, expYear, cvv, new PaymentUtils.TokenizeCallback() {
          @Override
          public void onSuccess(String token) {
            Log.d("UpdateCardActivity", "Success tokenize callback, data: " + token);
            // Tokenizing answers on its own thread and the update shows the loading views, so
            // it starts on the UI thread.
            runOnUiThread(() -> updateCardSubscribe(new UpdateCardSubscribeCallback() {
              @Override
              public void onError(Exception exception) {
                BlueSnapBridge.sendMessage("MESSAGE", "Exception on update card: " + exception.getMessage());
                BlueSnapBridge.onUpdateCardResult("FAILED");

                // Failure also sets RESULT_OK. Callers tell the outcomes apart only by the string
                // sent to the bridge.
                setResult(RESULT_OK);
                finish();
              }

              @Override
              public void onSuccess() {
                BlueSnapBridge.onUpdateCardResult("SUCCESS");

                setResult(RESULT_OK);
                finish();
              }
            }));
          }

          @Override
          public void onError(Exception exception) {
            runOnUiThread(() -> {
              Log.d("UpdateCardActivity", "Exception on tokenize purchase details: " + exception.getMessage());
              // Tokenizing failed, so the loading views are hidden and the form gets the same
              // error state as a validation failure.
              showLoading(false);
              cardFormContainer.setBackgroundResource(R.drawable.payment_frame_bg_error);
              updateButton.setEnabled(false);
              updateButton.setAlpha(0.5f);
            });
          }
        });
  }

  /**
   * Called by the text watchers on each edit. It resets the error background and re-enables the
   * button.
   */
  private void updateUpdateState() {
    cardFormContainer.setBackgroundResource(R.drawable.payment_frame_bg);
    updateButton.setEnabled(true);
    updateButton.setAlpha(1.0f);
  }

  private void showLoading(boolean show) {
    if (show) {
      payProgressBar.setVisibility(View.VISIBLE);
      uiBlocker.setVisibility(View.VISIBLE);
    } else {
      payProgressBar.setVisibility(View.GONE);
      uiBlocker.setVisibility(View.GONE);
    }
  }

  /**
   * The request runs on a new thread because Android forbids network calls on the main thread.
   * Results come back through runOnUiThread.
   */
  private void updateCardSubscribe(UpdateCardSubscribeCallback callback) {
    showLoading(true);

    new Thread(() -> {
      HttpURLConnection connection = null;
      try {
        RequestData requestData = options.updateCardRequest;
        URL url = new URL(requestData.url);
        connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(requestData.requestMethod);
        // The connect and read limits are each 10 seconds. Hitting either throws and goes to the
        // catch, so the callback's onError runs.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);

        // Добавляем заголовки
        if (requestData.headers != null) {
          for (Map.Entry<String, Object> entry : requestData.headers.entrySet()) {
            // Values are stringified with String.valueOf, so 5 becomes "5" and a null value
            // becomes "null".
            connection.setRequestProperty(entry.getKey(), String.valueOf(entry.getValue()));
          }
        }

        // Обработка тела запроса
        // A GET request is sent without a body, since writing one would turn it into a POST.
        if (!"GET".equals(requestData.requestMethod)) {
          connection.setDoOutput(true);
          Gson gson = new Gson();
          // Gson writes a null body as the text "null".
          String jsonInputString = gson.toJson(requestData.body);

          try (OutputStream os = connection.getOutputStream()) {
            byte[] input = jsonInputString.getBytes("utf-8");
            os.write(input, 0, input.length);
          }
        }

        // This call sends the request and reads the status line.
        int responseCode = connection.getResponseCode();
        // Only 2xx counts as success. For example, 204 succeeds, while 400 or 500 go to the error
        // branch.
        if (responseCode >= 200 && responseCode < 300) {
          // Success
          runOnUiThread(callback::onSuccess);
        } else {
          // Error
          String errorResponse = "";
          // getErrorStream can be null when the server sent no body, which leaves errorResponse
          // empty.
          try (InputStream errorStream = connection.getErrorStream()) {
            if (errorStream != null) {
              errorResponse = new BufferedReader(new InputStreamReader(errorStream))
                  .lines().collect(Collectors.joining("\n"));
            }
          }
          // Throwing sends HTTP errors through the same catch as network failures, so onError gets
          // a message like "HTTP 500: body".
          throw new IOException("HTTP " + responseCode + ": " + errorResponse);
        }
      } catch (Exception e) {
        runOnUiThread(() -> callback.onError(e));
      } finally {
        if (connection != null) {
          connection.disconnect();
        }
        // This is posted after the callback's post, so it runs on the UI thread after onSuccess or
        // onError has already called finish.
        runOnUiThread(() -> showLoading(false));
      }
    }).start();
  }

}
