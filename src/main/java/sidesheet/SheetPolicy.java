/*
 * Abstract per-edge rules for a sheet: reading and writing the edge margin, turning a position
 * into a slide fraction, bounding the offsets, and choosing a settle state after release and
 * animating toward it.
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup;

public abstract class SheetPolicy{
	public abstract int getEdgeMargin(ViewGroup.MarginLayoutParams p);
	public abstract float getSlideFraction(int childRight);
	public abstract int calculateSettleState(View child,float xvel,float yvel);
	public abstract int getMinOffset();
	public abstract int getMaxOffset();
	public abstract <V extends View> int getViewOffset(V child);
	public abstract int getDefaultOffset();
	public abstract boolean settleView(View child,int state,boolean isInvoker);
	public abstract void setEdgeMargin(ViewGroup.MarginLayoutParams p,int x,int y);

}
