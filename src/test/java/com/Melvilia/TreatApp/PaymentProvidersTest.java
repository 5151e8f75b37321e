/*
 * Runs the PayPal, Google Pay and card-update checkout flows under Robolectric against an HTTP
 * server on a free loopback port. The server records each request as "method path x-device-os
 * Authorization body" and builds its reply from fields in the request body: status sets the HTTP
 * code, planId fills the approval URL and subscription id, and paypalHost sets the URL's host.
 * Each test opens a screen through BlueSnapBridgeTest helpers, clicks a button and waits with
 * UnityMessages.await. It then checks Unity's messages by index and the recorded requests. start
 * must run before any helper, because request() reads the server's port, and stop resets static
 * flags so that one test cannot steer the next.
 */
package com.Melvilia.TreatApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.Melvilia.TreatApp.data.UpdateTokenData;
import com.Melvilia.TreatApp.messaging.BridgeMessage;
import com.bluesnap.androidapi.services.BlueSnapService;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** PayPal, Google Pay and card update, with the game's server on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaymentProvidersTest.LastWebView.class)
public class PaymentProvidersTest {
    /** Remembers the WebView that PaymentUtils made, since Robolectric runs no JavaScript. */
    @Implements(WebView.class)
    public static class LastWebView extends ShadowWebView {
        /**
         * Static, so it keeps the shadow from an earlier test until some WebView evaluates script
         * again; read it right after the call that sets it.
         */
        static LastWebView last;

        @Implementation
        @Override
        protected void evaluateJavascript(String script, android.webkit.ValueCallback<String> callback) {
            // The super call comes first so the script and its callback are recorded before this
            // shadow is published.
            super.evaluateJavascript(script, callback);
            last = this;
        }
    }

