/*
 * Holds a RandomEventKt as label and adds no behavior.
 */
package app.events

import app.calendar3.RandomEventKt

class LabelHolder(val label: RandomEventKt)
