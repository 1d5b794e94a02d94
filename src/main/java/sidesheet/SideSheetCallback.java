/*
 * Implements the sheet rules using the right margin as the edge margin, and reads its offset range
 * and thresholds from the wrapped SideSheetBehavior. calculateSettleState picks state 3 or 5 from
 * the release velocity and position. settleView then animates the view toward the target that the
 * behavior gives for that state, using the behavior's ViewDragHelper.
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;
import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetCallback extends SheetPolicy{
	public final SideSheetBehavior<? extends View> sideSheet;
	public SideSheetCallback(SideSheetBehavior<? extends View> sheet){
		this.sideSheet=sheet;
	}
	public int getEdgeMargin(ViewGroup.MarginLayoutParams marginLayoutParams){
		return marginLayoutParams.rightMargin;
	}

	/**
	 * The fraction is 0 at the max offset and 1 at the min offset; for example, max 1000, min 700
	 * and left 850 give 0.5. Equal offsets make this a float division by zero.
	 */
	public float getSlideFraction(int childLeft){
		float max=getMaxOffset();
		return (max - childLeft) / (max - getMinOffset());
	}
	public int calculateSettleState(View child,float xvel,float yvel){
		if(xvel < 0){
			return 3;
		}
		if(!isDraggedPastThreshold(child,xvel)){
			if(xvel == 0 || !SwipeUtils.isXDominant(xvel,yvel)){
				// Settle toward whichever offset the sheet is nearer to
				int left=child.getLeft();
				// The comparison is strict, so a sheet exactly midway between the offsets settles
				// to 5.
				if(Math.abs(left - getMinOffset()) < Math.abs(left - getMaxOffset())){
					return 3;
				}else{
					return 5;
				}
			}
			return 5;
		}else if(isFlingPastThreshold(xvel,yvel) || isPastHalfway(child)){
			return 5;
		}
		return 3;
	}

	public final boolean isPastHalfway(View child){
		// Halves the range length with integer division: max 1000 and min 700 make the test left >
		// 150.
		return child.getLeft() > (getMaxOffset() - getMinOffset()) / 2;
	}

	public final boolean isFlingPastThreshold(float xvel,float yvel){

		return SwipeUtils.isXDominant(xvel,yvel) && (xvel > sideSheet.f0());
	}

	public boolean isDraggedPastThreshold(View child,float xvel){
		float absorbedVel=xvel * sideSheet.a0();
		float childRight=child.getRight();
		float distanceSettling=childRight + absorbedVel;
		return Math.abs(distanceSettling) > sideSheet.b0();
	}
	public int getMinOffset(){
		return Math.max(0,getMaxOffset() - sideSheet.W() - sideSheet.c0());
	}
	public int getMaxOffset(){
		return sideSheet.e0();
	}
	public <V extends View> int getViewOffset(V child){
		return child.getLeft() - sideSheet.c0();
	}
	public int getDefaultOffset(){
		return 0;
	}
	public boolean settleView(View child,int state,boolean isInvoker){
		int target=sideSheet.d0(state);
		ViewDragHelper viewDragHelper=sideSheet.g0();
		// Returns false when there is no drag helper; the top is kept, so only the horizontal
		// position moves.
		return viewDragHelper != null && (isInvoker ? viewDragHelper.settleCapturedViewAt(target,child.getTop()) :
			viewDragHelper.smoothSlideViewTo(child,target,child.getTop()));
	}
	public void setEdgeMargin(ViewGroup.MarginLayoutParams marginLayoutParams,int x,int y){

		int maxOffset=sideSheet.e0();
		// When x is past the max offset, the margin is left unchanged; for example, max 1000 and x
		// 940 set the margin to 60.
		if(x <= maxOffset){
			marginLayoutParams.rightMargin=maxOffset - x;
		}
	}
}
