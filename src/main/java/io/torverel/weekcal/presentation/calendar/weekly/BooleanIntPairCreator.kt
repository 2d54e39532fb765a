/*
 * Suspending function that pairs a boolean flag with an index, flag first.
 */
package io.torverel.weekcal.presentation.calendar.weekly

object BooleanIntPairCreator :
    suspend (Boolean, Int) -> Pair<Boolean, Int> by { flag, index ->
        flag to index
    }
