/*
 * Tests AddressBook against a ContactsProvider registered under the contacts authority. The tests
 * cover reading contacts with permission granted, the denial path through
 * PermissionRequestActivity, and requestPermission. setUp registers a new provider and tearDown
 * shuts it down. Every listener completes the one outcome future, with a list or a message, and
 * each test reads it with a timeout. answer plays the user through the reason dialog and Android's
 * permission request. The static helpers addContact and addData also seed contacts for
 * UnityHostExample.
 */
package com.priterex.essentialkit.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import com.android.providers.contacts.ContactsProvider;
import com.priterex.essentialkit.utilities.PermissionRequestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** The address book, on the contacts provider stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {
    private Application app;
    private AddressBook addressBook;
    private ContactsProvider contacts;
    /**
     * Typed Object because success delivers a contact list and failure delivers a String; JUnit
     * makes a new instance, and so a new future, for every test.
     */
    private final CompletableFuture<Object> outcome = new CompletableFuture<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // ContactsContract URIs use this authority, so inserts through the resolver reach this
        // provider.
        contacts = Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        addressBook = new AddressBook(app);
    }

    @After
    public void tearDown() {
        contacts.shutdown();
    }

    /** Puts in a contact with its name row, as the example does, and returns its id. */
    public static String addContact(ContentResolver resolver, String given, String family, int visible, String photo) {
        ContentValues contact = new ContentValues();
        // The display name is given and family names joined by a space; visible is 1 or 0, and
        // photo may be null.
        contact.put(ContactsContract.Contacts.DISPLAY_NAME, given + " " + family);
        contact.put(ContactsContract.Contacts.IN_VISIBLE_GROUP, visible);
        contact.put(ContactsContract.Contacts.PHOTO_URI, photo);
        // The new contact's id is the last segment of the URI that the insert returns.
        String id = resolver.insert(ContactsContract.Contacts.CONTENT_URI, contact).getLastPathSegment();
        // The name row stores the given name in data2 and the family name in data3.
        addData(resolver, id, StructuredName.CONTENT_ITEM_TYPE, null, given, family);
        return id;
    }

    public static void addData(ContentResolver resolver, String contactId, String mimetype, String data1, Object data2, String data3) {
        ContentValues data = new ContentValues();
        data.put(ContactsContract.Data.CONTACT_ID, contactId);
        data.put(ContactsContract.Data.MIMETYPE, mimetype);
        data.put("data1", data1);
        // data2 is always stored as text, so an int type and a given name can share the column.
        data.put("data2", String.valueOf(data2));
        data.put("data3", data3);
        resolver.insert(ContactsContract.Data.CONTENT_URI, data);
    }

    private final IAddressBookHandler.IReadContactsListener readListener = new IAddressBookHandler.IReadContactsListener() {
        @Override
        public void onSuccess(List<AddressBookContact> contacts) {
            outcome.complete(contacts);
        }

        @Override
        public void onFailure(String error) {
            outcome.complete(error);
        }
    };

    /** Plays the user: reads the reason shown, taps OK, then answers Android's request. */
    private void answer(boolean grant) {
        // Builds the activity from the intent that the address book started on the app, which
        // shows the reason dialog on launch.
        Activity asking = Robolectric.buildActivity(PermissionRequestActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("TreatApp reads your contacts to find friends to play with.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the permission request that the OK click posts.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        if (grant) {
            // The grant is applied before the result is delivered, so a later isAuthorized check
            // already sees it.
            shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        }
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] { grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED });
        assertTrue(asking.isFinishing());
    }

    @Test
    public void readContactsGivesVisibleContactsByNameWithTheirPhonesAndEmails() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContentResolver resolver = app.getContentResolver();
        // The third contact has IN_VISIBLE_GROUP 0 and must be left out even though it has an
        // email.
        String zoe = addContact(resolver, "Zoe", "Adams", 1, "content://com.android.contacts/contacts/1/photo");
        String ann = addContact(resolver, "Ann", "Brown", 1, null);
        String hidden = addContact(resolver, "Hid", "Den", 0, null);
        addData(resolver, ann, Phone.CONTENT_ITEM_TYPE, "+1 555 0199", Phone.TYPE_WORK, null);
        addData(resolver, zoe, Phone.CONTENT_ITEM_TYPE, "+1 555 0100", Phone.TYPE_MOBILE, null);
        addData(resolver, zoe, Email.CONTENT_ITEM_TYPE, "zoe@example.com", Email.TYPE_HOME, null);
        addData(resolver, hidden, Email.CONTENT_ITEM_TYPE, "hid@example.com", Email.TYPE_HOME, null);

        addressBook.readContacts(readListener);
        @SuppressWarnings("unchecked")
        List<AddressBookContact> contacts = (List<AddressBookContact>) outcome.get(10, TimeUnit.SECONDS);
        // Only the two visible contacts come back, sorted by display name, so the contact added
        // second comes first.
        assertEquals(2, contacts.size());
        AddressBookContact first = contacts.get(0);
        assertEquals("Ann Brown", first.getDisplayName());
        assertEquals("+1 555 0199", first.getPhoneNumbers().get(0).value);
        assertEquals(Phone.TYPE_WORK, first.getPhoneNumbers().get(0).type);
        assertTrue(first.getEmails().isEmpty());
        AddressBookContact second = contacts.get(1);
        assertEquals("Zoe", second.getGivenName());
        assertEquals("Adams", second.getFamilyName());
        assertEquals(Uri.parse("content://com.android.contacts/contacts/1/photo"), second.getPhoto());
        assertEquals("+1 555 0100", second.getPhoneNumbers().get(0).value);
        assertEquals("zoe@example.com", second.getEmails().get(0).value);
        assertEquals(Email.TYPE_HOME, second.getEmails().get(0).type);
    }

    @Test
    public void readContactsWhenDeniedFailsWithTheAccessDeniedText() throws Exception {
        // Nothing was granted, so readContacts opens the permission screen, and answer(false)
        // denies it.
        addressBook.readContacts(readListener);
        answer(false);
        assertEquals("Access to your contacts was denied.", outcome.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void requestPermissionShowsTheReasonAndPassesOnTheGrant() throws Exception {
        // No permission has been granted in this test yet, so the address book starts out
        // unauthorized.
        assertFalse(addressBook.isAuthorized());
        addressBook.requestPermission(new IAddressBookHandler.IRequestContactsPermissionListener() {
            @Override
            public void onSuccess() {
                outcome.complete("granted");
            }

            @Override
            public void onFailure(String error) {
                outcome.complete(error);
            }
        });
        answer(true);
        assertEquals("granted", outcome.get(10, TimeUnit.SECONDS));
        assertTrue(addressBook.isAuthorized());
    }
}
