/*
 * Keeps the six date and time wheels of a frame's date menu in step with the frame's date model.
 * The init block builds one DualBufferList per field from DatePickerData. The on*Changed handlers
 * read the centered item's id, write it to the model, restyle that wheel, and call
 * notifyFrameChanged only when the value differs from the stored one. The get*Index methods map
 * model values back to wheel positions. A month change rebuilds the day wheel and clamps the day
 * into it, and the dirty flag set there and by refreshWheels is read and cleared through
 * consumeDirty.
 */
package app.editor.menu

import android.graphics.Color
import app.collection.DualBufferList
import app.util3.MathUtils
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameDateModel
import dateselector.DatePickerData
import dateselector.DateSelectorItem
import common.ErrorReporter
import java.util.function.Function
import kotlin.math.abs

/**
 * Date wheel menu state: wheel contents, item styles and the selected
 * values of the frame's [FrameDateModel]. Changes are written to the model
 * and published through [BaseFrameState.notifyFrameChanged].
 */
class FrameDatePickerState(parentState: WatermarkPageState) : BaseFrameState(parentState) {

    companion object {
        /** Highlights the selected value and scales alpha and size by the distance from the selected position. */
        fun styleItem(
            formatter: Function<Int, String>?,
            itemId: Int,
            activeValue: Int,
            maxOffset: Int,
            minAlpha: Float,
            maxAlpha: Float,
            minScale: Float,
            maxScale: Float,
            position: Int,
            item: DateSelectorItem,
            oldItem: DateSelectorItem?,
        ): Boolean {
            item.formatter = formatter
            // itemId here is the selected model value, so only the row whose id equals it gets the
            // highlight color; all other rows get the grey.
            item.textColor = Color.parseColor(if (item.itemId == itemId) "#eea135" else "#555555")
            // activeValue is a wheel position, not a model value, so this is the row distance from
            // the selected row.
            val offset = abs(position - activeValue)
            // With maxOffset 1, the clamp yields 0 for the selected row and 1 for every other row,
            // so the blend factor is 1 or 0 with no gradient.
            val alpha = 1f - MathUtils.clamp(offset, 0, maxOffset)
            // With the 0.6 to 1 alpha range from applyWheelSelection, the selected row gets alpha
            // 1 and every other row gets 0.6; the 0.5 to 1 range gives scaleX 1 and 0.5 the same
            // way.
            item.alpha = MathUtils.lerp(minAlpha, maxAlpha, alpha)
            item.scaleX = MathUtils.lerp(minScale, maxScale, alpha)
            return true
        }

        fun copyItem(item: DateSelectorItem): DateSelectorItem {
            return DateSelectorItem(item)
        }

        fun cloneItem(item: DateSelectorItem): DateSelectorItem {
            return DateSelectorItem(item)
        }

        fun formatMonthText(itemId: Int): String {
            // Adds one to the stored month, so value 0 is shown as "1" and value 11 as "12".
            return (itemId + 1).toString()
        }

        fun formatMonthLabel(value: Int): String {
            return (value + 1).toString()
        }

        fun formatMonthNumber(value: Int): String {
            return (value + 1).toString()
        }
    }

    /**
     * Read once from frameModel in init; every getter, setter and index lookup below works on this
     * same object.
     */
    var dateModel: FrameDateModel

    /**
     * Set when rebuildDays clamps the day and on every refreshWheels call. Cleared only by
     * consumeDirty.
     */
    var dirty = false
    var yearWheel: DualBufferList<Int, DateSelectorItem>
    var monthWheel: DualBufferList<Int, DateSelectorItem>
    var dayWheel: DualBufferList<Int, DateSelectorItem>
    var hourWheel: DualBufferList<Int, DateSelectorItem>
    var minuteWheel: DualBufferList<Int, DateSelectorItem>
    var secondWheel: DualBufferList<Int, DateSelectorItem>

    /**
     * The day wheel starts from the day list of the model's month.
     */
    init {
        dateModel = frameModel.getFrameDateModel()
        val data = DatePickerData.getInstance()
        yearWheel = createWheel(data.getYears())
        monthWheel = createWheel(data.getMonths())
        // Sized from the model's month at construction; rebuildDays replaces this wheel whenever a
        // month selection is handled.
        dayWheel = createWheel(data.getDaysInMonth(dateModel.getMonth()))
        hourWheel = createWheel(data.getHours())
        minuteWheel = createWheel(data.getMinutes())
        secondWheel = createWheel(data.getSeconds())
    }

