// Stand-in for the Google Places SDK's AutocompleteActivityMode (not served here): how the place
// search screen opens. The AutocompleteActivity stand-in shows the same plain screen for both.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode { FULLSCREEN, OVERLAY }
