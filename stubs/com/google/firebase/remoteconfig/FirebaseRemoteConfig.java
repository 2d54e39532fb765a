// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), reduced to the public calls
// that the maker's Firebase bridge makes. firebase-config is not served by the registry and there
// is no config server here: values are the defaults set on it, a fetch fails (nothing can be
// downloaded) and activating changes nothing.
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig
{
	public static final int VALUE_SOURCE_STATIC = 0;
	public static final int VALUE_SOURCE_DEFAULT = 1;
	public static final int VALUE_SOURCE_REMOTE = 2;

	private static FirebaseRemoteConfig instance;

	private final Map<String, String> defaults = new HashMap<String, String>();
	private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

	private FirebaseRemoteConfig() {}

	public static synchronized FirebaseRemoteConfig getInstance()
	{
		if (instance == null) {
			instance = new FirebaseRemoteConfig();
		}
		return instance;
	}

	public Task<Boolean> activate()
	{
		// Always answers false here; the real Remote Config answers true when it activates newly
		// fetched values, which never exist in this stub.
		return Tasks.forResult(false);
	}

	public Task<Void> fetch()
	{
		return fetch(settings.getMinimumFetchIntervalInSeconds());
	}

	public Task<Void> fetch(long minimumFetchIntervalInSeconds)
	{
		// Every fetch fails with this exception and the interval is ignored, unlike the real
		// Remote Config, which downloads values from its server; fetchAndActivate fails with it
		// too.
		return Tasks.forException(new FirebaseRemoteConfigException("No config server is reachable here"));
	}

	public Task<Boolean> fetchAndActivate()
	{
		return fetch().onSuccessTask(unused -> activate());
	}

	public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings)
	{
		this.settings = settings;
		return Tasks.forResult(null);
	}

	public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap)
	{
		synchronized (defaults) {
			defaults.clear();
			for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
				defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		return Tasks.forResult(null);
	}

	public FirebaseRemoteConfigValue getValue(String key)
	{
		synchronized (defaults) {
			String value = defaults.get(key);
			return value != null ? new Value(value, VALUE_SOURCE_DEFAULT) : new Value("", VALUE_SOURCE_STATIC);
		}
	}

	public String getString(String key)
	{
		FirebaseRemoteConfigValue value = getValue(key);
		if (value.getSource() == VALUE_SOURCE_STATIC) {
			Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", "String", key));
		}
		return value.asString();
	}

	public Map<String, FirebaseRemoteConfigValue> getAll()
	{
		HashMap<String, FirebaseRemoteConfigValue> all = new HashMap<String, FirebaseRemoteConfigValue>();
		synchronized (defaults) {
			for (String key : defaults.keySet()) {
				all.put(key, getValue(key));
			}
		}
		return all;
	}

	private static final class Value implements FirebaseRemoteConfigValue
	{
		private final String value;
		private final int source;

		Value(String value, int source)
		{
			this.value = value;
			this.source = source;
		}

		@Override public String asString() { return value; }

		@Override public boolean asBoolean()
		{
			String text = value.trim().toLowerCase();
			if (text.equals("1") || text.equals("true") || text.equals("t") || text.equals("yes") || text.equals("y") || text.equals("on")) return true;
			if (text.equals("0") || text.equals("false") || text.equals("f") || text.equals("no") || text.equals("n") || text.equals("off") || text.isEmpty()) return false;
			throw new IllegalArgumentException(String.format("[Value: %s] cannot be interpreted as a boolean.", value));
		}

		@Override public int getSource() { return source; }
	}
}
