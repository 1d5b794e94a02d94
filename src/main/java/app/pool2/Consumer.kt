/*
 * Single-method functional interface that takes one instance, so it can be written as a Kotlin
 * lambda.
 */
package app.pool2

fun interface Consumer<T> {
        fun accept(instance: T)
    }
