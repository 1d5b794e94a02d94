/*
 * Home-page entrance for the festival coupon. refresh adds the layout while FestivalCountdown says
 * it can show, removes it otherwise, and writes the countdown text into it. Tapping the entrance
 * calls openCouponCenter, which acts only at stage 5.
 */
package ui.festival

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.databinding.PageHomeFestivalEntranceViewBinding
import app.context2.AppContextHolder
import java.util.Locale

class FestivalEntranceView {

    /**
     * Set this before the first attachTo, because the click listener is wired only at inflation.
     * refresh also does nothing while this is null.
     */
    var countdown: FestivalCountdown? = null

    private var binding: PageHomeFestivalEntranceViewBinding? = null

    fun attachTo(container: ViewGroup) {
        if (binding == null) {
            binding = PageHomeFestivalEntranceViewBinding.inflate(
                LayoutInflater.from(container.context), container, true
            ).apply {
                countdown?.let { c ->
                    clContainer.setOnClickListener { view -> onEntranceClick(c, view) }
                }
            }
        }
    }

    fun refresh(container: ViewGroup) {
        countdown?.let { c ->
            if (c.canShowFestival()) {
                attachTo(container)
                updateCountdownText()
            } else {
                binding?.let {
                    container.removeView(it.root)
                    binding = null
                }
            }
        }
    }

    fun updateCountdownText() {
        // There is nothing to update while the layout is detached.
        val binding = binding ?: return
        countdown?.also {
            // Empty text means either no countdown was started or the timer ran out, so a
            // last-chance message is shown instead.
            if (it.countdownText.isEmpty()) {
                binding.tvCountdown.text = AppContextHolder.appContext.getString(R.string.coupon_reminder_dialog_last_chance)
            } else {
                if (it.countdownText.contains("") || it.countdownText.contains("days")) {
                    binding.tvCountdown.text = String.format(
                        Locale.US,
                        AppContextHolder.appContext.getString(R.string.vip_upgrade_dialog_countdown),
                        it.countdownText
                    )
                } else {
                    binding.tvCountdown.text = String.format(
                        Locale.US,
                        AppContextHolder.appContext.getString(R.string.coupon_may_day_dialog_countdown),
                        it.countdownText
                    )
                }
            }
            // Visibility is only ever set to GONE here, so the image stays hidden until the layout
            // is removed and inflated again.
            if (it.isStageFour()) {
                binding.ivEntrance.visibility = View.GONE
            }
        }
    }

    private fun onEntranceClick(countdown: FestivalCountdown, view: View) {
        countdown.openCouponCenter()
    }

}
