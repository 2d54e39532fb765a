// Stand-in for the maker's SDK core (com.torverel.ivorysdk.core.Ivory_Java). The real class is a
// thin Java face over a native library reached through JNI, which is not available here. This one
// keeps the same members the app calls and does their work in plain Java: events are recorded and
// delivered to the listeners registered here, analytics are recorded and sent nowhere, remote
// config answers the defaults the code ships, consents and the user profile are held in memory,
// and ads answer with a plain placeholder banner (or nothing once ads are disabled).
package com.torverel.ivorysdk.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class Ivory_Java
{
	static final String TAG = "Ivory";

	public static final Ivory_Java Instance = new Ivory_Java();

	public final EventsModule Events = new EventsModule();
	public final ConsentsModule Consents = new ConsentsModule();
	public final RemoteConfigsModule RemoteConfigs = new RemoteConfigsModule();
	public final MetricsModule Metrics = new MetricsModule();
	public final UserProfileModule UserProfile = new UserProfileModule();
	public final SURUSModule SURUS = new SURUSModule();
	public final AnalyticsModule Analytics = new AnalyticsModule();
	public final AdsModule Ads = new AdsModule();
	public final InAppMessagesModule InAppMessages = new InAppMessagesModule();
	public final NotificationsModule Notifications = new NotificationsModule();
	public final DebugModule Debug = new DebugModule();

	private Ivory_Java()
	{
	}

	/** A new application is a new process for the SDK: all held state starts over. */
	void Reset()
	{
		Events.Reset();
		Consents.Reset();
		Metrics.Reset();
		UserProfile.Reset();
		SURUS.Reset();
		Analytics.Reset();
		Ads.Reset();
		InAppMessages.Reset();
		AnalyticsHelper.LoggedEvents.clear();
		AnalyticsHelper.LoggedParameters.clear();
	}

	//region Constants and listener types
	/** Names of the events the SDK itself emits. */
	public static final class SystemEvents
	{
		public static final String CONSENTS_SdkConsentChanged = "CONSENTS_SdkConsentChanged";
		public static final String SURUS_USER_REFRESH_Complete = "SURUS_USER_REFRESH_Complete";
		public static final String IN_APP_MESSAGES_ShowCustomMessage = "IN_APP_MESSAGES_ShowCustomMessage";
		public static final String ADS_BANNER_Loaded = "ADS_BANNER_Loaded";
		public static final String ADS_AD_ImpressionTracked = "ADS_AD_ImpressionTracked";
		public static final String NOTIFICATIONS_PushReceived = "NOTIFICATIONS_PushReceived";

		private SystemEvents()
		{
		}
	}

	/** Names of the values the SDK counts. */
	public static final class SystemMetrics
	{
		public static final String APPLICATION_LaunchCount = "APPLICATION_LaunchCount";

		private SystemMetrics()
		{
		}
	}

	public enum ConsentCategory
	{
		Performance,
		Targeting,
		Functional
	}

	public enum ConsentStatus
	{
		ConsentGiven,
		ConsentNotGiven
	}

	public enum SubscriptionStatus
	{
		Subscriber,
		NonSubscriber
	}

	/** Receives an event by name with its extras (a JSON text, empty when the event has none). */
	public interface SystemEventListener
	{
		void invoke(String eventName, String extras);
	}

	/** Like SystemEventListener; returning true removes the listener, false keeps it. */
	public interface SystemRemovableEventListener
	{
		boolean invoke(String eventName, String extras);
	}

	/** Receives an action by name with its data (in-app message actions). */
	public interface ActionListener
	{
		void invoke(String action, String data);
	}
	//endregion

	//region Events
	public static final class EventsModule
	{
		private static final int PERSISTENT = 0;
		private static final int ONE_TIME = 1;
		private static final int REMOVABLE = 2;

		private static final class Registration
		{
			final Object listener;
			final int kind;

			Registration(Object listener, int kind)
			{
				this.listener = listener;
				this.kind = kind;
			}
		}

		/** Every event emitted, app and system alike, in order. */
		public final List<String> Emitted = Collections.synchronizedList(new ArrayList<String>());

		private final Map<String, List<Registration>> _listeners = new HashMap<String, List<Registration>>();

		/** Records the event and delivers it to the listeners registered for its name. */
		public void Emit(String eventName)
		{
			Dispatch(eventName, "");
		}

		public void AddSystemEventListener(String eventName, SystemEventListener listener)
		{
			Register(eventName, listener, PERSISTENT);
		}

		public void AddOneTimeListener(String eventName, SystemEventListener listener)
		{
			Register(eventName, listener, ONE_TIME);
		}

		public void SystemAddRemovableListener(String eventName, SystemRemovableEventListener listener)
		{
			Register(eventName, listener, REMOVABLE);
		}

		private void Register(String eventName, Object listener, int kind)
		{
			synchronized (_listeners) {
				List<Registration> list = _listeners.get(eventName);
				if (list == null) {
					list = new ArrayList<Registration>();
					_listeners.put(eventName, list);
				}
				list.add(new Registration(listener, kind));
			}
		}

		/**
		 * Records the event, then calls its listeners outside the lock, so a listener may register
		 * or emit in turn. One-time listeners are taken off before they run.
		 */
		void Dispatch(String eventName, String extras)
		{
			Emitted.add(eventName);
			List<Registration> toCall;
			synchronized (_listeners) {
				List<Registration> list = _listeners.get(eventName);
				if (list == null || list.isEmpty()) {
					return;
				}
				toCall = new ArrayList<Registration>(list);
				Iterator<Registration> it = list.iterator();
				while (it.hasNext()) {
					if (it.next().kind == ONE_TIME) {
						it.remove();
					}
				}
			}
			for (Registration registration : toCall) {
				if (registration.kind == REMOVABLE) {
					boolean remove = ((SystemRemovableEventListener) registration.listener).invoke(eventName, extras);
					if (remove) {
						synchronized (_listeners) {
							List<Registration> list = _listeners.get(eventName);
							if (list != null) {
								list.remove(registration);
							}
						}
					}
				} else {
					((SystemEventListener) registration.listener).invoke(eventName, extras);
				}
			}
		}

		void Reset()
		{
			synchronized (_listeners) {
				_listeners.clear();
			}
			Emitted.clear();
		}
	}
	//endregion

	//region Consents
	public static final class ConsentsModule
	{
		private final Map<ConsentCategory, ConsentStatus> _statuses = new EnumMap<ConsentCategory, ConsentStatus>(ConsentCategory.class);

		/** Ids that other modules hand over for the consent records, by name. */
		public final Map<String, String> ConsentIds = Collections.synchronizedMap(new HashMap<String, String>());

		/** The statuses are held here from the start, so the module is always ready. */
		public boolean IsReady()
		{
			return true;
		}

		/** The status stored for the category; ConsentNotGiven until one is set. */
		public ConsentStatus GetUserConsentStatus(ConsentCategory category)
		{
			synchronized (_statuses) {
				ConsentStatus status = _statuses.get(category);
				return status != null ? status : ConsentStatus.ConsentNotGiven;
			}
		}

		/** What the SDK's consent dialog does: stores the choice and emits CONSENTS_SdkConsentChanged when it changed. */
		public void SetUserConsentStatus(ConsentCategory category, ConsentStatus status)
		{
			ConsentStatus previous;
			synchronized (_statuses) {
				previous = GetUserConsentStatus(category);
				_statuses.put(category, status);
			}
			if (previous != status) {
				Instance.Events.Dispatch(SystemEvents.CONSENTS_SdkConsentChanged, "");
			}
		}

		public void SetConsentId(String name, String id)
		{
			ConsentIds.put(name, id);
		}

		void Reset()
		{
			synchronized (_statuses) {
				_statuses.clear();
			}
			ConsentIds.clear();
		}
	}
	//endregion

	//region Remote configs
	/** No config server is reached: every key answers the default the code ships. */
	public static final class RemoteConfigsModule
	{
		/** No default is passed here, so the answer is empty and the caller uses its built-in value. */
		public String GetStringValue(String key)
		{
			return "";
		}

		public long GetLongValue(String key, long defaultValue)
		{
			return defaultValue;
		}
	}
	//endregion

	//region Metrics
	public static final class MetricsModule
	{
		private static final String PREFS = "ivory_stand_in";

		private final Map<String, Long> _values = new HashMap<String, Long>();

		public long GetValueLong(String metric)
		{
			synchronized (_values) {
				Long value = _values.get(metric);
				return value != null ? value : 0L;
			}
		}

		/** Counts one application launch; the count is kept in the app's preferences across launches. */
		void CountLaunch(Context context)
		{
			android.content.SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
			long count = prefs.getLong(SystemMetrics.APPLICATION_LaunchCount, 0L) + 1;
			prefs.edit().putLong(SystemMetrics.APPLICATION_LaunchCount, count).apply();
			synchronized (_values) {
				_values.put(SystemMetrics.APPLICATION_LaunchCount, count);
			}
		}

		void Reset()
		{
			synchronized (_values) {
				_values.clear();
			}
		}
	}
	//endregion

	//region User profile
	public static final class UserProfileModule
	{
		private volatile int _appBundlesId = 0;
		private volatile String _appBundlesToken = "";
		private volatile String _notificationsToken = "";
		private final Map<String, Boolean> _debugFlags = Collections.synchronizedMap(new HashMap<String, Boolean>());

		public int GetAppBundlesId()
		{
			return _appBundlesId;
		}

		public void SetAppBundlesId(int id)
		{
			_appBundlesId = id;
		}

		public void SetAppBundlesToken(String token)
		{
			_appBundlesToken = token != null ? token : "";
		}

		public String GetNotificationsToken()
		{
			return _notificationsToken;
		}

		public void SetNotificationsToken(String token)
		{
			_notificationsToken = token != null ? token : "";
		}

		public boolean IsDebugFlagActive(String name, boolean defaultValue)
		{
			Boolean value = _debugFlags.get(name);
			return value != null ? value : defaultValue;
		}

		public void SetDebugFlagActive(String name, boolean active)
		{
			_debugFlags.put(name, active);
		}

		void Reset()
		{
			_appBundlesId = 0;
			_appBundlesToken = "";
			_notificationsToken = "";
			_debugFlags.clear();
		}
	}
	//endregion

	//region SURUS (user server: app bundles)
	public static final class SURUSModule
	{
		private volatile boolean _appBundlesBundledProduct = false;

		public boolean IsAppBundlesBundledProduct()
		{
			return _appBundlesBundledProduct;
		}

		/** What a user refresh would set from the server's answer; false until set. */
		public void SetAppBundlesBundledProduct(boolean bundled)
		{
			_appBundlesBundledProduct = bundled;
		}

		/**
		 * No user server is reached: the refresh completes at once with the profile held here and
		 * emits SURUS_USER_REFRESH_Complete to its listeners.
		 */
		public void RefreshUserInformation()
		{
			Instance.Events.Dispatch(SystemEvents.SURUS_USER_REFRESH_Complete, "");
		}

		void Reset()
		{
			_appBundlesBundledProduct = false;
		}
	}
	//endregion

	//region Analytics
	/** Analytics are recorded, not sent. */
	public static final class AnalyticsModule
	{
		public final Map<String, String> UserProperties = Collections.synchronizedMap(new HashMap<String, String>());

		public void SetUserProperty(String name, String value)
		{
			UserProperties.put(name, value);
		}

		void Reset()
		{
			UserProperties.clear();
		}
	}

	public static final class AnalyticsHelper
	{
		/** Every event logged, in order; recorded, not sent. */
		public static final List<String> LoggedEvents = Collections.synchronizedList(new ArrayList<String>());

		/** The parameters (a JSON object text) each event was last logged with, by event name. */
		public static final Map<String, String> LoggedParameters = Collections.synchronizedMap(new HashMap<String, String>());

		private AnalyticsHelper()
		{
		}

		public static void LogEvent(String name)
		{
			LoggedEvents.add(name);
		}

		/** An event with parameters, given as a JSON object text. */
		public static void LogEvent(String name, String parametersJson)
		{
			LoggedParameters.put(name, parametersJson);
			LoggedEvents.add(name);
		}
	}
	//endregion

	//region Ads
	/** No ad network is reached: a banner is a plain placeholder view, and none once ads are disabled. */
	public static final class AdsModule
	{
		private static final int BANNER_HEIGHT_DP = 50;

		private volatile boolean _disabled = false;
		private final Map<String, View> _banners = new HashMap<String, View>();

		public boolean IsDisabled()
		{
			return _disabled;
		}

		/** Switches ads off: no banner is given out from now on, and the ones given out are hidden. */
		public void Disable()
		{
			_disabled = true;
			final List<View> shown;
			synchronized (_banners) {
				shown = new ArrayList<View>(_banners.values());
				_banners.clear();
			}
			if (shown.isEmpty()) {
				return;
			}
			Runnable hide = new Runnable() {
				@Override
				public void run()
				{
					for (View banner : shown) {
						banner.setVisibility(View.GONE);
					}
				}
			};
			if (Looper.myLooper() == Looper.getMainLooper()) {
				hide.run();
			} else {
				new Handler(Looper.getMainLooper()).post(hide);
			}
		}

		/**
		 * The banner placed under this name: a solid-colour view with the word "Ad", made on the first
		 * request and the same view afterwards; ADS_BANNER_Loaded is emitted when it is made. Null
		 * when ads are disabled or before the application is registered with PlatformHelper.
		 */
		public View GetBannerView(String name)
		{
			if (_disabled) {
				return null;
			}
			View banner;
			synchronized (_banners) {
				banner = _banners.get(name);
			}
			if (banner != null) {
				return banner;
			}
			Context context = PlatformHelper.Instance.GetApplication();
			if (context == null) {
				return null;
			}
			banner = MakePlaceholder(context);
			synchronized (_banners) {
				View other = _banners.get(name);
				if (other != null) {
					return other;
				}
				_banners.put(name, banner);
			}
			Instance.Events.Dispatch(SystemEvents.ADS_BANNER_Loaded, "");
			return banner;
		}

		private static View MakePlaceholder(Context context)
		{
			TextView view = new TextView(context);
			view.setText("Ad");
			view.setGravity(Gravity.CENTER);
			view.setTextColor(Color.DKGRAY);
			view.setBackgroundColor(Color.LTGRAY);
			int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BANNER_HEIGHT_DP,
					context.getResources().getDisplayMetrics());
			view.setMinimumHeight(height);
			view.setMinHeight(height);
			return view;
		}

		void Reset()
		{
			_disabled = false;
			synchronized (_banners) {
				_banners.clear();
			}
		}
	}
	//endregion

	//region In-app messages
	/**
	 * No message server is reached: starting the process records the subscription status it was
	 * started with and answers the callback at once with an empty result. A message arrives only
	 * when the host delivers one (ShowCustomMessage), as the service would.
	 */
	public static final class InAppMessagesModule
	{
		/** The status the process was started with; null before it starts. */
		public volatile SubscriptionStatus StartedStatus = null;

		public void StartModuleProcess(SubscriptionStatus status, String options,
				PlatformHelper.CompletionListener callback, ActionListener handler, String extras)
		{
			StartedStatus = status;
			if (callback != null) {
				callback.invoke("{}");
			}
		}

		/**
		 * What the service does when it sends a custom message (a JSON object text): the SDK emits
		 * IN_APP_MESSAGES_ShowCustomMessage with the message as the event's extras.
		 */
		public void ShowCustomMessage(String messageJson)
		{
			Instance.Events.Dispatch(SystemEvents.IN_APP_MESSAGES_ShowCustomMessage, messageJson);
		}

		void Reset()
		{
			StartedStatus = null;
		}
	}
	//endregion

	//region Notifications
	/** No push service is reached: a push arrives only when the host delivers one (Receive). */
	public static final class NotificationsModule
	{
		/**
		 * What the SDK does with a push message it receives: it emits NOTIFICATIONS_PushReceived with
		 * the message as the event's extras, a JSON object whose "info" is the push's own JSON text
		 * ("notification": title, body, click_action; "data": deeplink). A null part is left out.
		 */
		public void Receive(String title, String body, String clickAction, String deeplink)
		{
			try {
				org.json.JSONObject notification = new org.json.JSONObject();
				notification.putOpt("title", title);
				notification.putOpt("body", body);
				notification.putOpt("click_action", clickAction);
				org.json.JSONObject info = new org.json.JSONObject();
				info.put("notification", notification);
				if (deeplink != null) {
					info.put("data", new org.json.JSONObject().put("deeplink", deeplink));
				}
				org.json.JSONObject message = new org.json.JSONObject().put("info", info.toString());
				Instance.Events.Dispatch(SystemEvents.NOTIFICATIONS_PushReceived, message.toString());
			} catch (org.json.JSONException e) {
				throw new IllegalArgumentException(e);
			}
		}
	}
	//endregion

	//region Debug
	/** The SDK's debug overlay is not drawn here: no button is ever pressed, nothing is expanded. */
	public static final class DebugModule
	{
		public void ImGuiText(String text)
		{
		}

		public boolean ImGuiButton(String label)
		{
			return false;
		}

		public boolean ImGuiCheckbox(String label, boolean checked)
		{
			return checked;
		}

		public boolean ImGuiCollapsingHeader(String label)
		{
			return false;
		}

		public void AddWarning(String message, boolean showOnScreen)
		{
			Log.w(TAG, message);
		}
	}
	//endregion

	//region Consent helper
	public static final class ConsentHelper
	{
		private ConsentHelper()
		{
		}

		public static String GetPrivacyCenterText()
		{
			return "Privacy centre";
		}

		/** The app's privacy policy page, beside its terms and FAQ pages. */
		public static String GetPrivacyPolicyURL()
		{
			return "https://app.example/privacy-policy/";
		}
	}
	//endregion
}
