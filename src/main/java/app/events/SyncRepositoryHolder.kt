/*
 * Holds a sync source holder as repository and adds no behaviour.
 */
package app.events

import app.calendar3.SyncSourceHolder

class SyncRepositoryHolder(val repository: SyncSourceHolder)
