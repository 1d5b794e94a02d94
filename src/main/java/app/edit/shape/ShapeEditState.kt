/*
 * Reads and writes the edited frame's "shape" value for ShapeEditMenu, using 0 for rect, 1 for
 * round rect, 2 for shadow rect and 3 for shadow round rect. Each select method acts only when the
 * stored shape differs from the target. It then shows the switch tip, sets the value inside
 * checkPoint so that commitValue runs right after, and calls refresh.
 */
package app.edit.shape

import app.pageedit.secondlevel.FrameEditPage
import menu.BaseMenuPresenter
import com.accordion.pro.camera.R

class ShapeEditState(host: FrameEditPage) : BaseMenuPresenter(host) {

    /** The edited frame's values. */
    private val store get() = page.getFrameModel2()

    /** Runs the change, then commits the operation that showTip opened. */
    private fun checkPoint(change: () -> Unit) {
        change()
        commitValue()
    }

    fun isRectShape(): Boolean {
        // A missing or null value equals none of 0 to 3, so all four checks are false in that
        // case.
        return (store.getValue("shape") as Int?) == 0
    }

    fun isRoundRectShape(): Boolean {
        return (store.getValue("shape") as Int?) == 1
    }

    fun isShadowRectShape(): Boolean {
        return (store.getValue("shape") as Int?) == 2
    }

    fun isShadowRoundRectShape(): Boolean {
        return (store.getValue("shape") as Int?) == 3
    }

    fun selectRect() {
        // The guard stops a repeat tap on the current shape from showing a tip and committing an
        // unchanged value.
        if (!isRectShape()) {
            showTip(R.string.op_tip_w10_switch_shape)
            checkPoint {
                store.setValue("shape", 0)
            }
            refresh()
        }
    }

    fun selectRoundRect() {
        if (!isRoundRectShape()) {
            showTip(R.string.op_tip_w10_switch_shape)
            checkPoint {
                store.setValue("shape", 1)
            }
            refresh()
        }
    }

    fun selectShadowRect() {
        if (!isShadowRectShape()) {
            showTip(R.string.op_tip_w10_switch_shape)
            checkPoint {
                store.setValue("shape", 2)
            }
            refresh()
        }
    }

    fun selectShadowRoundRect() {
        if (!isShadowRoundRectShape()) {
            showTip(R.string.op_tip_w10_switch_shape)
            checkPoint {
                store.setValue("shape", 3)
            }
            refresh()
        }
    }
}
