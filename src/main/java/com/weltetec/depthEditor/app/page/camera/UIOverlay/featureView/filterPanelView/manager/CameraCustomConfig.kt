/*
 * Binds ConfigLoader to CameraCustomModel and the camera_custom_model_config.json path. All
 * loading and caching behavior comes from ConfigLoader itself.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

object CameraCustomConfig : ConfigLoader<CameraCustomModel?>(
    CameraCustomModel::class.java,
    "config/camera/filter/camera_custom_model_config.json"
)
