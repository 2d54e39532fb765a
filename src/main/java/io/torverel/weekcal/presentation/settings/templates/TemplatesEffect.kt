/*
 * One-shot effects carried by the templates view model's event channel.
 */
package io.torverel.weekcal.presentation.settings.templates

sealed class TemplatesEffect {
    data object ShowSubscriptionScreen : TemplatesEffect()
}
