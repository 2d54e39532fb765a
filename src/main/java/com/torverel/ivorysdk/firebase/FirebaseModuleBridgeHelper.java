/*
 * Connects a native layer to Firebase Analytics, Crashlytics, Messaging and Remote Config, and
 * reports asynchronous results back through native callbacks. Remote Config fetch and activate
 * outcomes, and the outcome of each messaging token request, reach native code through the On*
 * methods declared at the end. The Analytics, Notifications and Profilers initializers each apply
 * consent flags from the Ivory consents module. Each also registers a listener for consent
 * changes, which reaches the matching UpdateCMPFlags method through a static forward method. The
 * analytics field is assigned only in Analytics_Initialize, so the logging methods, SetUserId,
 * SetUserProperty and Analytics_UpdateCMPFlags depend on that call happening first.
 */
package com.torverel.ivorysdk.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.torverel.ivorysdk.core.Ivory_Java;
import com.torverel.ivorysdk.core.JSONHelper;
import com.torverel.ivorysdk.core.PlatformHelper;

import java.io.IOException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;


public final class FirebaseModuleBridgeHelper
{
	//region Analytics
	private static final Map<String, String> _IvoryToFirebaseEventMap = new HashMap<String, String>();
	static {
		_IvoryToFirebaseEventMap.put(Ivory_Java.SystemEvents.ADS_AD_ImpressionTracked, "ad_impression");
	}

	/**
	 * Renames parameter keys, but only for events found in the event map. Keys not listed keep
	 * their names; for example "ad_value" becomes "value", while an unknown "placement" stays
	 * "placement".
	 */
	private static final Map<String, String> _IvoryToFirebaseParametersMap = new HashMap<String, String>();
	static {
		_IvoryToFirebaseParametersMap.put("ad_mediator", "ad_platform");
		_IvoryToFirebaseParametersMap.put("adunit_id", "ad_unit_name");
		_IvoryToFirebaseParametersMap.put("ad_format", "ad_format");
		_IvoryToFirebaseParametersMap.put("ad_value", "value");
		_IvoryToFirebaseParametersMap.put("ad_currency", "currency");
		_IvoryToFirebaseParametersMap.put("ad_source", "ad_source");
	}

	/**
	 * Null until Analytics_Initialize assigns it, so every method that reads it must run after
	 * that call.
	 */
	private FirebaseAnalytics _firebaseAnalytics;
	//endregion

