/*
 * Builds and updates a six-column picker of vertical snapping lists, driven by a FrameDatePanel
 * state that must be set with setState before refresh does anything. refresh is the entry point.
 * With no state it returns, when the state is not showing it detaches the view, and otherwise it
 * inflates once, sets column visibility, submits item lists and scrolls the columns to the state's
 * indices. Each column has its own DateScrollListener, which turns RecyclerView scroll states into
 * drag-start, drag-end and centered-position callbacks that forward to the state.
 */
package app.page.datepicker;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameDateEditViewBinding;
import com.weltetec.depthEditor.utils.CenterLayoutManager;

import dateselector.DateSelectorAdapter;

public class DateEditMenu  {
    /**
     * Read by refresh and called by every scroll callback; while null, refresh returns at once and
     * every callback skips its call.
     */
    public FrameDatePanel state;

    /**
     * Non-null only while the view is attached: inflateView uses it to inflate once, and
     * removeView clears it so the next showing refresh builds fresh views, adapters and listeners.
     */
    public PageEditSecondLevelMenuFrameDateEditViewBinding binding;

    /**
     * One manager per column, created in inflateView; each column's listener reads the same
     * manager to find the centered row, and scrollTo drives it.
     */
    public LinearLayoutManager yearLayout;
    public LinearLayoutManager monthLayout;
    public LinearLayoutManager dayLayout;
    public LinearLayoutManager hourLayout;
    public LinearLayoutManager minLayout;
    public LinearLayoutManager secondLayout;

    /**
     * Created anew on each inflation and filled by updateValues, so they stay null until the first
     * inflateView has run.
     */
    public DateSelectorAdapter yearAdapter;
    public DateSelectorAdapter monthAdapter;
    public DateSelectorAdapter dayAdapter;
    public DateSelectorAdapter hourAdapter;
    public DateSelectorAdapter minAdapter;
    public DateSelectorAdapter secondAdapter;

    public DateEditMenu() {
    }

    public void setState(FrameDatePanel state) {
        this.state = state;
    }

