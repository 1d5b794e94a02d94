/*
 * SheetListener plus an abstract onLayoutChild hook that receives the sheet view.
 */
package sidesheet;

import android.view.View;

public abstract class BaseSheetListener implements SheetListener{
	public abstract void onLayoutChild(View sheet);
}
