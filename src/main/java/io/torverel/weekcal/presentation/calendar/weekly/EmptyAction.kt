/*
 * A no-op action, usable wherever a callback without arguments is required.
 */
package io.torverel.weekcal.presentation.calendar.weekly

object EmptyAction : () -> Unit by {}
