/*
 * Tests the payment bridge through the same static calls the game makes, with Robolectric standing
 * in for Android. It checks the JSON messages the bridge records through the UnityMessages helper,
 * and the screens that UnityHostExample opens. Tests compare messages by their index, starting at
 * 1, because one message is recorded before the test's own calls. Tokenization fails unless a test
 * turns approval on, and the @After method turns it back off.
 */
package com.Melvilia.TreatApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.Melvilia.TreatApp.data.UpdateTokenData;
import com.Melvilia.TreatApp.messaging.BridgeMessage;
import com.bluesnap.androidapi.services.BlueSnapService;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** The bridge as the game's Unity scripts call it. */
@RunWith(RobolectricTestRunner.class)
public class BlueSnapBridgeTest {
    /**
     * A PayPal request whose body is empty, passed to checkout and updateCard.
     */
    static final String PAYPAL_REQUEST = "{\"url\":\"http://127.0.0.1:1/paypal\",\"requestMethod\":\"POST\",\"body\":{}}";

    private Activity host;
    private UnityMessages unity;

    @Before
    public void startHost() {
        // Each test starts a fresh host and recorder, so message positions start again in every
        // test.
        unity = UnityMessages.startHost();
        host = UnityPlayer.currentActivity;
    }

    @After
    public void declineCards() {
        // Approval is a static flag on the service, so without this reset an approving test would
        // make every later test approve as well.
        BlueSnapService.setApproveTokenization(false);
    }

    static Activity checkout(Activity host, String title, double total, int rolls, boolean delivery) {
        // Returns the opened checkout screen itself rather than its controller.
        return checkout(host, title, total, rolls, delivery, PAYPAL_REQUEST).get();
    }

