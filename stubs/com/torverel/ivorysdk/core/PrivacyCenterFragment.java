// Stand-in for the maker's SDK core (com.torverel.ivorysdk.core.PrivacyCenterFragment), part of
// the SDK whose native library (behind JNI) is not available here. The real privacy centre is the
// SDK's consent screen; this one lists the consent categories with a switch each, stores the
// user's choice through Ivory_Java.Consents, and closes on its Close button.
package com.torverel.ivorysdk.core;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class PrivacyCenterFragment extends Fragment
{
	public PrivacyCenterFragment()
	{
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		LinearLayout layout = new LinearLayout(inflater.getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		// It covers the screen it opens over and takes the touches meant for it, as the SDK's does.
		layout.setBackgroundColor(Color.WHITE);
		layout.setClickable(true);

		TextView title = new TextView(inflater.getContext());
		title.setText(Ivory_Java.ConsentHelper.GetPrivacyCenterText());
		layout.addView(title);

		Ivory_Java.ConsentsModule consents = Ivory_Java.Instance.Consents;
		for (Ivory_Java.ConsentCategory category : Ivory_Java.ConsentCategory.values()) {
			CheckBox toggle = new CheckBox(inflater.getContext());
			toggle.setText(category.name());
			toggle.setTag(category);
			toggle.setChecked(consents.GetUserConsentStatus(category) == Ivory_Java.ConsentStatus.ConsentGiven);
			toggle.setOnClickListener(v -> onViewClicked(this, v));
			layout.addView(toggle);
		}

		Button close = new Button(inflater.getContext());
		close.setText("Close");
		close.setOnClickListener(v -> onViewClicked(this, v));
		layout.addView(close);
		return layout;
	}

	/**
	 * A click in the privacy centre: a category switch stores its consent status, any other view
	 * closes the privacy centre.
	 */
	public static void onViewClicked(PrivacyCenterFragment fragment, View view)
	{
		Object tag = view.getTag();
		if (tag instanceof Ivory_Java.ConsentCategory && view instanceof CheckBox) {
			Ivory_Java.Instance.Consents.SetUserConsentStatus((Ivory_Java.ConsentCategory) tag,
					((CheckBox) view).isChecked() ? Ivory_Java.ConsentStatus.ConsentGiven : Ivory_Java.ConsentStatus.ConsentNotGiven);
			return;
		}
		if (fragment.isAdded() && !fragment.getParentFragmentManager().isStateSaved()) {
			fragment.getParentFragmentManager().beginTransaction().remove(fragment).commit();
		}
	}
}
