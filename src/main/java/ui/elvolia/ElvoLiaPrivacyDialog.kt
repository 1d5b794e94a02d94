/*
 * Shows the privacy consent dialog and hands every user action to its ElvoLiaPrivacyPresenter,
 * reached here as state. onInflated fills the description once. When FeatureFlags.isIndependent()
 * holds, it builds a spannable text with two tappable phrases; otherwise it sets a plain string.
 * Both buttons go through onButtonClick, which turns the tapped view into an agree or disagree
 * call on the presenter, while taps on the two phrases call the presenter directly.
 */
package ui.elvolia

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageElvoLiaPrivacyDialogBinding
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import ui.page.PageController

class ElvoLiaPrivacyDialog : PageController<PageElvoLiaPrivacyDialogBinding, ElvoLiaPrivacyPresenter>(PageElvoLiaPrivacyDialogBinding::class.java) {

    override fun onInflated(event: Event, parent: ViewGroup) {
        // Binding is nullable; with no inflated view there is nothing to fill, so the method stops
        // here.
        val binding = binding ?: return
        val tvHdPrivacyDesc = binding.tvHdPrivacyDesc
        if (FeatureFlags.isIndependent()) {
            tvHdPrivacyDesc.setText(R.string.enhancein_dependent_introduction_privacy_text)
            val info = App.instance.getString(R.string.independent_privacy_dialog_info)
            val privacyPolicy = App.instance.getString(R.string.ultra_hd_privacy_dialog_info_cn_privacypolicy)
            val termsOfUse = App.instance.getString(R.string.ultra_hd_privacy_dialog_info_cn_termsofuse)
            // Both phrases must occur inside info, because indexOf gives -1 when a phrase is
            // absent and setSpan does not accept a negative start.
            val indexPrivacyPolicy = info.indexOf(privacyPolicy)
            val indexTermsOfUse = info.indexOf(termsOfUse)
            val ssb = SpannableStringBuilder()
            ssb.append(info)

            val privacyPolicySpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    state?.openWebDetail()
                }

                // super keeps ClickableSpan's usual link styling, such as the underline, and only
                // the color is then replaced.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#eea135")
                }
            }
            val termsOfUseSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    state?.showPrivacyPolicy()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#eea135")
                }
            }
            ssb.setSpan(privacyPolicySpan, indexPrivacyPolicy, indexPrivacyPolicy + privacyPolicy.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ssb.setSpan(termsOfUseSpan, indexTermsOfUse, indexTermsOfUse + termsOfUse.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            tvHdPrivacyDesc.setHintTextColor(Color.TRANSPARENT)
            tvHdPrivacyDesc.text = ssb
            // Without LinkMovementMethod the TextView does not pass taps on to ClickableSpan, so
            // neither phrase would respond.
            tvHdPrivacyDesc.movementMethod = LinkMovementMethod.getInstance()
        } else {
            tvHdPrivacyDesc.setText(R.string.edit_privacy_dialog_info)
        }

        binding.btnOk.setOnClickListener { onButtonClick(it) }

        binding.btnCancel.setOnClickListener { onButtonClick(it) }
    }

    override fun onUpdate(event: Event, parent: ViewGroup) {

    }

    fun onButtonClick(view: View) {
        val binding = binding ?: return

        // Views are matched against the binding's buttons by identity, and any other view passed
        // in does nothing.
        if (view == binding.btnOk) {
            state?.onAgreePrivacy()
        } else if (view == binding.btnCancel) {
            state?.onDisagreePrivacy()
        }
    }

}
