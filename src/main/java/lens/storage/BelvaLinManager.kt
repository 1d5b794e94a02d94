/*
 * Keeps custom lens models in memory, newest first, and keeps a running count of lenses added in
 * MMKV. List operations lock on the list itself, except getLensList, which returns the live list.
 * loadAsync and saveAsync share one single-thread executor, so loads and saves run in the order
 * they are submitted, each reading or writing one JSON file under filesDir.
 */
package lens.storage

import app.context2.AppContextHolder
import app.util2.FileUtils2 as FileUtils
import app.util.JsonUtil as JsonUtils
import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.BelvaLinModel
import com.tencent.mmkv.MMKV
import app.context2.AppContextHolder as AppContext
import java.io.File
import java.util.concurrent.Executors

object BelvaLinManager {
    @JvmField
    val instance: BelvaLinManager = this


    private val lenses = ArrayList<BelvaLinModel>()
    var kv: MMKV = MMKV.mmkvWithID("CUSTOM_LENS_DATA", 0)
        private set
    /**
     * A single named thread runs the load and save tasks one at a time.
     */
    private val executor = Executors.newSingleThreadExecutor {
        Thread(it).apply { name = "FilterCollectionManager" }
    }

    /**
     * Returns the live list, not a copy, and takes no lock.
     */
    fun getLensList(): ArrayList<BelvaLinModel> = lenses

    fun getLens(pos: Int): BelvaLinModel? = synchronized(lenses) { lenses.getOrNull(pos) }

    fun add(belvaLin: BelvaLinModel) {
        // Inserting at index 0 keeps the newest lens first.
        synchronized(lenses) { lenses.add(0, belvaLin) }
        // The total only grows; removeById never lowers it, so names keep counting up.
        kv.putInt("MMKV_KEY_TOTAL_CUSTOM_LENS_ADDED", getTotalAdded() + 1)
    }

    fun removeById(id: Long) {
        synchronized(lenses) {
            // Drops every lens with this id and leaves the list unchanged if none match.
            val newList = lenses.filterTo(ArrayList(), { it.id != id })
            lenses.clear()
            lenses.addAll(newList)
        }
    }


    fun findById(id: Long): BelvaLinModel? = synchronized(lenses) { lenses.firstOrNull { it.id == id } }

    /**
     * The nested lock on the same list is allowed because JVM monitors are reentrant; returns -1
     * when the id is absent.
     */
    fun indexOfId(id: Long): Int = synchronized(lenses) { findById(id)?.let { lenses.indexOf(it) } ?: -1 }

    fun getTotalAdded(): Int {
        return kv.getInt("MMKV_KEY_TOTAL_CUSTOM_LENS_ADDED", 0)
    }

    fun nextLensName(): String {
        // A total of 4 gives "Lens05"; past 99 the name has three digits, such as "Lens100".
        return String.format("Lens%02d", getTotalAdded() + 1)
    }

    fun getCount(): Int {
        return synchronized(lenses) { lenses.size }
    }

    fun getThumbnailDir(): String {
        return AppContext.context.filesDir.toString() + File.separator + "lens/thumbnail/"
    }

    fun getThumbnailPath(filename: String): String {
        return getThumbnailDir() + filename
    }

    fun loadAsync() {
        executor.execute { loadFromFile() }
    }

    fun saveAsync() {
        executor.execute { saveToFile() }
    }

    private fun loadFromFile() {
        try {
            val dir = AppContext.context.filesDir.toString() +
                    File.separator + "config/filter/edit_custom_lens.json"
            var json: String? = null
            // A missing file leaves the current list untouched.
            if (File(dir).exists()) {
                json = FileUtils.readFile(dir)
            }
            if (json == null) {
                return
            }

            // The TypeReference subclass keeps the generic element type so the JSON parses to
            // BelvaLinModel items.
            val list: List<BelvaLinModel> = JsonUtils.fromJsonType(json, LensListTypeRef())
            synchronized(lenses) {
                lenses.clear()
                lenses.addAll(list)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveToFile() {
        try {
            val dir = AppContextHolder.context.filesDir.absolutePath +
                    File.separator + "config/filter/edit_custom_lens.json"
            // A copy is taken under the lock, so serializing and writing happen outside it.
            val json = JsonUtils.toJsonOrThrow(synchronized(lenses) { ArrayList(lenses) })
            app.util2.FileUtils2.writeStringToFile(
                dir,
                json
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class LensListTypeRef : TypeReference<List<BelvaLinModel>>()
}
