/*
 * Holds watermark settings in an MMKV store and loads them into memory when the object is first
 * used. The two setters update the in-memory value and write it back; bgColorType is only read,
 * defaulting to 1, and the watermark id defaults to "w1".
 */
package app.watermark5

import com.tencent.mmkv.MMKV

object WatermarkPrefs {

    const val SP_NAME_DATA = "SP_NAME_DATA"

    const val SP_KEY_AUTO_SAVE_WITH_WATERMARK = "SP_KEY_AUTO_SAVE_WITH_WATERMARK"

    const val SP_KEY_BG_COLOR_TYPE = "SP_KEY_BG_COLOR_TYPE"

    const val SP_KEY_AUTO_SAVE_WATERMARK_ID = "SP_KEY_AUTO_SAVE_WATERMARK_ID"
    private  val prefsLazy = lazy { openSharedPrefs() }
    private fun openSharedPrefs() = MMKV.mmkvWithID("SP_NAME_DATA", 0)
    var bgColorType: Int = 1
        private set
    private var autoSaveEnabled = false
    val isAutoSaveEnabled get() = autoSaveEnabled
    private  var watermarkIdValue = "w1"

    val watermarkId get() = watermarkIdValue
    /**
     * This init must stay below the field initializers above; if it were placed earlier, those
     * initializers would run after loading and reset the values to their defaults.
     */
    init {
        loadSettings()
    }
    val prefs: MMKV
        get() = prefsLazy.value
    fun loadSettings() {
        prefs.apply {
            bgColorType = getInt(SP_KEY_BG_COLOR_TYPE, 1)
            setAutoSaveEnabled(getBoolean(SP_KEY_AUTO_SAVE_WITH_WATERMARK, false))
            // Loading goes through the setters, so every load also writes the values it read back
            // to the store.
            setWatermarkId("${getString(SP_KEY_AUTO_SAVE_WATERMARK_ID, "w1")}")
        }
    }
    fun setAutoSaveEnabled(value: Boolean) {
        autoSaveEnabled = value
        prefs.edit().putBoolean(SP_KEY_AUTO_SAVE_WITH_WATERMARK, value).apply()
    }
    fun setWatermarkId(value: String) {
        watermarkIdValue =  value
        prefs.edit().putString(SP_KEY_AUTO_SAVE_WATERMARK_ID, value).apply()
    }


}
