package ext

import text.TextFormatter

/** A config text in the current language, or "" when the config has none. */
fun Map<String, String>?.safeText(): String = TextFormatter.localize(this) ?: ""

/** A config's tips in the current language, or none. */
fun Map<String, List<String>>?.toTipList(): List<String> = TextFormatter.localize(this) ?: emptyList()
