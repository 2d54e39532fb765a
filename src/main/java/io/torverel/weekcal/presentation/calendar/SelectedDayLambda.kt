package io.torverel.weekcal.presentation.calendar

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.pager.PagerState

class SelectedDayLambda(private val dayIndex: Int,
                        private val holder: PagerState,
                        private val selectedDay: MutableState<Int>) : () -> Int? {
   /**
    * Yields the selected day only while dayIndex differs from holder.currentPage; otherwise null.
    */
   override fun invoke() = if (dayIndex != holder.currentPage)
      this@SelectedDayLambda.selectedDay.value else null
}
