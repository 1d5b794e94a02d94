/*
 * Keeps an in-memory list of one-click presets read from a bundled JSON asset. loadPresetList
 * reads and parses the asset on a background coroutine, then swaps in the whole list on the main
 * thread. findPresetById scans that list in order, so it returns null until a load has finished.
 */
package com.weltetec.depthEditor.app.page.home.presetshopviewholder

import android.text.TextUtils
import android.util.Log
import app.util.JsonUtil as JsonUtils
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean.OnClickPresetModel
import com.prilaren.utils.EncryptShaderUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object OneClickPresetManager {
    private var presetList: ArrayList<OnClickPresetModel> = ArrayList()

    private val configPath: String = "config/preset/one_click_preset.json"
    /**
     * Every exception in the load coroutine is swallowed, so a failed read or parse leaves the
     * previous list in place with nothing reported.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->}
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler)


    /**
     * 根据预设id找到预设item
     */
    fun findPresetById(presetId:String):OnClickPresetModel?{
        // If ids repeat, the first match wins.
        for (onClickPresetModel in presetList) {
            if (TextUtils.equals(presetId,onClickPresetModel.presetId)){
                return onClickPresetModel
            }
        }
        return null
    }


    //加载预设列表
    fun loadPresetList(){
        coroutineScope.launch {
            val shaderStringFromAsset =
                EncryptShaderUtil.instance.getShaderStringFromAsset(configPath)
            val tempDataList : ArrayList<OnClickPresetModel> =
                JsonUtils.fromJsonParametric(shaderStringFromAsset,ArrayList::class.java, OnClickPresetModel::class.java) as ArrayList<OnClickPresetModel>? ?: arrayListOf()

            withContext(Dispatchers.Main){
                // The list is replaced as a whole on the main thread, so a main-thread lookup sees
                // either the old list or the complete new one.
                presetList = tempDataList
                Log.e("EditOnClickPresetM", "loadDataList: success ${presetList.size}")
            }
        }
    }
}
