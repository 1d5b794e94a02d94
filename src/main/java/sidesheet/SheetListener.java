package sidesheet;

import android.view.View;

/**
 * Receives sheet state changes and slide updates.
 */
public interface SheetListener{
	/**
	 * Called when the sheet changes its state.
	 *
	 * @param sheet    The sheet view.
	 * @param newState The new state.
	 */
	void onStateChanged(View sheet,int newState);

	/**
	 * Called when the sheet is sliding.
	 *
	 * @param sheet    The sheet view.
	 * @param slideOffset The new offset of this sheet within its range.
	 */
	void onSlide(View sheet,float slideOffset);
}
