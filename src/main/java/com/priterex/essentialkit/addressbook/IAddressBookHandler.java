/*
 * Defines the two callback pairs that report, as success or as an error string, how a
 * contacts-permission request and a contacts read turned out.
 */
package com.priterex.essentialkit.addressbook;

import java.util.List;

/**
 * The listeners that the address book's caller implements.
 */
public interface IAddressBookHandler {
    interface IRequestContactsPermissionListener {
        void onSuccess();

        void onFailure(String error);
    }

    interface IReadContactsListener {
        void onSuccess(List<AddressBookContact> contacts);

        void onFailure(String error);
    }
}
