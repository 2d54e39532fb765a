package theme

import androidx.compose.ui.graphics.Color

// The app's one palette: light grey screens, white cards, dark text and a blue accent.
// Several callers name the same colour differently; those names share one value here.

// Base colours
val AccentColor = Color(0xFF1A73E8)
val BackgroundColor = Color(0xFFF2F2F7)
val SurfaceColor = Color(0xFFFFFFFF)
val LightColor = Color(0xFFFFFFFF)
val TextColor = Color(0xFF1C1C1E)
val TextSecondary = Color(0xFF6B6B70)
val HintTextColor = Color(0xFF8E8E93)
val DisabledIconColor = Color(0xFFB4B4B9)
val IconTint = Color(0xFF5F6368)
val BorderColor = Color(0xFFD1D1D6)
val DividerColor = Color(0xFFDADADE)
val GridLineColor = Color(0xFFD6D6DB)
val SelectedColor = Color(0xFFE3EEFD)

// Same colours under the names their callers use
val TextPrimary = TextColor
val PrimaryText = TextColor
val LabelColor = TextColor
val TextSecondaryColor = TextSecondary
val AccentText = AccentColor
val CardColor = SurfaceColor
val CardBackground = SurfaceColor
val TopBarColor = SurfaceColor
val HeaderBackgroundColor = SurfaceColor
val SelectedItemBackground = SelectedColor
val IconTintColor = IconTint
val SubduedColor = DisabledIconColor
val ButtonTextColor = LightColor
val FabContainerColor = AccentColor
val FabContentColor = LightColor
val SwitchTrackColor = Color(0xFFB9D3F8)
val SubscriptionBackgroundColor = SurfaceColor
val SubscriptionTextColor = TextColor

// Week grid slots: weekday, weekend and highlighted (today), each lighter when active
// and greyer when inactive.
val WeekdaySlotColor = Color(0xFFFFFFFF)
val WeekdayInactiveSlotColor = Color(0xFFEBEBED)
val WeekendSlotColor = Color(0xFFF5F6F9)
val WeekendInactiveSlotColor = Color(0xFFE0E2E7)
val HighlightedSlotColor = Color(0xFFE8F0FE)
val HighlightedInactiveSlotColor = Color(0xFFD2E0F7)

object AppColors {
    val background: Color = BackgroundColor
    val screenBackground: Color = BackgroundColor
    val surface: Color = SurfaceColor
    val sectionBackground: Color = SurfaceColor
    val textPrimary: Color = TextColor
    val primaryText: Color = TextColor
    val textSecondary: Color = TextSecondary
    val secondaryText: Color = TextSecondary
    val labelText: Color = TextSecondary
    val listHeaderText: Color = TextSecondary
    val accent: Color = AccentColor
    val onAccent: Color = LightColor
    val indicator: Color = AccentColor
    val iconTint: Color = IconTint
    val iconDisabled: Color = DisabledIconColor
    val unchecked: Color = HintTextColor
}

// Month grid
object DayColors {
    val surface: Color = SurfaceColor
    val weekendBackground: Color = WeekendSlotColor
    val otherMonthBackground: Color = Color(0xFFFAFAFA)
    val todayBackground: Color = HighlightedSlotColor
    val todayText: Color = AccentColor
    val dayText: Color = TextColor
    val eventText: Color = TextColor
    val gridLine: Color = GridLineColor
    val weekHeaderBackground: Color = HeaderBackgroundColor
}

// Calendar picker list
object PickerColors {
    val BackgroundSurface: Color = BackgroundColor
    val BackgroundElevated: Color = SurfaceColor
    val PrimaryBlue: Color = AccentColor
    val TextPrimary: Color = theme.TextPrimary
    val TextSecondary: Color = theme.TextSecondary
}

// Calendar picker button
object Palette {
    val buttonBackground: Color = AccentColor
    val buttonText: Color = LightColor
}
