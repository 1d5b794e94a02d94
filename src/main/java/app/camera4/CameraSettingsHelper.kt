/*
 * Asks for the zoom settings-override mode on the given capture options, at the caller's option
 * priority.
 */
package app.camera4

import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.os.Build
import androidx.camera.core.impl.Config
import kotlin.jvm.JvmStatic
import camera.CameraConfig

object CameraSettingsHelper {

    @JvmStatic
    fun applySettingsOverride( options: CameraConfig.CaptureOptions,
        priority: Config.OptionPriority,
    ) {
        // The settings-override key exists only from API 34, so older devices get no option.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            options.setCaptureRequestOption(CaptureRequest.CONTROL_SETTINGS_OVERRIDE,
                CameraMetadata.CONTROL_SETTINGS_OVERRIDE_ZOOM,
                priority)
        }
    }
}
