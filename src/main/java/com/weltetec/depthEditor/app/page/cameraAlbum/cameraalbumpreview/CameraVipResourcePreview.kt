/*
 * Builds and refreshes a preview panel for a captured photo, letting the user switch between the
 * effected image and its no-effect version and see which premium resources it used.
 * CameraVipResourcePreview reads all its data from the CameraMediaController in state, which must
 * be assigned before inflateView or refresh runs, and it sends every click back to that
 * controller. refresh is the entry point: it removes the view when the controller is inactive, and
 * otherwise inflates once and calls updateContent. updateContent picks between a full-opacity and
 * a half-opacity list of resource views and, in the no-effect case, places a watermark badge over
 * the shown image. binding is the shared state: null means nothing is inflated, and background and
 * posted work check it before touching views.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import android.annotation.SuppressLint
import android.graphics.Color
import android.media.ExifInterface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.NewUserDemoManager
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager
import com.weltetec.depthEditor.databinding.PageCameraAlbumVipResourcePreviewBinding
import com.prilaren.aecommon.text.AppUIRegularTextView

import app.camera.ui.CameraOverlayView
import app.camera.ui.VipResourceItemView

import app.shader.DensityUtil as DensityUtils
import app.shader.FileSizeUtils

import util.DateUtil as DateUtils2
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.util.ThreadUtils as ThreadUtil
import java.io.IOException
import java.util.Date

class CameraVipResourcePreview {

    /**
     * Being lateinit, reading it before assignment throws, and inflateView, refresh and every
     * update path read it.
     */
    lateinit var state: CameraMediaController

    /**
     * Non-null exactly while this class has a layout attached. refresh sets it back to null on
     * teardown, and async callbacks test it for that reason.
     */
    @JvmField
    var binding: PageCameraAlbumVipResourcePreviewBinding? = null

    /**
     * Inflates the layout straight into container (attachToRoot is true), wires the four click
     * handlers to the controller, then fills resolution, date, size and the metadata chips from
     * state.mediaBean. These fields are filled only on the first inflation, and they stay empty if
     * mediaBean is null at that moment.
     */
    @SuppressLint("SetTextI18n")
    fun inflateView(container: ViewGroup) {
        // Prevents repeated refresh calls from attaching a second copy of the layout and
        // duplicating the chips in llMediaInfo.
        if (binding != null) {
            return
        }
        binding = PageCameraAlbumVipResourcePreviewBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            true
        )
        binding?.apply {
            rlUseVipFeature.setOnClickListener {
                state.toggleNoEffect()
            }
            ivBack.setOnClickListener {
                state.onCancelClick()
            }
            ivWatermark.setOnClickListener {
                state.openPurchase()
            }
            tvGetPro.setOnClickListener { state.onSaveClick() }

            // Example: width 3000 and height 4000 give "3000x4000". time goes into Date, so it is
            // read as epoch milliseconds.
            state.mediaBean?.let { mediaBean ->
                tvResolution.text = mediaBean.width.toString() + "x" + mediaBean.height.toString()
                tvDate.text = DateUtils2.format(Date(mediaBean.time), "yyyy.MM.dd")
                // The file size is read off the main thread and the text is posted back to the UI
                // thread.
                ThreadUtil.runBackground("readFileSize") {
                    val fileSize = FileSizeUtils.getFileSize(mediaBean.path, 3)
                    ThreadUtil.runOnUiThread {
                        // Skips the write when refresh has already torn the layout down while the
                        // size was being read.
                        if (this@CameraVipResourcePreview.binding != null) {
                            tvSize.text = "$fileSize" + "MB"
                        }
                    }
                }
                // 添加信息文本
                for (i in 0 until 4){
                    // Each of the four passes builds one chip with the same 60×20 dp size, 2 dp
                    // right margin, grey centred text and rounded background. Index 0 is the zoom
                    // label, 1 the EXIF aperture, 2 the shutter string and 3 the ISO string.
                    val textView = AppUIRegularTextView(container.context)
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.width = DensityUtils.dpToPx(60f)
                    layoutParams.height = DensityUtils.dpToPx(20f)
                    layoutParams.rightMargin = DensityUtils.dpToPx(2f)
                    textView.layoutParams = layoutParams
                    textView.gravity = Gravity.CENTER
                    textView.setTextSize(10f)
                    textView.setTextColor(Color.parseColor("#9a9a9a"))
                    textView.setPadding(0, DensityUtils.dpToPx(2f), 0, 0)
                    textView.setBackgroundResource(R.drawable.shape_bg_242425_3_radius)
                    when (i) {
                        0 -> {
                            // The threshold is inclusive: zoomValue 2.0 shows "26mm", and 2.1
                            // shows "78mm".
                            if (mediaBean.zoomValue <= 2f){
                                textView.text = "26mm"
                            }else{
                                textView.text = "78mm"
                            }
                        }
                        1 -> {

                            var fNumber: String? = null
                            // EXIF is read synchronously from mediaBean.path. An IOException is
                            // only printed and leaves fNumber null.
                            try {
                                val exif = ExifInterface(mediaBean.path)
                                fNumber = exif.getAttribute(ExifInterface.TAG_F_NUMBER)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            if (fNumber != null) {
                                textView.text = "f$fNumber"
                            } else {
                                // continue skips addView, so a photo with no aperture tag ends up
                                // with three chips instead of four.
                                continue
                            }
                        }
                        2 -> {
                            textView.text = mediaBean.ssValueString
                        }
                        else -> {
                            // Only i == 3 reaches this branch, since the loop stops before 4.
                            textView.text = "ISO " + mediaBean.isoValueString
                        }
                    }
                    llMediaInfo.addView(textView)
                }

            }
        }
    }

    /**
     * This is the only place the view is removed. When the controller is inactive, the root is
     * detached from container and binding is cleared, so the next active call inflates fresh.
     * container must be the one used at inflation for removeView to find the root. Otherwise
     * repeated calls just re-run updateContent on the existing layout.
     */
    fun refresh(event: Event, container: ViewGroup) {
        if (!state.active) {
            binding?.let {
                container.removeView(it.root)
                binding = null
            }
            return
        }

        inflateView(container)

        updateContent()
    }

    /**
     * Returns without changes if nothing is inflated or there is no media. Each call reloads both
     * images through Glide, then switches the UI on state.useEffect. pendingSave ends up false
     * while the effected image shows and true while the no-effect image shows.
     */
    fun updateContent() {
        val binding = binding ?: return
        val mediaBean = state.mediaBean ?: return
        Glide.with(binding.root.context)
            .load(mediaBean.path)
            .into(binding.iv)

        Glide.with(binding.root.context)
            .load(mediaBean.noEffectPath)
            .into(binding.ivNoEffect)

        // This only ever hides the toggle; nothing in this class sets it back to visible.
        if (mediaBean.isPremiumVideoCapture) {
            binding.rlUseVipFeature.visibility = View.GONE
        }
        // Reset on every pass, so the count is visible only when useEffect is on and
        // hasRemainingBenefit returns true.
        binding.tvNewUserBenifitCount.visibility = View.INVISIBLE
        if (state.useEffect) {
            binding.ivNoEffect.visibility = View.INVISIBLE
            binding.iv.visibility = View.VISIBLE
            binding.rlUseVipFeatureNor.visibility = View.GONE
            binding.rlUseVipFeatureSel.visibility = View.VISIBLE

            if (state.hasRemainingBenefit()) {
                binding.tvNewUserBenifitCount.visibility = View.VISIBLE
                // The tag string is used as a format pattern that receives the cameraBenefitsTimes
                // count as text.
                binding.tvNewUserBenifitCount.text = String.format(
                    App.instance.getString(R.string.new_user_camera_free_vip_popup_tag),
                    NewUserDemoManager.instance.cameraBenefitsTimes.toString()
                )

                binding.tvGetPro.text = App.instance.getString(R.string.new_user_camera_free_vip_popup_button)
            }

            binding.llVipResource.removeAllViews()
            addResourceViews()

            binding.ivWatermark.visibility = View.GONE

            binding.tvGetPro.setBackgroundResource(R.drawable.shape_bg_eea135_3_radius)
            binding.tvGetPro.setText(R.string.camera_save_page_vip_save_button2)

            state.pendingSave = false
        } else {
            binding.ivNoEffect.visibility = View.VISIBLE
            binding.iv.visibility = View.INVISIBLE
            binding.rlUseVipFeatureNor.visibility = View.VISIBLE
            binding.rlUseVipFeatureSel.visibility = View.GONE
            binding.llVipResource.removeAllViews()
            addDimmedResourceViews()

            binding.tvGetPro.setBackgroundResource(R.drawable.shape_bg_000000_3_radius)
            // If watermark removal is purchased, the badge is hidden outright. Otherwise
            // updateWatermark decides whether to show the badge and where to put it.
            if (BillingManager.getInstance().isWatermarkRemovalPurchased()) {
                binding.tvGetPro.setText(R.string.camera_save_page_vip_save_button_without_watermark)
                binding.ivWatermark.visibility = View.GONE
            } else {
                binding.tvGetPro.setText(R.string.camera_video_watermark_first_popup_save_with)
                updateWatermark()
            }

            state.pendingSave = true
        }
    }

    /**
     * Rebuilds llVipResource from state.infoItems, where first is an image path and second a
     * label. An item whose label equals the watermark resource string is dropped once watermark
     * removal is purchased. Four portrait thumbnail groups, each matched by a cn or an en path,
     * become a CameraOverlayView bound with the label, the matched path and that group's camera
     * thumbnail. Every other item becomes a VipResourceItemView. binding!! throws if this is
     * called before inflation.
     */
    fun addResourceViews() {
        binding!!.llVipResource.removeAllViews()
        for (item in state.infoItems) {
            if (TextUtils.equals(item.second, binding!!.root.context.getString(R.string.camera_vip_resource_watermark))
                && BillingManager.getInstance().isWatermarkRemovalPurchased()
            ) {
                continue
            }

            // Example: both pocket_cn.webp and pocket_en.webp bind the same pocket_camera.webp as
            // their third argument. The four groups use distinct paths, so the order of the checks
            // does not change the result.
            if (TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_pocket_cn.webp") ||
                TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_pocket_en.webp")
            ) {
                val view = CameraOverlayView(binding!!.root.context)

                view.bindVipResource(item.second, item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_pocket_camera.webp")
                binding!!.llVipResource.addView(view)
            } else if (TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_xr_cn.webp") ||
                TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_xr_en.webp")
            ) {
                val view = CameraOverlayView(binding!!.root.context)

                view.bindVipResource(item.second, item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_xr_camera.webp")
                binding!!.llVipResource.addView(view)
            } else if (TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_cn.webp") ||
                TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_en.webp")
            ) {
                val view = CameraOverlayView(binding!!.root.context)

                view.bindVipResource(item.second, item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_camera.webp")
                binding!!.llVipResource.addView(view)
            } else if (TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_cn.webp") ||
                TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_en.webp")
            ) {
                val view = CameraOverlayView(binding!!.root.context)

                view.bindVipResource(item.second, item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_camera.webp")
                binding!!.llVipResource.addView(view)
            } else {
                val view = VipResourceItemView(binding!!.root.context)

                view.setItemData(item)
                binding!!.llVipResource.addView(view)
            }
        }
    }

    /**
     * Uses the same path-to-view mapping as addResourceViews, but every added view is drawn at
     * alpha 0.5. The item labelled with the watermark string gets no view in the row, whatever the
     * purchase state.
     */
    fun addDimmedResourceViews() {
        binding!!.llVipResource.removeAllViews()
        for (item in state.infoItems) {
            if (TextUtils.equals(item.second, binding!!.root.context.getString(R.string.camera_vip_resource_watermark))) {
                val view = VipResourceItemView(binding!!.root.context)

                view.setItemData(item)
                continue
            }

            if (TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_pocket_cn.webp") ||
                TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_pocket_en.webp")
            ) {
                val view = CameraOverlayView(binding!!.root.context)
                view.alpha = 0.5f
                view.bindVipResource(item.second, item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_pocket_camera.webp")
                binding!!.llVipResource.addView(view)
            } else if (TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_xr_cn.webp") ||
                TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_xr_en.webp")
            ) {
                val view = CameraOverlayView(binding!!.root.context)
                view.alpha = 0.5f
                view.bindVipResource(item.second, item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_xr_camera.webp")
                binding!!.llVipResource.addView(view)
            } else if (TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_cn.webp") ||
                TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_en.webp")
            ) {
                val view = CameraOverlayView(binding!!.root.context)
                view.alpha = 0.5f
                view.bindVipResource(item.second, item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_camera.webp")
                binding!!.llVipResource.addView(view)
            } else if (TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_cn.webp") ||
                TextUtils.equals(item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_en.webp")
            ) {
                val view = CameraOverlayView(binding!!.root.context)
                view.alpha = 0.5f
                view.bindVipResource(item.second, item.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_camera.webp")
                binding!!.llVipResource.addView(view)
            } else {
                val view = VipResourceItemView(binding!!.root.context)
                view.alpha = 0.5f
                view.setItemData(item)
                binding!!.llVipResource.addView(view)
            }
        }
    }

    /**
     * Hides the badge, picks its drawable and fixes its size at 140×23 dp, then waits for
     * rlContainer to be laid out and moves the badge relative to where the media image fits. An
     * early return for missing media, disabled config or no binding leaves the badge in whatever
     * visibility it already had.
     */
    fun updateWatermark() {
        val captureMedia = state.mediaBean ?: return
        val mediaWidth = captureMedia.width
        val mediaHeight = captureMedia.height
        if (!ConfigManager.getInstance().isWatermarkEnabled()) {
            return
        }
        val binding = binding ?: return
        binding.ivWatermark.visibility = View.GONE
        val layoutParams = binding.ivWatermark.layoutParams as RelativeLayout.LayoutParams
        // Either a Chinese language or a Chinese region selects the cn drawable; everything else
        // gets the en one.
        val watermarkResId = if (FeatureFlags.isChineseLanguage() || FeatureFlags.isChineseRegion()) {
            R.drawable.export_cn_watermark_delete
        } else {
            R.drawable.export_cn_watermark_delete_en
        }
        binding.ivWatermark.setImageResource(watermarkResId)
        layoutParams.height = DensityUtils.dpToPx(23f)
        layoutParams.width = DensityUtils.dpToPx(140f)
        // post defers the work until after the pending layout pass, so rlContainer reports
        // measured sizes rather than 0 on first inflation.
        binding.rlContainer.post {
            // Skips the work if refresh removed the layout before this posted block ran.
            if (this.binding == null) {
                return@post
            }
            val containerW = binding.rlContainer.width
            val containerH = binding.rlContainer.height
            // Fits the media inside the container while keeping its aspect ratio: whichever side
            // is relatively wider fills the container on that axis.
            val mediaRatio = mediaWidth * 1f / mediaHeight
            val containerRatio = containerW * 1f / containerH
            val realW: Int
            val realH: Int
            // Example: container 1000×2000 and media 3000×4000 give mediaRatio 0.75 and
            // containerRatio 0.5, so realW = 1000 and realH = (1000 / 0.75).toInt() = 1333.
            if (mediaRatio > containerRatio) {
                realW = containerW
                realH = (1f * containerW / mediaRatio).toInt()
            } else if (mediaRatio < containerRatio) {
                realH = containerH
                realW = (1f * realH * mediaRatio).toInt()
            } else {
                realW = containerW
                realH = containerH
            }
            // (realH + containerH) / 2 is the bottom edge of a realH-tall rectangle centred in the
            // container. In the example, (1333 + 2000) / 2 = 1666 with integer division, minus 22
            // dp.
            val topY = (realH + containerH) / 2 - DensityUtils.dpToPx(22f)
            // In the same way, (realW + containerW) / 2 is the right edge of the centred
            // rectangle: (1000 + 1000) / 2 = 1000, minus 139 dp.
            val startX = (realW + containerW) / 2 - DensityUtils.dpToPx(139f)
            binding.ivWatermark.translationX = startX.toFloat()
            binding.ivWatermark.translationY = topY.toFloat()
            // The badge is shown only after both translations are set, so it never appears at a
            // stale position.
            binding.ivWatermark.visibility = View.VISIBLE
        }
    }
}
