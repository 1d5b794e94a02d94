package app.flags2

object VersionConfig {

    /**
     * Always returns true; there is no condition behind it.
     */
    fun isEnabled(): Boolean = true

}
