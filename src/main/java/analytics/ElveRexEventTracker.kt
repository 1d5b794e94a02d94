/*
 * Reports depth-model usage events for the loopsie, midas and DA448 model families and for two
 * replacement experiments. Every method sends one fixed name through reportEventBasic. Every name
 * begins with 景深模型使用_, which the KDoc lines leave off, and new methods need to keep that prefix.
 * Within each family the names pair a tier label (低端, 中端, 中端_minor, 中端plus, 高端及plus) with a
 * matching _点击保存 save event. Midas and DA448 also have download-replacement buckets. Callers pick
 * the method for the current model and tier, and the object holds no state.
 */
package analytics

/**
 * 景深模型使用相关埋点
 */
object ElveRexEventTracker : BaseTracker() {

    /**
     * Only a Java-visible instance field is exposed here. Unlike CameraPurchaseEventTracker, this
     * object has no getInstance().
     */
    @JvmField
    val instance: ElveRexEventTracker = this

    // loopsie
    /**
     * loopsie_低端_点击保存
     */
    fun trackLoopsieLowSaveClick() {
        // The loopsie methods are split into two groups in this object. The mid-tier and plain
        // low-tier ones sit at the end of the file.
        reportEventBasic("景深模型使用_loopsie_低端_点击保存")
    }

    /**
     * loopsie_使用
     */
    fun trackLoopsieUse() {
        reportEventBasic("景深模型使用_loopsie_使用")
    }

    /**
     * loopsie_点击保存
     */
    fun trackLoopsieSaveClick() {
        reportEventBasic("景深模型使用_loopsie_点击保存")
    }

    /**
     * loopsie_高端及plus
     */
    fun trackLoopsieProPlusOpen() {
        reportEventBasic("景深模型使用_loopsie_高端及plus")
    }

    /**
     * loopsie_高端及plus_点击保存
     */
    fun trackLoopsieProPlusSaveClick() {
        reportEventBasic("景深模型使用_loopsie_高端及plus_点击保存")
    }

    // midas
    /**
     * midas_下载完替换_1
     */
    fun trackMidasDownloadReplace1() {
        // The four download-replacement methods differ only in their suffix bucket (1, 2_3, 4_5,
        // 5以上). The caller must pick the right method, because no argument is passed in to choose
        // between them.
        reportEventBasic("景深模型使用_midas_下载完替换_1")
    }

    /**
     * midas_下载完替换_2_3
     */
    fun trackMidasDownloadReplace23() {
        reportEventBasic("景深模型使用_midas_下载完替换_2_3")
    }

    /**
     * midas_下载完替换_4_5
     */
    fun trackMidasDownloadReplace45() {
        reportEventBasic("景深模型使用_midas_下载完替换_4_5")
    }

    /**
     * midas_下载完替换_5以上
     */
    fun trackMidasDownloadReplace5Plus() {
        reportEventBasic("景深模型使用_midas_下载完替换_5以上")
    }

    /**
     * midas_中端
     */
    fun trackMidasMid() {
        // Each tier has a use-level event and a separate _点击保存 event. Reporting a save does not
        // also report the tier event, so callers that want both must call both methods.
        reportEventBasic("景深模型使用_midas_中端")
    }

    /**
     * midas_中端_minor
     */
    fun trackMidasMidMinor() {
        reportEventBasic("景深模型使用_midas_中端_minor")
    }

    /**
     * midas_中端_minor_点击保存
     */
    fun trackMidasMidMinorSaveClick() {
        reportEventBasic("景深模型使用_midas_中端_minor_点击保存")
    }

    /**
     * midas_中端_点击保存
     */
    fun trackMidasMidSaveClick() {
        reportEventBasic("景深模型使用_midas_中端_点击保存")
    }

    /**
     * midas_中端plus
     */
    fun trackMidasMidPlus() {
        reportEventBasic("景深模型使用_midas_中端plus")
    }

    /**
     * midas_中端plus_点击保存
     */
    fun trackMidasMidPlusSaveClick() {
        reportEventBasic("景深模型使用_midas_中端plus_点击保存")
    }

    /**
     * midas_低端
     */
    fun trackMidasLow() {
        reportEventBasic("景深模型使用_midas_低端")
    }

    /**
     * midas_低端_点击保存
     */
    fun trackMidasLowSaveClick() {
        reportEventBasic("景深模型使用_midas_低端_点击保存")
    }

    /**
     * midas_使用
     */
    fun trackMidasUse() {
        // midas_使用 and midas_点击保存 carry no tier label. They are separate names from the tier
        // events, and this object never sends one in place of the other.
        reportEventBasic("景深模型使用_midas_使用")
    }

    /**
     * midas_点击保存
     */
    fun trackMidasSaveClick() {
        reportEventBasic("景深模型使用_midas_点击保存")
    }

    /**
     * midas_高端及plus
     */
    fun trackMidasProPlus() {
        reportEventBasic("景深模型使用_midas_高端及plus")
    }

    /**
     * midas_高端及plus_点击保存
     */
    fun trackMidasProPlusSaveClick() {
        reportEventBasic("景深模型使用_midas_高端及plus_点击保存")
    }

    /**
     * 替换实验A_使用
     */
    fun trackReplaceExpAUse() {
        // Experiment A records one use event and a save event for each model it can end on,
        // loopsie or midas. Experiment B below does the same for DA448 and loopsie.
        reportEventBasic("景深模型使用_替换实验A_使用")
    }

