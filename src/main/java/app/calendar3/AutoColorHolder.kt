/*
 * Holds one BundleSupport as autoColor; the reference never changes after construction.
 */
package app.calendar3

import app.bundles.BundleSupport

class AutoColorHolder(val autoColor: BundleSupport)
