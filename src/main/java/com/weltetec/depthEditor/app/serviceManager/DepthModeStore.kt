package com.weltetec.depthEditor.app.serviceManager

import android.content.Context
import com.tencent.mmkv.MMKV
import app.util2.MmkvStore

object DepthModeStore {
    val instance: DepthModeStore = this


    /**
     * Lazy so MMKV is opened only on first access, after the app has initialised it.
     */
    private val mmkv by lazy { createMmkv() }

    private fun createMmkv() = MmkvStore.getInstance().getDefaultPreferences(
        "SP_NAME_DEPTH_MODE",
        Context.MODE_PRIVATE
    ) as MMKV

    /**
     * Depth mode 0 is returned until a value has been saved.
     */
    fun getDefaultDepthMode(): Int = mmkv.getInt("SP_KEY_DEFAULT_DEPTH_MODE", 0)

    fun setDefaultDepthMode(value: Int) {
        // Ints are written through putInt, while the boolean flag uses putBoolean; keep reads and
        // writes on matching keys and types.
        mmkv.putInt("SP_KEY_DEFAULT_DEPTH_MODE", value)
    }

    fun getClickLoadingExitTime(): Int {
        return mmkv.getInt("SP_KEY_CLICK_LOADING_EXIT_TIME", 0)
    }

    fun setClickLoadingExitTime(value: Int) {
        mmkv.putInt("SP_KEY_CLICK_LOADING_EXIT_TIME", value)
    }


    fun setManuallySetExtremeMode() {
        mmkv.putBoolean("SP_KEY_HAS_MANUALLY_SET_EXTREME_MODE", true)
    }
}
