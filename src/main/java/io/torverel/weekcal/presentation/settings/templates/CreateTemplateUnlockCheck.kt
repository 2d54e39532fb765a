package io.torverel.weekcal.presentation.settings.templates

import app.calendar3.AnalyticsTracker

/**
 * Create-template gate. A subscriber or a user with no templates yet runs [onAllowed]
 * immediately; otherwise an analytics event is logged and ShowSubscriptionScreen is sent
 * so the UI shows the paywall instead.
 */
suspend fun TemplatesViewModel.createTemplateUnlockCheck(onAllowed: () -> Unit) {
    // size < 1 means a non-subscriber passes only with zero templates, so the first template is
    // always allowed.
    val allowed = templateUseCase.subscriptionRepository.isSubscriber() ||
        templates.size < 1
    if (allowed) {
        onAllowed()
    } else {
        // Logged only on the blocked path, before the paywall effect is sent.
        AnalyticsTracker.logEvent(templateCreator.source, "template_limit_reached")
        eventChannel.send(TemplatesEffect.ShowSubscriptionScreen)
    }
}
