/*
 * Holds a rotatable rectangle as x, y, width, height and a rotation in degrees about its center.
 * It keeps two derived views of that rectangle: the rotated corner points and their axis-aligned
 * bounding box. Each mutator writes the base fields and then calls updateAll, which runs
 * updateCorners before updateBounds because the bounds are read from the corners. Fitting,
 * scaling, centring and aspect changes are built on these setters and return the same instance for
 * chaining. The Matrix field is scratch space that each of these steps reuses.
 */
package geometry;

import android.graphics.Matrix;

import com.fasterxml.jackson.annotation.JsonIgnore;
import app.util3.MathUtils;
import util.check.CollectionUtils;

public final class TransformMatrix
{
	/**
	 * These are static, so one set of matrices and point buffers is shared by every instance.
	 */
	public static Matrix mapMatrix=new Matrix(),inverseMatrix=new Matrix();
	public final static float[] pointBuffer1=new float[2],pointBuffer2=new float[2],
			pointBuffer3=new float[2],pointBuffer4=new float[2];
	public final static Matrix unitMatrix=new Matrix();
	/**
	 The coordinates of the Area
	 **/
	public float x,y;
	/**
	 The dimensions of the Area
	 **/
	public float width,height;
	/**
	 The rotation of the Area in degrees, around its center
	 **/
	public float rotation;
	/**
	 * The bounding-box fields match the corners only after updateAll has run.
	 */
	public float boundsLeft;

	public float boundsTop;

	public float boundsWidth;

	public float boundsHeight;
	/**
	 Rotated corner points as x/y pairs: top-left, top-right, bottom-right, bottom-left
	 **/
	public float[] corners=new float[8];

	public TransformMatrix(){
	}

	/**
	 * The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
	 */
	public int getIntX(){
		return (int)getX();
	}

	public float getY(){
		return y;
	}

	public float getArea(){
		return width * height;
	}

	/**
	 * This is double division, so a height of zero gives infinity or NaN rather than throwing.
	 */
	public double getAspectRatio(){
		return (width * 1.0) / height;
	}

	public float getBottom(){
		return getY() + getHeight();
	}

	/**
	 * Scratch transform that updateCorners and scaleAround reset and overwrite; it is excluded
	 * from JSON.
	 */
	@JsonIgnore
	public Matrix matrix=new Matrix();

	/**
	 * Writes the corners of the unrotated rectangle, then rotates them in place about its center.
	 * For example, a 10x20 area at the origin with rotation 90 turns about (5,10) into the corners
	 * (15,5), (15,15), (-5,15) and (-5,5).
	 */
	public final void updateCorners(){
		corners[0]=x;
		corners[1]=y;
		corners[2]=x + width;
		corners[3]=y;
		corners[4]=x + width;
		corners[5]=y + height;
		corners[6]=x;
		corners[7]=y + height;
		matrix.reset();
		matrix.setRotate(rotation,x + (width / 2.0f),y + (height / 2.0f));
		matrix.mapPoints(corners);
	}

	/**
	 * The order matters because the bounds are computed from the corners this call refreshes. A
	 * direct write to the public fields leaves corners and bounds stale until this runs.
	 */
	public final void updateAll(){
		updateCorners();
		updateBounds();
	}

	public int getIntHeight(){
		return (int)getHeight();
	}

	public float getRotation(){
		return rotation;
	}

	public TransformMatrix setRotation(float rotation){
		this.rotation=rotation;
		updateAll();
		return this;
	}

	public TransformMatrix translate(float translationX,float translationY){
		x+=translationX;
		y+=translationY;
		updateAll();
		return this;
	}

	@Override
	public boolean equals(Object o){
		if(this == o) return true;
		if(o == null || getClass() != o.getClass()) return false;
		TransformMatrix that=(TransformMatrix)o;
		// Compares only the five base fields, because the corners and bounds are derived from
		// them.
		return MathUtils.Floats.isEqual(that.x,this.x) &&
			MathUtils.Floats.isEqual(that.y,this.y) &&
			MathUtils.Floats.isEqual(that.width,this.width) &&
			MathUtils.Floats.isEqual(that.height,this.height) &&
			MathUtils.Floats.isEqual(that.rotation,this.rotation);
	}

	/**
	 * resizeToAspect writes its computed width and height into scratchPoint.
	 */
	@JsonIgnore
	public final float[] scratchPoint=new float[2];
	@JsonIgnore
	public final float[] scratchCorners=new float[8];
	@JsonIgnore
	public final float[] scratchPoint2=new float[2];

