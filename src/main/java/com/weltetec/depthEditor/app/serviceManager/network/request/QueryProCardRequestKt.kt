/*
 * These constants hold the two strings listed beside QueryProCardRequest.cardType.
 */
package com.weltetec.depthEditor.app.serviceManager.network.request

const val CARD_TYPE_REMOVE_BG = "remove_bg"

const val CARD_TYPE_AI_REMOVE = "ai_elimination"
