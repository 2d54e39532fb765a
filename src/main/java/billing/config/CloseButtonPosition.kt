package billing.config

/**
 * How the paywall is closed (remote config key closeButtonType): the X at the top of the screen,
 * or the underlined "Not now" text below the purchase button.
 */
enum class CloseButtonPosition {
    TOP_BUTTON,
    BOTTOM_TEXT,
}
