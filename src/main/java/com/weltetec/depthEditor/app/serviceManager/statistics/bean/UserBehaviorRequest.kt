/*
 * Pairs a user id with its UserBehavior snapshot as one statistics request.
 */
package com.weltetec.depthEditor.app.serviceManager.statistics.bean

data class UserBehaviorRequest(
    val uid: String,
    val eventInfo: UserBehavior
)
