package app.calendar4

/**
 * An auto-colour rule: events matching its setting get [color] (ARGB). id is null before the
 * first save.
 */
data class AutoColor(
    val id: Int?,
    val settings: List<AutoColorSetting>,
    val color: Long
) {
    /**
     * The condition events are matched against: the first (in the editor, the only) setting.
     */
    val setting: AutoColorSetting
        get() = settings.first()
}
