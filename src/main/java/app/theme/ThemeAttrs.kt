package app.theme

/**
 * The language code picked on the language screen. LanguageActivity reads it as areaModel, the
 * language rows as selectedLanguage; both name the one value.
 */
object ThemeAttrs {
    var selectedLanguage: String = "no_default"
    var areaModel: String by ::selectedLanguage
}