    static ActivityController<? extends Activity> checkout(Activity host, String title, double total, int rolls,
            boolean delivery, String paypalRequest) {
        BlueSnapBridge.initialize("merchant-token");
        BlueSnapBridge.checkout(title, "$2.50 / week", 9.99, total, rolls, delivery, true, paypalRequest, "Sandbox");
        // The bridge calls only queue the screen; open brings it up on the host activity and hands
        // back its controller.
        return UnityHostExample.open(host);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void setupMessagingAddressesLaterMessagesToTheGivenObjectAndMethod() {
        BlueSnapBridge.sendMessage("MESSAGE", "hello");
        // The recorder entry has the form object.method, then a colon, then the JSON message.
        assertEquals("Payments.OnMessage: {\"type\":\"MESSAGE\",\"data\":\"hello\"}", unity.all().get(1));
    }

    @Test
    public void initializeReportsTheSetupResult() {
        BlueSnapBridge.initialize("merchant-token");
        BlueSnapBridge.initialize("");
        // A non-empty merchant token reports true and an empty one reports false, in the order the
        // calls were made.
        assertEquals(Arrays.asList("{\"type\":\"INIT_RESULT\",\"data\":true}", "{\"type\":\"INIT_RESULT\",\"data\":false}"),
                unity.json().subList(1, 3));
    }

    @Test
    public void checkoutShowsThePlanPricesAndFrames() {
        // The "|" in the title splits it into the title and the description. Rolls of 5 become the
        // gift line, and 39.5 is shown as "Total: $39.50".
        Activity screen = checkout(host, "Treat Box|Weekly treats", 39.5, 5, true);
        assertEquals("Treat Box", text(screen, R.id.plan_title));
        assertEquals("Weekly treats", text(screen, R.id.plan_title_description));
        assertEquals("$2.50 / week", text(screen, R.id.week_price_text));
        assertEquals("Total: $39.50", text(screen, R.id.total_price_text));
        assertEquals("1-Time gift: 5 rolls", text(screen, R.id.bonus_text));
        assertEquals(R.drawable.icon_ball, shadowOf(((ImageView) screen.findViewById(R.id.second_gift_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.unlimited_deliveries_frame).getVisibility());

        // Without a "|", with no rolls and with no delivery, the description, gift and delivery
        // frames are all hidden.
        Activity plain = checkout(host, "Treat Box", 39.5, 0, false);
        assertEquals(View.GONE, plain.findViewById(R.id.plan_title_description).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.bonus_gift_frame).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.unlimited_deliveries_frame).getVisibility());
    }

    @Test
    public void checkoutWithAZeroPriceFails() {
        BlueSnapBridge.initialize("merchant-token");
        BlueSnapBridge.checkout("Treat Box", "$0 / week", 0, 0, 0, false, false, PAYPAL_REQUEST, "Sandbox");
        // The messages arrive asynchronously, so the test waits until four are recorded. Those are
        // the first message, the init result, the exception text and the failed checkout.
        UnityMessages.await(() -> unity.json().size() == 4);
        assertTrue(unity.json().get(2).startsWith("{\"type\":\"MESSAGE\",\"data\":\"Exception on set sdk request"));
        assertEquals("{\"type\":\"CHECKOUT_RESULT\",\"data\":\"FAILED\"}", unity.json().get(3));
        // A failed checkout never starts a screen.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    static void enterCard(Activity screen, String number, String expiry, String cvv) {
        ((EditText) screen.findViewById(R.id.cardNumberInput)).setText(number);
        ((EditText) screen.findViewById(R.id.expDateInput)).setText(expiry);
        ((EditText) screen.findViewById(R.id.cvvInput)).setText(cvv);
    }

    /**
     * Reads which drawable resource the form's background was created from, which shows whether
     * the form is marked as having an error.
     */
    static int formBackground(Activity screen) {
        return shadowOf(screen.findViewById(R.id.cardFormContainer).getBackground()).getCreatedFromResId();
    }

    @Test
    public void cardPaymentFormatsMarksBadDataAndTokenizesGoodData() {
        Activity screen = checkout(host, "Treat Box", 39.5, 0, false);
        View subscribe = screen.findViewById(R.id.subscribeButton);
        ((EditText) screen.findViewById(R.id.emailInput)).setText("player@example.com");
        enterCard(screen, "4111111111111111", "1230", "");
        // The sixteen digits are shown in groups of four, and the four expiry digits as MM/YY.
        assertEquals("4111 1111 1111 1111", text(screen, R.id.cardNumberInput));
        assertEquals("12/30", text(screen, R.id.expDateInput));

        subscribe.performClick();
        // An empty CVV marks the form as bad and disables subscribe.
        assertEquals(R.drawable.payment_frame_bg_error, formBackground(screen));
        assertFalse(subscribe.isEnabled());

        ((EditText) screen.findViewById(R.id.cvvInput)).setText("123");
        // Editing a field puts the normal background back.
        assertEquals(R.drawable.payment_frame_bg, formBackground(screen));
        subscribe.performClick();
        // While tokenization is declined, the blocker is hidden again and subscribe can be clicked
        // once more, so the user can retry.
        UnityMessages.await(() -> screen.findViewById(R.id.blocker).getVisibility() == View.GONE);
        assertTrue(subscribe.isClickable());
        BlueSnapService.setApproveTokenization(true);
        subscribe.performClick();
        // With approval on, the screen finishes after a successful tokenization.
        UnityMessages.await(screen::isFinishing);
        // Message 2 reports the provider and merchant token, and message 4 reports the successful
        // checkout.
        BridgeMessage<UpdateTokenData> provider = BridgeMessage.fromJson(unity.json().get(2), UpdateTokenData.class);
        assertEquals("UPDATE_PROVIDER", provider.type);
        assertEquals("BLUESNAP", provider.data.provider);
        assertEquals("merchant-token", provider.data.token);
        assertEquals("{\"type\":\"CHECKOUT_RESULT\",\"data\":\"SUCCESS\"}", unity.json().get(4));
        // The email entered in the form is saved in the app's private preferences.
        assertEquals("player@example.com", host.getSharedPreferences("bs_native_payments", Context.MODE_PRIVATE).getString("user_email", null));
    }

    @Test
    public void backOnEitherScreenCancels() {
        // Back on the checkout screen reports a cancelled checkout.
        checkout(host, "Treat Box", 39.5, 0, false).findViewById(R.id.backButton).performClick();
        BlueSnapBridge.updateCard("merchant-token", PAYPAL_REQUEST);
        // Back on the update-card screen reports a cancelled update, with its own message type.
        UnityHostExample.open(host).get().findViewById(R.id.backButton).performClick();
        assertTrue(unity.json().contains("{\"type\":\"CHECKOUT_RESULT\",\"data\":\"CANCELLED\"}"));
        assertTrue(unity.json().contains("{\"type\":\"UPDATE_CARD_RESULT\",\"data\":\"CANCELLED\"}"));
    }

    @Test
    public void updateTokenNeedsInitialize() {
        // Clearing the static service makes the bridge behave as if initialize had never been
        // called.
        ReflectionHelpers.setStaticField(BlueSnapBridge.class, "blueSnapService", null);
        // Without a service, updateToken returns false and reports the exception as a MESSAGE.
        assertFalse(BlueSnapBridge.updateToken("new-token"));
        assertTrue(unity.json().get(1).startsWith("{\"type\":\"MESSAGE\",\"data\":\"Exception on update token"));

        BlueSnapBridge.initialize("merchant-token");
        assertTrue(BlueSnapBridge.updateToken("new-token"));
        // After initialize, the new merchant token reaches the service.
        assertEquals("new-token", BlueSnapService.getInstance().getBlueSnapToken().getMerchantToken());
    }

    @Test
    public void fromJsonParsesAMessageWithItsTypedData() {
        // Turning a message into JSON and parsing it back with its data class gives the same type,
        // provider and subscription id.
        String json = new BridgeMessage<>("UPDATE_PROVIDER", new UpdateTokenData("PAYPAL", "", "I-42")).toJson();
        BridgeMessage<UpdateTokenData> message = BridgeMessage.fromJson(json, UpdateTokenData.class);
        assertEquals("UPDATE_PROVIDER", message.type);
        assertEquals("PAYPAL", message.data.provider);
        assertEquals("I-42", message.data.subscriptionId);
    }
}
