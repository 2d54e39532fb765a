// Stand-in for the Moloco SDK's persistent HTTP transport types. moloco-sdk is not used (it would
// hold this app's copies of its classes twice); nothing is sent from here.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

interface PersistentTransport

interface PersistentHttpClient : PersistentTransport

interface PersistentHttpRequest : PersistentTransport
