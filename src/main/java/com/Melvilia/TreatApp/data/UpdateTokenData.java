/*
 * Holds a provider, token and subscription ID set by the constructor. Unlike the other data
 * classes here, it is not Serializable.
 */
package com.Melvilia.TreatApp.data;

import androidx.annotation.Keep;

@Keep
public class UpdateTokenData {
    public String provider;
    public String token;

    public String subscriptionId;

    @Keep
    public UpdateTokenData(String provider, String token, String subscriptionId) {
        this.provider = provider;
        this.token = token;
        this.subscriptionId = subscriptionId;
    }
}
