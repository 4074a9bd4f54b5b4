package app.helpers

import java.util.Locale

/**
 * Helper class for handling locale-related checks.
 */
object LocaleHelper {

    /**
     * Checks if the current default locale is a Right-to-Left (RTL) locale.
     *
     * @return `true` if the current locale is RTL, `false` otherwise.
     */
    fun isRtlLocale(): Boolean {
        // Get the language code of the current default locale
        val language = Locale.getDefault().language.lowercase()

        // Regex to match common RTL language codes (Arabic, Hebrew, Persian, etc.)
        val rtlLanguages = Regex("ar|dv|fa|ha|he|iw|ji|ps|sd|ug|ur|yi")

        // Check if the current language matches any in the RTL languages list
        return rtlLanguages matches language
    }
}
