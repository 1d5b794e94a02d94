/*
 * Reacts to preset download results emitted by a flow. A failure shows a toast, and a success
 * looks up the preset for the currently selected page index and applies it through the view model.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.manager.CameraEvent
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorGroupConfig
import kotlinx.coroutines.flow.FlowCollector
import toast.ToastUtil

class PresetDownloadCollector(
    private val viewModel: CameraViewModel2
) : FlowCollector<CameraEvent> {
    override suspend fun emit(value: CameraEvent) {
        handleResult(value)
    }

    private suspend fun handleResult(result: CameraEvent) {
        when (result) {
            CameraEvent.Failure -> {
                ToastUtil.showText("预设滤镜下载失败")
            }

            CameraEvent.Success -> {
                val item = viewModel.getSelectedPageIndex()
                // If no preset matches the index, nothing is applied. Any other event type is
                // ignored.
                val presetListItem = BraviNorGroupConfig.findPresetById(item)
                presetListItem?.let { viewModel.applyPresetList(it) }
            }

            else -> {}
        }
    }
}
