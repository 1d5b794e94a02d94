/*
 * Drives the microphone permission dialog. It shows the dialog, with a title and content that
 * includes the app name, while the request is pending, and dismisses it once a result arrives.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView

import app.shader.PermissionRequester
import app.core2.PageNavigator
import app.context2.AppContextHolder
import com.accordion.pro.camera.R

internal class PermissionCallback(private val controller: CameraAreaController) : PermissionRequester.Callback2 {
    /**
     * Dismisses the dialog and refreshes the record button whatever the outcome, so a denial also
     * updates the button.
     */
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        controller.getPageContext().getDialogLayer().getPermissionDialog().dismiss()
        controller.getPageContext().getControlLayer().getShootPanel().getRecordButton().refresh()

    }

    override fun onRequesting() {
        controller.getPageContext().getDialogLayer().getPermissionDialog().run {
            setTitle(PageNavigator.getInstance().getApplication().getString(R.string.page_camera_top_permission_microphone_title))
            setContent(
                String.format(
                    PageNavigator.getInstance().getApplication()
                        .getString(R.string.page_camera_top_permission_microphone_content), AppContextHolder.getAppName()
                )
            )
            show()
        }
    }

    /**
     * Refreshes the record button without touching the dialog.
     */
    override fun onAllGranted() {
        controller.getPageContext().getControlLayer().getShootPanel().getRecordButton().refresh()
    }
}
