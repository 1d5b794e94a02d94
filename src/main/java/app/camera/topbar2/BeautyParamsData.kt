/*
 * One beauty look row: mode, icon, title, pribeNo, controller position and display flags.
 */
package app.camera.topbar2

data class BeautyParamsData(
    val mode: Int,
    val iconResId: Int,
    val titleResId: Int,
    val pribeNo: String,
    var position: Int = -1,
    var isSelected: Boolean = false,
    var isDownloading: Boolean = false,
    var isDownloaded: Boolean = false,
)
