/*
 * Singleton that reads the makeup catalogue from an asset JSON through EncryptShaderUtil, parses
 * it into CosmeticGroup objects and then asks MakeupManager to download every preset named in
 * makeupSet. loadData reads and parses on an IO coroutine and then switches to the main thread to
 * replace cosmeticGroups and start the downloads. Until that finishes, cosmeticGroups is empty and
 * every name lookup returns null. copyAssets mirrors an asset folder into the "makeup" directory
 * under filesDir, and getMakeupResDir builds paths under that same root.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.makeup

import android.content.Context
import android.util.Log
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupManager
import common.ErrorReporter
import app.util2.FileUtils2 as FileUtils
import app.util.JsonUtil as JsonUtils
import com.prilaren.utils.EncryptShaderUtil
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MakeupConfigManager {
    const val CONFIG_NAME = "config/image_cosmetic_config_v3.json"
    /**
     * Bean names of preset items. Each value must equal a bean's name in the config JSON for
     * getMakeupBeanByName to find it.
     */
    const val 眉毛_野生眉2 = "eyebrow_diamond"
    const val eyebrow_abg = "eyebrow_abg"
    const val 修容_自然 = "shading_plain"
    const val 修容_盒型鼻3 = "shading_10"
    const val 修容_亚裔 = "shading_17"
    const val 修容_立体 = "shading_diamond"
    const val 眼线_圆眼 = "eyesliner_jing"
    const val 眼线_狗狗眼 = "eyesliner_plain"
    const val 眼线_轻欧美 = "eyesliner_vintage"
    const val 眼影_豆沙粉="eyeshadow_01"
    const val 眼影_清冷灰调="eyeshadow_water"
    const val 眼影_欧式立体="eyeshadow_maple"
    const val 口红_欧美裸粉="lipstick_nude"
    const val 口红_初恋粉="lipstick_plain"
    const val 口红_玫瑰茶="lipstick_bronze"
    const val 口红_樱桃奶芋="lipstick_diamond"
    const val 口红_蔷薇灰粉="lipstick_ai"
    const val 口红材质_哑光="lipstick_texture_matte"
    const val 腮红_日系="blush_02"
    const val 腮红_兔系="blush_18"
    const val 腮红_奶茶="blush_cateye"
    const val 腮红_微醺="blush_diamond"
    const val 腮红_腮紫="blush_08"
    const val 腮红_纯欲="blush_01"
    const val 腮红_肉桂="blush_cinnamon"
    const val 腮红_粉嫩="blush_09"
    const val 高光_苹果肌="highlight_01"
    const val 高光_水光肌="highlight_02"
    const val 高光_轻熟="highlight_08"
    const val 高光_菱形脸="highlight_25"
    const val 高光_提拉="highlight_27"
    const val 卧蚕_减龄="eyemazing_14"
    const val 卧蚕_无辜="eyemazing_11"
    const val 卧蚕_圆眼2="eyemazing_17"
    const val 卧蚕_洋娃娃="eyemazing_16"

    /**
     * Names that downloadMakeup fetches. It is a HashSet, so iteration order does not follow
     * insertion order.
     */
    val makeupSet: Set<String> = HashSet<String>().apply {
        add(eyebrow_abg)
        add(腮红_腮紫)
        add(口红_初恋粉)
        add(修容_自然)
        add(卧蚕_圆眼2)
        add(高光_轻熟)
        add(眼线_圆眼)
        add(眼影_清冷灰调)
        add(眉毛_野生眉2)
        add(腮红_纯欲)
        add(口红_玫瑰茶)
        add(修容_盒型鼻3)
        add(卧蚕_无辜)
        add(高光_提拉)
        add(眼线_狗狗眼)
        add(眼影_豆沙粉)
        add(口红_樱桃奶芋)
        add(腮红_肉桂)
        add(口红_欧美裸粉)
        add(修容_亚裔)
        add(卧蚕_洋娃娃)
        add(高光_苹果肌)
        add(眼线_轻欧美)
        add(腮红_微醺)
        add(腮红_粉嫩)
        add(口红_蔷薇灰粉)
        add(眼影_欧式立体)
        add(高光_水光肌)
        add(卧蚕_减龄)
        add(腮红_日系)
        add(高光_菱形脸)
        add(腮红_奶茶)
        add(口红材质_哑光)
        add(修容_立体)
        add(腮红_兔系)
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope. The object holds this scope
     * for the life of the process and never cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val cosmeticGroups =  ArrayList<CosmeticGroup>()

    /**
     * Built when the object is first touched, so App.instance must already be set by then.
     */
    private val SD_RES_DIR = File(App.instance.filesDir, "makeup")

    /**
     * Calling this again reloads the config and starts the downloads again.
     */
    fun init() {
        loadData()
    }

    private fun copyAssets() {
        scope.launch {
            Log.e("MakeupConfigManager", "copyAssets: ${copyAssets(App.instance, "makeup", SD_RES_DIR.path)}")
        }
    }

    // Recursively copies an asset file or directory to the target path, skipping files that already exist.
    private fun copyAssets(context: Context, formPath: String, toPath: String): Boolean {
        try {
            // A null listing is reported and counts as a failure.
            val files = context.assets.list(formPath) ?: run {
                ErrorReporter.e()
                return false
            }
            // AssetManager.list returns an empty array for a plain file, so a non-empty result
            // means formPath is a directory.
            if (files.isNotEmpty()) {
                File(toPath).mkdirs()
                // A failed child does not stop the loop. The remaining children are still copied,
                // and the result is false if any child failed.
                var copyAssetsSuccess = true
                for (fileName in files) {
                    val result = copyAssets(
                        context,
                        "$formPath/$fileName",
                        "$toPath/$fileName"
                    )
                    if (!result) {
                        copyAssetsSuccess = false
                    }
                }
                return copyAssetsSuccess
            } else if (File(toPath).exists()) {
                return true
            } else {
                val inputStream = context.assets.open(formPath)
                // If opening the output fails, the input is closed before rethrowing. The outer
                // catch then reports the error and returns false.
                val outputStream = try {
                    val toFile = FileUtils.createFileByPath(toPath)
                    FileOutputStream(toFile)
                } catch (e: Exception) {
                    inputStream.close()
                    throw e
                }
                Log.e("MakeupConfigManager", "copyAssets: ")
                try {
                    val buffer = ByteArray(1024)
                    var length: Int
                    // Copies in 1 KB chunks until read returns -1 at end of stream.
                    while (inputStream.read(buffer).also { length = it } != -1) {
                        outputStream.write(buffer, 0, length)
                    }
                    return true
                } catch (e: Exception) {
                    e.printStackTrace()
                    ErrorReporter.e()
                } finally {
                    // Runs on success and on failure, flushing before the streams are closed.
                    outputStream.flush()
                    inputStream.close()
                    outputStream.close()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.e()
        }
        return false
    }

    suspend fun downloadMakeup() {
        // Names that no loaded group contains give null and are skipped without notice.
        makeupSet.forEach {
            val makeupBean = getMakeupBeanByName(it)
            makeupBean?.run { MakeupManager.downloadMakeup(this) }
        }
    }

    /**
     * Flattens all groups in list order and returns instanceCopy() of the first bean whose name
     * matches. It returns null when no group has the name.
     */
    fun getMakeupBeanByName(name: String): MakeupBean? {
        val list = ArrayList<MakeupBean>()
        cosmeticGroups.forEach {
            list.addAll(it.makeupBeans)
        }
        return list.firstOrNull { it.name == name }?.instanceCopy()
    }

    /**
     * Returns the name of the first group that contains the bean, or null if no group does.
     */
    fun getMakeupBeanGroup(name: String): String? {
        return cosmeticGroups.firstOrNull { cosmeticGroup ->
            cosmeticGroup.makeupBeans.any { it.name == name }
        }?.name
    }

    /**
     * For resDir "lipstick_nude" this gives "<filesDir>/makeup/lipstick_nude/". The trailing
     * separator lets callers append a file name directly.
     */
    fun getMakeupResDir(resDir: String): String {
        return SD_RES_DIR.path + File.separator + resDir + File.separator
    }

    fun loadData() {
        scope.launch {
            val configJson = EncryptShaderUtil.instance.getShaderStringFromAsset(CONFIG_NAME)
            // The result is cast without a type check to List<CosmeticGroup>.
            val temp = JsonUtils.fromJsonParametric(
                configJson,
                ArrayList::class.java,
                CosmeticGroup::class.java
            ) as List<CosmeticGroup>?
            withContext(Dispatchers.Main) {
                // A null parse keeps whatever groups were loaded before.
                if (temp != null) {
                    cosmeticGroups.clear()
                    cosmeticGroups.addAll(temp)
                }
                // Runs even when parsing gave null, so it then works on the old or empty list, and
                // it runs in the Main context.
                downloadMakeup()
            }
        }
    }
}
