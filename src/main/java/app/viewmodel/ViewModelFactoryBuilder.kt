package app.viewmodel

import androidx.lifecycle.o0_2
import androidx.lifecycle.r0_2
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {

    private val initializers: MutableList<Initializer<*>> = mutableListOf()


    /**
     * Keyed by the Java class of clazz. Adding the same class again keeps both entries, and the
     * factory uses the later one.
     */
    fun <T : o0_2> addInitializer(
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


    fun build(): r0_2.b_2 {
        // The factory gets a copy of the list, so later additions do not reach factories already
        // built.
        return ViewModelFactory(*initializers.toTypedArray())
    }


}