    /**
     * 替换实验A_点击保存_loopsie
     */
    fun trackReplaceExpASaveClickLoopsie() {
        reportEventBasic("景深模型使用_替换实验A_点击保存_loopsie")
    }

    /**
     * 替换实验A_点击保存_midas
     */
    fun trackReplaceExpASaveClickMidas() {
        reportEventBasic("景深模型使用_替换实验A_点击保存_midas")
    }

    /**
     * 替换实验B_使用
     */
    fun trackReplaceExpBUse() {
        reportEventBasic("景深模型使用_替换实验B_使用")
    }

    /**
     * 替换实验B_点击保存_DA448
     */
    fun trackReplaceExpBSaveClickDa448() {
        reportEventBasic("景深模型使用_替换实验B_点击保存_DA448")
    }

    /**
     * 替换实验B_点击保存_loopsie
     */
    fun trackReplaceExpBSaveClickLoopsie() {
        reportEventBasic("景深模型使用_替换实验B_点击保存_loopsie")
    }

    // DA448
    /**
     * DA448_下载完替换_1
     */
    fun trackDa448DownloadReplace1() {
        // DA448 mirrors the midas set name for name, with DA448 in place of midas.
        reportEventBasic("景深模型使用_DA448_下载完替换_1")
    }

    /**
     * DA448_下载完替换_2_3
     */
    fun trackDa448DownloadReplace23() {
        reportEventBasic("景深模型使用_DA448_下载完替换_2_3")
    }

    /**
     * DA448_下载完替换_4_5
     */
    fun trackDa448DownloadReplace45() {
        reportEventBasic("景深模型使用_DA448_下载完替换_4_5")
    }

    /**
     * DA448_下载完替换_5以上
     */
    fun trackDa448DownloadReplace5Plus() {
        reportEventBasic("景深模型使用_DA448_下载完替换_5以上")
    }

    /**
     * DA448_中端
     */
    fun trackDa448Mid() {
        reportEventBasic("景深模型使用_DA448_中端")
    }

    /**
     * DA448_中端_minor
     */
    fun trackDa448MidMinor() {
        reportEventBasic("景深模型使用_DA448_中端_minor")
    }

    /**
     * DA448_中端_minor_点击保存
     */
    fun trackDa448MidMinorSaveClick() {
        reportEventBasic("景深模型使用_DA448_中端_minor_点击保存")
    }

    /**
     * DA448_中端_点击保存
     */
    fun trackDa448MidSaveClick() {
        reportEventBasic("景深模型使用_DA448_中端_点击保存")
    }

    /**
     * DA448_中端plus
     */
    fun trackDa448MidPlus() {
        reportEventBasic("景深模型使用_DA448_中端plus")
    }

    /**
     * DA448_中端plus_点击保存
     */
    fun trackDa448MidPlusSaveClick() {
        reportEventBasic("景深模型使用_DA448_中端plus_点击保存")
    }

    /**
     * DA448_低端
     */
    fun trackDa448Low() {
        reportEventBasic("景深模型使用_DA448_低端")
    }

    /**
     * DA448_低端_点击保存
     */
    fun trackDa448LowSaveClick() {
        reportEventBasic("景深模型使用_DA448_低端_点击保存")
    }

    /**
     * DA448_使用
     */
    fun trackDa448Use() {
        reportEventBasic("景深模型使用_DA448_使用")
    }

    /**
     * DA448_点击保存
     */
    fun trackDa448SaveClick() {
        reportEventBasic("景深模型使用_DA448_点击保存")
    }

    /**
     * DA448_高端及plus
     */
    fun trackDa448ProPlus() {
        reportEventBasic("景深模型使用_DA448_高端及plus")
    }

    /**
     * DA448_高端及plus_点击保存
     */
    fun trackDa448ProPlusSaveClick() {
        reportEventBasic("景深模型使用_DA448_高端及plus_点击保存")
    }

    // loopsie
    /**
     * loopsie_中端
     */
    fun trackLoopsieMid() {
        // These loopsie tier events complete the set begun near the top. Loopsie has no
        // download-replacement buckets, unlike midas and DA448.
        reportEventBasic("景深模型使用_loopsie_中端")
    }

    /**
     * loopsie_中端_minor
     */
    fun trackLoopsieMidMinor() {
        reportEventBasic("景深模型使用_loopsie_中端_minor")
    }

    /**
     * loopsie_中端_minor_点击保存
     */
    fun trackLoopsieMidMinorSaveClick() {
        reportEventBasic("景深模型使用_loopsie_中端_minor_点击保存")
    }

    /**
     * loopsie_中端_点击保存
     */
    fun trackLoopsieMidSaveClick() {
        reportEventBasic("景深模型使用_loopsie_中端_点击保存")
    }

    /**
     * loopsie_中端plus
     */
    fun trackLoopsieMidPlus() {
        reportEventBasic("景深模型使用_loopsie_中端plus")
    }

    /**
     * loopsie_中端plus_点击保存
     */
    fun trackLoopsieMidPlusSaveClick() {
        reportEventBasic("景深模型使用_loopsie_中端plus_点击保存")
    }

    /**
     * loopsie_低端
     */
    fun trackLoopsieLow() {
        // This is the plain low-tier use event. Its save counterpart is trackLoopsieLowSaveClick
        // at the top.
        reportEventBasic("景深模型使用_loopsie_低端")
    }
}
