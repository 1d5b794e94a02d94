/*
 * Records the chosen scene and custom modes, an effect flag, and each mode's parameters. The copy
 * constructor and copyValue clone nested parameters through deepCopy, so setting lutIntensity on
 * one model's parameters leaves the other's unchanged. Category checks group the current modes,
 * and isTheSameAsAno compares two models.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch

import androidx.annotation.Keep
import app.solvovex.CustomMode
import app.solvovex.SceneMode

@Keep
data class SolvoVexModel(
    var useSolvoVexEffect: Boolean = false,
    var sceneMode: SceneMode = SceneMode.NONE,
    var customMode: CustomMode = CustomMode.NONE,
    var sceneModeParams: SceneModeParams? = null,
    var customModeParams: CustomModeParams? = null
) {

    /**
     * Copy constructor; null parameter objects stay null, others are cloned.
     */
    constructor(ano: SolvoVexModel) : this(
        ano.useSolvoVexEffect,
        ano.sceneMode,
        ano.customMode,
        ano.sceneModeParams?.deepCopy(),
        ano.customModeParams?.deepCopy()
    )

    /**
     * Overwrites this instance in place, unlike the constructor, so existing references to it see
     * the new values.
     */
    fun copyValue(ano: SolvoVexModel) {
        this.useSolvoVexEffect = ano.useSolvoVexEffect
        this.sceneMode = ano.sceneMode
        this.customMode = ano.customMode
        this.sceneModeParams = ano.sceneModeParams?.deepCopy()
        this.customModeParams = ano.customModeParams?.deepCopy()
    }

    /**
     * True only when both modes are NONE and the effect flag is off; the parameter objects are not
     * checked.
     */
    fun isNoneEffect(): Boolean {
        return customMode == CustomMode.NONE
                && sceneMode == SceneMode.NONE
                && !useSolvoVexEffect
    }

    /**
     * A model can fall in more than one category, e.g. sceneMode Night with customMode DEHAZING is
     * both portrait and scene.
     */
    fun isPortraitCategory(): Boolean {
        return sceneMode in arrayOf(SceneMode.Portrait, SceneMode.Baby, SceneMode.PORTRAIT_NIGHT)
                || customMode in arrayOf(CustomMode.DEHAZING, CustomMode.TOP_LIGHT)
    }

    /**
     * 是否属于修复分类。
     */
    fun isRepairCategory(): Boolean {
        return customMode in arrayOf(
            CustomMode.BRIGHTEN, CustomMode.DARKEN, CustomMode.UN_SHARP,
            CustomMode.VIVID_COLORS, CustomMode.BRIGHT_COLORS, CustomMode.YELLOW_REMOVAL
        )
    }

    /**
     * 是否属于场景分类。
     */
    fun isScenesCategory(): Boolean {
        return sceneMode in arrayOf(
            SceneMode.General,
            SceneMode.Scenery,
            SceneMode.FOOD,
            SceneMode.Night,
            SceneMode.Animal,
            SceneMode.Plant,
        )
    }

    fun isTheSameAsAno(ano: SolvoVexModel): Boolean {
        if (useSolvoVexEffect != ano.useSolvoVexEffect) {
            return false
        }

        if (sceneMode != ano.sceneMode) {
            return false
        }

        if (customMode != ano.customMode) {
            return false
        }

        // Catches one side having scene parameters while the other lacks them, which also keeps
        // the !! below from failing.
        if (sceneModeParams == null != (ano.sceneModeParams == null)) {
            return false
        }

        // Only lutIntensity is compared; sceneMode and lutAssetsPath of the parameters are
        // ignored.
        sceneModeParams?.let {
            val modeParams = ano.sceneModeParams!!
            if (it.lutIntensity != modeParams.lutIntensity) {
                return false
            }
        }

        if (customModeParams == null != (ano.customModeParams == null)) {
            return false
        }

        customModeParams?.let {
            val modeParams = ano.customModeParams!!
            // Compares adjustment arguments through their own isTheSameAsAno; lutAssetsPath and
            // the parameters' customMode are not compared.
            if (!it.adjustRenderArgs.isTheSameAsAno(modeParams.adjustRenderArgs)) {
                return false
            }
            if (it.lutIntensity != modeParams.lutIntensity) {
                return false
            }
        }

        return true
    }

    fun useCustomMode(): Boolean {
        return customMode != CustomMode.NONE
    }

    fun useSceneMode(): Boolean {
        return sceneMode != SceneMode.NONE
    }

}
