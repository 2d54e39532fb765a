/*
 * Picks the prompts to show when the calendar opens and sends them on the purchase channel. The
 * notification permission request always goes first. Non-subscribers coming from onboarding then
 * get the first-run paywall. Other non-subscribers get the regular paywall on a launch-count
 * schedule.
 */
package io.torverel.weekcal.presentation.calendar

import com.torverel.ivorysdk.core.Ivory_Java

class CheckPromptsRoutine(
    private val viewModel: CalendarViewModel
) {
    suspend fun invoke() {
        viewModel.purchaseChannel.send(CalendarAction.RequestNotificationsPermission)

        if (!viewModel.subscriber.isSubscribed()) {
            if (viewModel.fromOnboarding) {
                viewModel.purchaseChannel.send(CalendarAction.ShowFtueSubscriptionScreen)
            } else if (!viewModel.dateHolder.isSubscriber.isSubscribed()) {
                val instance = Ivory_Java.Instance
                // With the default of 8, launch counts 8 and 16 leave remainder 0 and show the
                // screen, while 9 does not.
                val launchCount = instance.Metrics
                    .GetValueLong(Ivory_Java.SystemMetrics.APPLICATION_LaunchCount)
                // Show the subscription screen on every N-th launch, N taken from remote config
                if (launchCount % instance.RemoteConfigs
                        .GetLongValue("subscription_screen_appear", 8).toInt() == 0L
                ) {
                    viewModel.purchaseChannel
                        .send(CalendarAction.ShowSubscriptionScreen)
                }
            }
        }
    }
}
