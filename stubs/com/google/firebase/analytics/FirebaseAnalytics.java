// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics), reduced to the
// public calls that the maker's Firebase bridge makes. firebase-analytics is not served by the
// registry and nothing is sent from here: events, user id, user properties, consent and the
// collection flag are recorded in memory; there is no app instance id (the task answers null).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics
{
	public enum ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

	public enum ConsentStatus { GRANTED, DENIED }

	private static FirebaseAnalytics instance;

	public final List<String> LoggedEvents = Collections.synchronizedList(new ArrayList<String>());
	public final Map<String, String> UserProperties = Collections.synchronizedMap(new HashMap<String, String>());
	public final Map<ConsentType, ConsentStatus> Consent = Collections.synchronizedMap(new EnumMap<ConsentType, ConsentStatus>(ConsentType.class));
	public volatile String UserId;
	public volatile boolean CollectionEnabled = true;

	private FirebaseAnalytics() {}

	public static synchronized FirebaseAnalytics getInstance(Context context)
	{
		if (instance == null) {
			instance = new FirebaseAnalytics();
		}
		return instance;
	}

	public void logEvent(String name, Bundle params)
	{
		LoggedEvents.add(name);
	}

	public void setUserId(String id)
	{
		UserId = id;
	}

	public void setUserProperty(String name, String value)
	{
		UserProperties.put(name, value);
	}

	public void setAnalyticsCollectionEnabled(boolean enabled)
	{
		CollectionEnabled = enabled;
	}

	public void setConsent(Map<ConsentType, ConsentStatus> consentSettings)
	{
		Consent.putAll(consentSettings);
	}

	public Task<String> getAppInstanceId()
	{
		return Tasks.forResult(null);
	}
}
