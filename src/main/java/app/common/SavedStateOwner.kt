package app.common

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * Lifecycle owner that also exposes a registry; SavedStateController reads the lifecycle from it
 * and passes it to Recreator.
 */
interface SavedStateOwner : LifecycleOwner {
    /**
     * The [SavedStateRegistry] owned by this component.
     */
    val savedStateRegistry: SavedStateRegistry
}
