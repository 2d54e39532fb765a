// Stand-in for the Google Places SDK's Place (com.google.android.libraries.places:places, not served
// by the registry here): the place the user typed in the AutocompleteActivity stand-in, with the
// fields the app asks for (only the name is kept).
package com.google.android.libraries.places.api.model;

import androidx.annotation.Nullable;

public final class Place {
    /** The fields a place search is asked to return. */
    public enum Field { ID, NAME, ADDRESS, LAT_LNG }

    @Nullable private final String name;

    public Place(@Nullable String name) {
        this.name = name;
    }

    /** The place's name; null when the search was not asked for {@link Field#NAME}. */
    @Nullable
    public String getName() {
        return name;
    }
}
