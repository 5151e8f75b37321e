package com.bluesnap.androidapi.views.activities;

/**
 * Stand-in for the BlueSnap payment SDK's checkout screen: only the extra's name and value that
 * the bridge puts on its intent.
 */
public class BluesnapCheckoutActivity {
    public static final String FRAGMENT_TYPE = "FRAGMENT_TYPE";
    public static final String NEW_CC = "NEW_CC";
}
