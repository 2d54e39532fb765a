// Stand-in for the maker's SDK core (com.torverel.ivorysdk.core.PlatformHelper). The real class
// links the Android host to the SDK's native library through JNI, which is not available here.
// This one holds the application and its current activity, records the intents handed to the SDK
// and logs the native side's warnings. The app registers its Application through the static
// Initialize(Application) (the real SDK finds it by itself), which also counts the launch.
package com.torverel.ivorysdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.lang.ref.WeakReference;

public final class PlatformHelper
{
	public static final PlatformHelper Instance = new PlatformHelper();

	/** Called with the result of an asynchronous SDK call (a JSON text). */
	public interface CompletionListener
	{
		void invoke(String result);
	}

	private volatile Application _application;
	private volatile WeakReference<Activity> _activity = new WeakReference<Activity>(null);

	/** The last intent handed to HandleIntent; null before the first. */
	public volatile Intent LastIntent;

	private PlatformHelper()
	{
	}

	/**
	 * Registers the application (call it from Application.onCreate). A new application is a new
	 * process for the SDK, so all held SDK state starts over; then the launch is counted
	 * (SystemMetrics.APPLICATION_LaunchCount) and the current activity is followed.
	 */
	public static void Initialize(Application application)
	{
		PlatformHelper self = Instance;
		if (self._application == application) {
			return;
		}
		Ivory_Java.Instance.Reset();
		self.LastIntent = null;
		self._activity = new WeakReference<Activity>(null);
		self._application = application;
		Ivory_Java.Instance.Metrics.CountLaunch(application);
		application.registerActivityLifecycleCallbacks(new ActivityTracker(self, application));
	}

	public Application GetApplication()
	{
		return _application;
	}

	/** The activity last created or resumed and not yet destroyed; null when there is none. */
	public Activity GetActivity()
	{
		return _activity.get();
	}

	/** Deep links and pushes reach the SDK this way; the stand-in records the intent. */
	public void HandleIntent(Intent intent)
	{
		LastIntent = intent;
	}

	public void LogWarningNative(String message)
	{
		Log.w(Ivory_Java.TAG, message);
	}

	private static final class ActivityTracker implements Application.ActivityLifecycleCallbacks
	{
		private final PlatformHelper _helper;
		private final Application _application;

		ActivityTracker(PlatformHelper helper, Application application)
		{
			_helper = helper;
			_application = application;
		}

		private boolean IsCurrentApplication()
		{
			return _helper._application == _application;
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState)
		{
			if (IsCurrentApplication()) {
				_helper._activity = new WeakReference<Activity>(activity);
			}
		}

		@Override
		public void onActivityResumed(Activity activity)
		{
			if (IsCurrentApplication()) {
				_helper._activity = new WeakReference<Activity>(activity);
			}
		}

		@Override
		public void onActivityDestroyed(Activity activity)
		{
			if (IsCurrentApplication() && _helper._activity.get() == activity) {
				_helper._activity = new WeakReference<Activity>(null);
			}
		}

		@Override
		public void onActivityStarted(Activity activity)
		{
		}

		@Override
		public void onActivityPaused(Activity activity)
		{
		}

		@Override
		public void onActivityStopped(Activity activity)
		{
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState)
		{
		}
	}
}
