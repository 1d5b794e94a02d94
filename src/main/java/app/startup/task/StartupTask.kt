package app.startup.task

/**
 * A one-off job of the version that brought it: [playVersion] is that version code in the Play
 * build, [cnVersion] in the China build. CameraController runs it once, at the first start of a
 * version at or above it (fresh installs included).
 */
abstract class StartupTask(val playVersion: Int, val cnVersion: Int) {
    abstract fun run()
}