	//region Util
	private void ApplyCachedRemoteConfig()
	{
		// Activates values that an earlier fetch stored, then passes the task's Boolean result to
		// native code; a failed activation reports OnRemoteConfigApplyFailed instead.
		final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
		remoteConfig.activate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
			@Override
			public void onComplete(@NonNull Task<Boolean> task)
			{
				if (task.isSuccessful()) {
					OnRemoteConfigApplied(task.getResult());
				} else {
					OnRemoteConfigApplyFailed();
				}
			}
		});
	}

	private void DownloadAndCacheRemoteConfig()
	{
		// Fetches without activating, so the downloaded values stay pending until
		// ApplyCachedRemoteConfig activates them.
		FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
		remoteConfig.fetch().addOnCompleteListener(new OnCompleteListener<Void>() {
			@Override
			public void onComplete(@NonNull Task<Void> task)
			{
				if (task.isSuccessful()) {
					OnRemoteConfigDownloaded();
				} else {
					OnRemoteConfigDownloadFailed();
				}
			}
		});
	}

	private void DownloadAndApplyRemoteConfig()
	{
		final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
		// Fetch and activate run as one task, so success reports both the downloaded and applied
		// callbacks, in that order, and failure reports both failure callbacks, even if only one
		// stage failed.
		remoteConfig.fetchAndActivate()
				.addOnCompleteListener(new OnCompleteListener<Boolean>() {
					@Override
					public void onComplete(@NonNull Task<Boolean> task)
					{
						if (task.isSuccessful()) {
							OnRemoteConfigDownloaded();
							OnRemoteConfigApplied(task.getResult());
						} else {
							OnRemoteConfigDownloadFailed();
							OnRemoteConfigApplyFailed();
						}
					}
				});
	}

	private boolean GetBooleanValue(@NonNull String key, boolean defaultValue)
	{
		FirebaseRemoteConfigValue result = FirebaseRemoteConfig.getInstance().getValue(key);
		// A static source means neither an activated value nor a default exists for the key, so
		// the caller's default is returned instead of the library's static value.
		if (result.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
			// Null result
			return defaultValue;
		}

		try {
			// asBoolean throws IllegalArgumentException for text it does not accept as a boolean,
			// and that case also falls back to the default.
			return result.asBoolean();
		} catch (IllegalArgumentException e) {
			return defaultValue;
		}
	}

	private double GetDoubleValue(@NonNull String key, double defaultValue)
	{
		FirebaseRemoteConfigValue result = FirebaseRemoteConfig.getInstance().getValue(key);
		if (result.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
			// Null result
			return defaultValue;
		}

		double doubleResult;

		if (result.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
			doubleResult = 0.0;
		} else {
			try {
				// The text is trimmed and then parsed, so " 2.5 " yields 2.5. "abc" raises
				// NumberFormatException, which is wrapped as an IllegalArgumentException and
				// caught by the outer handler, returning the default.
				String stringValue = result.asString().trim();
				try {
					doubleResult = Double.valueOf(stringValue);
				} catch (NumberFormatException e) {
					throw new IllegalArgumentException(String.format(
							"[Value: %s] cannot be converted to a %s.", stringValue, "double"), e);
				}
			} catch (IllegalArgumentException e) {
				return defaultValue;
			}
		}

		return doubleResult;
	}

	private long GetLongValue(@NonNull String key, long defaultValue)
	{
		FirebaseRemoteConfigValue result = FirebaseRemoteConfig.getInstance().getValue(key);
		if (result.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
			// Null result
			return defaultValue;
		}

		long longResult;

		if (result.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
			longResult = 0L;
		} else {
			try {
				// Parsing follows the same path as GetDoubleValue: " 42 " yields 42, while "4.2"
				// is rejected by Long.valueOf and returns the default.
				String stringValue = result.asString().trim();
				try {
					longResult = Long.valueOf(stringValue);
				} catch (NumberFormatException e) {
					throw new IllegalArgumentException(String.format(
							"[Value: %s] cannot be converted to a %s.", stringValue, "long"), e);
				}
			} catch (IllegalArgumentException e) {
				return defaultValue;
			}
		}

		return longResult;
	}

	@NonNull
	private String GetStringValue(@NonNull String key)
	{
		// The key is looked up among the activated values first and then the defaults.
		FirebaseRemoteConfigValue configValue = FirebaseRemoteConfig.getInstance().getValue(key);
		String value = configValue.asString();
		// For a missing key, an empty string replaces the library's static value and a warning is
		// logged, so callers cannot tell a missing key from a key whose value is empty.
		if (configValue.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
			Log.w("FirebaseRemoteConfig", String.format(
					"No value of type '%s' exists for parameter key '%s'.", "String", key));
			value = "";
		}

		return value;
	}

	@Nullable
	private String GetTraceAttribute(@NonNull String traceName, @NonNull String attributeName)
	{
		// Only logs a warning through the platform helper and always returns null; the trace
		// methods below likewise only log that warning.
		PlatformHelper.Instance.LogWarningNative("Firebase performance has been removed in 4.10.3");
		return null;
	}

	private void IncrementTraceMetric(@NonNull String traceName, @NonNull String metricName, long incrementBy)
	{
		PlatformHelper.Instance.LogWarningNative("Firebase performance has been removed in 4.10.3");
	}

	private void LogEvent(@NonNull final String name)
	{
		// Logs the event with no parameters.
		_firebaseAnalytics.logEvent(name, (Bundle)null);
	}

	private void LogEvent(@NonNull final String name, @NonNull final String jsonString)
	{
		try {
			String FPeventName;
			Bundle bundle;
			// Names longer than 40 characters are cut to their first 40, so a 45-character name is
			// logged as its first 40 characters. Both branches convert the JSON the same way. If
			// the JSON fails to parse, the stack trace is printed and no event is logged.
			if (name.length() > 40){
				FPeventName = name.substring(0, 40);
				bundle = JSONHelper.JsonStringToBundle(jsonString, true);
				_firebaseAnalytics.logEvent(FPeventName, bundle);
			} else {
				FPeventName = name;
				bundle = JSONHelper.JsonStringToBundle(jsonString, true);
				_firebaseAnalytics.logEvent(FPeventName, bundle);
			}

		} catch (JSONException e){
			e.printStackTrace();
		}
	}

	private void LogTrackedEvent(@NonNull final String whtEvent, @NonNull final String jsonString)
	{
		try {
			String FPEeventName;
			Bundle convertedBundle;

			// translate ivory event name to firebase
			if(_IvoryToFirebaseEventMap.containsKey(whtEvent)){
				FPEeventName = _IvoryToFirebaseEventMap.get(whtEvent);
				//convert global builtin events & their parameters
				JSONObject whtData = JSONHelper.JsonStringToJson(jsonString, true);

				//Convert all whtevent params
				JSONObject propertyJSON = new JSONObject();
				// Every key is copied, whether renamed or not, so no parameter is dropped during
				// translation.
				Iterator<String> keys = whtData.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					if (_IvoryToFirebaseParametersMap.containsKey(key)) {
						String nkey = _IvoryToFirebaseParametersMap.get(key);
						propertyJSON.put(nkey, whtData.get(key));
					} else {
						propertyJSON.put(key, whtData.get(key));
					}
				}
				convertedBundle = JSONHelper.JsonToBundle(propertyJSON, true);
			} else {
				//forward as custom event with default parameters
				FPEeventName = whtEvent;
				convertedBundle = JSONHelper.JsonStringToBundle(jsonString, true);
			}
			// change '-' to '_'
			FPEeventName = FPEeventName.replace('-','_');

			_firebaseAnalytics.logEvent(FPEeventName, convertedBundle);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void SetTraceAttribute(@NonNull String traceName, @NonNull String attributeName, @NonNull String attributeValue)
	{
		PlatformHelper.Instance.LogWarningNative("Firebase performance has been removed in 4.10.3");
	}

	private void SetUserId(@NonNull final String userId)
	{
		_firebaseAnalytics.setUserId(userId);
		// The same ID is also recorded with the consents module under "firebase_user_id".
		Ivory_Java.Instance.Consents.SetConsentId("firebase_user_id", userId);
	}

	private void SetUserProperty(@NonNull final String propertyName, @NonNull final String propertyValue)
	{
		_firebaseAnalytics.setUserProperty(propertyName, propertyValue);
	}

	private void StartTrace(@NonNull String traceName)
	{
		PlatformHelper.Instance.LogWarningNative("Firebase performance has been removed in 4.10.3");
	}

	private void StopTrace(@NonNull String traceName)
	{
		PlatformHelper.Instance.LogWarningNative("Firebase performance has been removed in 4.10.3");
	}
	//endregion

	//region Analytics
	private void AnalyticsRenderDebug()
	{
		Ivory_Java ivory = Ivory_Java.Instance;
		ivory.Debug.ImGuiText("Crashlytics");

		// Throws the exception on the calling thread from inside the render call, which ends the
		// process with a crash for Crashlytics to capture.
		if (ivory.Debug.ImGuiButton("Test Crash")) {
			throw new RuntimeException("Test Crash");
		}

		if (ivory.Debug.ImGuiButton("Test Custom Keys")) {
			// setCustomKey receives only strings here, so the boolean and float values arrive as
			// text such as "true" and "1.01".
			HashMap<String, String> customKeys = new HashMap<String, String>();
			customKeys.put("string key", "string value");
			customKeys.put("string key 2", "string  value 2");
			customKeys.put("boolean key", Boolean.toString(true));
			customKeys.put("boolean key 2", Boolean.toString(false));
			customKeys.put("float key", Float.toString(1.01F));
			customKeys.put("float key 2", Float.toString(2.02F));

			// store the keys; Crashlytics persists them
			for (Map.Entry<String, String> customKey : customKeys.entrySet()) {
				FirebaseCrashlytics.getInstance().setCustomKey(customKey.getKey(), customKey.getValue());
			}
		}

		if (ivory.Debug.ImGuiButton("Test Custom Log Message")) {
			// Crashlytics stamps the message with the time since its start.
			FirebaseCrashlytics.getInstance().log("Sample Custom Log Message");
		}

		if (ivory.Debug.ImGuiButton("Report non-fatal exception")) {
			FirebaseCrashlytics.getInstance().recordException(new Exception("non-fatal exception"));
		}
	}

	/**
	 * If consents are not ready, this only adds a warning; the flags are still applied from
	 * whatever status the module reports. The listener reapplies all analytics flags whenever
	 * consents change.
	 */
	private boolean Analytics_Initialize()
	{
		// Must be assigned before Analytics_UpdateCMPFlags below, which reads the field.
		_firebaseAnalytics = FirebaseAnalytics.getInstance(PlatformHelper.Instance.GetApplication());

		Ivory_Java ivory = Ivory_Java.Instance;
		if (!ivory.Consents.IsReady()) {
			ivory.Debug.AddWarning(
					"Firebase Analytics_Initialize is called but Consents modules is not initialized.", false);
		}
		Analytics_UpdateCMPFlags();
		ivory.Events.SystemAddRemovableListener(Ivory_Java.SystemEvents.CONSENTS_SdkConsentChanged,
				(eventName, extras) -> forwardAnalyticsInitialize(this, eventName, extras));

		return true;
	}

	private void Analytics_Disable()
	{

	}

	/**
	 * The Performance category drives analytics storage, analytics collection and Crashlytics
	 * collection. The Targeting category drives the three ad consent types and the
	 * allow_personalized_ads user property. Any status other than ConsentGiven counts as denied,
	 * or as "false".
	 */
	private void Analytics_UpdateCMPFlags()
	{
		// setConsent
		EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consentSettings = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
		consentSettings.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, Ivory_Java.Instance.Consents.GetUserConsentStatus(Ivory_Java.ConsentCategory.Performance) == Ivory_Java.ConsentStatus.ConsentGiven ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
		consentSettings.put(FirebaseAnalytics.ConsentType.AD_STORAGE, Ivory_Java.Instance.Consents.GetUserConsentStatus(Ivory_Java.ConsentCategory.Targeting) == Ivory_Java.ConsentStatus.ConsentGiven ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
		consentSettings.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, Ivory_Java.Instance.Consents.GetUserConsentStatus(Ivory_Java.ConsentCategory.Targeting) == Ivory_Java.ConsentStatus.ConsentGiven ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
		consentSettings.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, Ivory_Java.Instance.Consents.GetUserConsentStatus(Ivory_Java.ConsentCategory.Targeting) == Ivory_Java.ConsentStatus.ConsentGiven ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
		_firebaseAnalytics.setConsent(consentSettings);

		// setUserProperty
		String adPersonalStorage = Ivory_Java.Instance.Consents.GetUserConsentStatus(Ivory_Java.ConsentCategory.Targeting) == Ivory_Java.ConsentStatus.ConsentGiven ? "true" : "false";
		_firebaseAnalytics.setUserProperty("allow_personalized_ads", adPersonalStorage);

		// setAnalyticsCollectionEnabled
		_firebaseAnalytics.setAnalyticsCollectionEnabled(Boolean.valueOf(Ivory_Java.Instance.Consents.GetUserConsentStatus(Ivory_Java.ConsentCategory.Performance) == Ivory_Java.ConsentStatus.ConsentGiven));

		// setCrashlyticsEnabled
		FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(Ivory_Java.Instance.Consents.GetUserConsentStatus(Ivory_Java.ConsentCategory.Performance) == Ivory_Java.ConsentStatus.ConsentGiven);

		// GetAppInstanceId -> setConsentId
		FirebaseAnalytics analytics = _firebaseAnalytics;
		Task<String> appInstanceIdTask;
		// If getAppInstanceId throws while scheduling, the exception becomes a failed task, so the
		// listener below still runs and records "error" as the consent ID.
		try {
			appInstanceIdTask = analytics.getAppInstanceId();
		} catch (RuntimeException e) {
			Log.w("FirebaseAnalytics", "Failed to schedule task for getAppInstanceId");
			appInstanceIdTask = Tasks.forException(e);
		}
		appInstanceIdTask.addOnCompleteListener(new OnCompleteListener<String>() {
			@Override
			public void onComplete(@NonNull Task<String> task)
			{
				if (task.isSuccessful()) {
					String userId = task.getResult();
					// A successful but null result is recorded as the literal text "null", so the
					// consent ID is always set to some string.
					if (userId == null) {
						userId = "null";
					}
					Ivory_Java.Instance.Consents.SetConsentId("firebase_app_instance_id", userId);
				} else {
					Ivory_Java.Instance.Consents.SetConsentId("firebase_app_instance_id", "error");
				}
			}
		});
	}

	private boolean Analytics_LoadConfig(boolean loadFromCache)
	{
		// Only ConsentGiven passes this path. It grants analytics storage and enables collection
		// and Crashlytics.
		if (loadFromCache || Ivory_Java.Instance.Consents.GetUserConsentStatus(Ivory_Java.ConsentCategory.Performance) != Ivory_Java.ConsentStatus.ConsentGiven) {
			// skip when loading from cache or when performance consent is not given
			return true;
		}

		// setConsent
		FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(PlatformHelper.Instance.GetApplication());
		EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consentSettings = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
		consentSettings.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED);
		analytics.setConsent(consentSettings);

		// setAnalyticsCollectionEnabled
		analytics.setAnalyticsCollectionEnabled(Boolean.TRUE);

		// setCrashlyticsEnabled
		FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

		return true;
	}
	//endregion

	//region Notifications
	private boolean Notifications_Initialize()
	{
		// Mirrors Analytics_Initialize: a consents module that is not ready only produces a
		// warning, and each consent change reruns Notifications_UpdateCMPFlags.
		Ivory_Java ivory = Ivory_Java.Instance;
		if (!ivory.Consents.IsReady()) {
			ivory.Debug.AddWarning("Firebase Notifications_Initialize is called but Consents modules is not initialized.", false);
		}

		Notifications_UpdateCMPFlags();
		ivory.Events.SystemAddRemovableListener(Ivory_Java.SystemEvents.CONSENTS_SdkConsentChanged, (eventName, extras) -> forwardNotificationsInitialize(this, eventName, extras));

		return true;
	}

	private void Notifications_Disable()
	{

	}

	private void Notifications_SetTag(@NonNull String tag)
	{
		FirebaseMessaging messagingSdk = FirebaseMessaging.getInstance();
		// The subscription task's result is never observed, so a failed subscription goes
		// unreported.
		messagingSdk.subscribeToTopic(tag);
	}

	public void Notifications_GetToken()
	{
		FirebaseMessaging messagingSdk = FirebaseMessaging.getInstance();
		// A failure sends {"name":"Firebase","errors":[message]} to OnSettingsChangedFailed. A
		// success sends name, fcm_token and fcm_token_changed to OnSettingsChanged.
		Task<String> tokenTask = messagingSdk.getToken();
		tokenTask.addOnCompleteListener(new OnCompleteListener<String>() {
			@Override
			public void onComplete(@NonNull Task<String> task)
			{
				try {
					JSONObject result = new JSONObject();
					result.put("name", "Firebase");
					if (!task.isSuccessful()) {
						JSONArray errJsonArray = new JSONArray();
						if (task.getException() != null) {
							errJsonArray.put("Getting FCM registration token failed\n" + task.getException().getMessage());
						} else {
							errJsonArray.put("Getting FCM registration token failed with null exception.");
						}
						result.put("errors", errJsonArray);
						FirebaseModuleBridgeHelper.this.OnSettingsChangedFailed(result.toString());
						return;
					}

					final String token = task.getResult();
					result.put("fcm_token", token);

					Ivory_Java ivory = Ivory_Java.Instance;
					// The comparison must come before SetNotificationsToken on the next line. If
					// the stored token were overwritten first, fcm_token_changed would always be
					// false.
					result.put("fcm_token_changed", !token.equals(ivory.UserProfile.GetNotificationsToken()));
					ivory.UserProfile.SetNotificationsToken(token);

					FirebaseModuleBridgeHelper.this.OnSettingsChanged(result.toString());

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void Notifications_UpdateCMPFlags()
	{
		FirebaseMessaging messagingSdk = FirebaseMessaging.getInstance();
		// Messaging auto-init is enabled only when Functional consent is ConsentGiven; any other
		// status disables it.
		boolean autoInitEnabled =
				Ivory_Java.Instance.Consents.GetUserConsentStatus(Ivory_Java.ConsentCategory.Functional) ==
				Ivory_Java.ConsentStatus.ConsentGiven;

		// update the messaging auto-init setting; Firebase Messaging persists it
		messagingSdk.setAutoInitEnabled(autoInitEnabled);
	}
	//endregion

	//region Profilers
	private boolean Profilers_Initialize()
	{
		Profilers_UpdateCMPFlags();
		// Each consent change reruns Profilers_UpdateCMPFlags through forwardProfilersInitialize.
		Ivory_Java.Instance.Events.SystemAddRemovableListener(Ivory_Java.SystemEvents.CONSENTS_SdkConsentChanged, (eventName, extras) ->
				forwardProfilersInitialize(this, eventName, extras));
		return true;
	}

	private void Profilers_Disable()
	{

	}

	private void Profilers_UpdateCMPFlags()
	{

	}
	//endregion

	//region Remote Configs
	private boolean RemoteConfigs_Initialize(String xmlName)
	{
		Context app = PlatformHelper.Instance.GetApplication();
		final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

		// With this debug flag set, the minimum fetch interval becomes zero, so each fetch asks
		// the server instead of reusing cached values.
		if (Ivory_Java.Instance.UserProfile.IsDebugFlagActive("firebase_rc_debug_disable_cache", false)) {
			// no minimum fetch interval
			FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
			builder.setMinimumFetchIntervalInSeconds(0L);
			FirebaseRemoteConfigSettings settings = builder.build();
			remoteConfig.setConfigSettingsAsync(settings);
		}

		// The defaults are looked up by resource name in the xml folder. getIdentifier returns 0
		// when no such resource exists, and in that case no defaults are set.
		int defaultConfigXML = app.getResources().getIdentifier(xmlName, "xml", app.getPackageName());
		if (defaultConfigXML > 0) {
			// read the <entry><key/><value/></entry> pairs of the defaults XML
			HashMap<String, String> defaults = new HashMap<String, String>();
			try {
				Resources resources = app.getResources();
				if (resources == null) {
					Log.e("FirebaseRemoteConfig",
							"Could not find the resources of the current context while trying to set defaults from an XML.");
				} else {
					XmlPullParser xml = resources.getXml(defaultConfigXML);
					String currentTag = null;
					String key = null;
					String value = null;
					// Records the current start tag and captures text only inside key and value.
					// Any end tag clears the tag, so whitespace between tags is ignored. At each
					// closing entry tag, the pair is stored if both parts were seen and then
					// reset, so <entry><key>a</key><value>1</value></entry> yields a mapped to 1.
					for (int eventType = xml.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
						if (eventType == XmlPullParser.START_TAG) {
							currentTag = xml.getName();
						} else if (eventType == XmlPullParser.END_TAG) {
							if (xml.getName().equals("entry")) {
								if (key != null && value != null) {
									defaults.put(key, value);
								} else {
									Log.w("FirebaseRemoteConfig",
											"An entry in the defaults XML has an invalid key and/or value tag.");
								}
								key = null;
								value = null;
							}
							currentTag = null;
						} else if (eventType == XmlPullParser.TEXT && currentTag != null) {
							if (currentTag.equals("key")) {
								key = xml.getText();
							} else if (currentTag.equals("value")) {
								value = xml.getText();
							} else {
								Log.w("FirebaseRemoteConfig",
										"Encountered an unexpected tag while parsing the defaults XML.");
							}
						}
					}
				}
			} catch (XmlPullParserException | IOException e) {
				// Pairs collected before a parse error are kept, and they are still passed to
				// setDefaultsAsync below.
				Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
			}

			// Runs even when parsing failed or the resources were null, in which case it sets
			// whatever was collected, possibly an empty map.
			remoteConfig.setDefaultsAsync(new HashMap<String, Object>(defaults));
		}

		return true;
	}

	private void RemoteConfigs_Disable()
	{

	}

	private void RemoteConfigs_RenderDebug()
	{
		final Ivory_Java ivory = Ivory_Java.Instance;

		if (ivory.Debug.ImGuiButton("Force fetch and activate")) {
			// fetch(0) ignores the minimum fetch interval. A successful fetch is activated through
			// ApplyCachedRemoteConfig, so native code receives the apply callbacks but not
			// OnRemoteConfigDownloaded. A failed fetch reports nothing.
			FirebaseRemoteConfig.getInstance().fetch(0L)
				.addOnCompleteListener(new OnCompleteListener<Void>() {
					@Override
					public void onComplete(@NonNull Task<Void> task)
					{
						if (task.isSuccessful()) {
							ApplyCachedRemoteConfig();
						}
					}
				});
		}

		if (ivory.Debug.ImGuiCollapsingHeader("Key-Value Pairs")) {
			// Each key is listed once, with the value in force.
			Map<String, FirebaseRemoteConfigValue> result = FirebaseRemoteConfig.getInstance().getAll();

			for (Map.Entry<String, FirebaseRemoteConfigValue> entry : result.entrySet()) {
				ivory.Debug.ImGuiText("Key:" + entry.getKey());
				ivory.Debug.ImGuiText("Value:" + entry.getValue().asString());
			}
		}

		// The checkbox toggles a persisted debug flag that RemoteConfigs_Initialize reads, so the
		// change takes effect at the next initialization.
		boolean disableCache = ivory.UserProfile.IsDebugFlagActive("firebase_rc_debug_disable_cache", false);
		if (ivory.Debug.ImGuiCheckbox("Do not cache", disableCache) != disableCache) {
			ivory.UserProfile.SetDebugFlagActive("firebase_rc_debug_disable_cache", !disableCache);
		}
	}
	//endregion

	//region Utilities
	private boolean onAnalyticsConsentChanged(String propertyKey, String propertyValue)
	{
		// The event name and extras are ignored; every consent change reapplies all analytics
		// flags and returns false.
		Analytics_UpdateCMPFlags();
		return false;
	}

	private boolean onNotificationsConsentChanged(String propertyKey, String propertyValue)
	{
		Notifications_UpdateCMPFlags();
		return false;
	}

	private boolean onProfilersConsentChanged(String propertyKey, String propertyValue)
	{
		Profilers_UpdateCMPFlags();
		return false;
	}

	// entry points for the consent-changed listeners
	static public boolean forwardAnalyticsInitialize(FirebaseModuleBridgeHelper helper, String propertyKey,  String propertyValue)
	{
		// The initializers' lambdas capture the helper instance and pass it here, so each instance
		// receives its own consent updates.
		return helper.onAnalyticsConsentChanged(propertyKey, propertyValue);
	}
	static public boolean forwardNotificationsInitialize(FirebaseModuleBridgeHelper helper, String propertyKey,  String propertyValue)
	{
		return helper.onNotificationsConsentChanged(propertyKey, propertyValue);
	}
	static public boolean forwardProfilersInitialize(FirebaseModuleBridgeHelper helper, String propertyKey,  String propertyValue)
	{
		return helper.onProfilersConsentChanged(propertyKey, propertyValue);
	}
	//endregion

	//region Native Interface
	private native void OnRemoteConfigDownloaded();
	/**
	 * Implemented in native code through JNI. They are called from the task completion listeners
	 * above, which the Tasks API runs on the main thread when no executor is given.
	 */
	private native void OnRemoteConfigApplied(boolean configsChanged);
	private native void OnRemoteConfigDownloadFailed();
	private native void OnRemoteConfigApplyFailed();
	private native void OnSettingsChanged(@NonNull String changesAsJson);
	private native void OnSettingsChangedFailed(@NonNull String errorsAsJson);
	//endregion
}
