package app.page.sound

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.ItemSoundEffectBinding

/**
 * The list of sound effects on the sound-effect page: each row shows the effect's name, a check on
 * the effect in use and a VIP mark on a premium effect for unsubscribed users. Type 2 lists the
 * shutter sounds, whose choice is the manager's shutter sound id. A tap hands the effect to the
 * callback; a page event redraws the rows.
 */
class SoundEffectAdapter(private val type: Int) : RecyclerView.Adapter<SoundEffectAdapter.SoundEffectViewHolder>() {

    private var items: List<SoundEffectManager.SoundEffect> = emptyList()

    private var callback: ((SoundEffectManager.SoundEffect) -> Unit)? = null

    fun setItems(items: List<SoundEffectManager.SoundEffect>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setCallback(callback: (SoundEffectManager.SoundEffect) -> Unit) {
        this.callback = callback
    }

    fun onEvent(event: Event) {
        notifyDataSetChanged()
    }

    private fun selectedId(): String? =
        if (type == 2) SoundEffectManager.getInstance().shutterSoundEffectId else null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundEffectViewHolder =
        SoundEffectViewHolder(ItemSoundEffectBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SoundEffectViewHolder, position: Int) {
        val item = items[position]
        val b = holder.binding
        b.tvName.text = item.displayName
        b.ivSelected.visibility = if (item.name == selectedId()) View.VISIBLE else View.INVISIBLE
        b.ivVip.visibility = if (item.premium && !BillingManager.getInstance().isSubscribed) View.VISIBLE else View.GONE
        b.line.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
        b.root.setOnClickListener { callback?.invoke(item) }
    }

    override fun getItemCount(): Int = items.size

    class SoundEffectViewHolder(val binding: ItemSoundEffectBinding) : RecyclerView.ViewHolder(binding.root)
}
