/*
 * Builds paths under a bridavia directory in the app's files directory, and copies a file while
 * inverting every byte. buildPath only ensures the base directory exists. Running copyFileXor
 * twice on a file restores the original bytes.
 */
package app.bridavia

import app.context2.AppContextHolder
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.experimental.inv

/**
 * 应用本地文件（filesDir/bridavia 目录下）的路径与读写工具
 */
object LocalFileStore {
    /**
     * Computed when the object is first used, so the application context must already be available
     * by then.
     */
    @JvmField
    var basePath =
        AppContextHolder.context.filesDir.absolutePath + File.separator + "bridavia"

    /**
     * 返回封装后的路径
     *
     *
     * 路径格式为：$基础目录/id/subPath
     *
     * @param subPath 子路径
     * @param id 路径中的目录标识
     */
    fun buildPath(subPath: String, id: String): String {
        val baseFile = File(basePath)
        if (!baseFile.exists()) {
            baseFile.mkdirs()
        }
        // Only the base directory is created here, not the id directory. For example, id "7" and
        // subPath "a.jpg" give basePath/7/a.jpg.
        return basePath + File.separator + id + File.separator + subPath
    }

    /**
     * Returns false for a null path or any IOException, such as a missing source. Both streams are
     * closed in finally, even when only the input opened.
     */
    fun copyFileXor(src: String?, dst: String?): Boolean {
        if (src == null || dst == null) {
            return false
        }
        var fis: FileInputStream? = null
        var fos: FileOutputStream? = null
        try {
            fis = FileInputStream(File(src))
            fos = FileOutputStream(File(dst))
            val buffer = ByteArray(1024)
            var len: Int
            while ((fis.read(buffer).also { len = it }) != -1) {
                for (i in 0 until len) {
                    buffer[i] = buffer[i].inv() // 简单 XOR（每个字节异或 0xFF）
                }
                // Writes only len bytes, because the last read may fill the buffer only partly.
                fos.write(buffer, 0, len)
            }
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        } finally {
            try {
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
