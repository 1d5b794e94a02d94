/*
 * Sets edge-to-edge layout, the status bar icon tone and which system bars are hidden. It uses
 * WindowInsetsController on Android 11 (R) and later, and systemUiVisibility flags before that.
 * setStatusBarStyle sets the icon tone first and then hides bars, while setSystemBarsVisible only
 * changes which bars are hidden.
 */
package util

import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object StatusBarHelper {

    /**
     * 设置状态栏样式（沉浸式状态栏）
     */
    fun setStatusBarStyle(window: Window, isLightStatusBar: Boolean) {
        // 开启全面屏适配
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // 设置状态栏图标颜色
        setLightStatusBarIcons(window, isLightStatusBar)
        // On R and later both bars are hidden; before R only the navigation bar is hidden and the
        // status bar stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            hideSystemBars(window)
        } else {
            showSystemBarsLegacy(window)
        }
    }

    /**
     * 通过 WindowInsetsController 调整系统栏 (Android 11+)
     */
    private fun hideSystemBars(window: Window) {
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Hidden bars come back for a moment after a swipe from the screen edge and then hide
        // again.
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * 通过 WindowInsetsController 调整系统栏 (Android 11+)
     */
    private fun showSystemBars(window: Window) {
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // Hides only the navigation bar; the status bar keeps its current visibility.
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
    }

    /**
     * 隐藏系统状态栏和导航栏 (Android 10-)
     */
    private fun hideSystemBarsLegacy(window: Window) {
        // IMMERSIVE_STICKY lets a swipe show the bars briefly, the LAYOUT flags let content draw
        // under both bars, and FULLSCREEN plus HIDE_NAVIGATION hide them.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    /**
     * 显示状态栏，隐藏导航栏 (Android 10-)
     */
    private fun showSystemBarsLegacy(window: Window) {
        // The same flags as hideSystemBarsLegacy minus FULLSCREEN, so the status bar stays visible
        // while the navigation bar is hidden.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    /**
     * 设置沉浸式全屏
     */
    fun setSystemBarsVisible(window: Window) {
        // 开启全面屏适配
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // R and later hide only the navigation bar; earlier versions hide both bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            showSystemBars(window)
        } else {
            hideSystemBarsLegacy(window)
        }
    }

    /**
     * 设置状态栏图标颜色
     */
    fun setLightStatusBarIcons(window: Window, isLight: Boolean) {
        // A light status bar gets dark icons. The legacy path reads the current flags and changes
        // only LIGHT_STATUS_BAR, keeping the other bits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            windowInsetsController.isAppearanceLightStatusBars = isLight
        } else {
            var flags = window.decorView.systemUiVisibility
            if (isLight) {
                // 浅色状态栏，图标显示为深色
                flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // 清除浅色状态栏标志，图标显示为浅色
                flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            window.decorView.systemUiVisibility = flags
        }
    }

}
