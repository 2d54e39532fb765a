package io.torverel.weekcal.presentation.calendar

import androidx.compose.runtime.MutableState
import e0.h0_2

class SelectedDayLambda(private val dayIndex: Int,
                        private val holder: h0_2,
                        private val selectedDay: MutableState<Int>) : () -> Int? {
   /**
    * Yields the selected day only while dayIndex differs from holder.g(); otherwise null.
    */
   override fun invoke() = if (dayIndex != holder.g())
      this@SelectedDayLambda.selectedDay.value else null
}
