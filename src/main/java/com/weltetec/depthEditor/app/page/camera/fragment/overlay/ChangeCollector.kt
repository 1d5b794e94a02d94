/*
 * Turns each combined array of panel states into calls on the fragment's camera controller,
 * passing on just the entries that changed since the previous array. It reads and then overwrites
 * fragment.lastStates, which is the memory shared between emissions. Entries are compared by
 * position and by equals.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.util.Log
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterPanelCategoryRecyclerViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterPanelFilterRecyclerViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterPanelImportLutRecyclerViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CustomModelList
import com.weltetec.depthEditor.app.page.camera.mvi.ModeChange
import kotlinx.coroutines.flow.FlowCollector

class ChangeCollector(
    private val fragment: CameraOverlayFragment
) : FlowCollector<Array<Any>> {
    override suspend fun emit(value: Array<Any>) {
        handleChanges(value)
    }

    private suspend fun handleChanges(values: Array<Any>) {
        val lastStates = fragment.lastStates

        // Only forward the states that differ from the previous emission
        val updated = mutableListOf<Any>()
        // A position past the end of lastStates counts as changed. For example, if lastStates is
        // empty and five values arrive, all five are forwarded.
        values.forEachIndexed { index, value ->
            if (lastStates.size <= index || lastStates[index] != value) {
                updated.add(value)
            }
        }
        val controller = fragment.cameraController

        // Dispatch is by runtime type, and a value of any type not listed here is skipped
        // silently.
        updated.forEach { value ->
            when (value) {
                is CameraFilterPanelCategoryRecyclerViewState -> controller.onCategoryChanged(
                    value
                )

                is CameraFilterPanelFilterRecyclerViewState -> {
                    with("zmbest") {
                        Log.d(this, "onViewCreated: collect filter")
                    }
                    controller.onFilterChanged(value)
                }

                is CameraFilterPanelImportLutRecyclerViewState -> controller.onImportLutChanged(
                    value
                )

                is CustomModelList -> controller.onCustomModelChanged(value)
                is ModeChange -> controller.onLightChanged(value)
            }
        }

        // This is stored after dispatch so the next emission is compared against this array.
        fragment.lastStates = values
    }
}
