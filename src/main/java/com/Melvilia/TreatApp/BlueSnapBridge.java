package com.Melvilia.TreatApp;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Keep;

import com.Melvilia.TreatApp.data.CustomCheckoutOptions;
import com.Melvilia.TreatApp.data.RequestData;
import com.Melvilia.TreatApp.data.UpdateCardOptions;
import com.Melvilia.TreatApp.data.UpdateTokenData;
import com.Melvilia.TreatApp.messaging.BridgeMessage;
import com.bluesnap.androidapi.models.SdkRequest;
import com.bluesnap.androidapi.models.SdkRequestBase;
import com.bluesnap.androidapi.services.BSPaymentRequestException;
import com.bluesnap.androidapi.services.BlueSnapService;
import com.bluesnap.androidapi.services.BluesnapServiceCallback;
import com.bluesnap.androidapi.views.activities.BluesnapCheckoutActivity;
import com.google.gson.Gson;
import com.safedk.android.utils.Logger;
import com.unity3d.player.UnityPlayer;

/*
* Class - BluesnapBridge
* This class provides the bridge between the Unity and the Android native to use Bluesnap APIs
* */

@Keep
public class BlueSnapBridge {

    /**
     * Null until initialize runs; checkout and updateToken both use it, so initialize must be
     * called first.
     */
    private static BlueSnapService blueSnapService; //BlueSnap service instance
    /**
     * Null until setupMessaging runs; sendMessage passes them to Unity unchanged, so messages sent
     * earlier carry a null object and method name.
     */
    private static String messagingObjectName; //UnityPlayer messaging object name
    private static String messagingMethodName; //UnityPlayer messaging method name

    /*
     * method initialize (Init bluesnap)
     * This method gets an auth token which should be a Bluesnap token,
     * it is using it to init blue snap service instance, with the token and callback
     * */
    @Keep
    public static void initialize(String authToken) {
        // The setup result arrives later as an INIT_RESULT message through the callback, not when
        // this method returns.
        Log.d("[BlueSnapBridge]", "Initialize called");

        // Initialize blue snap service
        blueSnapService = BlueSnapService.getInstance();

        // Setup the service with the token and callback
        blueSnapService.setup(authToken, null, UnityPlayer.currentActivity.getApplicationContext(), new BluesnapServiceCallback(){

            // OnFailure - setup failed return false to Unity
            @Override
            public void onFailure() {
                sendMessage("INIT_RESULT", false);
            }

            // On success - setup success return true to Unity
            @Override
            public void onSuccess() {
                sendMessage("INIT_RESULT", true);
            }
        });
    }

    /*
    * method checkout
    * Launch the UI for payment, this method gets parameters from Unity and init the custom checkout form.
    * */
    @Keep
    public static void checkout(String planTitle, String pricePerMonthLabel, double price, double priceTotal, int additionalRolls, boolean includeDelivery, boolean useBallDice, String paypalUrlRequest, String environment) {

        // Starting payment process in android UI thread
        UnityPlayer.currentActivity.runOnUiThread(() -> {

            // Init the sdk request object
            SdkRequestBase sdkRequest = new SdkRequest(price, "USD", true, false, !includeDelivery);
            sdkRequest.setGooglePayActive(true);

            // Set sdk request object
            try {
                // Only BSPaymentRequestException is caught here, so a null service before
                // initialize is not turned into a FAILED result.
                blueSnapService.setSdkRequest(sdkRequest);
            } catch (BSPaymentRequestException e) {
                // The error detail is sent as a MESSAGE first, then the FAILED result, so Unity
                // receives them in that order.
                sendMessage("MESSAGE", "Exception on set sdk request: " + e.getMessage());
                sendMessage("CHECKOUT_RESULT", "FAILED");
                return;
            }

            // Parse the request data to get custom toggles and values
            RequestData requestData;
            try {
                // Gson returns null rather than throwing for null or empty input, so requestData
                // can be null when it reaches CustomCheckoutOptions.
                requestData = new Gson().fromJson(paypalUrlRequest, RequestData.class); // Parse JSON to RequestData object using Gson
            } catch (Exception e) {
                sendMessage("MESSAGE", "Exception on set sdk request: " + e.getMessage());
                sendMessage("CHECKOUT_RESULT", "FAILED");
                return;
            }

            // Log the request data
            Log.d("[BlueSnapBridge]", "Request data: " + requestData);

            // Open the custom checkout UI activity
            Intent intent = new Intent(UnityPlayer.currentActivity, CustomCheckoutActivity.class);
            intent.putExtra(BluesnapCheckoutActivity.FRAGMENT_TYPE, BluesnapCheckoutActivity.NEW_CC);

            // The currency here must stay in line with the "USD" given to the SdkRequest above.
            intent.putExtra("checkout_options", new CustomCheckoutOptions(planTitle, pricePerMonthLabel, priceTotal, "USD", additionalRolls, includeDelivery, useBallDice, requestData, environment));

            startActivityLogged(UnityPlayer.currentActivity, intent);
        });
    }

