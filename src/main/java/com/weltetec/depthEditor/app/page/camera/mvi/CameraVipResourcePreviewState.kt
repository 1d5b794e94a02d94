/*
 * Preview state, hidden by default, that holds media, optional EXIF, bytes, an optional render
 * model and string pairs.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.util.Pair
import androidx.exifinterface.media.ExifInterface
import com.weltetec.ccd.model.CameraMediaBean
import app.camera.effect.AbstractRenderModel

data class CameraVipResourcePreviewState(
    val show: Boolean = false,
    val cameraMediaBean: CameraMediaBean = CameraMediaBean(),
    val exif: ExifInterface? = null,
    var bytes: ByteArray? = null,
    val cameraRenderModel: AbstractRenderModel? = null,
    val vipResourcePair: ArrayList<Pair<String, String>> = ArrayList(),
)
