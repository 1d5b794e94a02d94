/*
 * A generic list adapter that creates rows from any ViewBinding class by reflection and leaves
 * filling each row to bindCallback, with diffing done by the supplied callback.
 */
package purchase2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingListAdapter<T : ViewBinding, bean : Any>(
    private val layoutClass: Class<T>,
    val bindCallback: (T, List<bean>, Int) -> Unit,
    diffUtil: DiffUtil.ItemCallback<bean>
) :
    ListAdapter<bean, BindingListAdapter<T, bean>.BindingHolder>(diffUtil) {
    inner class BindingHolder(private val binding: T) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // The callback receives currentList and the position rather than the item, so it must
            // index the list itself.
            bindCallback(binding, currentList, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        // A class without this static three-argument inflate makes getMethod throw
        // NoSuchMethodException.
        val createMethod = layoutClass.getMethod(
            "inflate", LayoutInflater::class.java,
            ViewGroup::class.java, Boolean::class.java
        )
        // The receiver is null because inflate is static; false leaves attaching the row to
        // RecyclerView.
        val binding = createMethod(null, LayoutInflater.from(parent.context), parent, false) as T
        return BindingHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        holder.bind(position)
    }
}
