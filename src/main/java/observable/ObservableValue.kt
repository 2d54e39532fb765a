package observable

/**
 * A value that is read now and may change later, as the native banner answers whether its view
 * is shown.
 */
interface ObservableValue<T> {
    val value: T
}
