/*
 * Keeps three circular thumbnails in a process-wide object, one per ColorType. ensureLoaded starts
 * a background decode when any thumbnail is missing. loadThumbs crops each resource to a circle,
 * then hands all three to the main thread, which clears the loading flag and swaps them in.
 * Replacing or clearing the set recycles the previous bitmaps, so callers must not keep drawing
 * one after a later setBitmaps or recycleAll.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import app.util.ThreadUtils
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.App

object MakeupThumbCache {
    private var skinColorBitmap: Bitmap? = null

    private var makeupBitmap: Bitmap? = null

    private var contourBitmap: Bitmap? = null

    /**
     * Set in ensureLoaded and cleared only on the main thread once the new set is published.
     */
    private var loading = false

    /**
     * Recycles the current three first, even when the new ones are null.
     */
    fun setBitmaps(skin: Bitmap?, makeup: Bitmap?, contour: Bitmap?) {
        recycleAll()
        skinColorBitmap = skin
        makeupBitmap = makeup
        contourBitmap = contour
    }

    /**
     * Decodes on the calling thread, which ensureLoaded makes a background thread; toCircle
     * recycles each decoded source.
     */
    fun loadThumbs() {
        val skin = App.instance.resources.let {
            val bitmap = BitmapFactory.decodeResource(it, R.drawable.edit_makeup_thumb_skincolor)
            toCircle(bitmap)
        }
        val makeup = App.instance.resources.let {
            val bitmap = BitmapFactory.decodeResource(it, R.drawable.edit_makeup_thumb_makeup)
            toCircle(bitmap)
        }
        val contour = App.instance.resources.let {
            val bitmap = BitmapFactory.decodeResource(it, R.drawable.edit_makeup_thumb_contour)
            toCircle(bitmap)
        }
        // Publish the decoded thumbs on the main thread
        ThreadUtils.runOnMainThread {
            loading = false
            setBitmaps(skin, makeup, contour)
        }
    }

    /**
     * Returns null while loading or after recycleAll; First maps to contour, Second to makeup,
     * Third to skin color.
     */
    fun getBitmap(type: ColorType): Bitmap? {
        return when (type) {
            ColorType.ColorTypeFirst -> contourBitmap
            ColorType.ColorTypeSecond -> makeupBitmap
            ColorType.ColorTypeThird -> skinColorBitmap
        }
    }

    /**
     * Reloads all three when any one is missing; calls made before a running load publishes do
     * not start a second load.
     */
    fun ensureLoaded() {
        if (!loading && (skinColorBitmap == null || makeupBitmap == null || contourBitmap == null)) {
            loading = true
            ThreadUtils.runInBackground {
                loadThumbs()
            }
        }
    }

    fun recycleAll() {
        skinColorBitmap?.recycle()
        skinColorBitmap = null
        contourBitmap?.recycle()
        contourBitmap = null
        makeupBitmap?.recycle()
        makeupBitmap = null
    }

    /**
     * Draws a filled circle as a mask, then draws src with SRC_IN so only pixels inside the circle
     * keep src's colors; the red paint only shapes the mask. Example: a 100x80 source gives a
     * center of (50, 40) and a radius of 50, so the bitmap edges, not the circle, cut the top and
     * bottom. src is recycled here, so callers must not use it afterwards.
     */
    fun toCircle(src: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint()
        paint.color = Color.RED
        canvas.drawCircle(src.width / 2f, src.height / 2f, src.width / 2f, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(src, null, RectF(0f, 0f, src.width.toFloat(), src.height.toFloat()), paint)
        src.recycle()
        return result
    }
}
