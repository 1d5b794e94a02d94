package app.viewmodel

import androidx.lifecycle.o0_2
import androidx.lifecycle.r0_2
import errors.ErrorLog

class ViewModelFactory(
    vararg initializers: Initializer<*>
) : r0_2.b_2 {

    private val initializers: Array<out Initializer<*>> = initializers

    @Suppress("unchecked_cast")
    override fun <T : o0_2> b(modelClass: Class<T>, extras: ViewModelExtras): T {
        var result: o0_2? = null
        // The loop does not stop at the first match, so a class registered twice resolves to its
        // last initializer.
        initializers.forEach {
            if (it.viewModelClass == modelClass) {
                result = it.initializer(extras) as? T
            }
        }
        return result?.run {
            result as? T
        } ?: run {
            ErrorLog.log("No initializer set for given class ${modelClass.name}")
            null as T
        }

    }
}
