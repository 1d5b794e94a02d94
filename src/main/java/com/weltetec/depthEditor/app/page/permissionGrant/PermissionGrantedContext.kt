/*
 * Tracks whether camera, photo, microphone and location access are granted, and runs the requests
 * for them from PermissionGrantedActivity. Each state starts at 0; refreshPermissionStates raises
 * granted ones to 1, and request results set 1 or -1. A dispatchEvent after each request and
 * result lets the activity redraw its checkboxes. onContinueClick then chooses the next page from
 * the new-user intentions held by NewUserDemoManager.
 */
package com.weltetec.depthEditor.app.page.permissionGrant

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.core.app.ActivityCompat
import app.core2.PageNavigator
import androidx.core.content.ContextCompat as SelfPermissionChecker
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event.EventTypes
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserDemoManager
import permission.StoragePermissions
import app.util2.PermissionUtils
import java.util.Objects

class PermissionGrantedContext protected constructor() : BasePageContext<PermissionGrantedActivity>(null) {

    /**
     * Counts the warning toasts shown; after the first, Continue no longer stops for missing
     * permissions.
     */
    var toastShownCount = 0

    // 0: 未授权, 1: 已授权, -1: 授权失败
    var cameraState = 0;
    var photoState = 0;
    var microphoneState = 0;
    var locationState = 0;

    /**
     * Request codes tell handlePermissionResult which state to update, so each must stay distinct.
     */
    var cameraRequestCode = 222
    var photoRequestCode = 223
    var microphoneRequestCode = 224
    var locationRequestCode = 225

    private fun hasAllRequiredPermissions(): Boolean {
        val hasRequiredPermissions = StoragePermissions.getPermissions();
        // On Android 14 and later, partial access to the user's selected photos and videos also
        // counts as photo access.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            hasPermissions(hasRequiredPermissions)
                    || hasPermissions(arrayOf(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED))
        else {
            hasPermissions(hasRequiredPermissions)
        }
    }


    fun refreshPermissionStates() {
        // Location counts as granted only when both fine and coarse are held.
        if (SelfPermissionChecker.checkSelfPermission(view as Context,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                &&
                SelfPermissionChecker.checkSelfPermission(view as Context,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            // This method only sets states to 1; a state already 0 or -1 stays as it is when the
            // permission is missing.
            locationState = 1;
        }
        if (PermissionUtils.hasPermission(PageNavigator.getInstance().application, Manifest.permission.RECORD_AUDIO)) {
            microphoneState = 1
        }
        if (PermissionUtils.hasPermission(PageNavigator.getInstance().application, Manifest.permission.CAMERA)) {
            cameraState = 1
        }
        if (hasAllRequiredPermissions()) {
            photoState = 1
        }
    }

    override fun getActivityClass(): Class<out Activity> {
        return PermissionGrantedActivity::class.java
    }

    fun handlePermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the first grant result is read, which for location is fine location, the first one
        // requested. An empty result, as when the request is interrupted, counts as a failure
        // (-1).
        if (requestCode == cameraRequestCode) {
            if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraState = 1
            } else {
                cameraState = -1
            }
        } else if (requestCode == photoRequestCode) {
            if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                photoState = 1
            } else {
                photoState = -1
            }
        } else if (requestCode == microphoneRequestCode) {
            if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                microphoneState = 1
            } else {
                microphoneState = -1
            }
        } else if (requestCode == locationRequestCode) {
            if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationState = 1
            } else {
                locationState = -1
            }
        }
        dispatchEvent(EventTypes.pause)
    }

    /**
     * Returns false at the first permission not granted; an empty array yields true.
     */
    fun hasPermissions(permissions: Array<String>): Boolean {
        permissions.forEach {
            if (SelfPermissionChecker.checkSelfPermission(view as Context, it) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    fun requestCameraPermission() {
        // An already granted state skips the request, while a failed (-1) state may be asked for
        // again.
        if (cameraState == 1) {
            return
        }
        ActivityCompat.requestPermissions(view as Activity,
                arrayOf(Manifest.permission.CAMERA), cameraRequestCode)
        dispatchEvent(EventTypes.pause)
    }

    fun onContinueClick() {
        if (cameraState != 1
                && photoState != 1
                && microphoneState != 1
                && locationState != 1) {
            // With nothing granted, the first tap only shows a toast and stays on the page; a
            // second tap passes because toastShownCount is then 1.
            if (toastShownCount == 0) {
                Toast.makeText(
                        view as Context,
                        (view as PermissionGrantedActivity).getString(R.string.page_permission_toast),
                        Toast.LENGTH_LONG
                )
                        .show()
                toastShownCount++
                return
            }
        }
        val newUserDemoManager = NewUserDemoManager.instance
        val intentions = newUserDemoManager.cachedIntegers
        // Opens the camera page when the intentions are exactly optionTwo alone, or exactly
        // optionTwo and optionFour; anything else, including an empty list, goes home. Example:
        // [optionTwo, optionFour] skips both ifs and opens the camera with intentionTwo.
        if (!(intentions.size == 1 && intentions[0] == newUserDemoManager.optionTwo)) {
            if (!(intentions.contains(newUserDemoManager.optionTwo)
                            && intentions.contains(newUserDemoManager.optionFour)
                            && intentions.size == 2)) {
                newUserDemoManager.userIntention = newUserDemoManager.intentionOne
                PageNavigator.getInstance().openPageAnimated(
                        NewHomePageContext(
                                PageNavigator.getInstance()
                        ), true
                )
                return
            }
        }
        newUserDemoManager.userIntention = newUserDemoManager.intentionTwo
        PageNavigator.getInstance().openPageAnimated(
                CameraPageContext(Objects.requireNonNull(
                        PageNavigator.getInstance()
                )),
                true
        )
    }

    fun requestLocationPermission() {
        if (locationState == 1) {
            return
        }
        // Both location permissions are asked for together, fine first, matching the check in
        // refreshPermissionStates.
        ActivityCompat.requestPermissions(view as Activity,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                locationRequestCode)
        dispatchEvent(EventTypes.pause)
    }

    fun requestMicrophonePermission() {
        if (microphoneState == 1) {
            return
        }
        ActivityCompat.requestPermissions(view as Activity,
                arrayOf(Manifest.permission.RECORD_AUDIO), microphoneRequestCode)
        dispatchEvent(EventTypes.pause)
    }

    fun requestPhotoPermission() {
        if (photoState == 1) {
            return
        }
        // Asks for the storage set from StoragePermissions, the same set that
        // hasAllRequiredPermissions checks.
        ActivityCompat.requestPermissions(view as Activity,
                StoragePermissions.getPermissions(), photoRequestCode)
        dispatchEvent(EventTypes.pause)
    }
}
