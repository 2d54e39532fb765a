/*
 * Supplies the app's Material 3 theme: AppTheme always applies the one light scheme built here
 * from the palette in Color.kt, with no dark or dynamic variant, so the system theme setting does
 * not change these colours. surfaceTint equals the surface colour, so tonally elevated surfaces
 * keep the plain surface colour.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

// Light scheme from the palette; the surface containers stay neutral (no tinted greys).
private val LightColors = lightColorScheme(
    primary = AccentColor,
    onPrimary = LightColor,
    primaryContainer = SelectedColor,
    onPrimaryContainer = TextColor,
    secondary = AccentColor,
    onSecondary = LightColor,
    secondaryContainer = SelectedColor,
    onSecondaryContainer = TextColor,
    background = BackgroundColor,
    onBackground = TextColor,
    surface = SurfaceColor,
    onSurface = TextColor,
    surfaceVariant = BackgroundColor,
    onSurfaceVariant = TextSecondary,
    surfaceTint = SurfaceColor,
    outline = BorderColor,
    outlineVariant = DividerColor,
    surfaceContainerLowest = SurfaceColor,
    surfaceContainerLow = SurfaceColor,
    surfaceContainer = SurfaceColor,
    surfaceContainerHigh = SurfaceColor,
    surfaceContainerHighest = BackgroundColor,
)

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Only colorScheme is passed, so typography and shapes stay at MaterialTheme's defaults.
    MaterialTheme(colorScheme = LightColors, content = content)
}
