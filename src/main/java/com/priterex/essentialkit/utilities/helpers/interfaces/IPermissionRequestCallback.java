package com.priterex.essentialkit.utilities.helpers.interfaces;

/**
 * Hears the user's answer to a permission request.
 */
public interface IPermissionRequestCallback {
    void onPermissionGrant();

    void onPermissionDeny();
}
