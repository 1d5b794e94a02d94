/*
 * Holds one process-wide boolean, false until a caller sets it.
 */
package app.flags

object GlobalFlag {
    private var enabled = false

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
