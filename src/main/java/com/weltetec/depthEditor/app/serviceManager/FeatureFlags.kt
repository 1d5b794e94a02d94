package com.weltetec.depthEditor.app.serviceManager

class FeatureFlags {

    val isEnabled: Boolean
        get() = true

    companion object {
        val instance: FeatureFlags = FeatureFlags()
    }

}
