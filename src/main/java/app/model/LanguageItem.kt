package app.model

/** One row of the language list: its flag drawable, its shown name and its locale code. */
class LanguageItem(
    @JvmField val iconRes: Int,
    @JvmField val name: String,
    @JvmField val code: String
)
