// Stand-in for the Smaato NextGen SDK's rewarded view model and listener notifications, reduced to
// the members this app's R8-merged classes call. RewardedAdViewModel.a names its view model (the
// inner class's outer instance in the SDK). Not served by the registry; nothing is shown.
package com.smaato.sdk.rewarded.viewmodel

import com.smaato.sdk.rewarded.EventListener

class RewardedAdViewModel {
    @JvmField val rewardedAdDelegate: Delegate = Delegate()

    class Delegate {
        fun showAd() {}
    }

    class a(@JvmField val viewModel: RewardedAdViewModel)
}

class RewardedAdEventListenerNotifications {
    companion object {
        @JvmStatic fun notifyListener(notifications: RewardedAdEventListenerNotifications?, listener: EventListener?) {}
    }
}
