/*
 * Connects a SavedStateRegistry to a SavedStateOwner's lifecycle. Attaching must happen while the
 * lifecycle is still INITIALIZED; restoring attaches first if needed and must happen before
 * STARTED. Saving writes the registry into a bundle.
 */
package app.common

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

/**
 * The constructor is private, so instances come from create().
 */
class SavedStateController private constructor(owner: SavedStateOwner) {
    private val owner: SavedStateOwner
    /**
     * Set by performAttach; performRestore checks it so that it attaches only when that has not
     * already happened.
     */
    private var restored = false
    val savedStateRegistry = SavedStateRegistry()
    fun performAttach() {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState !== Lifecycle.State.INITIALIZED) {
            error("Restarter must be created only during owner's initialization stage")
        }
        // The Recreator observer is added before the registry is attached to the same lifecycle.
        lifecycle.addObserver(Recreator(owner))
        savedStateRegistry.performAttach(lifecycle)
        restored = true
    }

    fun performRestore(savedState: Bundle?) {
        if (!restored) {
            performAttach()
        }
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            error("performRestore cannot be called when owner is " + lifecycle.currentState)
        }
        savedStateRegistry.performRestore(savedState)
    }

    fun performSave(outBundle: Bundle) {
        savedStateRegistry.performSave(outBundle)
    }

    companion object {
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateController {
            return SavedStateController(owner)
        }
    }

    init {
        this.owner = owner
    }
}
