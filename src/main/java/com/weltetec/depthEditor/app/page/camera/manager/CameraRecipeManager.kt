/*
 * Keeps the user's camera recipes in an in-memory list, newest first, and persists them as JSON in
 * the app's files directory. Recipe ids come from a counter stored in MMKV. Edits change only
 * memory; they reach disk only when saveRecipesAsync or saveRecipes is called. Loading and editing
 * synchronize on the object, and the async save copies the list under that lock before writing.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import android.content.Context
import com.accordion.pro.camera.R
import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean
import app.util.JsonUtil as JsonUtils
import app.util2.FileUtils2 as FileUtils
import app.context2.AppContextHolder
import app.util.ThreadUtils
import com.tencent.mmkv.MMKV
import java.io.File

object CameraRecipeManager {

    /**
     * The subclass keeps the generic ArrayList<CameraRecipeBean> type available at runtime, so
     * Jackson can build typed beans instead of maps.
     */
    class RecipeListTypeReference : TypeReference<ArrayList<CameraRecipeBean>>()

    /**
     * The background loader, the save snapshot and the edits below lock the manager; getRecipes
     * hands out this same list, not a copy.
     */
    private val recipeList = arrayListOf<CameraRecipeBean>()

    /**
     * Computed once, when the object is first accessed, from the application context held by
     * AppContextHolder.
     */
    private val configFilePath = AppContextHolder.context.filesDir.absolutePath +
            File.separator + "bridavia" + File.separator +
            "config" + File.separator + "cameraRecipeConfig.json"

    private val recipeIdKey = "spKeyRecipeId"

    private lateinit var sp: MMKV

    init {
        try {
            // If opening the store throws, sp stays uninitialized. createNewRecipe and
            // decrementIdCounter would then throw UninitializedPropertyAccessException.
            sp = MMKV.mmkvWithID("CameraRecipeBeanManager", Context.MODE_PRIVATE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getRecipes(): ArrayList<CameraRecipeBean> {
        return recipeList
    }

    fun loadRecipesAsync() {
        ThreadUtils.execute("") {
            loadRecipes()
        }
    }

    @Synchronized
    private fun loadRecipes() {
        // A missing file, a null read or an empty string returns early and leaves the current list
        // unchanged. The list is cleared only once non-empty content has been read.
        if (!File(configFilePath).exists()) {
            return
        }

        val jsonStr = FileUtils.readStringFromFile(configFilePath) ?: return
        if (jsonStr.isEmpty()) {
            return
        }
        recipeList.clear()
        recipeList.addAll(JsonUtils.fromJsonType(jsonStr, RecipeListTypeReference()))
    }

    fun saveRecipesAsync() {
        // The copy is taken under the lock, so the background write serializes a fixed list while
        // edits continue on the live one.
        val snapshot = synchronized(this) { ArrayList(recipeList) }
        ThreadUtils.execute("") {
            saveRecipes(snapshot)
        }
    }

    @Synchronized
    internal fun saveRecipes() {
        saveRecipes(recipeList)
    }

    /**
     * Not locked itself: callers pass either a snapshot or call it under the lock. A null or empty
     * JSON string skips the write, and file errors are printed and not rethrown.
     */
    private fun saveRecipes(list: List<CameraRecipeBean>) {
        val jsonStr = JsonUtils.toJson(list) ?: return
        if (jsonStr.isEmpty()) {
            return
        }

        try {
            if (!File(configFilePath).exists()) {
                FileUtils.createFileWithParents(configFilePath)
            }

            FileUtils.writeStringToFile(configFilePath, jsonStr)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    fun findRecipeById(id: Int): CameraRecipeBean? {
        return recipeList.firstOrNull { it.id == id }
    }

    fun createNewRecipe(): CameraRecipeBean {
        // The counter defaults to 1, so the first recipe gets id 1 and the stored value becomes 2.
        // For id 3 the name is the default string with "3" appended. The new recipe is not added
        // to the list; saveRecipe does that.
        val lastIndex = sp.getInt(recipeIdKey, 1)
        sp.putInt(recipeIdKey, lastIndex + 1).apply()
        return CameraRecipeBean(
            id = lastIndex,
            name = AppContextHolder.context.getString(R.string.camera_presets_mine_name_default) + lastIndex
        )
    }

    @Synchronized
    fun saveRecipe(recipeBean: CameraRecipeBean) {
        // For an existing id, only the name is copied onto the stored bean, which then moves to
        // the front. The incoming bean's other fields are dropped. A new id is inserted at index
        // 0.
        val existRecipe = findRecipeById(recipeBean.id)
        if (existRecipe != null) {
            existRecipe.name = recipeBean.name
            moveRecipeToTop(existRecipe)
        } else {
            recipeList.add(0, recipeBean)
        }
    }

    @Synchronized
    fun removeRecipe(recipeBean: CameraRecipeBean) {
        // Matches by id, so a different instance with the same id still removes the stored bean.
        val existRecipe = recipeList.firstOrNull { it.id == recipeBean.id }
        existRecipe?.let {
            recipeList.remove(it)
        }
    }

    fun decrementIdCounter() {
        // The default here is 0 and the decrement happens only above 1, so the counter never drops
        // below 1. A stored 4 becomes 3, and the next createNewRecipe hands out id 3 again.
        val lastIndex = sp.getInt(recipeIdKey, 0)
        if (lastIndex > 1) {
            sp.putInt(recipeIdKey, lastIndex - 1).apply()
        }
    }

    @Synchronized
    fun moveRecipeToTop(cloneRecipe: CameraRecipeBean) {
        // Looks up by id so that a clone moves the stored instance. The nested synchronized calls
        // re-enter the same lock, and an unknown id leaves the list unchanged.
        val recipeBean = findRecipeById(cloneRecipe.id)
        recipeBean?.let {
            removeRecipe(it)
            recipeList.add(0, it)
        }
    }

}
