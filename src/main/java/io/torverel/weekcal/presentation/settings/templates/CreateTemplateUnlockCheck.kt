package io.torverel.weekcal.presentation.settings.templates

/**
 * Create-template gate. A subscriber or a user with no templates yet runs [onAllowed]
 * immediately; otherwise an analytics event is logged and ShowSubscriptionScreen is sent
 * so the UI shows the paywall instead.
 */
suspend fun TemplatesViewModel.createTemplateUnlockCheck(onAllowed: () -> Unit) {
    // size < 1 means a non-subscriber passes only with zero templates, so the first template is
    // always allowed.
    val allowed = templateUseCase.isSubscriber.isSubscribed() ||
        templates.size < 1
    if (allowed) {
        onAllowed()
    } else {
        // Logged only on the blocked path, before the paywall effect is sent.
        templateCreator.tracker.logEvent("template_limit_reached")
        eventChannel.send(TemplatesEffect.ShowSubscriptionScreen)
    }
}

/** The gate under the name the add actions call it by. */
suspend fun CreateTemplateUnlockCheck(viewModel: TemplatesViewModel, onAllowed: () -> Unit) =
    viewModel.createTemplateUnlockCheck(onAllowed)
