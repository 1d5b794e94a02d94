/*
 * Keeps six date wheels (year, month, day, hour, minute, second) in step with the frame's date
 * model and writes the user's picks back into that model. The constructor builds each wheel from
 * DatePickerData lists, and the day list depends on the model's current month. A pick handler
 * reads the item id at the picked position and stores it if it differs. It then restyles that
 * wheel around the stored value and asks the page to refresh. A month pick also rebuilds the day
 * wheel and clamps the day into the new month's range. showTip opens one pending undo operation,
 * and dismissTip commits it; most close-style clicks route to dismissTip.
 */
package app.page.datepicker;

import android.graphics.Color;

import app.collection.DualBufferList;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameDateModel;

import dateselector.DatePickerData;
import dateselector.DateSelectorItem;

import common.ErrorReporter;

import java.util.function.Function;

import java.util.ArrayList;
import java.util.List;

import app.pageedit.secondlevel.FrameEditPage;

import menu.BaseMenuPresenter;

import app.undo.FrameUndoOp;

import app.util3.MathUtils;

public class FrameDatePanel extends BaseMenuPresenter {

    /**
     * Shared with the project's frame render model: every pick writes here, and every wheel
     * restyle and index getter reads from here.
     */
    public final FrameDateModel dateModel;

    public final DualBufferList<Integer, DateSelectorItem> yearPicker;
    public final DualBufferList<Integer, DateSelectorItem> monthPicker;
    /**
     * Not final because refreshDayPicker replaces the whole wheel whenever the month is re-picked;
     * readers should go through getDayItems/getDayIndex rather than keep a reference.
     */
    public DualBufferList<Integer, DateSelectorItem> dayPicker;
    public final DualBufferList<Integer, DateSelectorItem> hourPicker;
    public final DualBufferList<Integer, DateSelectorItem> minutePicker;
    public final DualBufferList<Integer, DateSelectorItem> secondPicker;

    public FrameDatePanel(FrameEditPage parent) {
        super(parent);
        dateModel = parent.getProjectFileModel().getRenderModel().getFrameModel().getFrameDateModel();
        DatePickerData data = DatePickerData.getInstance();
        yearPicker = createPicker(data.getYears());
        monthPicker = createPicker(data.getMonths());
        // The day wheel is sized from the month the model already holds, so it matches that
        // month's length from the start.
        dayPicker = createPicker(data.getDaysInMonth(dateModel.getMonth()));
        hourPicker = createPicker(data.getHours());
        minutePicker = createPicker(data.getMinutes());
        secondPicker = createPicker(data.getSeconds());
    }

    /**
     * Same styling as updatePickerWithLabels, with a null formatter passed to every item.
     */
    public static void updatePicker(DualBufferList<Integer, DateSelectorItem> picker, int id) {
        updatePickerWithLabels(picker, null, id);
    }

    /**
     * Locates the wheel position whose item id equals id, then restyles every item relative to it.
     * The selected id gets the highlight colour, and the rest get the grey colour. Distance from
     * the selected position is clamped to 0 or 1. For example, with position 3: index 3 gives
     * fraction 1, so alpha 1 and scaleX 1. Index 5 gives abs 2, clamped to 1, so fraction 0, which
     * clamps to alpha 0.6 and scaleX 0.5. Every non-selected item therefore looks the same.
     */
    public static void updatePickerWithLabels(DualBufferList<Integer, DateSelectorItem> picker,
                                              Function<Integer, String> formatter, int id) {
        int upperBound = picker.getSize();
        int position = picker.getPosition(id);
        // A position outside 0..size-1 is reported with its value as text, and the wheel keeps its
        // previous styling.
        if (position < 0 || position >= upperBound) {
            ErrorReporter.report(position + "");
            return;
        }
        picker.beginEdit().applyToAll((index, data, cookie) -> {
            data.setFormatter(formatter);
            data.setTextColor(data.getItemId() == id ? Color.parseColor("#eea135") : Color.parseColor("#555555"));
            int distance = MathUtils.clampInt(Math.abs(index - position), 0, 1);
            float fraction = 1f - distance;
            data.setAlpha(MathUtils.clampFloat(fraction, 0.6f, 1f));
            data.setScaleX(MathUtils.clampFloat(fraction, 0.5f, 1f));
            return true;
        }).endEdit();
    }

    public static DualBufferList<Integer, DateSelectorItem> createPicker(List<Integer> items) {
        DualBufferList<Integer, DateSelectorItem> picker = new DualBufferList<>();
        // A null list still yields a usable, empty wheel rather than a null one.
        if (items == null) {
            picker.setItems(new ArrayList<>(), DateSelectorItem::new);
        } else {
            List<DateSelectorItem> itemList = new ArrayList<>();
            // Each element is unboxed to int here, so a null element in items throws
            // NullPointerException.
            for (int item : items) {
                itemList.add(new DateSelectorItem(item));
            }
            picker.setItems(itemList, DateSelectorItem::new);
        }
        return picker;
    }

