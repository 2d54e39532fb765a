/*
 * Defines the built-in colour sets and a test for the entry that stands for no colour. There are
 * seven sets. The first holds sixteen colours, starts with the no-colour entry and is not premium.
 * Each of the other six holds five colours and is premium. isNoColor compares a colour's value
 * with -1, the marker the first set uses, so callers can tell that entry apart from a real colour.
 */
package app.calendar4

/**
 * Keeps the preset list and the no-colour test in one singleton, so both rely on the same -1
 * convention.
 */
object PresetColorSets {
/**
 * Any caller that picks a set by position depends on this order, with the one non-premium set at
 * index 0. The list is built once, when the object is first accessed, and is shared by every
 * caller after that.
 */
val presetColorSets = listOf(
    CustomColorSet(
        2131952417,
        listOf(
            // -1 marks the entry without a color
            CalendarColor(2131952361, -1L),
            CalendarColor(2131952084, 4294907531L),
            CalendarColor(2131951944, 4291307955L),
            CalendarColor(2131952366, 4293532463L),
            CalendarColor(2131952290, 4294851624L),
            CalendarColor(2131952496, 4294885889L),
            CalendarColor(2131951749, 4289357087L),
            CalendarColor(2131952392, 4279478798L),
            CalendarColor(2131951938, 4280779344L),
            CalendarColor(2131952280, 4283788845L),
            CalendarColor(2131951732, 4278551171L),
            CalendarColor(2131952460, 4279791471L),
            CalendarColor(2131952382, 4281497803L),
            CalendarColor(2131952482, 4287448991L),
            CalendarColor(2131952371, 4291252048L),
            CalendarColor(2131951955, 4285756275L)
        ),
        false
    ),
    CustomColorSet(
        2131951741,
        listOf(
            CalendarColor(2131951949, 4293900800L),
            CalendarColor(2131952459, 4294211634L),
            CalendarColor(2131951812, 4292950590L),
            CalendarColor(2131951777, 4282866124L),
            CalendarColor(2131952258, 4278195322L),
        ),
        true
    ),
    CustomColorSet(
        2131951739,
        listOf(
            CalendarColor(2131952153, 4289721319L),
            CalendarColor(2131952402, 4286043126L),
            CalendarColor(2131952456, 4280923565L),
            CalendarColor(2131952372, 4282025978L),
            CalendarColor(2131952085, 4278203320L),
        ),
        true
    ),
    CustomColorSet(
        2131952415,
        listOf(
            CalendarColor(2131951807, 4294367414L),
            CalendarColor(2131951740, 4294950384L),
            CalendarColor(2131952380, 4294356661L),
            CalendarColor(2131952153, 4290507720L),
            CalendarColor(2131951818, 4290173942L),
        ),
        true
    ),
    CustomColorSet(
        2131952416,
        listOf(
            CalendarColor(2131951736, 4293193907L),
            CalendarColor(2131951719, 4290039105L),
            CalendarColor(2131952481, 4284399737L),
            CalendarColor(2131951995, 4281378206L),
            CalendarColor(2131951851, 4290475596L),
        ),
        true
    ),
    CustomColorSet(
        2131951748,
        listOf(
            CalendarColor(2131952455, 4293984071L),
            CalendarColor(2131951770, 4294946126L),
            CalendarColor(2131951769, 4294925481L),
            CalendarColor(2131951954, 4285788755L),
            CalendarColor(2131951737, 4285444607L),
        ),
        true
    ),
    CustomColorSet(
        2131952483,
        listOf(
            CalendarColor(2131952421, 4293320155L),
            CalendarColor(2131952394, 4294302401L),
            CalendarColor(2131952381, 4292128922L),
            CalendarColor(2131952190, 4291020958L),
            CalendarColor(2131952399, 4289366389L),
        ),
        true
    ),
)

/**
 * Returns true only for the -1 marker. Any other value, including zero, counts as a real colour.
 */
fun isNoColor(color: CalendarColor): Boolean =
    color.value == -1L
}