	// Axis-aligned bounding box of the rotated corners
	public final void updateBounds(){
		// For the corners in the rotation-90 example, the bounds come out as left -5, top 5, width
		// 20 and height 10.
		boundsLeft=MathUtils.min(corners[0],corners[2],corners[4],corners[6]);
		boundsTop=MathUtils.min(corners[1],corners[3],corners[5],corners[7]);
		boundsWidth=MathUtils.max(corners[0],corners[2],corners[4],corners[6]) - boundsLeft;
		boundsHeight=MathUtils.max(corners[1],corners[3],corners[5],corners[7]) - boundsTop;
	}

	// Sizes the area to aspect ratio a so that it covers the container, centered
	public TransformMatrix fitInside(float containerWidth,float containerHeight,double a){
		// A non-positive container side, or a NaN or non-positive ratio, throws before any field
		// changes.
		if(containerWidth <= 0 || containerHeight <= 0 || Double.isNaN(a) || a <= 0){
			throw new RuntimeException("containerW->" + containerWidth + ", containerH->" + containerHeight + " a->" + a);
		}
		double containerA=(containerWidth * 1.0) / containerHeight;
		// When the ratio is wider than the container, the height matches and the width overflows;
		// centring then makes x negative. For example, a 100x50 container (ratio 2) with a = 1
		// takes the else branch: width 100, height 100, y = -25.
		if(a > containerA){
			this.y=0;
			this.height=containerHeight;
			this.width=(float)(containerHeight * a);
			this.x=(containerWidth - this.width) / 2;
		}else{
			this.x=0;
			this.width=containerWidth;
			this.height=(float)(containerWidth / a);
			this.y=(containerHeight - this.height) / 2;
		}
		updateAll();
		return this;
	}

	/**
	 * The bounds are copied, but the corners are not; updateAll rebuilds both from the copied base
	 * fields.
	 */
	public TransformMatrix copyFrom(TransformMatrix area){
		this.x=area.x;
		this.y=area.y;
		this.width=area.width;
		this.height=area.height;
		this.rotation=area.rotation;
		this.boundsLeft=area.boundsLeft;
		this.boundsTop=area.boundsTop;
		this.boundsWidth=area.boundsWidth;
		this.boundsHeight=area.boundsHeight;
		updateAll();
		return this;
	}

	@Override
	public int hashCode(){
		return CollectionUtils.hashOf(x,y,width,height,rotation);
	}

	public float getCenterX(){
		return x + (width / 2);
	}

	public float getCenterY(){
		return y + (height / 2);
	}

	// Sizes the area to aspect ratio a so that it fits within the container, centered
	public TransformMatrix fitOutside(float containerWidth,float containerHeight,double a){
		if(containerWidth <= 0 || containerHeight <= 0 || Double.isNaN(a) || a <= 0){
			throw new RuntimeException("containerW->" + containerWidth + ", containerH->" + containerHeight + " a->" + a);
		}
		double containerA=(containerWidth * 1.0) / containerHeight;
		// For example, a 100x50 container with a = 1 takes the else branch: height 50, width 50, x
		// = 25, so the area fits with margins at the sides.
		if(a > containerA){
			this.x=0;
			this.width=containerWidth;
			this.height=(float)(containerWidth / a);
			this.y=(containerHeight - this.height) / 2;
		}else{
			this.y=0;
			this.height=containerHeight;
			this.width=(float)(containerHeight * a);
			this.x=(containerWidth - this.width) / 2;
		}
		updateAll();
		return this;
	}

	public float getHeight(){
		return height;
	}

	public int getIntWidth(){
		return (int)getWidth();
	}

	public float getWidth(){
		return width;
	}

	/**
	 * The arguments are scale factors, not a target size; for example, 2,2 doubles both sides
	 * about the center.
	 */
	public TransformMatrix scaleAroundCenter(float width2,float height2){
		float x=getCenterX();
		float y=getCenterY();
		return scaleAround(width2,height2,x,y);
	}

	public float getX(){
		return x;
	}

	public float getRight(){
		return getX() + getWidth();
	}

