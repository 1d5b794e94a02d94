/*
 * Keeps two config folders, config_A and config_B, under the app files directory, and picks the
 * active one from a boolean in MmkvStore. The path getters create their folder when it is missing
 * and resolve paths against either the active folder or the other one. toggleActiveConfig flips
 * the flag, so the two folders swap roles on the next call.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import app.context2.AppContextHolder
import app.util2.MmkvStore
import java.io.File

object ConfigDirectory {

    /**
     * The File objects are cached, but each getter still checks for its folder and recreates it if
     * it is missing.
     */
    private var configADir: File? = null
    private var configBDir: File? = null

    fun getConfigADirPath(): String {
        if (configADir == null) {
            configADir = File(AppContextHolder.context.filesDir, "config_A")
        }
        val directory = configADir
        // mkdir creates a single level, which is enough because filesDir is the parent; its result
        // is not checked.
        if (!directory!!.exists()) {
            directory!!.mkdir()
        }
        return directory!!.path
    }

    fun getConfigBDirPath(): String {
        if (configBDir == null) {
            configBDir = File(AppContextHolder.context.filesDir, "config_B")
        }
        val directory = configBDir
        if (!directory!!.exists()) {
            directory!!.mkdir()
        }
        return directory!!.path
    }

    fun getActiveDirPath(): String {
        return if (isConfigBActive()) {
            getConfigBDirPath()
        } else {
            getConfigADirPath()
        }
    }
    /**
     * Joins with a plain slash, so root plus lut/a.png gives <active dir>/lut/a.png.
     */
    fun resolveActivePath(relativePathUnderRoot: String): String {
        return getActiveDirPath() + "/" + relativePathUnderRoot
    }

    fun getInactiveDirPath(): String {
        return if (isConfigBActive()) {
            getConfigADirPath()
        } else {
            getConfigBDirPath()
        }
    }
    fun resolveInactivePath(relativePathUnderRoot: String): String {
        return getInactiveDirPath() + "/" + relativePathUnderRoot
    }

    fun toggleActiveConfig() {
        // With the key missing, the first toggle stores true and makes config_B active.
        val changeActive: Boolean = !isConfigBActive()
        MmkvStore.getInstance().putBoolean("config_b_active", changeActive)
    }

    /**
     * The flag is stored as a boolean; a missing key means config_A, as before the first switch.
     */
    private fun isConfigBActive(): Boolean {
        val store = MmkvStore.getInstance()
        return store.containsKey("config_b_active") && store.getBoolean("config_b_active")
    }
}
