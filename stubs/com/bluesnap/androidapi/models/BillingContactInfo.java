/*
 * Holds a billing contact's email and names; the full name joins first and last.
 */
package com.bluesnap.androidapi.models;

/**
 * Stand-in for the BlueSnap payment SDK's billing contact.
 */
public class BillingContactInfo {
    private String email;
    private String firstName;
    private String lastName;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return firstName + " " + lastName;
    }
}
