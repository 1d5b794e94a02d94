/*
 * Pairs a ViewModel class with the function that builds it from extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel

class Initializer<T : ViewModel>(
    val viewModelClass: Class<T>, // ViewModel类
    val initializer: (extras: ViewModelExtras) -> T // ViewModel构造器
)
