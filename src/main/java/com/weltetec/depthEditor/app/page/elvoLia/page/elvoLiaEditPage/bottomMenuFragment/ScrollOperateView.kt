/*
 * A horizontal slider: a white track, an orange filled part and an orange thumb whose position
 * stands for a float within a range. setRange must run first to set the range and the listener;
 * until then the range is 0 to 100 at 50 and touches notify no one. Touches become values reported
 * through ValueListener, while setValue moves the thumb from code without calling the listener.
 * All geometry is derived from the current width and height each time it is read, so it follows
 * size changes.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import common.ErrorReporter
import app.util3.MathUtils
import geometry.FloatUtils
import gesture.TouchGestureListener

class ScrollOperateView(context: Context,attributeSet: AttributeSet):View(context,attributeSet) {
    private var minValue:Float= 0F

    private var maxValue:Float= 100F

    private var currentValue=50F
    private var listener:ValueListener?=null

    /**
     * The track ends sit one thumb radius in from each side, so a full-size thumb at either end
     * still fits; with width 500 and height 70 the track runs from x 35 to x 465, the bar is 10
     * tall and the end dots have radius 14.
     */
    private val start:Float
        get() = circleRadius
    private val end:Float
        get() = width-circleRadius

    private val centerY:Float
        get() = height/2f

    private val lineHeight:Float
        get() = height/7f

    private val circleRadius:Float
        get() = height/2f
    private val smallCircleRadius:Float
        get() = height/5f

    interface ValueListener{
        fun onValueChanged(newValue: Float)
        fun onValueDragged(newValue: Float)
    }

    /**
     * Every write to currentValue goes through here, so the value stays within minValue..maxValue
     * even when a touch or setValue asks for more.
     */
    private fun setCurrentValue(value:Float)
    {
        currentValue=MathUtils.clampFloat(value,minValue,maxValue)
    }

    fun setRange(min:Float,max:Float,current:Float,listener: ValueListener)
    {
        // Rejects an inverted range or a current value outside it; the previous range, value and
        // listener are then kept and nothing is redrawn.
        if (min>max || current<min || max<current)
        {
            ErrorReporter.report()
            return
        }
        minValue=min
        maxValue=max
        setCurrentValue(current)
        this.listener=listener
        invalidate()
    }

    private val paint= Paint().apply {
        isAntiAlias=true
        style=Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        val centerX=MathUtils.normalizeFloat(currentValue,minValue,maxValue)*(end-start)+start
        paint.color=Color.WHITE
        // The full white bar is drawn first and the orange part from start to the thumb is painted
        // over it, then the thumb, so this order decides what is visible.
        canvas.drawRect(start,centerY-lineHeight/2f,end,centerY+lineHeight/2f,paint)
        canvas.drawCircle(end,centerY,smallCircleRadius,paint)
        paint.color=Color.parseColor("#EEA135")
        canvas.drawCircle(start,centerY,smallCircleRadius,paint)
        canvas.drawRect(start,centerY-lineHeight/2f,centerX,centerY+lineHeight/2f,paint)
        canvas.drawCircle(centerX,centerY,circleRadius,paint)
    }

    // Maps the touch x along the track onto the value range.
    private val touchHelper=object : TouchGestureListener(){

        override fun onTouchDown(view: View, event: MotionEvent?, firstX: Float, firstY: Float) {
            val e=event?:return
            // Down and up report through onValueChanged, moves through onValueDragged; each clamps
            // x to the track first, so touches beyond either end give the range limits.
            val x=MathUtils.clampFloat(e.x,start,end)
            setCurrentValue(minValue+(maxValue-minValue)*MathUtils.normalizeFloat(x,start,end))
            listener?.onValueChanged(currentValue)
            invalidate()
        }

        override fun onTouchUp(view: View, event: MotionEvent?, currX: Float, currY: Float, isClick: Boolean) {
            val e=event?:return
            val x=MathUtils.clampFloat(e.x,start,end)
            setCurrentValue(minValue+(maxValue-minValue)*MathUtils.normalizeFloat(x,start,end))
            listener?.onValueChanged(currentValue)
            invalidate()
        }

        override fun onTouchMove(
            view: View,
            event: MotionEvent?,
            firstX: Float,
            firstY: Float,
            currX: Float,
            currY: Float
        ) {
            val e=event?:return
            val x=MathUtils.clampFloat(e.x,start,end)
            setCurrentValue(minValue + (maxValue - minValue) * MathUtils.normalizeFloat(x, start, end))
            listener?.onValueDragged(currentValue)
            invalidate()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return touchHelper.handleTouch(this,event)
    }

    fun setValue(value: Float) {
        if (FloatUtils.isEqual(value, currentValue)) {
            return
        }
        setCurrentValue(value)
        invalidate()
    }
}
