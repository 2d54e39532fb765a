/*
 * Wraps an in-app bid given as a JSON string; create rejects null input and builds the
 * JsonInAppBid implementation, which supplies getJson.
 */
package com.smaato.sdk.iahb;

import androidx.annotation.NonNull;

import inappbid.JsonInAppBid;

public abstract class InAppBid {

    @NonNull
    public static InAppBid create(@NonNull final String json) {
        // The explicit check enforces the non-null contract at runtime, because the annotation
        // alone does not stop a null argument.
        if (json == null) {
            throw new NullPointerException("'json' specified as non-null is null");
        }
        return new JsonInAppBid(json);
    }

    /**
     * The JSON representation of the in-app bid
     */
    @NonNull
    public abstract String getJson();
}
