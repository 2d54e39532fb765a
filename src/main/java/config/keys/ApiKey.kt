/*
 * Exposes whether the configured API key string has any characters.
 */
package config.keys

val hasApiKey = "YOUR_GOOGLE_API_KEY".isNotEmpty()
