/*
 * Builds timestamped image file paths under an app-private base folder, maps the default locale to
 * a short language code, and copies a file while flipping every bit of each byte. The path
 * builders create only the base folder; the returned path adds a per-name subfolder and a
 * millisecond timestamp, so two calls with the same name in the same millisecond give the same
 * path. Running copyInvertedFile twice restores the original bytes.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

import kotlin.experimental.inv
import app.context2.AppContextHolder
import enhance.FileUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

object DepthFileHelper {
    val instance: DepthFileHelper = this


    /**
     * Resolved when the object is first used, so the app context must already be set by then.
     */
    private var baseDir: String = AppContextHolder.app.filesDir.absolutePath + File.separator + "bridavia"

    fun createPngPath(name: String): String {
        val dir = File(baseDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // For name "a" this gives baseDir/a/<current millis>.png.
        return baseDir + File.separator + name + File.separator + System.currentTimeMillis() + ".png"
    }

    fun createJpgPath(name: String): String {
        val dir = File(baseDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return baseDir + File.separator + name + File.separator + System.currentTimeMillis() + ".jpg"
    }

    fun getLanguageCode(): String {
        // Tags use hyphens, such as "ja-JP"; the checks run in order, so any tag containing "en"
        // (like "en-GB") becomes "en_US", and an unmatched tag such as "fr-FR" is returned
        // unchanged.
        val language = Locale.getDefault().toLanguageTag()
        when {
            FileUtil.isChineseLocale(language) -> {
                return "zh_CN"
            }

            language.contains("ja") -> {
                return "ja_JP"
            }

            language.contains("en") -> {
                return "en_US"
            }
        }
        return language
    }

    /**
     * 复制文件，同时把每个字节按位取反
     */
    fun copyInvertedFile(srcPath: String?, outPath: String?): Boolean {
        // Null paths return false without opening any file.
        if (srcPath == null || outPath == null) return false
        var success = true
        var `is`: FileInputStream? = null
        var os: FileOutputStream? = null
        try {
            `is` = FileInputStream(File(srcPath))
            os = FileOutputStream(File(outPath))
            val buffer = ByteArray(1024) // 或者更大
            var byteRead: Int = 0
            // read returns the byte count or -1 at end; only the first byteRead bytes are valid,
            // so inversion and writing stop there. Example: 0x0F becomes 0xF0.
            while (`is`.read(buffer).also { byteRead = it } != -1) {
                for (i in 0 until byteRead) {
                    buffer[i] = buffer[i].inv()
                }
                os.write(buffer, 0, byteRead)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Any open, read or write failure yields false, and bytes already written stay in the
            // output file.
            success = false
        } finally {
            // Each close has its own try, so a failing input close still lets the output close,
            // and close errors do not change the result.
            try {
                `is`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return success
    }
}
