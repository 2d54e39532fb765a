/*
 * Wraps a nullable int supplier and hands each call straight to the source.
 */
package io.torverel.weekcal.presentation.calendar.weekly

class IntGetter(val source: () -> Int?) : () -> Int? by source
