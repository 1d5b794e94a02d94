package device

import android.content.Context
import app.shader.MediaUtil
import com.weltetec.ccd.model.MediaSaveResult
import java.io.File

/**
 * Saves a live photo to the system album: its still (the cover image the camera wrote beside the clip) as a
 * JPEG and, when saveBoth is set or there is no still, the clip itself as an MP4.
 */
object LiveSaveHelper {

    /**
     * videoPath: the live clip; durationMs: its length for the album entry (0 when unknown); thumbPath: its
     * still. The result is the still's when one was saved, else the clip's.
     */
    fun saveLivePhoto(
        context: Context,
        videoPath: String,
        durationMs: Long,
        thumbPath: String?,
        saveBoth: Boolean
    ): MediaSaveResult {
        val still = thumbPath?.let { File(it) }?.takeIf { it.isFile }
        val stillResult = still?.let { MediaUtil.saveImageToAlbum(context, it, "jpeg") }
        var videoResult: MediaSaveResult? = null
        if ((saveBoth || stillResult == null) && File(videoPath).isFile) {
            videoResult = MediaUtil.saveVideoToAlbum(context, videoPath, durationMs, "${System.currentTimeMillis()}.mp4")
        }
        return stillResult ?: videoResult ?: MediaSaveResult(null, false)
    }

    fun saveLive(context: Context, videoPath: String, durationMs: Long, thumbPath: String?, saveBoth: Boolean) =
        saveLivePhoto(context, videoPath, durationMs, thumbPath, saveBoth)

    fun save(context: Context, videoPath: String, durationMs: Long, thumbPath: String?, saveBoth: Boolean) =
        saveLivePhoto(context, videoPath, durationMs, thumbPath, saveBoth)

    fun saveLiveVideo(context: Context, videoPath: String, durationMs: Long, thumbPath: String?, saveBoth: Boolean) =
        saveLivePhoto(context, videoPath, durationMs, thumbPath, saveBoth)
}
