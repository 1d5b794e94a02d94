/*
 * Copies selected EXIF tags from the receiver's metadata onto the image file at a given path. If
 * the camera location preference is on and a last location is known, it then fills any GPS tags
 * the target still lacks from that location, converting decimal degrees into
 * degrees/minutes/seconds rationals. All changes are written by a single save at the end, and an
 * IOException from opening or saving is printed rather than passed on.
 */
package app.exif

import androidx.exifinterface.media.ExifInterface
import app.camera.prefs.CameraPrefs
import app.media2.AppLocator
import java.io.IOException
import kotlin.math.absoluteValue
import kotlin.math.floor
import kotlin.math.roundToInt

object ExifCopier {

    /**
     * The receiver is the source of the tag values and path names the destination file, which is
     * opened, changed and saved within this one call.
     */
    @JvmStatic
    fun ExifInterface.copyExif(path: String) {
        try {
            val exifInterface = ExifInterface(path)

            // Aperture, exposure time, ISO, 35mm focal length, timestamps and GPS position
            listOf(
                ExifInterface.TAG_F_NUMBER,
                ExifInterface.TAG_EXPOSURE_TIME,
                ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY,
                ExifInterface.TAG_FOCAL_LENGTH_IN_35MM_FILM,
                ExifInterface.TAG_DATETIME,
                ExifInterface.TAG_DATETIME_DIGITIZED,
                ExifInterface.TAG_DATETIME_ORIGINAL,
                ExifInterface.TAG_GPS_LATITUDE,
                ExifInterface.TAG_GPS_LONGITUDE,
                ExifInterface.TAG_GPS_LATITUDE_REF,
                ExifInterface.TAG_GPS_LONGITUDE_REF,
            ).forEach {
                // The source value replaces the target's value for each listed tag. Because this
                // copy runs before the location step, the null checks below only fill GPS tags
                // that are still unset after it.
                exifInterface.setAttribute(it, getAttribute(it))
            }

            if (CameraPrefs.isCameraLocationSwitch()) {
                AppLocator.getInstance().getLastLocation()?.let {

                    if (exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE) == null) {
                        run {
                            // The sign is dropped here and carried by the reference tag instead.
                            // For example, 12.3456 gives 12 degrees, then 0.3456*60 = 20.736 gives
                            // 20 minutes, then 0.736*60 = 44.16 seconds, which is scaled to
                            // 441600, so the value is "12/1,20/1,441600/10000".
                            val latitude = it.latitude.absoluteValue
                            val d = floor(latitude).toInt()
                            val latitude2 = (latitude - d) * 60
                            val d2 = floor(latitude2).toInt()
                            val s = (latitude2 - d2) * 60
                            val d3 = (s * 10000).roundToInt()
                            val str = "$d/1,$d2/1,$d3/10000"
                            exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, str)
                        }
                    }

                    if (exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE) == null) {
                        run {
                            // This uses the same conversion as latitude, keeping seconds to
                            // 1/10000 by scaling and rounding.
                            val longitude = it.longitude.absoluteValue
                            val d = floor(longitude).toInt()
                            val latitude2 = (longitude - d) * 60
                            val d2 = floor(latitude2).toInt()
                            val s = (latitude2 - d2) * 60
                            val d3 = (s * 10000).roundToInt()
                            exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "$d/1,$d2/1,$d3/10000")
                        }
                    }

                    // The test is strictly greater than zero, so a latitude of exactly 0 gets "S",
                    // and likewise a longitude of 0 below gets "W".
                    if (exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF) == null) {
                        exifInterface.setAttribute(
                            ExifInterface.TAG_GPS_LATITUDE_REF,
                            if (it.latitude > 0) {
                                "N"
                            } else {
                                "S"
                            }
                        )
                    }
                    if (exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF) == null) {
                        exifInterface.setAttribute(
                            ExifInterface.TAG_GPS_LONGITUDE_REF,
                            if (it.longitude > 0) {
                                "E"
                            } else {
                                "W"
                            }
                        )
                    }
                }
            }

            // Nothing set above reaches the file until this save.
            exifInterface.saveAttributes()
        } catch (e: IOException) {
            // The failure is only printed, so the caller cannot tell whether the copy happened.
            e.printStackTrace()
        }
    }

}
