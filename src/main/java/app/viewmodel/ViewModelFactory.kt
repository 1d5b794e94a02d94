/*
 * Creates a ViewModel by calling the initializer registered for the requested class with the given
 * extras; if none matches, it logs and throws IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import errors.ErrorLog

class ViewModelFactory(
    vararg initializers: Initializer<*>
) : ViewModelProvider.Factory {

    private val initializers: Array<out Initializer<*>> = initializers

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: ViewModelExtras): T {
        var result: ViewModel? = null
        // The loop does not stop at a match, so each matching initializer runs and the last one's
        // result is kept.
        initializers.forEach {
            // Exact class equality: a subclass or superclass of a registered class does not match.
            if (it.viewModelClass == modelClass) {
                result = it.initializer(extras) as? T
            }
        }
        return result?.run {
            result as? T
        } ?: run {
            ErrorLog.log("No initializer set for given class ${modelClass.name}")
            throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        }

    }
}
