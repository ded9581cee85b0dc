/*
 * Holds one process-wide value that is lost when the process ends.
 */
package app.theme

/**
 * The language code picked in the language list, held for the running app.
 */
object ThemeAttrs {
    var selectedLanguage: String = ""
}
