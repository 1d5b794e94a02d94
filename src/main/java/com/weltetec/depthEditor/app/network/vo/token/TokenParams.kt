/*
 * Holds a nullable appid and authKey pair as one data value.
 */
package com.weltetec.depthEditor.app.network.vo.token

data class TokenParams(
	var appid: String?,
	var authKey : String?
	)