    /*
    * method onPaymentResult
    * This method gets the payment result and send is back to Unity
    * */
    @Keep
    public static void onPaymentResult(String result) {
        // The same result string is also sent on its own as CHECKOUT_RESULT.
        sendMessage("MESSAGE", "BluesnapBridge payment result received: " + result);
        sendMessage("CHECKOUT_RESULT", result);
    }

    /*
    * method onUpdateCardResult
    * This method gets the update card result and send is back to Unity
    * */
    @Keep
    public static void onUpdateCardResult(String result) {
        sendMessage("MESSAGE", "BluesnapBridge update card result received: " + result);
        sendMessage("UPDATE_CARD_RESULT", result);
    }

    /*
    * method setupMessaging - setup Unity messaging object and method names
    * This method gets 2 strings for messaging object name and method name and set it to local variables
    * */
    @Keep
    public static void setupMessaging(String objectName, String methodName) { // Receive the messaging object and method names
        // Both names must be stored before the confirmation message below, because sendMessage
        // reads these fields to address Unity.
        messagingObjectName = objectName;
        messagingMethodName = methodName;

        sendMessage("MESSAGE", "BluesnapBridge messaging initialized!");
    }


    /*
    * method updateToken
    * This method gets new token string and update the local instance of blue snap service
    * */
    @Keep
    public static boolean updateToken(String token) {
        try {
            // Any exception, including one from a service that was never initialized, is reported
            // as false instead of being thrown to Unity.
            blueSnapService.setNewToken(token);
            return true;
        } catch (Exception e) {
            sendMessage("MESSAGE", "Exception on update token: " + e.getMessage());
            return false;
        }
    }

    /*
    * method updateCard
    * This method will open custom UI activity for update card payment method
    * */
    @Keep
    public static void updateCard(String token, String requestData) {

        // Starting update card process in android UI thread
        UnityPlayer.currentActivity.runOnUiThread(() -> {

            // Parse the request data to get custom toggles and values
            RequestData parsedRequestData;
            try {
                parsedRequestData = new Gson().fromJson(requestData, RequestData.class); // Parse JSON to RequestData object using Gson
            } catch (Exception e) {
                sendMessage("MESSAGE", "Exception on set sdk request: " + e.getMessage());
                sendMessage("UPDATE_CARD_RESULT", "FAILED");
                return;
            }

            // Open the custom checkout UI activity
            Intent intent = new Intent(UnityPlayer.currentActivity, UpdateCardActivity.class);
            intent.putExtra("update_card_options", new UpdateCardOptions(parsedRequestData));

            startActivityLogged(UnityPlayer.currentActivity, intent);
        });
    }

    /*
    * method updateProvider
    * This method sends back to Unity the update token data object from the given string parameters
    * */
    @Keep
    public static void updateProvider(String provider, String token, String subscriptionId) {
        sendMessage("UPDATE_PROVIDER", new UpdateTokenData(provider, token, subscriptionId));
    }

    /*
    * method sendMessage
    * This method gets generic type object and sent the object to Unity to a specific method
    * */
    @Keep
    public static <T> void sendMessage(String type, T data) {
        // The payload goes to Unity as JSON, so T must be something BridgeMessage can serialize.
        BridgeMessage<T> obj = new BridgeMessage<>(type, data); //Create a new object of BridgeMessage with type object (Message / Event as Type)

        // Send message to Unity using UnityPlayer
        UnityPlayer.UnitySendMessage(messagingObjectName, messagingMethodName, obj.toJson());
    }

    // Logs the call and starts the activity, skipping a null intent
    public static void startActivityLogged(Activity activity, Intent intent) {
        // The call is logged before the null check, so a skipped null intent is still logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
