/*
 * Holds shared defaults for the beauty debug tools: three slider lists that panels copy, the
 * render start and end times that the elapsed label is built from, and a recipe list. loadRecipes
 * fills that list from a JSON file under the app's files directory, when the file exists, and then
 * appends four fixed recipes. loadRecipesAsync hands the same work to ThreadUtils.execute.
 * BeautyRenderPanel reads all of these when it is constructed.
 */
package app.beauty

import app.beauty.BeautyRenderPanel.DebugBeautyParams
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.model.TempBeautyParamsModel
import app.util2.FileUtils2 as FileUtils
import app.util.ThreadUtils
import app.util.JsonUtil as JsonUtils
import java.io.File

object BeautyPresets {
    /**
     * Adjustment sliders as id, label and default progress; most start at 50, a few at 0 or 25.
     * BeautyRenderPanel copies every entry with copy(), so editing a panel never changes these
     * shared defaults.
     */
    val beautyParams = arrayListOf(
        DebugBeautyParams(0L, "亮度", 50f),
        DebugBeautyParams(5L, "曝光", 50f),
        DebugBeautyParams(1L, "对比", 50f),
        DebugBeautyParams(9L, "高光", 50f),
        DebugBeautyParams(8L, "阴影", 50f),
        DebugBeautyParams(10L, "色温", 50f),
        DebugBeautyParams(2L, "色调", 50f),
        DebugBeautyParams(20000L, "红色-H", 50f),
        DebugBeautyParams(20001L, "红色-S", 50f),
        DebugBeautyParams(20002L, "红色-L", 50f),
        DebugBeautyParams(20003L, "橙色-H", 50f),
        DebugBeautyParams(20004L, "橙色-S", 50f),
        DebugBeautyParams(20005L, "橙色-L", 50f),
        DebugBeautyParams(4L, "细节-锐化", 0f),
        DebugBeautyParams(18L, "细节-结构", 50f),
        DebugBeautyParams(22L, "细节-模糊", 0f),
        DebugBeautyParams(12L, "颗粒-程度", 0f),
        DebugBeautyParams(1201L, "颗粒-高光", 25f),
        DebugBeautyParams(1202L, "颗粒-大小", 25f),
        DebugBeautyParams(1203L, "颗粒-粗糙度", 50f),
        DebugBeautyParams(6L, "暗角", 50f),
        DebugBeautyParams(16L, "光晕", 0f),
    )

    /**
     * Skin options, all defaulting to 0; ids such as 0, 2 and 5 also appear in beautyParams, so an
     * id is not unique across these lists.
     */
    val skinParams = arrayListOf(
        DebugBeautyParams(0L, "磨皮", 0f),
        DebugBeautyParams(5L, "祛痘", 0f),
        DebugBeautyParams(2L, "祛眼袋", 0f),
        DebugBeautyParams(3L, "祛法令纹", 0f),
        DebugBeautyParams(14L, "美白", 0f),
        DebugBeautyParams(10L, "匀肤", 0f),
        DebugBeautyParams(6L, "肌理", 0f),
        DebugBeautyParams(11L, "亮唇", 0f),
        DebugBeautyParams(9L, "高光", 0f),
        DebugBeautyParams(9L, "高光", 0f),
        DebugBeautyParams(18L, "亮眼", 0f),
        DebugBeautyParams(20L, "眼睛亮白", 0f),
    )

    /**
     * Face shaping entries: the first two default to 0 and the rest to 50.
     */
    val faceParams = arrayListOf<DebugBeautyParams>(
        DebugBeautyParams(600L, "缩头", 0f),
        DebugBeautyParams(700L, "五官立体", 0f),
        DebugBeautyParams(101L, "脸部-脸颊", 50f),
        DebugBeautyParams(114L, "脸部-下庭", 50f),
        DebugBeautyParams(407L, "瞳孔", 50f),
        DebugBeautyParams(203L, "窄鼻", 50f),
        DebugBeautyParams(201L, "鼻翼", 50f),
        DebugBeautyParams(300L, "嘴大小", 50f),
    )

    /**
     * Read by BeautyRenderPanel.updateElapsed as (end - start) / 1000 seconds; with both still 0
     * the label reads "0.0s".
     */
    var renderStartMs: Long = 0
    var renderEndMs: Long = 0

    /**
     * Relative to App.instance.filesDir; loadRecipes joins the two with File.separator.
     */
    val recipePath = "config/temp/beauty_recipe.json"
    /**
     * BeautyRenderPanel copies this list once at construction, so a panel created before loading
     * finishes keeps the shorter list.
     */
    val recipes = ArrayList<BeautyRecipe>()

    /**
     * Passes loadRecipes to ThreadUtils.execute and returns without waiting; no callback signals
     * when recipes is filled.
     */
    fun loadRecipesAsync() {
        ThreadUtils.execute("", Runnable {
            loadRecipes()
        })
    }

