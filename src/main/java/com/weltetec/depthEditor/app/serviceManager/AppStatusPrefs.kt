package com.weltetec.depthEditor.app.serviceManager

import android.content.SharedPreferences
import app.core2.PageNavigator

object AppStatusPrefs {
    val instance: AppStatusPrefs = this



    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    val prefs: SharedPreferences =
        PageNavigator.getInstance().getApplication().getSharedPreferences("AppStatusData", 0)

    /**
     * Held in memory only and not saved to prefs, so it is false again after each process start.
     */
    var isReady: Boolean = false
}
