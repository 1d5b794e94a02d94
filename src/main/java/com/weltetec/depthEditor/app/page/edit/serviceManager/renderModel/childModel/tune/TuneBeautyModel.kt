/*
 * Holds the beauty, face-shape and makeup tuning state for detected faces, keeping custom values
 * alongside their preset counterparts. The copy constructor and copyValueFrom rebuild the
 * per-person argument lists with new HashMaps and hand nested models to their own copyValueFrom.
 * The default checks combine the mode, custom, reshape and makeup tests. isTheSameAs adds the
 * portraitMakeupModel comparison on top of isTheSameAsWithOutMakeupPen, and float values held in
 * maps are compared with GeometryUtils.nearlyEqual rather than exactly.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

import app.bezier.GeometryUtils
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.MakeupModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.PortraitMakeupModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.BrariMexModel
import kotlin.math.roundToInt

data class TuneBeautyModel(
    var hasDetected: Boolean = false,
    var faceCount: Int = 0,
    var facePoint: MutableList<FloatArray> = mutableListOf(),
    var beautyArgs: MutableList<TuneSinglePersonBeautyArg> = mutableListOf(), //自定义美型参数
    var presetBeautyArgs: MutableList<TuneSinglePersonBeautyArg> = mutableListOf(),  //美型预设选中时，预设的美型参数
    var skinIntensity: Float = 0f, //自定义的美颜值 0-1
    var presetSkinIntensity: Float = 0f, //预设的美颜值 0-1
    var mode: Int = 0, //人像模式
    var level: Int = -1, //人像调节等级，默认为-1，表明预设被置为none
    var presetMakeupArgs: HashMap<String, Float> = hashMapOf(), //预设时，所有妆容子项的配置
    var beautyPresetModel: BeautyPresetModel = BeautyPresetModel(), //美颜美型中除了mode以外的参数，作用于所有的面部角度
    var brariMexModel: BrariMexModel = BrariMexModel(), //美颜美型中的美型参数，作用于所有的面部角度，这里的vertices只会在人像调节中实时记录的参数
    var makeupArgs: MutableList<TuneSinglePersonMakeupArg> = mutableListOf(), //妆容中自定义调节参数
    var portraitMakeupModel: PortraitMakeupModel = PortraitMakeupModel(), //妆容中的口红唇彩妆容混合度与贴纸，作用于所有角度
    var makeupModel: MakeupModel = MakeupModel(), //妆容中的脸红，眉毛等妆容
) {
    /**
     * All five checks must pass, and && stops at the first failing one; presets, level and
     * isAdjustDefaultValue play no part here.
     */
    fun isDefaultValue(): Boolean {
        return isModeDefaultValue() &&
                isCustomDefaultValue() &&
                isReShapeDefaultValue() &&
                portraitMakeupModel.isDef() &&
                makeupModel.isDefValue()
    }

    /**
     * The primary constructor supplies faceCount and fresh empty containers and nested models, and
     * the body then fills them from ano, so this instance never holds ano's lists or maps
     * themselves.
     */
    constructor(ano: TuneBeautyModel) : this(faceCount = ano.faceCount) {
        ano.beautyArgs.forEach {
            this.beautyArgs.add(TuneSinglePersonBeautyArg(HashMap(it.customArgs)))
        }
        ano.presetBeautyArgs.forEach {
            this.presetBeautyArgs.add(TuneSinglePersonBeautyArg(HashMap(it.customArgs)))
        }
        ano.makeupArgs.forEach {
            this.makeupArgs.add(
                TuneSinglePersonMakeupArg(HashMap(it.makeupBeanMap))
            )
        }
        skinIntensity = ano.skinIntensity
        presetSkinIntensity = ano.presetSkinIntensity
        // The list is new but holds the same FloatArray instances as ano, so changing an array's
        // contents shows in both models.
        facePoint.clear()
        facePoint.addAll(ano.facePoint)
        hasDetected = ano.hasDetected
        beautyPresetModel.copyValueFrom(ano.beautyPresetModel)
        brariMexModel.copyValueFrom(ano.brariMexModel)
        mode = ano.mode
        level = ano.level
        portraitMakeupModel.copyValueFrom(ano.portraitMakeupModel)
        makeupModel.copyValueFrom(ano.makeupModel)

        presetMakeupArgs.clear()
        presetMakeupArgs.putAll(ano.presetMakeupArgs)
    }

    /**
     * Unlike the copy constructor, this overwrites the existing instance in place. Each list and
     * map is cleared before refilling, so entries from a larger previous state cannot linger, and
     * nested models keep their identity while taking ano's values.
     */
    fun copyValueFrom(ano: TuneBeautyModel) {
        hasDetected = ano.hasDetected
        faceCount = ano.faceCount
        skinIntensity = ano.skinIntensity
        presetSkinIntensity = ano.presetSkinIntensity
        beautyPresetModel.copyValueFrom(ano.beautyPresetModel)
        brariMexModel.copyValueFrom(ano.brariMexModel)
        facePoint.clear()
        facePoint.addAll(ano.facePoint)

        // Each person gets a new HashMap, so later edits to ano's customArgs do not reach this
        // copy.
        beautyArgs.clear()
        ano.beautyArgs.forEach {
            this.beautyArgs.add(TuneSinglePersonBeautyArg(HashMap(it.customArgs)))
        }

        presetBeautyArgs.clear()
        ano.presetBeautyArgs.forEach {
            this.presetBeautyArgs.add(TuneSinglePersonBeautyArg(HashMap(it.customArgs)))
        }

        makeupArgs.clear()
        // The map is new, but the MakeupBean values inside it are the same objects ano holds.
        ano.makeupArgs.forEach {
            this.makeupArgs.add(
                TuneSinglePersonMakeupArg(HashMap(it.makeupBeanMap))
            )
        }

        mode = ano.mode
        level = ano.level

        portraitMakeupModel.copyValueFrom(ano.portraitMakeupModel)
        makeupModel.copyValueFrom(ano.makeupModel)

        presetMakeupArgs.clear()
        presetMakeupArgs.putAll(ano.presetMakeupArgs)
    }

    /**
     * 美颜美型，AdjustView操作的值是否为默认值
     * true 是默认值
     */
    fun isAdjustDefaultValue(): Boolean {
        // Only the exact combination skin 50, shape 50, lut 80 and makeup 50 counts as default;
        // for example, lut 79 with the other three unchanged returns false.
        if (beautyPresetModel.skin == 50
            && beautyPresetModel.shape == 50
            && beautyPresetModel.lut == 80
            && beautyPresetModel.makeup == 50
        ) {
            return true
        }
        return false
    }

    /**
     * 自定义美型、自定义人像调节(PortraitView)美颜值
     */
    fun isCustomDefaultValue(): Boolean {
        // An empty list passes this step, and the check then rests on skinIntensity alone.
        if (beautyArgs.isNotEmpty()) {
            beautyArgs.forEach {
                if (!it.isDefaultValue()) {
                    return false
                }
            }
        }
        // The intensity is scaled to a percentage and rounded, so 0.004 becomes 0.4, rounds to 0
        // and counts as default, while 0.006 becomes 0.6, rounds to 1 and does not.
        if ((skinIntensity * 100).roundToInt() != 0) {
            return false
        }
        return true
    }

    /**
     * 全图模式是否是默认值
     */
    fun isModeDefaultValue(): Boolean {
        // Only beautyPresetModel.mode is read here; this model's own mode field is not consulted.
        return beautyPresetModel.mode == 0
    }

    /**
     * 人像调节(PortraitView)大眼，瘦脸
     */
    fun isReShapeDefaultValue(): Boolean {
        // A null vertices value means no eye or face reshaping has been recorded.
        return brariMexModel.vertices == null
    }

    fun isTheSameAs(ano: TuneBeautyModel): Boolean {
        if (!portraitMakeupModel.isTheSameAs(ano.portraitMakeupModel)) {
            return false
        }
        return isTheSameAsWithOutMakeupPen(ano)
    }

    /**
     * 不检测portraitMakeupModel项
     *
     */
    fun isTheSameAsWithOutMakeupPen(ano: TuneBeautyModel): Boolean {
        // Scalar fields are checked first, and the map and list comparisons follow.
        if (hasDetected != ano.hasDetected) {
            return false
        }
        if (faceCount != ano.faceCount) {
            return false
        }

        //美颜值
        if (skinIntensity != ano.skinIntensity ||
            presetSkinIntensity != ano.presetSkinIntensity
        ) {
            return false
        }
        if (beautyPresetModel != ano.beautyPresetModel) {
            return false
        }
        //预设妆容公式值
        if (presetMakeupArgs.size != ano.presetMakeupArgs.size) {
            return false
        }
        // Because the sizes match and every key here must exist in ano, both maps have the same
        // key set, and the values need only be nearly equal.
        for (pair in presetMakeupArgs) {
            if (!ano.presetMakeupArgs.containsKey(pair.key)) {
                return false
            }
            if (
                !GeometryUtils.nearlyEqual(
                    ano.presetMakeupArgs[pair.key] ?: 0f,
                    pair.value
                )
            ) {
                return false
            }
        }

        // List equality compares elements pairwise in order using the tolerant
        // TuneSinglePersonBeautyArg.equals, so a different person order or count gives false.
        if (presetBeautyArgs != ano.presetBeautyArgs) {
            return false
        }
        // The data-class equals of TuneSinglePersonMakeupArg compares makeupBeanMap with map
        // equality, which depends on MakeupBean's equals.
        if (makeupArgs != ano.makeupArgs) {
            return false
        }
        if (!makeupModel.isTheSameAsAno(ano.makeupModel)) {
            return false
        }
        if (beautyArgs != ano.beautyArgs) {
            return false
        }
        return true
    }

    /**
     * Holds one person's shape parameters, keyed by an Int id.
     */
    data class TuneSinglePersonBeautyArg(
        var customArgs: MutableMap<Int, Float> = mutableMapOf() //美型参数
    ) {
        /**
         * The type check also rejects null. Equal sizes plus every key being present mean the key
         * sets are identical, and each value pair then only needs to pass nearlyEqual.
         */
        override fun equals(other: Any?): Boolean {
            if (other == null || other !is TuneSinglePersonBeautyArg) {
                return false
            }
            if (other === this) {
                return true
            }
            if (customArgs.size != other.customArgs.size) {
                return false
            }
            customArgs.forEach {
                if (!other.customArgs.containsKey(it.key)) {
                    return false
                }
                if (
                    !GeometryUtils.nearlyEqual(
                        other.customArgs[it.key] ?: 0f,
                        it.value
                    )
                ) {
                    return false
                }
            }
            return true
        }

        override fun hashCode(): Int {
            return customArgs.hashCode()
        }

        /**
         * 所有美型参数四舍五入后均为0时视为默认值
         */
        fun isDefaultValue(): Boolean {
            // An empty map is default, and a value such as 0.003 scales to 0.3, rounds to 0 and
            // also passes.
            customArgs.forEach {
                if ((it.value * 100).roundToInt() != 0) {
                    return false
                }
            }
            return true
        }
    }

    /**
     * equals is the generated data-class comparison of makeupBeanMap, and hashCode returns that
     * same map's hash.
     */
    data class TuneSinglePersonMakeupArg(
        var makeupBeanMap: MutableMap<Int, MakeupBean> = mutableMapOf() //妆容参数
    ) {
        override fun hashCode(): Int {
            return makeupBeanMap.hashCode()
        }

        /**
         * An entry of any content makes this non-default, because only an empty map qualifies.
         */
        fun isDefaultValue(): Boolean {
            return makeupBeanMap.isEmpty()
        }
    }
}
