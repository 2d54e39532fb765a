// Stand-in for the Google Places SDK's AutocompleteActivity (not served here; the real one searches
// Google's place service with an API key). A plain screen where the user types a place: "Select"
// returns it as the result (RESULT_OK, read with Autocomplete.getPlaceFromIntent); back cancels.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.google.android.libraries.places.api.model.Place;
import java.util.ArrayList;

public class AutocompleteActivity extends Activity {
    /** The result code of a search that failed; Autocomplete.getStatusFromIntent tells why. */
    public static final int RESULT_ERROR = 2;

    private EditText query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        query = new EditText(this);
        query.setHint("Search a place");
        query.setSingleLine(true);
        Button select = new Button(this);
        select.setText("Select");
        select.setOnClickListener(v -> select());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(query, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(select, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    /** Returns the typed place; with nothing typed the search stays open. */
    private void select() {
        String text = query.getText().toString().trim();
        if (text.isEmpty()) return;
        ArrayList<String> fields = getIntent().getStringArrayListExtra(Autocomplete.EXTRA_FIELDS);
        boolean withName = fields == null || fields.contains(Place.Field.NAME.name());
        Intent data = new Intent();
        if (withName) data.putExtra(Autocomplete.EXTRA_PLACE_NAME, text);
        setResult(RESULT_OK, data);
        finish();
    }
}
