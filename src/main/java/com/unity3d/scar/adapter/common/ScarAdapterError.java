/*
 * Builds error objects from ad metadata: both factories format a message naming the placement,
 * then pass an error code and a values array of placement id, query id and message to the
 * DomainError constructor.
 */
package com.unity3d.scar.adapter.common;

import model.AdMetadata;

public final class ScarAdapterError extends DomainError {

    /**
     * Reads fields of adMetadata directly, so a null argument throws NullPointerException.
     */
    public static ScarAdapterError adNotLoaded(AdMetadata adMetadata) {
        String message = String.format("Cannot show ad that is not loaded for placement %s",
                adMetadata.placementId);
        return new ScarAdapterError(ScarErrorCode.AD_NOT_LOADED_ERROR, message,
                new Object[]{adMetadata.placementId, adMetadata.queryId, message});
    }

    public static ScarAdapterError queryNotFound(AdMetadata adMetadata) {
        String message = String.format("Missing queryInfoMetadata for ad %s", adMetadata.placementId);
        return new ScarAdapterError(ScarErrorCode.QUERY_NOT_FOUND_ERROR, message,
                new Object[]{adMetadata.placementId, adMetadata.queryId, message});
    }

    public ScarAdapterError(Enum code, String message, Object[] values) {
        super(code, message, values);
    }

    @Override
    public final String getDomain() {
        // Every instance reports this domain string, whatever its error code.
        return "GMA";
    }
}
