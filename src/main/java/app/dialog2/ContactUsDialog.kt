/*
 * Shows a contact dialog with a close button and two rows that copy text to the clipboard. Its
 * view binding is created in onCreate, and every listener goes through it. After each copy a tip
 * is shown and hidden again one second later.
 */
package app.dialog2

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View

import com.weltetec.depthEditor.databinding.DialogContactUsBinding
import com.prilaren.hpe.R

import app.context2.AppContextHolder

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.util.ThreadUtils as ThreadUtil
@Suppress("SameParameterValue")
class ContactUsDialog(private val hostContext: Context) : Dialog(hostContext, R.style.Dialog) {

    /**
     * Null until onCreate, so the binding?.run blocks do nothing before the dialog is created.
     */
    private var binding: DialogContactUsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogContactUsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // The localised title image is used when the app language resource is "zh" or the build is
        // the CN version; otherwise the layout's default image stays.
        if (AppContextHolder.context.resources.getString(com.accordion.pro.camera.R.string.language) == "zh" || FeatureFlags.isCnVersion()) {
            binding!!.ivContactUsTitle.setImageResource(com.accordion.pro.camera.R.drawable.popup_topic_contact_zh)
        }

        bindListeners()
    }

    //初始化监听器
    private fun bindListeners() {
        binding?.run {
            ivCancel.setOnClickListener { onCloseClicked(it) }

            llCopyEmailAddress.setOnClickListener {
                copyEmailAddress(it)
            }

            llCopyEmailTitle.setOnClickListener {
                copyEmailTitle(it)
            }
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun copyEmailAddress(view: View) {
        // Replaces whatever is on the clipboard with a plain-text clip holding the fixed contact
        // address.
        val clipboard: ClipboardManager = hostContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", "feedback@contact.example")
        clipboard.setPrimaryClip(clip)
        binding?.run {
            tvCopyTips.visibility = View.VISIBLE
            // The delayed hide gets this binding, so it hides the same tip view even if the row is
            // tapped again; each tap schedules its own hide.
            ThreadUtil.runDelayed({ hideCopyTipsLater(this) }, 1000);
        }
    }

    private fun hideCopyTipsLater(binding: DialogContactUsBinding) {
        binding.tvCopyTips.visibility = View.GONE
    }

    private fun copyEmailTitle(view: View) {
        val clipboard: ClipboardManager = hostContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the localised email subject, so the text follows the current language.
        val clip = ClipData.newPlainText("Label", hostContext.getString(com.accordion.pro.camera.R.string.page_setting_dialog_contact_us_email_title_content))
        clipboard.setPrimaryClip(clip)
        binding?.run {
            tvCopyTips.visibility = View.VISIBLE
            ThreadUtil.runDelayed({ hideCopyTips(this) }, 1000);
        }
    }

    private fun hideCopyTips(binding: DialogContactUsBinding) {
        binding.tvCopyTips.visibility = View.GONE
    }
}
