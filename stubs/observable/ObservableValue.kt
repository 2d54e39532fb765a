package observable

/**
 * Stand-in for the Moloco SDK's observable value type, under the package the decompiler gave it.
 * A value that is read now and may change later, as the native banner answers whether its view
 * is shown.
 */
interface ObservableValue<T> {
    val value: T
}
