package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;

/**
 * Stand-in for Android's contacts provider (authority com.android.contacts), which Robolectric
 * lacks. Rows put in through insert (contacts, then data rows with contact_id and mimetype) live
 * in an in-memory SQLite database; contacts, data, phones and emails are queried with their
 * projection, selection, arguments and sort order. Register it with
 * Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts").
 */
public class ContactsProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, photo_uri TEXT,"
                + " in_visible_group INTEGER DEFAULT 1)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, mimetype TEXT, data1, data2, data3)");
        db.execSQL("CREATE VIEW data_view AS SELECT data.*, contacts.display_name, contacts.photo_uri"
                + " FROM data JOIN contacts ON contacts._id = data.contact_id");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = uri.getPath();
        if (path.equals("/contacts")) {
            return db.query("contacts", projection, selection, selectionArgs, null, null, sortOrder);
        }
        String mimetype = path.equals("/data/phones") ? Phone.CONTENT_ITEM_TYPE
                : path.equals("/data/emails") ? Email.CONTENT_ITEM_TYPE : null;
        if (mimetype != null) {
            selection = "mimetype = ?" + (selection == null ? "" : " AND (" + selection + ")");
            String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
            args[0] = mimetype;
            if (selectionArgs != null) {
                System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
            }
            selectionArgs = args;
        } else if (!path.equals("/data")) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return db.query("data_view", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = uri.getPath().equals("/contacts") ? "contacts" : "data";
        return ContentUris.withAppendedId(uri, db.insertOrThrow(table, null, values));
    }

    @Override
    public void shutdown() {
        db.close();
    }

    @Override
    public String getType(Uri uri) {
        // Returns null for every URI here, unlike Android's contacts provider, which reports a
        // MIME type for its contacts and data URIs.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing and returns 0 here, while Android's contacts provider removes the
        // matching rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Likewise changes no rows here, where Android's contacts provider updates the matching
        // ones.
        return 0;
    }
}
