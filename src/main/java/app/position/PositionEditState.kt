/*
 * Reads and writes the integer "position" value of the frame model that the page returns, where 0,
 * 1 and 2 are tested as left, center and right. Each select method returns early when its value is
 * already set. Otherwise it wraps the write in beginOp/endOp with the same tip string and then
 * notifies listeners.
 */
package app.position

import app.pageedit.secondlevel.FrameEditPage
import menu.BaseMenuPresenter
import com.accordion.pro.camera.R

class PositionEditState(
    parentState: FrameEditPage
) : BaseMenuPresenter(parentState) {

    /** The edited frame's values. */
    private val params get() = page.getFrameModel2()

    fun isPositionLeft(): Boolean {
        // A null value makes all three checks false, while a non-Int value would throw from the
        // cast.
        val position = params.getValue("position") as Int?
        return position != null && position == 0
    }

    fun isPositionCenter(): Boolean {
        val position = params.getValue("position") as Int?
        return position != null && position == 1
    }

    fun isPositionRight(): Boolean {
        val position = params.getValue("position") as Int?
        return position != null && position == 2
    }

    fun selectLeft() {
        if (isPositionLeft()) {
            return
        }
        beginOp(R.string.op_tip_w12_switch_locate)
        // endOp runs in finally, so the operation is closed even when setValue throws;
        // notifyStateChanged is skipped in that case.
        try {
            params.setValue("position", 0)
        } finally {
            endOp()
        }
        notifyStateChanged()
    }

    fun selectCenter() {
        if (isPositionCenter()) {
            return
        }
        beginOp(R.string.op_tip_w12_switch_locate)
        try {
            params.setValue("position", 1)
        } finally {
            endOp()
        }
        notifyStateChanged()
    }

    fun selectRight() {
        if (isPositionRight()) {
            return
        }
        beginOp(R.string.op_tip_w12_switch_locate)
        try {
            params.setValue("position", 2)
        } finally {
            endOp()
        }
        notifyStateChanged()
    }
}