    fun getYearItems(): List<DateSelectorItem> = yearWheel.getItems()

    fun isYearScrollable(): Boolean = true

    /**
     * Returns false only for the frame id "w4".
     */
    fun isMonthEnabled(): Boolean = frameModel.frameId != "w4"

    fun isDayEnabled(): Boolean = frameModel.frameId != "w4"

    fun isHourEnabled(): Boolean = true

    fun isSecondEnabled(): Boolean {
        // Seconds are off for both "w4" and "w5", while minutes and hours stay enabled for every
        // frame.
        return frameModel.frameId != "w4" && frameModel.frameId != "w5"
    }

    fun isMinuteEnabled(): Boolean = true

    /** Return the pending-update flag and clear it. */
    fun consumeDirty(): Boolean {
        // A second call returns false until refreshWheels or a day clamp sets the flag again.
        val changed = dirty
        dirty = false
        return changed
    }

    fun getDayItems(): List<DateSelectorItem> = dayWheel.getItems()

    fun getHourItems(): List<DateSelectorItem> = hourWheel.getItems()

    fun getMinuteItems(): List<DateSelectorItem> = minuteWheel.getItems()

    fun getMonthItems(): List<DateSelectorItem> = monthWheel.getItems()

    fun getSecondItems(): List<DateSelectorItem> = secondWheel.getItems()

    fun refreshAll() {
        refreshWheels()
    }

    fun getDayIndex(): Int = dayWheel.getPosition(dateModel.getDayOfMonth())

    fun getHourIndex(): Int = hourWheel.getPosition(dateModel.getHourOfDay())

    fun getMinuteIndex(): Int = minuteWheel.getPosition(dateModel.getMinute())

    fun getMonthIndex(): Int = monthWheel.getPosition(dateModel.getMonth())

    fun getSecondIndex(): Int = secondWheel.getPosition(dateModel.getSecond())

    fun getYearIndex(): Int = yearWheel.getPosition(dateModel.getYear())

    fun onDayChanged(newCenterPosition: Int) {
        val dayOfMonth = dayWheel.getItem(newCenterPosition).itemId
        // When the centered day equals the stored one, the wheel is only restyled and no change is
        // published.
        if (dateModel.getDayOfMonth() == dayOfMonth) {
            selectWheelValue(dayWheel, dateModel.getDayOfMonth())
            return
        }
        // The setter runs before restyling so the selection is taken from the value read back from
        // the model.
        dateModel.setDayOfMonth(dayOfMonth)
        selectWheelValue(dayWheel, dateModel.getDayOfMonth())
        notifyFrameChanged()
    }

    fun onHourChanged(newCenterPosition: Int) {
        val hourOfDay = hourWheel.getItem(newCenterPosition).itemId
        if (dateModel.getHourOfDay() == hourOfDay) {
            selectWheelValue(hourWheel, dateModel.getHourOfDay())
            return
        }
        dateModel.setHourOfDay(hourOfDay)
        selectWheelValue(hourWheel, dateModel.getHourOfDay())
        notifyFrameChanged()
    }

    fun onMinuteChanged(newCenterPosition: Int) {
        val minute = minuteWheel.getItem(newCenterPosition).itemId
        if (dateModel.getMinute() == minute) {
            selectWheelValue(minuteWheel, dateModel.getMinute())
            return
        }
        dateModel.setMinute(minute)
        selectWheelValue(minuteWheel, dateModel.getMinute())
        notifyFrameChanged()
    }

    fun onMonthChanged(newCenterPosition: Int) {
        val month = monthWheel.getItem(newCenterPosition).itemId
        if (dateModel.getMonth() == month) {
            // The month wheel always goes through applyWheelSelection with a formatter, because
            // selectWheelValue would pass null and styleItem would clear the item formatters.
            applyWheelSelection(monthWheel, ::formatMonthText, dateModel.getMonth())
            // The day list is rebuilt even when the month is unchanged, so the day wheel always
            // matches the stored month.
            rebuildDays()
            return
        }
        dateModel.setMonth(month)
        applyWheelSelection(monthWheel, ::formatMonthLabel, dateModel.getMonth())
        // Runs before notifyFrameChanged, so any clamped day is already in the model when the
        // change is published.
        rebuildDays()
        notifyFrameChanged()
    }

    fun onSecondChanged(newCenterPosition: Int) {
        val secondValue = secondWheel.getItem(newCenterPosition).itemId
        if (dateModel.getSecond() == secondValue) {
            selectWheelValue(secondWheel, dateModel.getSecond())
            return
        }
        dateModel.setSecond(secondValue)
        selectWheelValue(secondWheel, dateModel.getSecond())
        notifyFrameChanged()
    }

