/*
 * Singleton RepeatEnd for repetition with no end; toString returns its name.
 */
package app.calendar2

data object RepeatForever : RepeatEnd() {
    override fun toString(): String {
        return "RepeatForever"
    }
}
