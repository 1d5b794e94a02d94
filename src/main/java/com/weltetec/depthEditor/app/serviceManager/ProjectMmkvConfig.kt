/*
 * Holds one shared string constant, exposed as projectIdKey.
 */
package com.weltetec.depthEditor.app.serviceManager

object ProjectMmkvConfig {
    val projectIdKey = "PRJ_ID_MMKV_ID"
}