    // pick

    public void onYearPicked(int position) {
        // position is the wheel index and the item id is the stored value. When the value is
        // unchanged, only the styling is refreshed and onDateChanged is not called.
        int value = yearPicker.getItem(position).getItemId();
        if (dateModel.getYear() == value) {
            updatePicker(yearPicker, dateModel.getYear());
            return;
        }
        dateModel.setYear(value);
        updatePicker(yearPicker, dateModel.getYear());
        onDateChanged();
    }

    public void onMonthPicked(int position) {
        int value = monthPicker.getItem(position).getItemId();
        if (dateModel.getMonth() == value) {
            // Month labels show id + 1, so an item with id 0 is labelled "1".
            updatePickerWithLabels(monthPicker, id -> String.valueOf(id + 1), dateModel.getMonth());
            // The day wheel is rebuilt even for an unchanged month, which also re-clamps the day
            // against that month's list.
            refreshDayPicker();
            return;
        }
        dateModel.setMonth(value);
        updatePickerWithLabels(monthPicker, id -> String.valueOf(id + 1), dateModel.getMonth());
        // Runs before onDateChanged so that a clamped day is already in the model when the page
        // redraws.
        refreshDayPicker();
        onDateChanged();
    }

    public void onDayPicked(int position) {
        int value = dayPicker.getItem(position).getItemId();
        if (dateModel.getDayOfMonth() == value) {
            updatePicker(dayPicker, dateModel.getDayOfMonth());
            return;
        }
        dateModel.setDayOfMonth(value);
        updatePicker(dayPicker, dateModel.getDayOfMonth());
        onDateChanged();
    }

    public void onHourPicked(int position) {
        int value = hourPicker.getItem(position).getItemId();
        if (dateModel.getHourOfDay() == value) {
            updatePicker(hourPicker, dateModel.getHourOfDay());
            return;
        }
        dateModel.setHourOfDay(value);
        updatePicker(hourPicker, dateModel.getHourOfDay());
        onDateChanged();
    }

    public void onMinutePicked(int position) {
        int value = minutePicker.getItem(position).getItemId();
        if (dateModel.getMinute() == value) {
            updatePicker(minutePicker, dateModel.getMinute());
            return;
        }
        dateModel.setMinute(value);
        updatePicker(minutePicker, dateModel.getMinute());
        onDateChanged();
    }

    public void onSecondPicked(int position) {
        int value = secondPicker.getItem(position).getItemId();
        if (dateModel.getSecond() == value) {
            updatePicker(secondPicker, dateModel.getSecond());
            return;
        }
        dateModel.setSecond(value);
        updatePicker(secondPicker, dateModel.getSecond());
        onDateChanged();
    }

    // tips

    public void showTipForYear() {
        // All six tip methods show the same string resource.
        showTip(R.string.op_tip_frame_item_date_custom_n_time);
    }

    public void showTipForMonth() {
        showTip(R.string.op_tip_frame_item_date_custom_n_time);
    }

    public void showTipForDay() {
        showTip(R.string.op_tip_frame_item_date_custom_n_time);
    }

    public void showTipForHour() {
        showTip(R.string.op_tip_frame_item_date_custom_n_time);
    }

    public void showTipForMinute() {
        showTip(R.string.op_tip_frame_item_date_custom_n_time);
    }

    public void showTipForSecond() {
        showTip(R.string.op_tip_frame_item_date_custom_n_time);
    }

    @Override
    public void showTip(int stringId) {
        // Only one undo operation is pending at a time; later calls do nothing until dismissTip
        // commits it. The operation's before and after actions both run resetAllPickers, so the
        // wheels are restyled from the model on either side of an undo or redo.
        if (pendingOperation != null) {
            return;
        }
        (pendingOperation = new FrameUndoOp.Builder(getProjectFile(), stringId).getAnimDuration())
                .withBeforeAction(this::resetAllPickers)
                .withAfterAction(this::resetAllPickers);
    }

    // reset

    public void onResetClick() {
        resetAllPickers();
    }

    /**
     * Restyles all six wheels from the model's current values. It then sets dateChanged
     * unconditionally, even when no value moved. It is called on show, on reset click, and as the
     * undo operation's before and after actions.
     */
    public final void resetAllPickers() {
        updatePicker(yearPicker, dateModel.getYear());
        updatePickerWithLabels(monthPicker, id -> String.valueOf(id + 1), dateModel.getMonth());
        updatePicker(dayPicker, dateModel.getDayOfMonth());
        updatePicker(hourPicker, dateModel.getHourOfDay());
        updatePicker(minutePicker, dateModel.getMinute());
        updatePicker(secondPicker, dateModel.getSecond());
        dateChanged = true;
    }

