/*
 * Holds a ReminderSourceHolder as purchases and adds no behavior.
 */
package app.events

import app.calendar3.ReminderSourceHolder

class PurchaseHolder(val purchases: ReminderSourceHolder)
