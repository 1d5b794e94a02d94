package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {

    private val initializers: MutableList<Initializer<*>> = mutableListOf()


    fun <T : ViewModel> addInitializer(
        clazz: KClass<T>,
        initializer: (extras: ViewModelExtras) -> T
    ) {
        initializers.add(
            Initializer(
                clazz.java,
                initializer
            )
        )
    }


    fun build(): ViewModelProvider.Factory {
        // Copies the list into a new array, so initializers added after build do not reach that
        // factory.
        return ViewModelFactory(*initializers.toTypedArray())
    }


}
