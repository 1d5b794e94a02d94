/*
 * Sends every event name through one of three Analytics calls, each tagged with the same fixed
 * page and module labels held in the two fields below.
 */
package analytics

import tracking.Analytics

open class BaseTracker {
    val pageName = "\u6838\u5fc3\u6570\u636e"
    val moduleName = "\u6838\u5fc3\u6570\u636e"

    fun reportEventBasic(event: String) {
        Analytics.reportBasic(pageName, moduleName, event)
    }

    fun reportEventDetailed(event: String) {
        Analytics.reportDetailed(pageName, moduleName, event)
    }

    fun reportEventTimed(event: String) {
        Analytics.reportTimed(pageName, moduleName, event)
    }
}
