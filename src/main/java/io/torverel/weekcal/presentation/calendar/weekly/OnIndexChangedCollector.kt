/*
 * Collects (scrolling, index) pairs and forwards the index to the callback only when scrolling is
 * not in progress; pairs that arrive mid-scroll are dropped.
 */
package io.torverel.weekcal.presentation.calendar.weekly

import kotlinx.coroutines.flow.FlowCollector

class OnIndexChangedCollector(
    val onIndexChanged: (Int) -> Unit,
) : FlowCollector<Pair<Boolean, Int>> by FlowCollector({ (isScrollInProgress, index) ->
    if (!isScrollInProgress) onIndexChanged(index)
})
