package app.lutmenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event

/**
 * Shows the imported LUT's menu (page_edit_lut_menu) while its helper is showing and removes it
 * otherwise; a tap beside the entries closes it.
 */
class LutMenuView {

    private var helper: LutMenuHelper? = null
    private var root: View? = null

    fun setHelper(helper: LutMenuHelper?) {
        this.helper = helper
    }

    fun attach(container: ViewGroup) {
        if (root != null) {
            return
        }
        val view = LayoutInflater.from(container.context).inflate(R.layout.page_edit_lut_menu, container, false)
        container.addView(view)
        root = view
        view.setOnClickListener { helper?.dismiss() }
        view.findViewById<View>(R.id.ll_rename).setOnClickListener { helper?.rename() }
        view.findViewById<View>(R.id.ll_delete).setOnClickListener { helper?.toggleDeleteMode() }
    }

    fun refresh(event: Event?, container: ViewGroup) {
        val current = helper ?: return
        if (current.isShowing()) {
            attach(container)
        } else {
            root?.let {
                container.removeView(it)
                root = null
            }
        }
    }
}
