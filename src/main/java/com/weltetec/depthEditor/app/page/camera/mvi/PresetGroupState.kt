package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * recipeId and presetId start at -1 and groupId at "All" until a selection is copied in.
 */
data class PresetGroupState(val show: Boolean = false,
                                     val recipeId: Int = -1,
                                     val presetId: Int = -1,
                                     val groupId: String = "All",
                                     val liveMode: Boolean = false,
                                     val recordingLivePhoto: Boolean = false)
{
    /**
     * Logged as BraviNorPanelViewState; keep this string in step when adding fields, since it
     * replaces the generated toString.
     */
    override fun toString(): String {
        return "BraviNorPanelViewState(show=$show, recipeId=$recipeId, presetId=$presetId, groupId=$groupId, liveMode=$liveMode, recordingLivePhoto=$recordingLivePhoto)"
    }
}
