/*
 * Reads the device's contacts into AddressBookContact objects once the READ_CONTACTS permission is
 * granted. readContacts goes through requestPermission and, on grant, starts a new thread that
 * runs readContactsInBackground. That method queries visible contacts sorted by display name and
 * looks up each one's structured name. It then makes one pass over all phone rows and one over all
 * email rows, attaching each row to the builder found by contact ID. The listener is called on
 * that worker thread with the built list or an error message, and the context field supplies
 * permission checks, strings and the content resolver.
 */
package com.priterex.essentialkit.addressbook;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.priterex.essentialkit.utilities.ApplicationUtil;
import com.priterex.essentialkit.utilities.Logger;
import com.priterex.essentialkit.utilities.PermissionUtil;
import com.priterex.essentialkit.utilities.ResourcesUtil;
import com.priterex.essentialkit.utilities.StringUtil;
import com.priterex.essentialkit.utilities.common.interfaces.IFeature;
import com.priterex.essentialkit.utilities.helpers.interfaces.IPermissionRequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports its name through IFeature; every other member works through the context given to the
 * constructor.
 */
public class AddressBook implements IFeature {
    //--------------------------------------
    // Constants
    //--------------------------------------

    public static final String DISPLAY_NAME = ContactsContract.Contacts.DISPLAY_NAME;

    /**
     * Used in the selection that keeps only contacts whose IN_VISIBLE_GROUP column equals 1.
     */
    public static final String CONTACT_IN_VISIBLE_GROUP = ContactsContract.Contacts.IN_VISIBLE_GROUP;

    public static final String PHONE_CONTACT_ID = ContactsContract.CommonDataKinds.Phone.CONTACT_ID;

    public static final String PHONE_DISPLAY_NAME = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;

    public static final String PHONE_NUMBER = ContactsContract.CommonDataKinds.Phone.NUMBER;

    public static final String PHONE_TYPE = ContactsContract.CommonDataKinds.Phone.TYPE;

    public static final String HAS_PHONE_NUMBER = ContactsContract.Contacts.HAS_PHONE_NUMBER;

    public static final String PHOTO_CONTENT_DIRECTORY = ContactsContract.Contacts.Photo.CONTENT_DIRECTORY;

    public static final String PHOTO_URI = ContactsContract.CommonDataKinds.Phone.PHOTO_URI;

    /**
     * The Contacts._ID value of each contact is the key that phone and email rows are matched
     * against through their own CONTACT_ID columns.
     */
    public static final String ROOT_CONTACT_ID = ContactsContract.Contacts._ID;

    public static final String GIVEN_NAME = ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME;

    public static final String FAMILY_NAME = ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME;

    /**
     * Passed as the MIMETYPE selection argument, so the Data query returns only structured-name
     * rows for a contact.
     */
    public static final String CONTENT_ITEM_TYPE = ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE;

    public static final String EMAIL_TYPE = ContactsContract.CommonDataKinds.Email.TYPE;

    public static final String EMAIL_DATA = ContactsContract.CommonDataKinds.Email.DATA;

    public static final String EMAIL_CONTACT_ID = ContactsContract.CommonDataKinds.Email.CONTACT_ID;

    /**
     * Contact-level rows come from this URI, while phone and email rows are read from the two data
     * URIs below in separate passes.
     */
    public static final Uri CONTACT_CONTENT_URI = ContactsContract.Contacts.CONTENT_URI;
    public static final Uri PHONE_CONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    public static final Uri EMAIL_CONTENT_URI = ContactsContract.CommonDataKinds.Email.CONTENT_URI;

    //--------------------------------------
    // Variables
    //--------------------------------------

    public static AddressBook INSTANCE;
    /**
     * Read from the worker thread as well as the caller's thread, for the content resolver and
     * photo loading.
     */
    public Context context;
    public static String permissionReason;

    //--------------------------------------
    // Constructors
    //--------------------------------------

    public AddressBook(Context context) {
        this.context = context;
    }

    //--------------------------------------
    // Public Methods
    //--------------------------------------

    @Override
    public String getFeatureName() {
        return "Address Book";
    }

    //--------------------------------------
    // Public APIs
    //--------------------------------------

    public boolean isAuthorized() {
        // Checks the permission without prompting the user.
        return ApplicationUtil.hasPermission(context, Manifest.permission.READ_CONTACTS);
    }

