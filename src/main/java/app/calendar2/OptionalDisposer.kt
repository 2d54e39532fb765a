package app.calendar2

import a2.c5_2
import s0.k0_2

/**
 * When handle is null, a() does nothing at all.
 */
class OptionalDisposer(private val handle: c5_2?) : k0_2 {
    override fun a() {
        handle?.a()
    }
}
