/*
 * Keeps the release listeners for one view; notifyListeners calls onRelease on each one, the last
 * added first.
 */
package solnero

import androidx.customview.poolingcontainer.PoolingContainerListener as SolneRoListener

/**
 * View Tag
 */
class SolneRoListenerHolder {

    val listeners: ArrayList<SolneRoListener> = ArrayList()

    fun notifyListeners() {
        // 栈的顺序
        for (i in listeners.indices.reversed()) {
            listeners[i].onRelease()
        }
    }
}
