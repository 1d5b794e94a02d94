/*
 * Shows a PAG intro animation inside a parent ViewGroup and reports its end to the view model.
 * setAnimationVisible(true) inflates the layout once and plays it. setAnimationVisible(false)
 * detaches the layout and drops the binding, so a later show inflates it again. viewModel must be
 * assigned before playback ends.
 */
package app.camera.dslr3

import android.view.LayoutInflater
import android.view.ViewGroup

import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DalroLorIntent
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DalroLorViewModel
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.databinding.LayoutDslrFirstEnterAnimationBinding

import org.libpag.PAGFile
import org.libpag.PAGView

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags

class DslrFirstEnterAnimationView {

    lateinit var viewModel: DalroLorViewModel
    private var binding: LayoutDslrFirstEnterAnimationBinding? = null

    fun setAnimationVisible(parent: ViewGroup, show: Boolean) {
        if (show) {
            showAnimation(parent)
            return
        }
        binding?.run {
            parent.removeView(root)
        }
        // Cleared even when nothing was attached, so the next show always starts from a fresh
        // inflation.
        binding = null
    }

    private fun showAnimation(parent: ViewGroup) {
        // An existing binding means the layout is already attached, so a repeated show does
        // nothing and never adds a second copy.
        binding?.run { return }
        binding = LayoutDslrFirstEnterAnimationBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        binding?.run {
            // The shown flag is written on inflation, before playback, so it stays set even if the
            // animation is hidden early.
            MmkvPrefs.putValue("SP_KEY_DSLR_FIRST_ENTER_ANIMATION_SHOWED", true)
            // Special-region or Chinese builds get the cn asset, and every other build gets the en
            // asset.
            val path =
                if (FeatureFlags.isSpecialRegion() || FeatureFlags.isChinese())
                    "pag/cam_ipx_cn.pag"
                else
                    "pag/cam_ipx_en.pag"
            pv.setComposition(PAGFile.Load(App.instance.assets, path))
            pv.addListener(object : PAGView.PAGViewListener {
                override fun onAnimationStart(pagView: PAGView?) {
                }

                override fun onAnimationEnd(pagView: PAGView?) {
                    // viewModel is lateinit, so it must be set by this point or this call throws.
                    viewModel.handleStyleEvent(DalroLorIntent.DslrEventAnimationEnd)
                }

                override fun onAnimationCancel(pagView: PAGView?) {
                }

                override fun onAnimationRepeat(pagView: PAGView?) {
                }

                override fun onAnimationUpdate(pagView: PAGView?) {
                }
            })
            pv.play()
        }
    }

}
