package app.dispatch

/** Specs whose value may be absent; [FallbackSpec] is the one made without a value. */
class Specs {
    open class Spec(@JvmField val value: Any?)
}
