/*
 * A singleton that opens the private "AppStatusData" SharedPreferences on first access, plus an
 * in-memory isReady flag that starts false and is not persisted.
 */
package com.weltetec.depthEditor.app.serviceManager

import android.content.Context
import android.content.SharedPreferences
import app.core2.PageNavigator

object AppStatusPrefs {
    val instance: AppStatusPrefs = this



    val prefs: SharedPreferences =
        PageNavigator.getInstance().getApplication().getSharedPreferences("AppStatusData", Context.MODE_PRIVATE)

    var isReady: Boolean = false
}
