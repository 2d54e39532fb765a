package app.calendar2

/**
 * Whether a form creates a new item or updates a saved one; routes carry it by name
 * ("CREATE"/"UPDATE").
 */
enum class EditMode {
    CREATE,
    UPDATE
}
