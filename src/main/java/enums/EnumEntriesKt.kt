/*
 * Wraps an enum's values array in an EnumEntriesList without copying it.
 */
package enums

fun <T : Enum<T>> asEnumEntries(entries: Array<T>): EnumEntriesList<T> {
    return EnumEntriesList(entries)
}
