// Stand-in for a list adapter of the lansano consent SDK's UI (UI.adapter, name as R8 left it),
// reduced to the fields that this app's R8-merged click handler reads. Not served by the registry;
// consent screens are not rebuilt here: the adapter only holds what it was given.
package com.lansano.otpublishers.headless.UI.adapter

/** IAB vendor illustrations adapter: i and p handed on to the details fragment, q its FragmentManager. */
class i(@JvmField val i: Any?, @JvmField val p: Any?, @JvmField val q: Any?)
