/*
 * Holds three in-memory switches that all start false; only the test switch has a setter, so debug
 * and release read false, while isSupported and isAvailable always return true.
 */
package app.flags2

object AbTestSwitch {

    private var testFlag = false

    private var debugFlag = false

    private var releaseFlag = false

    fun isTestFlag(): Boolean = testFlag

    fun isDebugFlag(): Boolean {
        return debugFlag
    }

    fun isReleaseFlag(): Boolean {
        return releaseFlag
    }

    fun setTestFlag(enable: Boolean) {
        testFlag = enable
    }

    fun isSupported(): Boolean {
        return true
    }

    fun isAvailable(): Boolean {
        return true
    }

}
