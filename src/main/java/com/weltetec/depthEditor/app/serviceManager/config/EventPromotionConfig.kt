package com.weltetec.depthEditor.app.serviceManager.config

import com.weltetec.depthEditor.app.serviceManager.billing.HotUpdatePromotionInfo

/**
 * Promotion config of the current limited-time event, loaded at start-up like the other
 * promotion configs.
 */
object EventPromotionConfig : ConfigLoader2<HotUpdatePromotionInfo>(HotUpdatePromotionInfo::class.java, "purchase/event_promotion_config.json")
