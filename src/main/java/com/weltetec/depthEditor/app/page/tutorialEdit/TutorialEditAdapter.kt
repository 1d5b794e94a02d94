/*
 * Shows tutorials in a RecyclerView with two row kinds chosen by each tutorial's type: video rows,
 * and special rows that show only a thumbnail and text. The TutorialItemListener supplies the
 * selected id, the autoplay flag and each item's download state, and it receives taps. Integer
 * payloads let callers refresh just the download indicators or just the playback of a video row
 * without reloading its thumbnail. In video rows, the selected tutorial plays or pauses depending
 * on autoplay, and every other row stops playback.
 */
package com.weltetec.depthEditor.app.page.tutorialEdit

import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.databinding.RecycleItemEditTutorialItemBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditTutorialSpecialItemBinding
import melrafen.TutorialDownloadManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import tutorial.Tutorial
import app.util.ThreadUtils as ThreadUtil
class TutorialEditAdapter :
    RecyclerView.Adapter<TutorialEditAdapter.TutorialViewHolder>() {
    /**
     * 15 is only the initial capacity; the list grows as needed.
     */
    private val items = ArrayList<Tutorial>(15)
    var listener: TutorialItemListener? = null

    /**
     * Copies the given list, so later changes to the caller's list are not seen, and redraws every
     * row.
     */
    fun setItems(items: List<Tutorial>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun getItem(pos: Int): Tutorial {
        return items[pos]
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    /**
     * Types 2 and 3 use the special layout; every other type, including unknown ones, uses the
     * video row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            2, 3 -> {
                SpecialItemViewHolder(
                    RecycleItemEditTutorialSpecialItemBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }

            else -> {
                ItemViewHolder(RecycleItemEditTutorialItemBinding.inflate(inflater, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: TutorialViewHolder, position: Int) {
        // A holder bound here is marked non-recyclable, so RecyclerView will not reuse it for
        // another position.
        holder.setIsRecyclable(false)
        holder.bind()
    }

    override fun onBindViewHolder(
        holder: TutorialViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // Every payload must be an Int. For a video row, payload 1 refreshes only the download
        // indicators and 2 only playback, so notifyItemChanged(pos, 2) starts no Glide load; any
        // other value does a full bind, and several payloads are applied in order. Special rows,
        // and calls with no payload, always get a full bind.
        if (holder is ItemViewHolder) {
            if (payloads.isNotEmpty()) {
                for (payload in payloads) {
                    when (payload as Int) {
                        1 -> {
                            holder.updateDownloadState()
                        }

                        2 -> {
                            holder.updatePlayState()
                        }

                        else -> {
                            holder.bind()
                        }
                    }
                }
            } else {
                onBindViewHolder(holder, position)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * The adapter reads these while binding and calls them on taps; getDownloadState results 0, 1
     * and 2 select the download, loading and play indicators of a video row.
     */
    interface TutorialItemListener {
        val selectedId: String

        val isAutoPlayEnabled: Boolean

        fun getDownloadState(item: Tutorial): Int

        fun onItemClick(pos: Int, item: Tutorial)

        fun onTypeClick(type: Int)
    }

    abstract inner class TutorialViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        abstract fun bind()
    }

    inner class ItemViewHolder(private val binding: RecycleItemEditTutorialItemBinding) :
        TutorialViewHolder(binding.root) {
        init {
            binding.videoView.setOnClickListener { v: View? ->
                val listener = listener
                val pos = adapterPosition
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    // adapterPosition can be NO_POSITION (-1) while the layout is updating; such
                    // taps are ignored.
                    listener.onItemClick(pos, getItem(pos))
                }
            }
        }

        override fun bind() {
            val item = getItem(adapterPosition)
            binding.tvContent.text = item.tutorialDescribe
            Glide.with(binding.root.context)
                .load(TutorialDownloadManager.onlineUrl(item.tutorialThumbUrl))
                .placeholder(R.drawable.store_lens_graphic_logo)
                .transform(CenterCrop())
                .into(binding.ivThumbnail)
            updateDownloadState()
            updatePlayState()
        }

        /**
         * Exactly one indicator shows for states 0, 1 and 2, and the play icon shows only while
         * the video is not playing; any other state hides all three. With no listener, nothing
         * changes.
         */
        fun updateDownloadState() {
            val item = getItem(adapterPosition)

            listener?.let {
                val downloadState = it.getDownloadState(item)

                binding.ivDownload.isVisible = downloadState == 0
                binding.ivLoading.isVisible = downloadState == 1
                binding.ivPlay.isVisible =
                    downloadState == 2 && !binding.videoView.isPlaying
            }
        }

        /**
         * For example, when selectedId equals this row's id and autoplay is on, the video plays;
         * with autoplay off it pauses; any other row is reset.
         */
        fun updatePlayState() {
            val item = getItem(adapterPosition)

            if (listener?.selectedId == item.tutorialId) {
                if (listener?.isAutoPlayEnabled == true) {
                    playVideo()
                } else {
                    pauseVideo()
                }
            } else {
                resetVideo()
            }
        }

        fun pauseVideo() {
            if (binding.videoView.isPlaying) {
                binding.videoView.pause()
                binding.ivPlay.isVisible = true
            }
        }

        /**
         * A prepared video just resumes. Otherwise the local file is loaded and, once prepared,
         * starts looping with both volumes at 0, and the loading, play and thumbnail views are
         * hidden 200 ms later.
         */
        fun playVideo() {
            val item = getItem(adapterPosition)
            val alreadyPrepared = binding.videoView.isPrepared()
            if (alreadyPrepared) {
                binding.videoView.start()
                binding.ivLoading.isVisible = false
                binding.ivPlay.isVisible = false
                return
            }

            binding.videoView.setFocusable(false)
            binding.videoView.setVideoPath(TutorialDownloadManager.localPath(item.localTutorialVideoUrl))
            binding.videoView.setCenterCrop(true)
            binding.videoView.setAutoResize(false)
            binding.videoView.setOnPreparedListener { mp: MediaPlayer? ->
                ThreadUtil.postDelayed(
                    { hideLoadingViews(this) },
                    200L
                )
                binding.videoView.start()
                mp!!.isLooping = true
                mp.setVolume(0f, 0f)
            }
        }

        /**
         * Playback is always stopped; the thumbnail and play icon are shown again only when the
         * download state is 2, and with no listener they are left as they were.
         */
        fun resetVideo() {
            val item = getItem(adapterPosition)
            binding.videoView.stopPlayback()

            listener?.let {
                val downloadState = it.getDownloadState(item)
                if (downloadState != 2) {
                    return
                }

                binding.ivThumbnail.isVisible = true
                binding.ivPlay.isVisible = true
            }

        }


        private fun hideLoadingViews(holder: ItemViewHolder) {
            holder.binding.ivLoading.isVisible = false
            holder.binding.ivPlay.isVisible = false
            holder.binding.ivThumbnail.isVisible = false
        }


    }

    /**
     * Special rows report the tapped item's type through onTypeClick instead of its position, and
     * they bind no video.
     */
    inner class SpecialItemViewHolder(private val binding: RecycleItemEditTutorialSpecialItemBinding) :
        TutorialViewHolder(binding.root) {
        init {
            binding.ivThumbnail.setOnClickListener { v: View? ->
                val pos = adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(pos)

                listener?.onTypeClick(item.type)
            }
        }

        override fun bind() {
            val item = getItem(adapterPosition)

            binding.tvContent.text = item.tutorialDescribe
            Glide.with(binding.root.context)
                .load(TutorialDownloadManager.onlineUrl(item.tutorialThumbUrl))
                .placeholder(R.drawable.store_lens_graphic_logo)
                .transform(
                    CenterCrop()
                )
                .into(binding.ivThumbnail)
        }
    }
}
