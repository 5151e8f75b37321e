/*
 * Plays the Unity side in a single test. It sets a host activity, makes BlueSnapBridge calls in
 * the game's order, opens each screen the bridge asked the host to start and prints the visible
 * text. It then builds a notification, reads the address book from a registered contacts provider,
 * and drives an ad adapter. Each result is printed rather than asserted, so the test fails only if
 * a call throws or the contacts read times out. open is also used by PaymentProvidersTest to start
 * the screens that the bridge launches.
 */
package com.Melvilia.TreatApp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.contacts.ContactsProvider;
import com.priterex.essentialkit.addressbook.AddressBook;
import com.priterex.essentialkit.addressbook.AddressBookContact;
import com.priterex.essentialkit.addressbook.AddressBookTest;
import com.priterex.essentialkit.addressbook.IAddressBookHandler;
import com.unity3d.player.UnityPlayer;
import com.unity3d.scar.adapter.common.AdAdapterTest;
import com.zenbevio.androidnotifications.o;
import com.zenbevio.androidnotifications.q;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * The start: plays the Unity engine's part. It calls the bridge as the game's scripts do, opens
 * each screen that Android would start, and prints what Unity receives and what each screen shows.
 * Run it with: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The bridge starts its screens from this activity, so it must be set before any bridge
        // call.
        UnityPlayer.currentActivity = host;

        // Messaging is set up before initialize, the first calls the game makes.
        BlueSnapBridge.setupMessaging("PaymentsManager", "OnNativeMessage");
        BlueSnapBridge.initialize("merchant-token-from-game-server");

        String paypalRequest = "{\"url\":\"http://127.0.0.1:8080/paypal/subscribe\",\"requestMethod\":\"POST\","
                + "\"headers\":{\"Authorization\":\"Bearer player-token\"},\"body\":{\"planId\":\"weekly\"}}";
        // "Sandbox" is not the exact string "Production", so this checkout runs in dev mode.
        BlueSnapBridge.checkout("Treat Box|Weekly treats for your pet", "$9.99 / week", 9.99, 39.96, 5,
                true, true, paypalRequest, "Sandbox");
        show(open(host).get());

        System.out.println("updateToken -> " + BlueSnapBridge.updateToken("refreshed-merchant-token"));

        String updateRequest = "{\"url\":\"http://127.0.0.1:8080/card/update\",\"requestMethod\":\"PUT\",\"body\":{}}";
        BlueSnapBridge.updateCard("refreshed-merchant-token", updateRequest);
        show(open(host).get());

        Notification notification = o.a(host, "treats").setContentTitle("Your treats are ready").build();
        // The provider is registered under the contacts authority and READ_CONTACTS is granted
        // first, so readContacts can answer without showing the permission screen.
        Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The returned id is needed to attach the phone row to this contact.
        String zoe = AddressBookTest.addContact(host.getContentResolver(), "Zoe", "Adams", 1, null);
        AddressBookTest.addData(host.getContentResolver(), zoe, Phone.CONTENT_ITEM_TYPE, "+1 555 0100", Phone.TYPE_MOBILE, null);
        AddressBookTest.addContact(host.getContentResolver(), "Ann", "Brown", 1, null);
        // The future turns the listener's callback into a value that can be awaited, with a
        // ten-second limit.
        CompletableFuture<List<AddressBookContact>> contacts = new CompletableFuture<>();
        new AddressBook(host).readContacts(new IAddressBookHandler.IReadContactsListener() {
            @Override
            public void onSuccess(List<AddressBookContact> read) {
                contacts.complete(read);
            }

            @Override
            public void onFailure(String error) {
                contacts.completeExceptionally(new IllegalStateException(error));
            }
        });
        System.out.println("Address book: " + contacts.get(10, TimeUnit.SECONDS));

        List<Object> adsHeard = new ArrayList<>();
        AdAdapterTest.Host ads = new AdAdapterTest.Host(adsHeard);
        com.unity3d.scar.adapter.v2300.a adapter = new com.unity3d.scar.adapter.v2300.a(ads, "treat-app/interstitial");
        adapter.f(host, AdAdapterTest.Host.ad("video"), ads);
        adapter.a(host, false, ads);
        // Runs the work queued on the main thread so that callbacks reach adsHeard before it is
        // printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Ads host heard: " + adsHeard);

        System.out.println("Notification on channel " + notification.getChannelId() + ", group "
                + q.a("rewards", "Rewards").getName());
    }

    /** Starts the activity that the host was last asked to start, as Android would. */
    static ActivityController<? extends Activity> open(Activity host) {
        // Idling first lets any pending start happen. getNextStartedActivity then takes that
        // intent from the queue, so each call opens the next screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(host).getNextStartedActivity();
        try {
            // The screen class is loaded by the component name in the intent. setup runs create,
            // start and resume, as Android would.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(Activity screen) {
        System.out.println("Screen " + screen.getClass().getSimpleName() + " shows:");
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Any view that is not VISIBLE, INVISIBLE included, is skipped along with its whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Buttons and edit fields are TextViews too. An empty one prints its hint in brackets,
            // so blank form fields show their labels.
            System.out.println("  " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
