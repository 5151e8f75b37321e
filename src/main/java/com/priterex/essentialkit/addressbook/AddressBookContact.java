/*
 * Holds one address-book contact, built through its Builder: the builder's setters and add methods
 * collect the fields, and build() copies them into a contact whose own fields never change
 * afterwards. Phone numbers and emails are each kept as an Entry, which pairs the text with an int
 * type code.
 */
package com.priterex.essentialkit.addressbook;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One contact read from the address book: its names, photo, phone numbers and emails.
 */
public class AddressBookContact {
    /** A phone number or email with its ContactsContract type. */
    public static final class Entry {
        /**
         * The phone number or email text exactly as it was added; the Entry constructor does not
         * check it, so it may be null.
         */
        public final String value;
        /**
         * The ContactsContract type code of the number or email.
         */
        public final int type;

        Entry(String value, int type) {
            this.value = value;
            this.type = type;
        }
    }

    private final String displayName;
    private final String familyName;
    private final String givenName;
    private final Uri photo;
    private final List<Entry> phoneNumbers;
    private final List<Entry> emails;

    private AddressBookContact(Builder builder) {
        displayName = builder.displayName;
        familyName = builder.familyName;
        givenName = builder.givenName;
        photo = builder.photo;
        // Copying the builder's list and then wrapping it means later addPhoneNumber calls on the
        // same builder do not reach a contact already built. The wrapper also makes
        // getPhoneNumbers reject any change by throwing UnsupportedOperationException.
        phoneNumbers = Collections.unmodifiableList(new ArrayList<>(builder.phoneNumbers));
        emails = Collections.unmodifiableList(new ArrayList<>(builder.emails));
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getGivenName() {
        return givenName;
    }

    public Uri getPhoto() {
        return photo;
    }

    public List<Entry> getPhoneNumbers() {
        return phoneNumbers;
    }

    public List<Entry> getEmails() {
        return emails;
    }

    @Override
    public String toString() {
        // String concatenation turns a missing name into the text "null". For example, display
        // name "Ann" with no given or family name gives "Ann (null null)".
        StringBuilder text = new StringBuilder(displayName + " (" + givenName + " " + familyName + ")");
        for (Entry phone : phoneNumbers) {
            text.append(" phone ").append(phone.value);
        }
        for (Entry email : emails) {
            text.append(" email ").append(email.value);
        }
        // The photo part is added only when a photo URI was set.
        return photo == null ? text.toString() : text + " photo " + photo;
    }

    public static class Builder {
        private String displayName;
        private String familyName;
        private String givenName;
        private Uri photo;
        /**
         * Entries stay in the order they were added, and duplicates are kept.
         */
        private final List<Entry> phoneNumbers = new ArrayList<>();
        private final List<Entry> emails = new ArrayList<>();

        public Builder displayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder familyName(String familyName) {
            this.familyName = familyName;
            return this;
        }

        public Builder givenName(String givenName) {
            this.givenName = givenName;
            return this;
        }

        /** Keeps the photo's content URI, which the caller reads through the context's resolver. */
        public Builder photo(Context context, Uri photo) {
            this.photo = photo;
            return this;
        }

        public Builder addPhoneNumber(String number, int type) {
            phoneNumbers.add(new Entry(number, type));
            return this;
        }

        public Builder addEmail(String email, int type) {
            emails.add(new Entry(email, type));
            return this;
        }

        /**
         * Each call takes a separate snapshot of the builder, so one builder can produce several
         * contacts that differ only in what was added between calls.
         */
        public AddressBookContact build() {
            return new AddressBookContact(this);
        }
    }
}
