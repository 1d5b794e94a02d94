/*
 * An empty object that extension functions such as getAppService attach to.
 */
package app.core

object AppInstance
