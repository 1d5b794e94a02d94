/*
 * Reports horizontal dominance; equal magnitudes count as not horizontal.
 */
package sidesheet;

public final class SwipeUtils{
	public static boolean isXDominant(float x,float y){
		return Math.abs(x) > Math.abs(y);
	}
}
