/*
 * Zero-argument function whose kind selects the result: kind 0 returns d8.q(subject), and any
 * other kind returns the classifier of the first KType in subject, throwing on an empty list.
 */
package app.serialization

import com.ogury.ad.internal.d8

import kotlin.reflect.KType

class ClassifierSupplier(
    val subject: Any,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return d8.q(subject as d8)
            else -> return (subject as List<KType>)[0].classifier
        }
    }
}
