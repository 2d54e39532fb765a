// Stand-in for Firebase Remote Config's value (see FirebaseRemoteConfig in this folder): a string,
// read as text or as a boolean, with the source it came from.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue
{
	String asString();

	boolean asBoolean();

	int getSource();
}