    fun onYearChanged(newCenterPosition: Int) {
        val year = yearWheel.getItem(newCenterPosition).itemId
        if (dateModel.getYear() == year) {
            selectWheelValue(yearWheel, dateModel.getYear())
            return
        }
        dateModel.setYear(year)
        selectWheelValue(yearWheel, dateModel.getYear())
        notifyFrameChanged()
    }

    fun rebuildDays() {
        val daysInMonth = DatePickerData.getInstance().getDaysInMonth(dateModel.getMonth())
        // Replaces the wheel object rather than editing it, so callers must fetch getDayItems
        // again after a month change.
        dayWheel = createWheel(daysInMonth)
        val daysCount = dayWheel.getSize()
        // An empty day list leaves the stored day unclamped and the new wheel unstyled.
        if (daysCount <= 0) {
            return
        }

        val firstDay = dayWheel.getItem(0).itemId
        val currentDay = dateModel.getDayOfMonth()
        if (currentDay < firstDay) {
            dateModel.setDayOfMonth(firstDay)
            dirty = true
        }

        val lastDay = dayWheel.getItem(daysCount - 1).itemId
        // For example, a stored day of 31 with a day list ending at 30 is set to 30 and the flag
        // is raised, but no notifyFrameChanged is sent from here.
        if (currentDay > lastDay) {
            dateModel.setDayOfMonth(lastDay)
            dirty = true
        }
        selectWheelValue(dayWheel, dateModel.getDayOfMonth())
    }

    fun refreshWheels() {
        selectWheelValue(yearWheel, dateModel.getYear())
        // Restyles all six wheels from the model's current values and always sets the dirty flag,
        // even if nothing moved.
        applyWheelSelection(monthWheel, ::formatMonthNumber, dateModel.getMonth())
        selectWheelValue(dayWheel, dateModel.getDayOfMonth())
        selectWheelValue(hourWheel, dateModel.getHourOfDay())
        selectWheelValue(minuteWheel, dateModel.getMinute())
        selectWheelValue(secondWheel, dateModel.getSecond())
        dirty = true
    }

    /** Build one wheel list with an item for every value. */
    fun createWheel(values: List<Int>?): DualBufferList<Int, DateSelectorItem> {
        val pool = DualBufferList<Int, DateSelectorItem>()
        // A null value list still yields a usable, empty wheel instead of null.
        if (values == null) {
            pool.setItems(ArrayList(), FrameDatePickerState::cloneItem)
            return pool
        }

        val items = ArrayList<DateSelectorItem>()
        // One item per value, in list order, so wheel positions follow the order DatePickerData
        // returns.
        for (value in values) {
            items.add(DateSelectorItem(value))
        }
        pool.setItems(items, FrameDatePickerState::copyItem)
        return pool
    }

    /** Select one wheel value and restyle its items. */
    fun selectWheelValue(
        wheel: DualBufferList<Int, DateSelectorItem>,
        value: Int,
    ) {
        applyWheelSelection(wheel, null, value)
    }

    /** Recompute formatter, text color, alpha, and scale for every item after the active value changes. */
    fun applyWheelSelection(
        wheel: DualBufferList<Int, DateSelectorItem>,
        formatter: Function<Int, String>?,
        value: Int,
    ) {
        val size = wheel.getSize()
        // The model value is mapped to a row; a value missing from the list or a position outside
        // the list is reported and leaves the wheel unchanged.
        val activeOffset = wheel.getPosition(value)
        if (activeOffset < 0 || activeOffset >= size) {
            ErrorReporter.report("" + activeOffset)
            return
        }
        // All items are styled inside one beginEdit/endEdit pair. For a selected row at position
        // 5, rows 4 and 6 get the same 0.6 alpha and 0.5 scale as the far rows.
        wheel.beginEdit()
            .applyToAll(
                DualBufferList.ItemChangeCallback { position, item, unused ->
                    FrameDatePickerState.styleItem(
                        formatter,
                        value,
                        activeOffset,
                        1,
                        0.6f,
                        1f,
                        0.5f,
                        1f,
                        position,
                        item,
                        unused
                    )
                }
            )
            .endEdit()
    }

    override fun onActivate() {
        super.onActivate()
        // Runs after the base activation and restyles every wheel from the model, which also marks
        // the state dirty.
        refreshWheels()
    }
}
