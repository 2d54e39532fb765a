package app.calendar4

/**
 * One reminder of a template, [minutes] before the event starts.
 */
data class TemplatePageData(
    val minutes: Int
)
