/*
 * Turns underscore-separated text into sentence case.
 */
package app.util

import java.util.Locale

/**
 * "HELLO_WORLD" becomes "hello world" and then "Hello world". Only the first character is
 * titlecased, in the default locale, and empty input returns empty.
 */
fun String.capitalize(): String {
    val lowercaseText = replace("_"," ").lowercase(Locale.ROOT)
    return if (lowercaseText.isNotEmpty()) {
        buildString {
            val firstChar = lowercaseText[0]
            if (firstChar.isLowerCase()) {
                append(firstChar.titlecase(Locale.getDefault()))
            } else {
                append(firstChar)
            }
            append(lowercaseText.substring(1))
        }
    } else {
        lowercaseText
    }
}

/**
 * [capitalize] under the name its callers use as `StringUtils.capitalize(text)`.
 */
object StringUtils {
    fun capitalize(text: String): String = text.capitalize()
}
