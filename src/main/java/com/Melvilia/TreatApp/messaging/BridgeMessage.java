/*
 * Wraps a payload with a string type tag and converts it to and from JSON with Gson, resolving the
 * generic payload type at runtime.
 */
package com.Melvilia.TreatApp.messaging;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

@Keep
public class BridgeMessage<T> {
    public String type;
    public T data;

    @Keep
    public BridgeMessage(String type, T data) {
        this.type = type;
        this.data = data;
    }

    @Keep
    public static <T> BridgeMessage<T> fromJson(String json, Class<T> dataType) {
        Gson gson = new Gson();
        // Builds the type BridgeMessage<dataType> so that Gson fills data as dataType instead of a
        // generic map.
        Type bridgeMessageType = TypeToken.getParameterized(BridgeMessage.class, dataType).getType();
        return gson.fromJson(json, bridgeMessageType);
    }

    @Keep
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
