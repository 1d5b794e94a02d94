/*
 * Holds the current Context and pushes each attached one to every registered listener, replaying
 * it at once to listeners added after attachment.
 */
package app.context

import android.content.Context

import java.util.concurrent.CopyOnWriteArraySet

class ContextDispatcher {
    @Volatile
    var context: Context? = null
        private set
    private val listeners: MutableSet<ContextListener> = CopyOnWriteArraySet()

    fun addListener(listener: ContextListener) {
        context?.let { listener.onContextAttached(it) }
        listeners.add(listener)
    }

    /**
     * Listeners are not told about clearing; they keep the last context they received.
     */
    fun clearContext() {
        context = null
    }

    fun attachContext(context: Context) {
        this.context = context
        listeners.forEach { it.onContextAttached(context) }
    }
}
