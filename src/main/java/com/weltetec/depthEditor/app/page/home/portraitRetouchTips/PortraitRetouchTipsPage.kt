/*
 * Builds a tutorial page that shows before/after sample images for five portrait retouch features,
 * loads each one from a cache directory with Glide, and opens a detail overlay for one feature at
 * a time. refresh either tears the page down when the presenter is not showing, or inflates it and
 * calls onUpdate. onUpdate reads the presenter's mode (-1 for none, 1 to 5 for a feature) and its
 * pendingRefresh flag to decide whether to reload the overlay. Touch listeners swap images on
 * press and release, and clicks forward to presenter methods that open the album or select a mode.
 * A background bitmap is decoded off the main thread and attached only if the page still exists.
 */
package com.weltetec.depthEditor.app.page.home.portraitRetouchTips

import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.home.PortraitRetouchAssets
import com.weltetec.depthEditor.databinding.PageHomePortraitRetouchBinding
import common.ErrorReporter
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.util2.ScreenUtils
import gesture.TouchGestureListener as GestureListener
import app.image.BitmapUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.ThreadUtils
import ui.page.PageController

/**
 * Works through binding and presenter, both nullable, so every handler checks them again when it
 * runs instead of keeping them from inflation.
 */
class PortraitRetouchTipsPage : PageController<PageHomePortraitRetouchBinding, PortraitRetouchTipsController>(
    PageHomePortraitRetouchBinding::class.java
) {

    override fun onInflated(event: Event, content: ViewGroup) {
        binding?.apply {
            Glide.with(root).load(resolveAssetPath(PortraitRetouchAssets.introduceTopBannerPath)).into(ivTopBg)
            Glide.with(root).load(resolveAssetPath(PortraitRetouchAssets.bannerTopNameIconPath)).into(ivTopIcon)
            Glide.with(root).load(resolveAssetPath(PortraitRetouchAssets.depth6Path)).into(ivEffectPic)
            Glide.with(root).load(resolveAssetPath(PortraitRetouchAssets.knowledgeNumber1Path)).into(ivTag1)
            Glide.with(root).load(resolveAssetPath(PortraitRetouchAssets.knowledgeNumber2Path)).into(ivTag2)
            Glide.with(root).load(resolveAssetPath(PortraitRetouchAssets.knowledgeNumber3Path)).into(ivTag3)
            Glide.with(root).load(resolveAssetPath(PortraitRetouchAssets.knowledgeNumber4Path)).into(ivTag4)
            Glide.with(root).load(resolveAssetPath(PortraitRetouchAssets.knowledgeNumber5Path)).into(ivTag5)
            // The before image of each feature is the after image of the one before it, so the
            // pairs chain original1, hd2, portrait3, solvoVex4, filter5, depth6.
            Glide.with(root).load(resolveAssetPath(PortraitRetouchAssets.original1Path)).into(ivHdBefore)
            Glide.with(root).load(resolveAssetPath(PortraitRetouchAssets.hd2Path)).into(ivHdAfter)
            Glide.with(root).load(resolveAssetPath(PortraitRetouchAssets.hd2Path)).into(ivPortraitBefore)
            Glide.with(root).load(resolveAssetPath(PortraitRetouchAssets.portrait3Path)).into(ivPortraitAfter)
            Glide.with(root).load(resolveAssetPath(PortraitRetouchAssets.portrait3Path)).into(ivEnhanceBefore)
            Glide.with(root).load(resolveAssetPath(PortraitRetouchAssets.solvoVex4Path)).into(ivEnhanceAfter)
            Glide.with(root).load(resolveAssetPath(PortraitRetouchAssets.solvoVex4Path)).into(ivFilterBefore)
            Glide.with(root).load(resolveAssetPath(PortraitRetouchAssets.filter5Path)).into(ivFilterAfter)
            Glide.with(root).load(resolveAssetPath(PortraitRetouchAssets.filter5Path)).into(ivBlurBefore)
            Glide.with(root).load(resolveAssetPath(PortraitRetouchAssets.depth6Path)).into(ivBlurAfter)
            // Decoding and scaling run on a background thread, and only the finished bitmap is
            // handed to the main thread to be attached to the view.
            ThreadUtils.runInBackground {
                var bitmap = BitmapFactory.decodeFile(resolveAssetPath(PortraitRetouchAssets.introduceBgPath))
                // decodeFile returns null when the file is missing or cannot be decoded; the
                // tutorial background is then left unset and nothing else fails.
                if (bitmap == null) return@runInBackground
                // The factor is screen width over bitmap width, so the image fills the screen
                // width; for example, a 720 px wide image on a 1080 px screen is scaled by 1.5.
                bitmap = BitmapUtil.scaleBitmap(
                    bitmap,
                    ScreenUtils.getScreenWidth().toFloat() / bitmap.width,
                    true
                )
                ThreadUtils.runOnMainThread {
                    // Checks the page's current binding rather than the apply receiver, which
                    // still points at the old binding; refresh sets binding to null when the page
                    // closes, and in that case the bitmap is recycled instead of attached.
                    if (this@PortraitRetouchTipsPage.binding == null) {
                        bitmap.recycle()
                        return@runOnMainThread
                    }
                    // A ViewGroup skips its own drawing by default, so this flag must be cleared
                    // before the bitmap can be painted.
                    llOpTutorial.setWillNotDraw(false)
                    llOpTutorial.setBitmap(bitmap)
                    llOpTutorial.invalidate()
                }
            }
        }

        // 事件
        binding?.apply {
            // Without a presenter, no listeners are wired at all, and the page shows its images
            // but does not react to input.
            val presenter = presenter ?: return@apply
            val pic1OrigPath = resolveAssetPath(PortraitRetouchAssets.original1Path)
            val pic1EffectPath = resolveAssetPath(PortraitRetouchAssets.depth6Path)
            // The effect picture gets its own listener that holds the original and depth paths,
            // wrapped by EffectTouchListener.
            val picListener = EffectPicListener(pic1OrigPath, pic1EffectPath)
            // 效果图
            ivEffectPic.setOnTouchListener(EffectTouchListener(picListener))
            // 关闭
            ivTopCancel.setOnClickListener { presenter.dismiss() }
            // The compare and detail views share the single listener instances declared as fields
            // further down.
            ivCompare.setOnTouchListener { v, e -> compareListener.handleTouch(v, e) }
            ivCancel.setOnClickListener { presenter.resetMode() }
            ivPicDetail.setOnTouchListener { v, e -> detailListener.handleTouch(v, e)  }
            // Consumes every touch on the overlay container so that taps do not fall through to
            // the views beneath it.
            clPicDetailContainer.setOnTouchListener { _, _ -> true }
            tvHdTry.setOnClickListener { presenter.openAlbumType11() }
            // The before and after images of a feature select the same mode, numbered 1 to 5 to
            // match the cases in onUpdate.
            ivHdBefore.setOnClickListener { presenter.selectMode(1) }
            ivHdAfter.setOnClickListener { presenter.selectMode(1) }
            tvPortraitTry.setOnClickListener { presenter.openAlbumType7() }
            ivPortraitBefore.setOnClickListener { presenter.selectMode(2) }
            ivPortraitAfter.setOnClickListener { presenter.selectMode(2) }
            tvEnhanceTry.setOnClickListener { presenter.openAlbumType8() }
            ivEnhanceBefore.setOnClickListener { presenter.selectMode(3) }
            ivEnhanceAfter.setOnClickListener { presenter.selectMode(3) }
            tvFilterTry.setOnClickListener { presenter.openAlbumType9() }
            ivFilterBefore.setOnClickListener { presenter.selectMode(4) }
            ivFilterAfter.setOnClickListener { presenter.selectMode(4) }
            tvBlurTry.setOnClickListener { presenter.openAlbum() }
            ivBlurBefore.setOnClickListener { presenter.selectMode(5) }
            ivBlurAfter.setOnClickListener { presenter.selectMode(5) }
            tvSelectPic.setOnClickListener { presenter.openAlbumWithConfig() }
        }

        // Spans are set once per inflation, after the listeners are wired.
        applyHighlightSpans()
    }

    override fun onUpdate(event: Event, content: ViewGroup) {
        binding?.apply {
            val presenter = presenter ?: return
            // Mode -1 means no feature is open; visibility is written only when it actually
            // differs.
            if (presenter.getMode() == -1) {
                if (clPicDetailContainer.visibility != View.INVISIBLE) {
                    clPicDetailContainer.visibility = View.INVISIBLE
                }
                return
            }
            // 新进入
            if (clPicDetailContainer.visibility == View.INVISIBLE || presenter.pendingRefresh
            ) {
                // The overlay reloads only on first entry into a mode (while it was hidden) or
                // when pendingRefresh is set; otherwise the method returns, so repeated refreshes
                // do not restart Glide loads. Clearing the flag makes each request apply once.
                clPicDetailContainer.visibility = View.VISIBLE
                presenter.pendingRefresh = false
            } else {
                return
            }
            // Each mode loads its number badge, the after image of that feature and its title; for
            // example, mode 3 shows knowledgeNumber3 and solvoVex4.
            when (presenter.getMode()) {
                1 -> {
                    Glide.with(ivPicDetailNumber).load(resolveAssetPath(PortraitRetouchAssets.knowledgeNumber1Path))
                        .into(ivPicDetailNumber)
                    Glide.with(ivPicDetail).load(resolveAssetPath(PortraitRetouchAssets.hd2Path)).into(ivPicDetail)
                    tvPicDetailName.setText(R.string.banner_page_introduction_enlarge_title1)
                }

                2 -> {
                    Glide.with(ivPicDetailNumber).load(resolveAssetPath(PortraitRetouchAssets.knowledgeNumber2Path))
                        .into(ivPicDetailNumber)
                    Glide.with(ivPicDetail).load(resolveAssetPath(PortraitRetouchAssets.portrait3Path)).into(ivPicDetail)
                    tvPicDetailName.setText(R.string.banner_page_introduction_enlarge_title2)
                }

                3 -> {
                    Glide.with(ivPicDetailNumber).load(resolveAssetPath(PortraitRetouchAssets.knowledgeNumber3Path))
                        .into(ivPicDetailNumber)
                    Glide.with(ivPicDetail).load(resolveAssetPath(PortraitRetouchAssets.solvoVex4Path))
                        .into(ivPicDetail)
                    tvPicDetailName.setText(R.string.banner_page_introduction_enlarge_title3)
                }

                4 -> {
                    Glide.with(ivPicDetailNumber).load(resolveAssetPath(PortraitRetouchAssets.knowledgeNumber4Path))
                        .into(ivPicDetailNumber)
                    Glide.with(ivPicDetail).load(resolveAssetPath(PortraitRetouchAssets.filter5Path)).into(ivPicDetail)
                    tvPicDetailName.setText(R.string.banner_page_introduction_enlarge_title4)
                }

                5 -> {
                    Glide.with(ivPicDetailNumber).load(resolveAssetPath(PortraitRetouchAssets.knowledgeNumber5Path))
                        .into(ivPicDetailNumber)
                    Glide.with(ivPicDetail).load(resolveAssetPath(PortraitRetouchAssets.depth6Path)).into(ivPicDetail)
                    tvPicDetailName.setText(R.string.banner_page_introduction_enlarge_title5)
                }

                else -> {
                    // An unknown mode is reported, and the overlay stays visible with whatever it
                    // showed before.
                    ErrorReporter.report()
                }

            }
        }
    }

    /**
     * Drops the bitmap held by llOpTutorial before the view is removed in refresh.
     */
    override fun onRecycle() {
        binding?.apply {
            llOpTutorial.setBitmap(null)
        }
    }

    override fun refresh(event: Event, content: ViewGroup) {
        val presenter = presenter ?: return

        // When the presenter is not showing, the page is recycled, its root is removed and binding
        // is set to null; the background decode checks that null so it does not attach to a
        // removed view.
        if (!presenter.isShowing()) {
            onRecycle()
            content.removeView(binding?.root)
            binding = null
            return
        }

        // Once the page is inflated, onUpdate brings the overlay in line with the current mode.
        ensureInflated(event, content)
        onUpdate(event, content)
    }

    /**
     * Pressing shows the presenter's getAltLabel image, releasing restores getLabel, and a single
     * tap loads the alt image again.
     */
    inner class CompareGestureListener : GestureListener() {

        override fun onTouchDown(v: View, e: MotionEvent, x: Float, y: Float) {
            binding?.apply {
                presenter?.let {
                    Glide.with(ivPicDetail).load(it.getAltLabel()).into(ivPicDetail)
                }
            }
        }

        override fun onTouchUp(v: View, e: MotionEvent, x: Float, y: Float) {
            binding?.apply {
                presenter?.let {
                    Glide.with(ivPicDetail).load(it.getLabel()).into(ivPicDetail)
                }
            }
        }

        override fun onSingleTap(v: View, e: MotionEvent, x: Float, y: Float, shouldPerformClick: Boolean) {
            binding?.apply {
                presenter?.let {
                    Glide.with(ivPicDetail).load(it.getAltLabel()).into(ivPicDetail)
                }
            }
        }

        /**
         * Scroll, long press, fling and scale are ignored.
         */
        override fun onScroll(v: View, e: MotionEvent, origX: Float, origY: Float, dx: Float, dy: Float) {}

        override fun onLongPress(v: View, e: MotionEvent) {}

        override fun onFling(v: View, e: MotionEvent, touchX: Float, touchY: Float, upX: Float, upY: Float) {}

        override fun onScale(v: View, e: MotionEvent, dx: Float, dy: Float, scale: Float, dRot: Float) {}

    }

    /**
     * Shows the depth image while the picture is pressed, and restores originalSrc shortly after
     * release unless a newer touch has happened.
     */
    inner class EffectPicListener(val originalSrc: String, val effectSrc : String) : GestureListener() {

        /**
         * Acts as a token: each down, up and tap overwrites it, and the delayed restore in
         * onTouchUp runs only if its value has not changed.
         */
        var lastTouchTime = 0L

        override fun onTouchDown(v: View, e: MotionEvent, x: Float, y: Float) {
            binding?.apply {
                lastTouchTime = System.currentTimeMillis()
                // Loads depth6 by its own resolved path, the same file passed as effectSrc where
                // this listener is built.
                Glide.with(ivEffectPic).load(resolveAssetPath(PortraitRetouchAssets.depth6Path)).into(ivEffectPic)
            }
        }

        override fun onTouchUp(v: View, e: MotionEvent, x: Float, y: Float) {
            lastTouchTime = System.currentTimeMillis()
            // Captures this release's token so the delayed job can tell whether another touch
            // followed.
            val cur = lastTouchTime
            // Show the original again after a short delay unless touched in the meantime
            GlobalScope.launch {
                // For example, a release at time t followed by a tap at t+50 ms changes
                // lastTouchTime, so after 200 ms cur no longer matches and the effect image stays.
                delay(200L)
                // The comparison and the Glide load run on the main thread, where the views and
                // the token are updated.
                withContext(Dispatchers.Main) {
                    if (cur == lastTouchTime) {
                        // binding is checked after the delay because the page may have closed in
                        // the meantime.
                        binding?.apply {
                            Glide.with(ivEffectPic).load(originalSrc).into(ivEffectPic)
                        }
                    }
                }
            }
        }

        override fun onSingleTap(v: View, e: MotionEvent, x: Float, y: Float, shouldPerformClick: Boolean) {
            binding?.apply {
                lastTouchTime = System.currentTimeMillis()
                Glide.with(ivEffectPic).load(effectSrc).into(ivEffectPic)
            }
        }

        override fun onScroll(v: View, e: MotionEvent, origX: Float, origY: Float, dx: Float, dy: Float) {}

        override fun onLongPress(v: View, e: MotionEvent) {}

        override fun onFling(v: View, e: MotionEvent, touchX: Float, touchY: Float, upX: Float, upY: Float) {}

        override fun onScale(v: View, e: MotionEvent, dx: Float, dy: Float, scale: Float, dRot: Float) {}

    }

    /**
     * Press and tap set pendingRefresh, so the next onUpdate reloads the image for the feature;
     * release shows original1 in the meantime.
     */
    inner class DetailGestureListener : GestureListener() {

        override fun onTouchDown(v: View, e: MotionEvent, x: Float, y: Float) {
            presenter?.markPendingRefresh()
        }

        override fun onTouchUp(v: View, e: MotionEvent, x: Float, y: Float) {
            binding?.apply {
                // Release always shows original1, whatever the mode.
                Glide.with(ivPicDetail).load(resolveAssetPath(PortraitRetouchAssets.original1Path)).into(ivPicDetail)
            }
        }

        override fun onSingleTap(v: View, e: MotionEvent, x: Float, y: Float, shouldPerformClick: Boolean) {
            presenter?.markPendingRefresh()
        }

        override fun onScroll(v: View, e: MotionEvent, origX: Float, origY: Float, dx: Float, dy: Float) {}

        override fun onLongPress(v: View, e: MotionEvent) {}

        override fun onFling(v: View, e: MotionEvent, touchX: Float, touchY: Float, upX: Float, upY: Float) {}

        override fun onScale(v: View, e: MotionEvent, dx: Float, dy: Float, scale: Float, dRot: Float) {}

    }

    /**
     * Adapts the gesture listener to View.OnTouchListener; the returned value tells Android
     * whether the event was consumed.
     */
    inner class EffectTouchListener(private val picListener: EffectPicListener) : View.OnTouchListener {
        override fun onTouch(v: View, e: MotionEvent): Boolean {
            return picListener.handleTouch(v, e)
        }
    }

    /**
     * Created along with the page; they read binding and presenter only when an event arrives, so
     * they stay valid across inflations.
     */
    val detailListener = DetailGestureListener()
    val compareListener = CompareGestureListener()

    /**
     * Plain concatenation, so either cacheDir must end with a separator or relativePath must start
     * with one.
     */
    private fun resolveAssetPath(relativePath: String): String {
        return PortraitRetouchAssets.cacheDir + relativePath
    }

    /**
     * Single-range form that wraps start and end into a one-pair array.
     */
    private fun spanString(text: String, start: Int, end: Int, flags: Int, color: String): SpannableString {
        return spanString(text, intArrayOf(start, end), flags, color)
    }

    // ranges holds start/end pairs
    private fun spanString(text: String, ranges: IntArray, flags: Int, color: String): SpannableString {
        val string = SpannableString(text)
        // Halving the size drops an odd trailing element; for example, (0,5,16,23) gives two
        // spans, [0,5) and [16,23). Each range must lie within the text length, or setSpan throws.
        for (i in 0 until ranges.size / 2) {
            string.setSpan(ForegroundColorSpan(Color.parseColor(color)), ranges[2 * i], ranges[2 * i + 1], flags)
        }
        return string
    }

    /**
     * The offsets are fixed character indices and must match the string resources. The flag picks
     * a different set, and only the enabled branch highlights tvStep5.
     */
    private fun applyHighlightSpans() {
        binding?.apply {
            if (FeatureFlags.isEnabled()) {
                tvTitle.text = spanString(App.instance.getString(R.string.banner_page_introduction_title), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE, "#EEA135")
                tvStep1.text = spanString(App.instance.getString(R.string.banner_page_introduction_step1), 1, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE, "#EEA135")
                tvStep2.text = spanString(App.instance.getString(R.string.banner_page_introduction_step2), 1, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE, "#EEA135")
                tvStep3.text = spanString(App.instance.getString(R.string.banner_page_introduction_step3), 2, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE, "#EEA135")
                tvStep4.text = spanString(App.instance.getString(R.string.banner_page_introduction_step4), 5, 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE, "#EEA135")
                tvStep5.text = spanString(App.instance.getString(R.string.banner_page_introduction_step5), 2, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE, "#EEA135")
                // Four pairs produce four separate highlighted runs in the same text.
                tvPortrait2.text = spanString(App.instance.getString(R.string.banner_page_introduction_step_portrait2), intArrayOf(0,4, 20,22, 23,25, 32,34), Spanned.SPAN_INCLUSIVE_INCLUSIVE, "#EEA135")
                tvBlur2.text = spanString(App.instance.getString(R.string.banner_page_introduction_step_blur2), intArrayOf(0,5, 16,23), Spanned.SPAN_INCLUSIVE_INCLUSIVE, "#EEA135")
            } else {
                tvTitle.text = spanString(App.instance.getString(R.string.banner_page_introduction_title), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE, "#EEA135")
                tvStep1.text = spanString(App.instance.getString(R.string.banner_page_introduction_step1), 2, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE, "#EEA135")
                tvStep2.text = spanString(App.instance.getString(R.string.banner_page_introduction_step2), 10, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE, "#EEA135")
                tvStep3.text = spanString(App.instance.getString(R.string.banner_page_introduction_step3), 2, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE, "#EEA135")
                tvStep4.text = spanString(App.instance.getString(R.string.banner_page_introduction_step4), 11, 19, Spanned.SPAN_INCLUSIVE_INCLUSIVE, "#EEA135")
                tvPortrait2.text = spanString(App.instance.getString(R.string.banner_page_introduction_step_portrait2), intArrayOf(0,16), Spanned.SPAN_INCLUSIVE_INCLUSIVE, "#EEA135")
                tvBlur2.text = spanString(App.instance.getString(R.string.banner_page_introduction_step_blur2), intArrayOf(0,23,35,55), Spanned.SPAN_INCLUSIVE_INCLUSIVE, "#EEA135")
            }
        }
    }
}