    /**
     * Rebuilds the day wheel for the model's month. If the list is empty, it returns without
     * touching the model or styling.
     */
    public final void refreshDayPicker() {
        dayPicker = createPicker(DatePickerData.getInstance().getDaysInMonth(dateModel.getMonth()));
        int count = dayPicker.getSize();
        if (count <= 0) {
            return;
        }

        // The first and last item ids are used as the lower and upper bounds. For example, if the
        // model holds day 31 and the new list ends at id 30, the day is set to 30 and dateChanged
        // is set.
        int minIndex = dayPicker.getItem(0).getItemId();
        int dayOfMonth = dateModel.getDayOfMonth();
        if (dayOfMonth < minIndex) {
            dateModel.setDayOfMonth(minIndex);
            dateChanged = true;
        }
        int maxIndex = dayPicker.getItem(count - 1).getItemId();
        if (dayOfMonth > maxIndex) {
            dateModel.setDayOfMonth(maxIndex);
            dateChanged = true;
        }
        // Styles the wheel around the possibly clamped day, since the new wheel starts unstyled.
        updatePicker(dayPicker, dateModel.getDayOfMonth());
    }

    // option switch

    @Override
    public void onShow() {
        super.onShow();
        // Restyles from the model so the wheels reflect whatever it holds when the panel appears.
        resetAllPickers();
    }

    @Override
    public void dismissTip() {
        // Nothing is pending, so there is nothing to commit. Clearing the field afterwards lets
        // the next showTip start a new operation.
        if (pendingOperation == null) {
            return;
        }
        pendingOperation.captureBeforeFrame().commit();
        pendingOperation = null;
    }

    public void onCloseClick() {
        // Close, dismiss, back, cancel, hide and done all behave the same: each commits any
        // pending operation.
        dismissTip();
    }

    public void onDismissClick() {
        dismissTip();
    }

    public void onBackClick() {
        dismissTip();
    }

    public void onCancelClick() {
        dismissTip();
    }

    public void onHideClick() {
        dismissTip();
    }

    public void onDoneClick() {
        dismissTip();
    }

    /** A pick changed the date: the page redraws the frame with it (the wheels stay put). */
    public final void onDateChanged() {
        refresh();
    }

    /**
     * Set by resetAllPickers and by a day clamp in refreshDayPicker; onDateChanged does not set
     * it.
     */
    public boolean dateChanged;

    /**
     * Read-and-clear: it returns true once per set, then false until something sets the flag
     * again.
     */
    public boolean consumeDateChanged() {
        boolean changed = dateChanged;
        dateChanged = false;
        return changed;
    }

    // data

    public List<DateSelectorItem> getYearItems() {
        return yearPicker.getItems();
    }

    public int getYearIndex() {
        // Wheel index of the model's year, as found by getPosition; the other index getters work
        // the same way on their own wheels.
        return yearPicker.getPosition(dateModel.getYear());
    }

    public List<DateSelectorItem> getMonthItems() {
        return monthPicker.getItems();
    }

    public int getMonthIndex() {
        return monthPicker.getPosition(dateModel.getMonth());
    }

    public List<DateSelectorItem> getDayItems() {
        return dayPicker.getItems();
    }

    public int getDayIndex() {
        return dayPicker.getPosition(dateModel.getDayOfMonth());
    }

    public List<DateSelectorItem> getHourItems() {
        return hourPicker.getItems();
    }

    public int getHourIndex() {
        return hourPicker.getPosition(dateModel.getHourOfDay());
    }

    public List<DateSelectorItem> getMinuteItems() {
        return minutePicker.getItems();
    }

    public int getMinuteIndex() {
        return minutePicker.getPosition(dateModel.getMinute());
    }

    public List<DateSelectorItem> getSecondItems() {
        return secondPicker.getItems();
    }

    public int getSecondIndex() {
        return secondPicker.getPosition(dateModel.getSecond());
    }

    public boolean isYearEnabled() {
        return true;
    }

    public boolean isMonthEnabled() {
        return true;
    }

    public boolean isDayEnabled() {
        // Day and hour wheels are disabled for frame id "w4"; the second wheel below is also
        // disabled for "w5".
        return !"w4".equals(page.getFrameModel2().getFrameId());
    }

    public boolean isHourEnabled() {
        return !"w4".equals(page.getFrameModel2().getFrameId());
    }

    public boolean isMinuteEnabled() {
        return true;
    }

    public boolean isSecondEnabled() {
        return !"w4".equals(page.getFrameModel2().getFrameId()) && !"w5".equals(page.getFrameModel2().getFrameId());
    }

}
