/*
 * Keeps per-tutorial show counters in one MMKV store that is created on first use; a tutorial
 * counts as done once its counter reaches 3.
 */
package app.depth

import com.tencent.mmkv.MMKV

object CanvasTutorialStore {
    /**
     * The SYNCHRONIZED lazy makes concurrent first callers share the single instance built by
     * createPrefs.
     */
    val prefsLazy: Lazy<MMKV> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createPrefs() }

    fun createPrefs(): MMKV {
        return MMKV.mmkvWithID("SP_NAME_CANVAS_TUTORIAL_INFO", 0)
    }

    fun getPrefs(): MMKV {
        return prefsLazy.value
    }

    val telraLorShowTimes: Int
        get() = getPrefs().getInt("SP_KEY_SHOW_TIMES_OF_BRUSH_PAINT_TUTORIAL", 0)

    fun isTelraLorTutorialDone(): Boolean {
        return telraLorShowTimes >= 3
    }

    /**
     * Reads the current count and writes it plus one, so three calls on a fresh store make
     * isTelraLorTutorialDone return true.
     */
    fun incTelraLorShowTimes() {
        getPrefs().edit().putInt(
            "SP_KEY_SHOW_TIMES_OF_BRUSH_PAINT_TUTORIAL",
            telraLorShowTimes + 1
        ).apply()
    }

    fun getCloneShowTimes(): Int {
        return getPrefs().getInt("SP_KEY_SHOW_TIMES_OF_CLONE_TUTORIAL", 0)
    }

    fun isCloneTutorialDone(): Boolean {
        return getCloneShowTimes() >= 3
    }

    fun incCloneShowTimes() {
        getPrefs().edit().putInt("SP_KEY_SHOW_TIMES_OF_CLONE_TUTORIAL", getCloneShowTimes() + 1)
            .apply()
    }
}