    /**
     * Both branches call listener directly, so it must be non-null here, unlike the read path,
     * which checks for null.
     */
    public void requestPermission(IAddressBookHandler.IRequestContactsPermissionListener listener) {
        String permissionReason = ResourcesUtil.getString(context, "ADDRESS_BOOK_PERMISSON_REASON");
        // Every %app_name% placeholder in the resource text is replaced by the application's name
        // before it is shown as the reason.
        permissionReason = permissionReason.replace("%app_name%", ApplicationUtil.getApplicationName(context));
        PermissionUtil.requestPermission(context, Manifest.permission.READ_CONTACTS, permissionReason,
                new IPermissionRequestCallback() {
                    @Override
                    public void onPermissionGrant() {
                        listener.onSuccess();
                    }

                    @Override
                    public void onPermissionDeny() {
                        listener.onFailure(ResourcesUtil.getString(context, "ACCESS_DENIED"));
                    }
                });
    }

    public void readContacts(final IAddressBookHandler.IReadContactsListener listener) {
        requestPermission(new IAddressBookHandler.IRequestContactsPermissionListener() {
            @Override
            public void onSuccess() {
                // Each granted call starts its own raw thread, so two quick calls read the
                // contacts twice in parallel, and results arrive off the calling thread.
                new Thread(() -> readContactsInBackground(listener)).start();
            }

            @Override
            public void onFailure(String error) {
                // A denial reaches a null listener silently.
                if (listener != null) {
                    listener.onFailure(error);
                }
            }
        });
    }

    //--------------------------------------
    // Private Methods
    //--------------------------------------

