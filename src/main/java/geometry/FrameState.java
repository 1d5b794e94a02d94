/*
 * Holds a frame's position, size, rotation and pivot as plain mutable fields, with chaining
 * setters and center getters derived from x, y and size. copyFrom, equals and hashCode all work on
 * the same seven value fields, so two states that compare equal also hash alike. The matrix and
 * the two float arrays are per-instance scratch space: they are never copied or compared, and
 * Jackson skips them.
 */
package geometry;

import android.graphics.Matrix;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Objects;

public class FrameState{
	public float x,y,width,height,rotation,pivotX,pivotY;
	@JsonIgnore
	public Matrix matrix=new Matrix();
	@JsonIgnore
	public final float[] point=new float[2];
	@JsonIgnore
	public final float[] corners=new float[10];

	public void copyFrom(FrameState state){
		this.x=state.x;
		this.y=state.y;
		this.width=state.width;
		this.height=state.height;
		this.rotation=state.rotation;
		this.pivotX=state.pivotX;
		this.pivotY=state.pivotY;
	}

	/**
	 * The center comes from x and the size alone, so the pivot fields have no effect on it.
	 */
	public float getCenterX(){
		return x + (width / 2);
	}

	public float getCenterY(){
		return y + (height / 2);
	}

	public float getHeight(){
		return height;
	}

	
	public float getPivotX(){
		return pivotX;
	}

	public float getPivotY(){
		return pivotY;
	}

	public float getRotation(){
		return rotation;
	}

	@Override
	public boolean equals(Object o){
		if(this == o) return true;
		if(o == null || getClass() != o.getClass()) return false;
		FrameState that=(FrameState)o;
		// Float.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, which matches
		// the boxed Float hashing that Objects.hash uses in hashCode.
		return Float.compare(that.x,x) == 0 &&
			Float.compare(that.y,y) == 0 &&
			Float.compare(that.width,width) == 0 &&
			Float.compare(that.height,height) == 0 &&
			Float.compare(that.rotation,rotation) == 0 &&
			Float.compare(that.pivotX,pivotX) == 0 &&
			Float.compare(that.pivotY,pivotY) == 0;
	}

	public FrameState setRotation(float r){
		this.rotation=r;
		return this;
	}
	@Override
	public int hashCode(){
		return Objects.hash(x,y,width,height,rotation,pivotX,pivotY);


	}

	public FrameState setPosition(float x,float y){
		this.x=x;
		this.y=y;
		return this;
	}
	public FrameState setSize(float width,float height){
		this.width=width;
		this.height=height;
		return this;
	}
	public float getWidth(){
		return width;
	}
	public float getX(){
		return x;
	}
	public float getY(){
		return y;
	}
}
