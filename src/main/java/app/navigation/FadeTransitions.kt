package app.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

/**
 * The paywall's own transitions: it fades in and out over the screen that opened it.
 */
val FadeInTransition: EnterTransition = fadeIn()

val FadeOutTransition: ExitTransition = fadeOut()