    private void readContactsInBackground(final IAddressBookHandler.IReadContactsListener listener) {
        // Stays null on success; any value set in the catch block switches the outcome to
        // onFailure.
        String errorMessage = null;
        Cursor userCursor = null;
        // Keeps the query's display-name order, while userMap below only serves lookups by ID.
        List<AddressBookContact.Builder> contactList = new ArrayList<AddressBookContact.Builder>();
        try {
            /**
             * Read all contacts
             */
            // Pick out the data that we want to have.
            final ContentResolver contactContentResolver = this.context.getContentResolver();

            // Query all visible contacts list and move cursor to the first contact
            final String[] userProjection = {ROOT_CONTACT_ID, PHOTO_URI};
            final String userSelection = CONTACT_IN_VISIBLE_GROUP + " = '1'";
            userCursor = contactContentResolver.query(CONTACT_CONTENT_URI, userProjection, userSelection, null, DISPLAY_NAME + " ASC");
            // False when no visible contact exists, so all later queries are skipped and the
            // listener gets onSuccess with an empty list.
            final boolean userCursorHasValues = userCursor.moveToFirst();

            /**
             * Get the fields we need.
             */
            // Create map for users grouped by user ID
            Map<String, AddressBookContact.Builder> userMap = new HashMap<String, AddressBookContact.Builder>(userCursor.getCount());

            // Check if result set has values and iterate
            if (userCursorHasValues) {
                // Issues one name query per contact, so 100 contacts cost 103 queries in all: the
                // contact list, 100 name lookups, one phone pass and one email pass.
                do {
                    // Contact builder
                    AddressBookContact.Builder contactBuilder = new AddressBookContact.Builder();

                    // Get the current userID
                    final String id = getCursorString(userCursor, ROOT_CONTACT_ID);

                    /**
                     * Get the name of the current contact:
                     */
                    // Query the name details via the stored userID
                    final String[] nameProjection = {DISPLAY_NAME, FAMILY_NAME, GIVEN_NAME};
                    // The two placeholders are filled in order by nameSelectionArgs: the
                    // structured-name MIME type first, then this contact's ID.
                    final String nameSelection = ContactsContract.Data.MIMETYPE + " = ?" +
                            " AND " + ContactsContract.Data.CONTACT_ID + " = ?";
                    final String[] nameSelectionArgs = {CONTENT_ITEM_TYPE, id};
                    final Cursor nameCursor = contactContentResolver.query(ContactsContract.Data.CONTENT_URI,
                            nameProjection,
                            nameSelection,
                            nameSelectionArgs,
                            GIVEN_NAME);
                    // With no name row this returns false; getString then throws, getCursorString
                    // catches it and returns null, and the builder keeps no name fields.
                    nameCursor.moveToFirst();

                    final String displayName = getCursorString(nameCursor, nameProjection[0]);
                    final String familyName = getCursorString(nameCursor, nameProjection[1]);
                    final String givenName = getCursorString(nameCursor, nameProjection[2]);

                    if (displayName != null) {
                        contactBuilder.displayName(displayName);
                    }

                    if (familyName != null) {
                        contactBuilder.familyName(familyName);
                    }

                    if (givenName != null) {
                        contactBuilder.givenName(givenName);
                    }

                    /**
                     * Get the photo URI
                     */
                    nameCursor.close();
                    // Read from userCursor, whose projection holds PHOTO_URI, not from the name
                    // cursor closed just before.
                    String photoURI = getCursorString(userCursor, PHOTO_URI);
                    if (!StringUtil.isNullOrEmpty(photoURI))
                        contactBuilder.photo(context, Uri.parse(photoURI));

                    // The same builder object goes into both collections, so phone numbers and
                    // emails added through the map also appear in contactList.
                    userMap.put(id, contactBuilder);
                    contactList.add(contactBuilder);
                } while (userCursor.moveToNext());

                /**
                 * Get phone numbers
                 */
                // Query phone numbers and iterate
                final Cursor phoneCursor = contactContentResolver.query(PHONE_CONTENT_URI, null, null, null, null);

                // This pass covers every phone row on the device, including contacts outside
                // visible groups; those IDs are not in userMap and are skipped.
                while (phoneCursor.moveToNext()) {
                    final String phoneNumber = getCursorString(phoneCursor, PHONE_NUMBER);
                    // The null projection returns all columns, so TYPE is present for
                    // getCursorInt.
                    int phoneNumberType = getCursorInt(phoneCursor, PHONE_TYPE);
                    final String userID = getCursorString(phoneCursor, PHONE_CONTACT_ID);

                    AddressBookContact.Builder user = userMap.get(userID);

                    if (user != null) {
                        user.addPhoneNumber(phoneNumber, phoneNumberType);
                    }
                }

                phoneCursor.close();

                /**
                 * Get email IDs
                 */
                // Query email addresses and iterate
                final Cursor emailCursor = contactContentResolver.query(EMAIL_CONTENT_URI, null, null, null, null);

                while (emailCursor.moveToNext()) {
                    final String emailID = getCursorString(emailCursor, EMAIL_DATA);
                    // Rows without an address are skipped before the type and owner are read.
                    if (emailID != null) {
                        final int emailIDType = getCursorInt(emailCursor, EMAIL_TYPE);
                        final String userID = getCursorString(emailCursor, EMAIL_CONTACT_ID);

                        AddressBookContact.Builder user = userMap.get(userID);

                        if (user != null) {
                            user.addEmail(emailID, emailIDType);
                        }
                    }
                }

                emailCursor.close();
            }

            System.gc(); // request garbage collection.
        } catch (Exception e) {
            e.printStackTrace();
            // An exception without a message is named by its class, so the listener still gets
            // onFailure rather than the contacts gathered so far.
            errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
            Logger.error(errorMessage);
        } finally {
            // Closed on both the success and failure paths; it stays null if an exception came
            // before the query assigned it.
            if (userCursor != null) {
                userCursor.close();
            }
        }

        // After a failure the count includes builders made before the exception.
        Logger.debug("Total contacts : " + contactList.size());

        if (listener != null) {
            // Builders are turned into contacts even on failure, though only onSuccess receives
            // the list.
            List<AddressBookContact> addressBookContacts = new ArrayList<>();
            for (AddressBookContact.Builder builder : contactList) {
                addressBookContacts.add(builder.build());
            }
            if (errorMessage == null) {
                listener.onSuccess(addressBookContacts);
            } else {
                listener.onFailure(errorMessage);
            }
        }
    }

    /**
     * Returns null in three cases: the column is missing (index -1), the cell holds null, or
     * reading throws, such as on a cursor with no current row.
     */
    public String getCursorString(Cursor cursor, String columnName) {
        try {
            final int columnIndex = cursor.getColumnIndex(columnName);
            if (columnIndex != -1) {
                return cursor.getString(columnIndex);
            }
        } catch (Exception exception){
            exception.printStackTrace();
        }

        return null;
    }

    /**
     * Has no -1 guard, so columnName must be in the cursor's projection; both callers pass cursors
     * queried with a null projection.
     */
    public int getCursorInt(Cursor cursor, String columnName) {
        return cursor.getInt(cursor.getColumnIndex(columnName));
    }
}