    /**
     * Inflates the layout and attaches it to parent at once, then wires the six columns the same
     * way. Drag start calls a tip method whenever state is set, while drag end and position
     * changes reach the state only while it is showing, so a scroll that settles after the panel
     * hides sends nothing.
     */
    public final void inflateView(ViewGroup parent) {
        // Returns on later calls, so repeated refreshes reuse the same views and listeners instead
        // of stacking new ones.
        if (this.binding != null) {
            return;
        }
        Context context = parent.getContext();
        this.binding = PageEditSecondLevelMenuFrameDateEditViewBinding.inflate(LayoutInflater.from(context), parent, true);

        yearAdapter = new DateSelectorAdapter();
        yearLayout = new CenterLayoutManager(context, RecyclerView.VERTICAL, false);
        setupList(binding.rvYear, yearAdapter, yearLayout, new DateScrollListener(yearLayout, new DateScrollListener.ScrollCallback() {
            @Override
            public void onDragStart() {
                if (state != null) {
                    state.showTipForSecond();
                }
            }

            @Override
            public void onDragEnd() {
                if (state != null && state.isShowing()) {
                    state.onDismissClick();
                }
            }

            // The index is the adapter position the listener computed as centered; it is -1 when
            // no row is fully visible and goes to the state unchanged.
            @Override
            public void onPositionChanged(int yearIndex, boolean isDragging) {
                if (state != null && state.isShowing()) {
                    state.onYearPicked(yearIndex);
                    Log.e("TAG", "onScroll: callCb:11111 " + yearIndex);
                }
            }
        }));

        monthAdapter = new DateSelectorAdapter();
        monthLayout = new CenterLayoutManager(context, RecyclerView.VERTICAL, false);
        setupList(binding.rvMonth, monthAdapter, monthLayout, new DateScrollListener(monthLayout, new DateScrollListener.ScrollCallback() {
            @Override
            public void onDragStart() {
                if (state != null) {
                    state.showTipForHour();
                }
            }

            @Override
            public void onDragEnd() {
                if (state != null && state.isShowing()) {
                    state.onHideClick();
                }

            }

            @Override
            public void onPositionChanged(int monthIndex, boolean isDragging) {
                if (state != null && state.isShowing()) {
                    state.onMonthPicked(monthIndex);
                }
            }
        }));

        dayAdapter = new DateSelectorAdapter();
        dayLayout = new CenterLayoutManager(context, RecyclerView.VERTICAL, false);
        setupList(binding.rvDayOfMonth, dayAdapter, dayLayout, new DateScrollListener(dayLayout, new DateScrollListener.ScrollCallback() {
            @Override
            public void onDragStart() {
                if (state != null) {
                    state.showTipForYear();
                }
            }

            @Override
            public void onDragEnd() {
                if (state != null && state.isShowing()) {
                    state.onCancelClick();
                }

            }

            @Override
            public void onPositionChanged(int dayIndex, boolean isDragging) {
                if (state != null && state.isShowing()) {
                    state.onDayPicked(dayIndex);
                }
            }
        }));

        hourAdapter = new DateSelectorAdapter();
        hourLayout = new CenterLayoutManager(context, RecyclerView.VERTICAL, false);
        setupList(binding.rvHour, hourAdapter, hourLayout, new DateScrollListener(hourLayout, new DateScrollListener.ScrollCallback() {
            @Override
            public void onDragStart() {
                if (state != null) {
                    state.showTipForMonth();
                }
            }

            @Override
            public void onDragEnd() {
                if (state != null && state.isShowing()) {
                    state.onCloseClick();
                }

            }

            @Override
            public void onPositionChanged(int hourIndex, boolean isDragging) {
                if (state != null && state.isShowing()) {
                    state.onHourPicked(hourIndex);
                }
            }
        }));

        minAdapter = new DateSelectorAdapter();
        minLayout = new CenterLayoutManager(context, RecyclerView.VERTICAL, false);
        setupList(binding.rvMin, minAdapter, minLayout, new DateScrollListener(minLayout, new DateScrollListener.ScrollCallback() {
            @Override
            public void onDragStart() {
                if (state != null) {
                    state.showTipForDay();
                }
            }

            @Override
            public void onDragEnd() {
                if (state != null && state.isShowing()) {
                    state.onBackClick();
                }

            }

            @Override
            public void onPositionChanged(int minuteIndex, boolean isDragging) {
                if (state != null && state.isShowing()) {
                    state.onMinutePicked(minuteIndex);
                }
            }
        }));

        secondAdapter = new DateSelectorAdapter();
        secondLayout = new CenterLayoutManager(context, RecyclerView.VERTICAL, false);
        setupList(binding.rvSecond, secondAdapter, secondLayout, new DateScrollListener(secondLayout, new DateScrollListener.ScrollCallback() {
            @Override
            public void onDragStart() {
                if (state != null) {
                    state.showTipForMinute();
                }
            }

            @Override
            public void onDragEnd() {
                if (state != null && state.isShowing()) {
                    state.onDoneClick();
                }
            }

            @Override
            public void onPositionChanged(int secondIndex, boolean isDragging) {
                if (state != null && state.isShowing()) {
                    state.onSecondPicked(secondIndex);
                }
            }
        }));
    }

