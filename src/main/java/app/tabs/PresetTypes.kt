/*
 * Integer preset IDs 1 through 6, each exposed twice, under an uppercase name and a camel-case
 * name holding the same value.
 */
package app.tabs

object PresetTypes {
    val PRESET_1 = 1
    val PRESET_2 = 2
    val PRESET_3 = 3
    val PRESET_4 = 4
    val PRESET_5 = 5
    val PRESET_6 = 6
    val preset1 = PRESET_1
    val preset2 = PRESET_2
    val preset3 = PRESET_3
    val preset4 = PRESET_4
    val preset5 = PRESET_5
    val preset6 = PRESET_6
}