    private HttpServer server;
    /**
     * The server's handler thread writes to this list and the test thread reads it, so both sides
     * lock on the list itself.
     */
    private final List<String> requests = new ArrayList<>();
    private Activity host;
    private UnityMessages unity;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A single context on "/" receives every path, so /paypal and /card reach the same
        // handler.
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (requests) {
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                        + exchange.getRequestHeaders().getFirst("x-device-os") + " "
                        + exchange.getRequestHeaders().getFirst("Authorization") + " " + body);
            }
            // Every body the tests send is a JSON object that carries planId.
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            int status = request.has("status") ? request.get("status").getAsInt() : 200;
            String plan = request.get("planId").getAsString();
            String paypalHost = request.has("paypalHost") ? request.get("paypalHost").getAsString() : "paypal.com";
            String answer = status >= 300 ? "refused " + plan : "{\"approveUrl\":\"https://www." + paypalHost
                    + "/checkoutnow?plan=" + plan + "\",\"subscriptionId\":\"I-" + plan + "\"}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The exact byte count is sent as the length, so the client reads a fixed-size body.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // startHost installs a new host activity and a new System.out recorder, so host is read
        // only after it returns.
        unity = UnityMessages.startHost();
        host = UnityPlayer.currentActivity;
    }

    @After
    public void stop() {
        server.stop(0);
        // These setters hold static state that persists across tests, so each one goes back to its
        // off or cancelled default.
        BlueSnapService.setApproveTokenization(false);
        PaymentsClient.setReadyToPay(false);
        PaymentsClient.setSheetResult(Activity.RESULT_CANCELED);
    }

    private String request(String method, String path, String body) {
        // The body is spliced in as raw text, so it must already be valid JSON; every request
        // carries the same bearer header.
        return "{\"url\":\"http://127.0.0.1:" + server.getAddress().getPort() + path + "\",\"requestMethod\":\"" + method
                + "\",\"headers\":{\"Authorization\":\"Bearer player\"},\"body\":" + body + "}";
    }

    private int requestCount() {
        synchronized (requests) {
            return requests.size();
        }
    }

    private ActivityController<? extends Activity> payPal(String paypalHost, int status) {
        // Opens checkout for 39.5 with the PayPal request and clicks PayPal; the controller is
        // returned so the caller can drive pause and resume.
        ActivityController<? extends Activity> screen = BlueSnapBridgeTest.checkout(host, "Treat Box", 39.5, 0, false,
                request("POST", "/paypal", "{\"planId\":\"weekly\",\"paypalHost\":\"" + paypalHost + "\",\"status\":" + status + "}"));
        screen.get().findViewById(R.id.paypal_button).performClick();
        return screen;
    }

    @Test
    public void payPalOpensTheApprovalPageAndSucceedsOnReturn() {
        ActivityController<? extends Activity> screen = payPal("sandbox.paypal.com", 200);
        // The server replies on another thread, so the test waits until a third message arrives;
        // index 2 holds the token message.
        UnityMessages.await(() -> unity.json().size() == 3);
        // "android" is the x-device-os header. The recorded status reads 200.0, so the number
        // reaches the server in decimal form.
        assertEquals("POST /paypal android Bearer player {\"planId\":\"weekly\",\"paypalHost\":\"sandbox.paypal.com\",\"status\":200.0}", requests.get(0));
        BridgeMessage<UpdateTokenData> provider = BridgeMessage.fromJson(unity.json().get(2), UpdateTokenData.class);
        assertEquals("PAYPAL", provider.data.provider);
        assertEquals("I-weekly", provider.data.subscriptionId);
        // The approval page opens as a Custom Tabs intent, which is why it carries the session
        // extra.
        Intent tab = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals("https://www.sandbox.paypal.com/checkoutnow?plan=weekly", tab.getDataString());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));

        // Pausing and resuming plays the user coming back from the tab, and that alone yields
        // SUCCESS at index 4 and finishes the screen.
        screen.pause().resume();
        assertEquals("{\"type\":\"CHECKOUT_RESULT\",\"data\":\"SUCCESS\"}", unity.json().get(4));
        assertTrue(screen.get().isFinishing());

        // With the plain paypal.com host, the started intent targets the PayPal app's package
        // instead of a tab.
        Activity app = payPal("paypal.com", 200).get();
        UnityMessages.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("com.paypal.android.p2pmobile", shadowOf(app).getNextStartedActivity().getPackage());
    }

    @Test
    public void payPalServerErrorLeavesTheFormUsable() {
        Activity screen = payPal("paypal.com", 500).get();
        // The blocker hiding marks the end of the request. One request and only two messages, with
        // no token message, show that the form stayed open after the 500 reply.
        UnityMessages.await(() -> screen.findViewById(R.id.blocker).getVisibility() == View.GONE);
        assertEquals(1, requestCount());
        assertEquals(2, unity.json().size());
        assertFalse(screen.isFinishing());
    }

    private Activity googlePay(int sheetResult) {
        // The flags are set before checkout opens so the Google Pay button is shown. The first
        // idle runs the work the screen posts, and the second delivers the sheet result after the
        // click.
        PaymentsClient.setReadyToPay(true);
        PaymentsClient.setSheetResult(sheetResult);
        Activity screen = BlueSnapBridgeTest.checkout(host, "Treat Box", 39.5, 0, false);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup holder = screen.findViewById(R.id.gp_button_holder);
        assertEquals(View.VISIBLE, holder.getVisibility());
        assertEquals(View.VISIBLE, holder.getChildAt(0).getVisibility());
        holder.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void googlePayTurnsThePaymentIntoATokenForUnity() {
        Activity screen = googlePay(Activity.RESULT_OK);
        // Robolectric runs no JavaScript, so the payment JSON is cut out of the evaluated script.
        // It is the text between "JSON.stringify(" (15 characters) and ")).replace".
        String script = LastWebView.last.getLastEvaluatedJavascript();
        String payment = script.substring(script.indexOf("JSON.stringify(") + 15, script.indexOf(")).replace"));
        assertTrue(payment.contains("bluesnap") && payment.contains("39.50"));
        // The Base64 text is passed to the callback in quotes, as a JavaScript string result would
        // arrive, and is expected to reach Unity unchanged.
        String token = Base64.encodeToString(payment.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        LastWebView.last.getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + token + "\"");

        BridgeMessage<UpdateTokenData> provider = BridgeMessage.fromJson(unity.json().get(2), UpdateTokenData.class);
        assertEquals("GOOGLE_PLAY", provider.data.provider);
        assertEquals(token, provider.data.token);
        assertEquals("{\"type\":\"CHECKOUT_RESULT\",\"data\":\"SUCCESS\"}", unity.json().get(4));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void googlePayCancelReturnsToTheFormAndAnErrorFails() {
        // A cancelled sheet hides the blocker and leaves the button clickable, and the screen
        // stays open.
        Activity cancelled = googlePay(Activity.RESULT_CANCELED);
        assertEquals(View.GONE, cancelled.findViewById(R.id.blocker).getVisibility());
        assertTrue(((ViewGroup) cancelled.findViewById(R.id.gp_button_holder)).getChildAt(0).isClickable());
        assertFalse(cancelled.isFinishing());

        // The Unity message list is never cleared within a test, so indexes 3 and 5 also count the
        // messages from the cancelled run above.
        Activity failed = googlePay(AutoResolveHelper.RESULT_ERROR);
        assertTrue(unity.json().get(3).contains("Exception on gp checkout: Activity result return status"));
        assertEquals("{\"type\":\"CHECKOUT_RESULT\",\"data\":\"FAILED\"}", unity.json().get(5));
        assertTrue(failed.isFinishing());
    }

    private Activity updateCard(String status) {
        // status is inserted as a raw JSON number; open starts the screen that updateCard asked
        // the host to launch.
        BlueSnapBridge.updateCard("merchant-token", request("PUT", "/card", "{\"planId\":\"weekly\",\"status\":" + status + "}"));
        return UnityHostExample.open(host).get();
    }

    @Test
    public void cardUpdateTokenizesWithTheKeptEmailThenSendsTheRequest() {
        // Tokenization is approved before the first checkout, so the email entered there is kept
        // and later shows up in the update screen's log.
        BlueSnapService.setApproveTokenization(true);
        Activity checkout = BlueSnapBridgeTest.checkout(host, "Treat Box", 39.5, 0, false);
        ((EditText) checkout.findViewById(R.id.emailInput)).setText("player@example.com");
        BlueSnapBridgeTest.enterCard(checkout, "4111111111111111", "1230", "123");
        checkout.findViewById(R.id.subscribeButton).performClick();
        UnityMessages.await(checkout::isFinishing);

        Activity update = updateCard("204");
        BlueSnapBridgeTest.enterCard(update, "5555555555554444", "1230", "123");
        update.findViewById(R.id.updateButton).performClick();
        UnityMessages.await(update::isFinishing);
        assertEquals("{\"type\":\"UPDATE_CARD_RESULT\",\"data\":\"SUCCESS\"}", unity.json().get(unity.json().size() - 1));
        // The x-device-os header is null here, so the card-update request does not carry the
        // header that the PayPal request did.
        assertEquals("PUT /card null Bearer player {\"planId\":\"weekly\",\"status\":204.0}", requests.get(0));
        assertTrue(ShadowLog.getLogsForTag("UpdateCardActivity").stream().anyMatch(log -> log.msg.contains("player@example.com")));
    }

    @Test
    public void cardUpdateRefusesABadCardAndReportsAnHttpError() {
        Activity bad = updateCard("200");
        // A four-digit number marks the frame as an error and disables the button, and a valid
        // number enables it again.
        BlueSnapBridgeTest.enterCard(bad, "4111", "1230", "123");
        bad.findViewById(R.id.updateButton).performClick();
        assertEquals(R.drawable.payment_frame_bg_error, BlueSnapBridgeTest.formBackground(bad));
        assertFalse(bad.findViewById(R.id.updateButton).isEnabled());
        BlueSnapBridgeTest.enterCard(bad, "5555555555554444", "1230", "123");
        assertTrue(bad.findViewById(R.id.updateButton).isEnabled());
        // Tokenization is still unapproved from stop, so this click ends with the blocker hidden
        // and the error frame kept, and no request is sent.
        bad.findViewById(R.id.updateButton).performClick();
        UnityMessages.await(() -> bad.findViewById(R.id.blocker).getVisibility() == View.GONE);
        assertEquals(R.drawable.payment_frame_bg_error, BlueSnapBridgeTest.formBackground(bad));

        BlueSnapService.setApproveTokenization(true);
        Activity refused = updateCard("409");
        BlueSnapBridgeTest.enterCard(refused, "5555555555554444", "1230", "123");
        refused.findViewById(R.id.updateButton).performClick();
        UnityMessages.await(refused::isFinishing);
        // Only the 409 attempt reached the server, which confirms that the failed tokenization
        // above sent nothing.
        assertEquals(1, requestCount());
        assertTrue(unity.json().contains("{\"type\":\"MESSAGE\",\"data\":\"Exception on update card: HTTP 409: refused weekly\"}"));
        assertEquals("{\"type\":\"UPDATE_CARD_RESULT\",\"data\":\"FAILED\"}", unity.json().get(unity.json().size() - 1));
    }
}