    /**
     * Attaches the adapter and layout manager, then a LinearSnapHelper so a release or fling comes
     * to rest with one row centered, which the listener's center calculation relies on.
     */
    public final void setupList(RecyclerView recyclerView,
                                DateSelectorAdapter adapter,
                                final RecyclerView.LayoutManager layoutManager,
                                RecyclerView.OnScrollListener scrollListener) {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Each call re-applies visibility and item lists, but moves the columns only when the state
     * reports a date change; e is not read.
     */
    public void refresh(Event e, ViewGroup parent) {
        if (state == null) {
            return;
        }

        if (!state.isShowing()) {
            removeView(parent);
            return;
        }

        // Inflation must come first because the steps below dereference binding and the adapters.
        inflateView(parent);
        updateVisibility();
        updateValues();
        scrollToSelection();
    }

    /**
     * Clearing binding after detaching is what lets the next inflateView build again; with nothing
     * inflated it does nothing.
     */
    public void removeView(ViewGroup parent) {
        if (this.binding != null) {
            parent.removeView(this.binding.getRoot());
            this.binding = null;
        }
    }

    /**
     * Only when consumeDateChanged returns true are the columns moved, so a refresh with no
     * reported change leaves each list where the user scrolled it.
     */
    public final void scrollToSelection() {
        if (!state.consumeDateChanged()) {
            return;
        }
        scrollTo(binding.rvYear, yearLayout, state.getYearIndex());
        scrollTo(binding.rvMonth, monthLayout, state.getMonthIndex());
        scrollTo(binding.rvDayOfMonth, dayLayout, state.getDayIndex());
        scrollTo(binding.rvHour, hourLayout, state.getHourIndex());
        scrollTo(binding.rvMin, minLayout, state.getMinuteIndex());
        scrollTo(binding.rvSecond, secondLayout, state.getSecondIndex());
    }

    /**
     * Posted to the view's queue, so the jump runs after the current pass instead of immediately,
     * after the lists submitted in the same refresh.
     */
    public final void scrollTo(RecyclerView recyclerView, LinearLayoutManager layoutManager, final int position) {
        recyclerView.post(()-> layoutManager.scrollToPosition(position));
    }

    public final void updateValues() {
        yearAdapter.submitList(state.getYearItems());
        monthAdapter.submitList(state.getMonthItems());
        dayAdapter.submitList(state.getDayItems());
        hourAdapter.submitList(state.getHourItems());
        minAdapter.submitList(state.getMinuteItems());
        secondAdapter.submitList(state.getSecondItems());
    }

    /**
     * A column whose flag is false is set to GONE, so it takes no space and the shown columns
     * share the width.
     */
    public final void updateVisibility() {
        binding.rvYear.setVisibility(state.isMonthEnabled() ? View.VISIBLE : View.GONE);
        binding.rvMonth.setVisibility(state.isMinuteEnabled() ? View.VISIBLE : View.GONE);
        binding.rvDayOfMonth.setVisibility(state.isYearEnabled() ? View.VISIBLE : View.GONE);
        binding.rvHour.setVisibility(state.isDayEnabled() ? View.VISIBLE : View.GONE);
        binding.rvMin.setVisibility(state.isHourEnabled() ? View.VISIBLE : View.GONE);
        binding.rvSecond.setVisibility(state.isSecondEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * Translates one list's scroll states into callbacks. isDragging and isSettling stay set from
     * a finger drag through the fling that follows it, until the list goes idle.
     */
    public static class DateScrollListener extends RecyclerView.OnScrollListener {
        public final LinearLayoutManager layoutManager;
        public final ScrollCallback callback;
        public boolean isDragging;
        public boolean isSettling;

        public DateScrollListener(LinearLayoutManager layoutManager, ScrollCallback callback) {
            this.layoutManager = layoutManager;
            this.callback = callback;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Log.e("ffffff", "onScrollStateChanged: " + newState);
            // A drag always fires onDragStart; settling counts only if a drag came before it, so a
            // programmatic scroll that settles does not set isSettling.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                isDragging = true;
                if (callback != null) {
                    callback.onDragStart();
                }
            } else if (newState == RecyclerView.SCROLL_STATE_SETTLING && isDragging) {
                isSettling = true;
            }

            // Idle reports the centered index first, then onDragEnd. onDragEnd fires only when a
            // drag was followed by a settle phase, and both flags reset then.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (callback != null) {
                    // The center is the floor of the mean of the first and last fully visible
                    // positions: rows 3 to 7 give floor(5.0) = 5, and rows 3 to 6 give floor(4.5)
                    // = 4.
                    int centerIndex = (int) Math.floor((layoutManager.findFirstCompletelyVisibleItemPosition() + layoutManager.findLastCompletelyVisibleItemPosition()) / 2.0);
                    Log.e("fffff", "callCb: " + centerIndex);
                    callback.onPositionChanged(centerIndex, isScrolling());
                }
                if (isDragging && isSettling) {
                    isDragging = false;
                    isSettling = false;
                    if (callback != null) {
                        callback.onDragEnd();
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Log.e("ffffff", "onScrolled: " + isScrolling());
            postPosition(recyclerView, isScrolling());
        }

        /**
         * The scrolling flag is captured when the scroll event arrives, not when the posted call
         * runs.
         */
        private void postPosition(RecyclerView recyclerView, boolean isDraging) {
            recyclerView.post(() -> notifyPosition(isDraging));
        }

        private boolean isScrolling() {
            return isDragging || isSettling;
        }

        public final void notifyPosition(boolean isDraging) {
            if (callback != null) {
                // Rounds instead of flooring: rows 3 to 6 give Math.round(4.5f) = 5, so with an
                // even count of visible rows this can differ by one from the idle report.
                int centerIndex = Math.round((layoutManager.findFirstCompletelyVisibleItemPosition() + layoutManager.findLastCompletelyVisibleItemPosition()) / 2f);
                Log.e("fffff", "callCb: " + centerIndex);
                callback.onPositionChanged(centerIndex, isDraging);
            }
        }

        /**
         * onPositionChanged gets the adapter position of the centered row and whether a drag or
         * the settle after it was in progress.
         */
        public interface ScrollCallback {
            void onDragStart();

            void onDragEnd();

            void onPositionChanged(int centerIndex, boolean isDragging);
        }
    }
}
