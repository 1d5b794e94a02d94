package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/** Where the camera page goes after a failure that ends it, and the failures' reasons. */
object PageRoute {
    const val BACK = "back"
    const val REASON_PERMISSION_DENY = "permission_deny"
    const val REASON_MEMORY_FULL = "memory_full"
    const val REASON_DATABASE = "database"
}

/** A page outside the app that the camera page hands the user to. */
enum class TerminalPage {
    Settings
}
