package app.calendar4

/**
 * An event template as the app uses it; templateId is null before the first save.
 */
data class TemplateCreateRequest(
    val templateId: Int?,
    val title: String,
    val location: String?,
    val startHour: Int?,
    val startMinutes: Int?,
    val durationSeconds: Int?,
    val customColor: Long?,
    val calendarId: Long,
    val repeatRules: String?,
    val url: String?,
    val notes: String?,
    val reminders: List<TemplatePageData>
) {
    // The names the template lists read: the id, the title and the colour dot.
    val id: Int? = templateId
    val name: String = title
    val color: Long? = customColor
}
