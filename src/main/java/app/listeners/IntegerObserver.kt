/*
 * Contract for registering and removing consumers that receive Int values.
 */
package app.listeners

import app.pool2.Consumer

interface IntegerObserver {
    fun addIntegerListener(listener: Consumer<Int>)

    fun removeIntegerListener(listener: Consumer<Int>)
}
