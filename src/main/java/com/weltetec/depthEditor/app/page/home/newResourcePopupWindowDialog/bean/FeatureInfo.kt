/*
 * Bundles feature identifiers; every property defaults to zero or an empty string, so the
 * no-argument constructor works.
 */
package com.weltetec.depthEditor.app.page.home.newResourcePopupWindowDialog.bean

data class FeatureInfo(
     var moduleId: Int = 0,
     var featureId: Int = 0,
     var lensId: String = "",
     var filterCategoryId: Int = 0,
     var shapeId: Int = 0,
     var resId: String = "",
     var cameraId: Int = 0,
)
