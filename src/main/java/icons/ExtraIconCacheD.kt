package icons

import vector.VectorImage

/**
 * Starts null. An image stored here stays until replaced.
 */
object ExtraIconCacheD {
    @JvmField
    var icon: VectorImage? = null
}
