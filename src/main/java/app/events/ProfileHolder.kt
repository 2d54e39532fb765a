/*
 * Holds a SyncSourceHolder as profile and adds no behavior.
 */
package app.events

import app.calendar3.SyncSourceHolder

class ProfileHolder(val profile: SyncSourceHolder)
