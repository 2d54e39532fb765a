// Stand-in for Firebase Remote Config's settings (see FirebaseRemoteConfig in this folder): the
// minimum fetch interval, 12 hours unless set.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings
{
	private final long minimumFetchIntervalInSeconds;

	private FirebaseRemoteConfigSettings(Builder builder)
	{
		minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
	}

	public long getMinimumFetchIntervalInSeconds()
	{
		return minimumFetchIntervalInSeconds;
	}

	public static final class Builder
	{
		private long minimumFetchIntervalInSeconds = 12L * 60L * 60L;

		public Builder setMinimumFetchIntervalInSeconds(long seconds)
		{
			minimumFetchIntervalInSeconds = seconds;
			return this;
		}

		public FirebaseRemoteConfigSettings build()
		{
			return new FirebaseRemoteConfigSettings(this);
		}
	}
}
