/*
 * Keeps the reminder view in step with a ReminderState: onEvent adds the view while the state is
 * visible and removes it once it is not. setState must run before onEvent or onClick, because
 * state is lateinit. Clicks call back into the state, which hides itself, so the view is removed
 * only on a later onEvent.
 */
package app.reminder

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageHomeUnsubscribeReminderDialogViewBinding

class UnsubscribeReminderDialog {
    private lateinit var state: ReminderState
    private var binding: PageHomeUnsubscribeReminderDialogViewBinding? = null

    fun show(parent: ViewGroup) {
        // The binding also serves as the shown flag, so repeated calls add the view only once.
        if (binding != null) return
        binding = PageHomeUnsubscribeReminderDialogViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        ).apply {
            tvReminderLater.setOnClickListener(::onClick)
            clReminderJump.setOnClickListener(::onClick)
            // 设置文本颜色
            val text = parent.context.getString(R.string.vip_unsubscribe_reminder_content)
            val target = parent.context.getString(R.string.vip_unsubscribe_reminder_highlight)
            val start = text.indexOf(target)
            // If the highlight text is not found in the content, the layout's own text stays
            // unchanged.
            if (start != -1) {
                val spannable = SpannableStringBuilder(text)
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#EEA135")),
                    start,
                    start + target.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                tvReminderContent.text = spannable
            }
        }
    }

    fun onEvent(event: Event, parent: ViewGroup) {
        // The event itself is not inspected; only the state's visibility decides.
        if (!state.isVisible) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
            return
        }

        show(parent)
    }

    fun onClick(view: View) {
        binding?.let {
            if (view == it.clReminderJump) {
                state.openSubscription()
            } else if (view == it.tvReminderLater) {
                state.dismiss()
            }
        }
    }

    fun setState(state: ReminderState) {
        this.state = state
    }
}