    /**
     * When the file is absent nothing is cleared, so the built-ins are appended after whatever the
     * list already holds.
     */
    fun loadRecipes() {
        val path = App.instance.filesDir.absolutePath + File.separator + recipePath
        val p = File(path)
        if (p.exists()) {
            val str = FileUtils.readStringFromFile(path)
            // The list class and element class are passed separately because the generic element
            // type is erased at runtime.
            val records = JsonUtils.fromJsonParametric<ArrayList<BeautyRecipe>>(
                str,
                ArrayList::class.java,
                BeautyRecipe::class.java
            )
            // Clearing only after reading and parsing succeed keeps the previous entries if either
            // step throws.
            recipes.clear()
            recipes.addAll(records)
        }
        // The four built-ins share identical pre and post values and differ only in
        // typeParamId/typeParamSubId: CN 1/1, SN 2/2, RL 5/2, FJ 3/1. Each preRecipe sets just
        // skin 0.2 and lips 0.6, leaving other fields to the model's defaults.
        val cn = BeautyRecipe(
            "CN-4",
            preRecipe = TempBeautyParamsModel(
                typeParamId = 1,
                typeParamSubId = 1,
                skin = 0.2f,
                lips = 0.6f,
            ),
            postRecipe = TempBeautyParamsModel(
                typeParamId = 1,
                typeParamSubId = 1,
                look = 0.5f,
                skin = 0.2f,
                lips = 0.2f,
                eyes = 0.5f,
                eyebag = 0.3f,
                mouthAngle = 0.25f,
                rhinopharynx = 0.575f,
                chin = 0.425f,
                jaw = 0.45f,
                forehead = 0.2f,
                lipWidth = 0.15f,
                nose = 0.5f,
                bigHead = 0.575f,
                bigEye = 0.675f,
                muscle = 0.6f,
                blemish = 0.8f,
                whiten = 0.4f,
                brighten = 0.4f,
            ),
        )
        val sn = BeautyRecipe(
            "SN-4",
            preRecipe = TempBeautyParamsModel(
                typeParamId = 2,
                typeParamSubId = 2,
                skin = 0.2f,
                lips = 0.6f,
            ),
            postRecipe = TempBeautyParamsModel(
                typeParamId = 2,
                typeParamSubId = 2,
                look = 0.5f,
                skin = 0.2f,
                lips = 0.2f,
                eyes = 0.5f,
                eyebag = 0.3f,
                mouthAngle = 0.25f,
                rhinopharynx = 0.575f,
                chin = 0.425f,
                jaw = 0.45f,
                forehead = 0.2f,
                lipWidth = 0.15f,
                nose = 0.5f,
                bigHead = 0.575f,
                bigEye = 0.675f,
                muscle = 0.6f,
                blemish = 0.8f,
                whiten = 0.4f,
                brighten = 0.4f,
            ),
        )
        val rl = BeautyRecipe(
            "RL-4",
            preRecipe = TempBeautyParamsModel(
                typeParamId = 5,
                typeParamSubId = 2,
                skin = 0.2f,
                lips = 0.6f,
            ),
            postRecipe = TempBeautyParamsModel(
                typeParamId = 5,
                typeParamSubId = 2,
                look = 0.5f,
                skin = 0.2f,
                lips = 0.2f,
                eyes = 0.5f,
                eyebag = 0.3f,
                mouthAngle = 0.25f,
                rhinopharynx = 0.575f,
                chin = 0.425f,
                jaw = 0.45f,
                forehead = 0.2f,
                lipWidth = 0.15f,
                nose = 0.5f,
                bigHead = 0.575f,
                bigEye = 0.675f,
                muscle = 0.6f,
                blemish = 0.8f,
                whiten = 0.4f,
                brighten = 0.4f,
            ),
        )
        val fj = BeautyRecipe(
            "FJ-4",
            preRecipe = TempBeautyParamsModel(
                typeParamId = 3,
                typeParamSubId = 1,
                skin = 0.2f,
                lips = 0.6f,
            ),
            postRecipe = TempBeautyParamsModel(
                typeParamId = 3,
                typeParamSubId = 1,
                look = 0.5f,
                skin = 0.2f,
                lips = 0.2f,
                eyes = 0.5f,
                eyebag = 0.3f,
                mouthAngle = 0.25f,
                rhinopharynx = 0.575f,
                chin = 0.425f,
                jaw = 0.45f,
                forehead = 0.2f,
                lipWidth = 0.15f,
                nose = 0.5f,
                bigHead = 0.575f,
                bigEye = 0.675f,
                muscle = 0.6f,
                blemish = 0.8f,
                whiten = 0.4f,
                brighten = 0.4f,
            ),
        )
        // Appended in the order FJ, RL, SN, CN, after any records read from the file.
        recipes.add(fj)
        recipes.add(rl)
        recipes.add(sn)
        recipes.add(cn)
    }
}
