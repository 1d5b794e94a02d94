/*
 * Drives the one-click preset menu: four image-and-label slots whose content and selection marker
 * follow the panel state, and whose taps send a slot number to the model. createView inflates and
 * caches the binding and wires clicks, onPanelRemoved detaches the view and drops the binding, and
 * onDataEvent redraws from state only while a binding exists. Slot content depends on
 * state.hasFace, FeatureFlags.isEnabled() and LocaleHelper.isSoutheastAsiaAndChinaRegion, and the
 * marker mapping reads the same flags.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.oneclickpreset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.LocaleHelper
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuOneClickPresetBinding
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import projectfile.ProjectFileServiceList

class OneClickPresetMenu : ProjectFileServiceList<OneClickPresetPanel>() {

    /**
     * Null before createView and after onPanelRemoved; while it is null, onDataEvent and
     * bindClicks do nothing.
     */
    private var binding: PageEditSecondLevelMenuOneClickPresetBinding? = null

    /**
     * Slot handlers pass a fixed number from 1 to 4 to applyFaceStyle, the same number whether the
     * slots show face or scene styles.
     */
    private fun onStyle1Click(menu: OneClickPresetMenu, view: View) {
        menu.model.applyFaceStyle(1)
    }

    private fun onStyle2Click(menu: OneClickPresetMenu, view: View) {
        menu.model.applyFaceStyle(2)
    }

    private fun onStyle3Click(menu: OneClickPresetMenu, view: View) {
        menu.model.applyFaceStyle(3)
    }

    private fun onStyle4Click(menu: OneClickPresetMenu, view: View) {
        menu.model.applyFaceStyle(4)
    }

    override fun onPanelRemoved(parent: ViewGroup) {
        // The view was attached to parent during inflation, so it is removed here; clearing the
        // binding makes the next createView inflate and wire a fresh layout.
        binding?.root?.let(parent::removeView)
        binding = null
    }

    override fun createView(parent: ViewGroup): View {
        // A cached root is returned without rewiring clicks, so listeners are never added twice;
        // otherwise inflation attaches the view to parent before the root is returned.
        return binding?.root ?: PageEditSecondLevelMenuOneClickPresetBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        ).also {
            binding = it
            setupViews(parent)
        }.root
    }

    private fun setupViews(parent: ViewGroup) {
        bindClicks()
    }

    override fun onDataEvent(event: Event?, state: OneClickPresetPanel) {
        // Rewrites slot images, labels and markers from state alone on every event.
        binding?.run {
            if (state.hasFace) {
                // With the flag on, face mode shows three slots and hides all of slot 4.
                if (FeatureFlags.isEnabled()) {
                    ivStyle1.setImageResource(R.drawable.clear_cn)
                    ivStyle2.setImageResource(R.drawable.natural_cn)
                    ivStyle3.setImageResource(R.drawable.original_cn)
                    tvStyle1.setText(R.string.enhancein_dependent_edit_face001)
                    tvStyle2.setText(R.string.enhancein_dependent_edit_face002)
                    tvStyle3.setText(R.string.enhancein_dependent_edit_face004)
                    ivStyle4.visibility = View.GONE
                    tvStyle4.visibility = View.GONE
                    ivSelected4.visibility = View.GONE
                } else {
                    // Slot 4 is made visible again because the flag or no-face layout may have
                    // hidden it on an earlier event.
                    ivStyle4.visibility = View.VISIBLE
                    tvStyle4.visibility = View.VISIBLE
                    ivSelected4.visibility = View.VISIBLE
                    // 人脸style换顺序
                    val isSoutheastAsiaAndChinaRegion =
                        LocaleHelper.isSoutheastAsiaAndChinaRegion
                    // Both branches give slot 3 the face004 label and slot 4 the face003 label but
                    // swap images: outside the region slot 3 shows texture_en and slot 4
                    // original_en, inside it original_cn and texture_cn.
                    if (!isSoutheastAsiaAndChinaRegion) {
                        ivStyle1.setImageResource(R.drawable.clear_en)
                        ivStyle2.setImageResource(R.drawable.natural_en)
                        ivStyle3.setImageResource(R.drawable.texture_en)
                        ivStyle4.setImageResource(R.drawable.original_en)
                        tvStyle1.setText(R.string.enhancein_dependent_edit_face001)
                        tvStyle2.setText(R.string.enhancein_dependent_edit_face002)
                        tvStyle4.setText(R.string.enhancein_dependent_edit_face003)
                        tvStyle3.setText(R.string.enhancein_dependent_edit_face004)
                    } else {
                        ivStyle1.setImageResource(R.drawable.clear_cn)
                        ivStyle2.setImageResource(R.drawable.natural_cn)
                        ivStyle3.setImageResource(R.drawable.original_cn)
                        ivStyle4.setImageResource(R.drawable.texture_cn)
                        tvStyle1.setText(R.string.enhancein_dependent_edit_face001)
                        tvStyle2.setText(R.string.enhancein_dependent_edit_face002)
                        tvStyle3.setText(R.string.enhancein_dependent_edit_face004)
                        tvStyle4.setText(R.string.enhancein_dependent_edit_face003)
                    }
                }
            } else {
                ivStyle1.setImageResource(R.drawable.magic_enhance_bright)
                ivStyle2.setImageResource(R.drawable.darktone)
                ivStyle3.setImageResource(R.drawable.humanities)

                tvStyle1.setText(R.string.enhancein_dependent_edit_scene001)
                tvStyle2.setText(R.string.enhancein_dependent_edit_scene002)
                tvStyle3.setText(R.string.enhancein_dependent_edit_scene003)

                ivStyle4.visibility = View.GONE
                tvStyle4.visibility = View.GONE
                ivSelected4.visibility = View.GONE
            }
            // This block sets all four markers after the layout above, so it alone decides which
            // one shows; an unlisted preset id hides them all.
            when(state.getPresetId()) {
                "soft_facial", "scenery" -> {
                    ivSelected1.visibility = View.VISIBLE
                    ivSelected2.visibility = View.GONE
                    ivSelected3.visibility = View.GONE
                    ivSelected4.visibility = View.GONE
                }

                "three_Dimensional_face", "dark" -> {
                    ivSelected1.visibility = View.GONE
                    ivSelected2.visibility = View.VISIBLE
                    ivSelected3.visibility = View.GONE
                    ivSelected4.visibility = View.GONE
                }

                "humanity" -> {
                    ivSelected1.visibility = View.GONE
                    ivSelected2.visibility = View.GONE
                    ivSelected3.visibility = View.VISIBLE
                    ivSelected4.visibility = View.GONE
                }

                "original" -> {
                    // Slot 3 when the flag is on or inside the region, both layouts that place
                    // original_cn there; otherwise slot 4, where original_en sits.
                    if (FeatureFlags.isEnabled() || LocaleHelper.isSoutheastAsiaAndChinaRegion){
                        ivSelected1.visibility = View.GONE
                        ivSelected2.visibility = View.GONE
                        ivSelected3.visibility = View.VISIBLE
                        ivSelected4.visibility = View.GONE
                    } else {
                        ivSelected1.visibility = View.GONE
                        ivSelected2.visibility = View.GONE
                        ivSelected3.visibility = View.GONE
                        ivSelected4.visibility = View.VISIBLE
                    }
                }

                "black_face" -> {
                    // Only the region decides here: slot 4 inside it, where texture_cn sits
                    // without the flag, and slot 3 outside it, where texture_en sits.
                    if (LocaleHelper.isSoutheastAsiaAndChinaRegion) {
                        ivSelected1.visibility = View.GONE
                        ivSelected2.visibility = View.GONE
                        ivSelected3.visibility = View.GONE
                        ivSelected4.visibility = View.VISIBLE
                    } else {
                        ivSelected1.visibility = View.GONE
                        ivSelected2.visibility = View.GONE
                        ivSelected3.visibility = View.VISIBLE
                        ivSelected4.visibility = View.GONE
                    }
                }

                else -> {
                    ivSelected1.visibility = View.GONE
                    ivSelected2.visibility = View.GONE
                    ivSelected3.visibility = View.GONE
                    ivSelected4.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Listeners are set on all four images, including slots the layout hides, which receive no
     * taps while gone.
     */
    private fun bindClicks() {
        binding?.run {
            ivStyle1.setOnClickListener {
                onStyle1Click(this@OneClickPresetMenu, it)
            }

            ivStyle2.setOnClickListener {
                onStyle2Click(this@OneClickPresetMenu, it)
            }

            ivStyle3.setOnClickListener {
                onStyle3Click(this@OneClickPresetMenu, it)
            }

            ivStyle4.setOnClickListener {
                onStyle4Click(this@OneClickPresetMenu, it)
            }
        }
    }
}
