package app.viewmodel

import androidx.lifecycle.o0_2

/**
 * Pairs a class with the function that builds it from extras.
 */
class Initializer<T : o0_2>(
    val viewModelClass: Class<T>, // ViewModel类
    val initializer: (extras: ViewModelExtras) -> T // ViewModel构造器
)
