/*
 * Returns a path's last name without its final extension; b.tar.gz gives b.tar.
 */
package util

import java.io.File

object FileNameUtils {

    fun getFileNameWithoutExtension(path: String): String {
        val file = File(path)
        return file.nameWithoutExtension
    }

}
