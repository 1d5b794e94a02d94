/*
 * Keeps one process-wide ExifInfoBean that callers copy out or overwrite, fills a bean from a
 * captured media item, and writes a bean's fields into an image file's EXIF tags. fillExifInfo
 * takes focal length from the zoom, ISO and exposure from the media bean, f-number from the media
 * file's own EXIF, and datetime from the media time. writeExifToFile then stores each of those
 * fields that is non-null.
 */
package app.watermark5

import android.util.Log

import androidx.exifinterface.media.ExifInterface

import analytics.DevDebugLog

import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.frame.params.watermark.ExifInfoBean

import java.io.IOException

import app.util.ThreadUtils

import app.shader.DateFormatUtil

import app.util.StackTraces

import toast.ToastUtil

import sizing.ExposureFormatter

object WatermarkExifHelper {
    /**
     * Shared mutable state: copySharedExifInfo hands out an independent copy, and
     * updateSharedExifInfo copies values into this instance rather than replacing the reference.
     */
    val sharedExifInfo : ExifInfoBean = ExifInfoBean()

    fun copySharedExifInfo(): ExifInfoBean {
        val bean = ExifInfoBean()
        bean.copyValueFrom(sharedExifInfo)
        return bean
    }
    fun updateSharedExifInfo(bean: ExifInfoBean) {
        sharedExifInfo.copyValueFrom(bean)
    }
    fun fillExifInfo(exifInfoBean: ExifInfoBean, cameraMediaBean: CameraMediaBean) {
        // A zoom of exactly 2.0 still maps to "26"; only a zoom above 2.0 maps to "78".
        exifInfoBean.setMm(if (cameraMediaBean.getZoomValue() <= 2.0f) "26" else "78")
        // New media use the bean's own ISO string and the raw shutter value, while older media
        // format both through ExposureFormatter.
        if (cameraMediaBean.isNew) {
            exifInfoBean.setISO(cameraMediaBean.getIsoValueString())
            exifInfoBean.setExposureTime(cameraMediaBean.getShutterSpeedValue().toString())
        } else {
            exifInfoBean.setISO(ExposureFormatter.getInstance().isoValue(cameraMediaBean.getIsoValue()).toString())
            exifInfoBean.setExposureTime(ExposureFormatter.getInstance().shutterLabel(cameraMediaBean.getShutterSpeedValue()).toString())
        }
        try {
            val exifInterface = ExifInterface(cameraMediaBean.getPath())
            val fnum = exifInterface.getAttribute("FNumber")
            // A file without an FNumber tag leaves the bean's existing f-number unchanged.
            if (fnum != null) {
                exifInfoBean.setfNumber(fnum)
            }
        } catch (e: IOException) {
            StackTraces.print(e)
            // On a read failure the datetime below is still taken from the media time; focal
            // length, ISO and exposure were already set.
        }
        exifInfoBean.setDatetime(DateFormatUtil.formatTimestamp(cameraMediaBean.getTime()))
    }
    fun writeExifToFile(exifInfoBean: ExifInfoBean, filePath: String) {
        ThreadUtils.checkThread()
        try {
            val exifInterface = ExifInterface(filePath)
            val fl = exifInfoBean.getMm()
            if (fl != null) {
                exifInterface.setAttribute(ExifInterface.TAG_FOCAL_LENGTH_IN_35MM_FILM, fl)
            }
            val st = exifInfoBean.getExposureTime()
            if (st != null) {
                exifInterface.setAttribute(ExifInterface.TAG_EXPOSURE_TIME, st)
            }
            val fn = exifInfoBean.getfNumber()
            if (fn != null) {
                exifInterface.setAttribute(ExifInterface.TAG_F_NUMBER, fn)
            }
            val iso = exifInfoBean.getISO()
            if (iso != null) {
                exifInterface.setAttribute(ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY, iso)
            }
            val dt = exifInfoBean.getDatetime()
            if (dt != null) {
                exifInterface.setAttribute(ExifInterface.TAG_DATETIME, dt)
            }
            // Attributes reach the file only through saveAttributes; an IOException from opening
            // or saving ends in the failure toast and a log entry instead of propagating.
            exifInterface.saveAttributes()
            ToastUtil.show("Exif写入文件成功")
        } catch (e: IOException) {
            ToastUtil.show("Exif写入文件失败")
            DevDebugLog.logDebugText( "写Exif失败")
            Log.e("RefactorWatermarkExifIn", "writeExifInfoToFile: ", e)
        }
    }

}
