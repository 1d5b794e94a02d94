/*
 * Shared base for the introduce page's context. It picks an intro video from the app's assets
 * based on locale, binds the page to ElvoLiaIntroduceActivity, and owns a privacy presenter whose
 * agreement state decides what back does.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce

import android.app.Activity
import app.core2.PageNavigator
import com.weltetec.depthEditor.app.page.BasePageContext
import app.elvolia.ElvoLiaIntroduceActivity as BaseMagicEnhanceIntroduceActivity
import java.io.File
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import ui.elvolia.ElvoLiaPrivacyPresenter

/**
 * 魔法增强介绍页的公共逻辑
 */
abstract class BaseElvoLiaIntroducePageContext(appContext: PageNavigator)
    : BasePageContext<BaseMagicEnhanceIntroduceActivity>(appContext) {

    val introVideoUrl: String
        get() {
            // Any locale that is neither simplified nor traditional Chinese gets en.mp4, and both
            // Chinese variants share cn.mp4.
            val videoName = if (!FeatureFlags.isSimplifiedChinese() && !FeatureFlags.isTraditionalChinese())
                "magic_enhance${File.separator}en.mp4"
            else {
                "magic_enhance${File.separator}cn.mp4"
            }
            val uri = "file:///android_asset/" + videoName
            return uri
        }

    override fun getActivityClass(): Class<out Activity> {
        return ElvoLiaIntroduceActivity::class.java
    }

    val pageHelper = ElvoLiaPrivacyPresenter(this)

    fun onBackClick() {
        handleBack()
    }

    fun handleBack() {
        // Once privacy is agreed, back goes to the presenter's onAgreePrivacy instead of closing
        // the page; otherwise the page is dismissed.
        if (pageHelper.isAgreed) {
            pageHelper.onAgreePrivacy()
        } else {
            dismiss()
        }
    }

    override fun onCreated() {
        super.onCreated()

    }
}