	// Scales the rotated corners around the pivot, then unrotates them to recover the axis-aligned rectangle
	public TransformMatrix scaleAround(float width2,float height2,float pivotX,float pivotY){
		// Refreshes the corners first so that the scale starts from the current rotated shape.
		updateCorners();
		TransformMatrix r=this;
		matrix.reset();
		matrix.setScale(width2,height2,pivotX,pivotY);
		matrix.mapPoints(corners);
		// The midpoint of the diagonal from top-left (indices 0,1) to bottom-right (indices 4,5)
		// is the scaled center.
		float newCenterX=(corners[0] + corners[4]) / 2.0f;
		float newCenterY=(corners[1] + corners[5]) / 2.0f;
		// Unrotating about that center brings the corners back to axis alignment; their top-left
		// corner and side lengths become the new fields, and the rotation is kept.
		matrix.setRotate(-rotation,newCenterX,newCenterY);
		matrix.mapPoints(corners);
		r.x=corners[0];
		r.y=corners[1];
		r.width=corners[2] - corners[0];
		r.height=corners[5] - corners[1];
		r.updateAll();
		return r;
	}

	public TransformMatrix setCenter(float centerX,float centerY){
		TransformMatrix m=this;
		// Only x and y move; the width and height stay as they are.
		m.x=centerX - (m.width / 2);
		m.y=centerY - (m.height / 2);
		updateAll();
		return m;
	}

	public String toString(){
		return "Area{" +
			"x=" + x +
			", y=" + y +
			", width=" + width +
			", height=" + height +
			", r=" + rotation +
			'}';
	}

	public TransformMatrix setPosition(float x,float y){
		this.x=x;
		this.y=y;
		updateAll();
		return this;
	}

	public TransformMatrix setSize(float width,float height){
		this.width=width;
		this.height=height;
		updateAll();
		return this;
	}

	// Sizes the area to a width x height target and turns it by a source's rotation in degrees
	public TransformMatrix setSizeRotated(float width,float height,float degrees){
		// The rotation is set first so that the updateAll inside setSize uses it.
		this.rotation=degrees;
		return setSize(width,height);
	}

	// The same, with the area's sides swapped on a quarter turn, centred on the width x height
	// target, so that once turned it covers the target
	public TransformMatrix setSizeFlipped(float width,float height,float degrees){
		this.rotation=degrees;
		// This matches 90, -90, 270 and similar values only exactly, so a value such as 89.9 falls
		// through. For example, a 200x100 target at 90 degrees becomes a 100x200 area at x 50, y
		// -50, which covers 200x100 once rotated.
		if(Math.abs(degrees)%180==90){
			setSize(height,width);
			return setCenter(width/2f,height/2f);
		}
		return setSize(width,height);
	}

	// Resizes the area to the given aspect ratio, keeping its center
	public TransformMatrix resizeToAspect(final float aspect){
		// A negative aspect is reported and returns null, so any chain on the result must handle
		// null; an aspect of zero is not rejected here.
		if(aspect < 0){
			app.util.StateChecks.report("aspect->",aspect);
			return null;
		}
		TransformMatrix result=this;
		MathUtils.sizeFromArea(scratchPoint,getArea(),aspect);
		// The center is read before setSize, because setSize keeps x and y and would otherwise
		// shift the center.
		float x=getCenterX();
		float y=getCenterY();
		result.setSize(scratchPoint[0],scratchPoint[1]);
		result.setCenter(x,y);
		return result;
	}

	// ---- the same reads and moves under the callers' other names ----

	public float getLeft(){
		return getX();
	}

	public float getTop(){
		return getY();
	}

	public float getPosX(){
		return getX();
	}

	public float right(){
		return getRight();
	}

	public float bottom(){
		return getBottom();
	}

	public float width(){
		return getWidth();
	}

	public float height(){
		return getHeight();
	}

	public float getCropWidth(){
		return getWidth();
	}

	public float getCropHeight(){
		return getHeight();
	}

	public float getPivotX(){
		return getCenterX();
	}

	public float getPivotY(){
		return getCenterY();
	}

	public TransformMatrix setPivot(float centerX,float centerY){
		return setCenter(centerX,centerY);
	}

	public float getAspect(){
		return (float) getAspectRatio();
	}

	public TransformMatrix setAspect(float aspect){
		return resizeToAspect(aspect);
	}

	public TransformMatrix set(TransformMatrix area){
		return copyFrom(area);
	}

	public TransformMatrix setPos(float x,float y){
		return setPosition(x,y);
	}

	public TransformMatrix offset(float dx,float dy){
		return translate(dx,dy);
	}

	public TransformMatrix rotate(float degrees){
		// Adds to the current angle rather than replacing it.
		return setRotation(getRotation()+degrees);
	}

	/** Scales the size by the factors around the center. */
	public TransformMatrix scale(float scaleX,float scaleY){
		return scaleAroundCenter(scaleX,scaleY);
	}

	public TransformMatrix setScale(float scaleX,float scaleY){
		// Like scale, this multiplies the current size rather than setting an absolute scale.
		return scaleAroundCenter(scaleX,scaleY);
	}

}
