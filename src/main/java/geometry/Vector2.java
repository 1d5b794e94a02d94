package geometry;

/**
 * A mutable pair of float components.
 */
public final class Vector2{



	public float x;

	public float y;

	public Vector2(final float x,float y){
		this.x=x;
		this.y=y;
	}





	/**
	 * Returns the x-component of this Vector


	 @return The x-component
	 */
	public float getX(){
		return x;
	}

	public float getY(){
		return y;
	}

	/** The frame renderers' record-style names of the components (x, y; as a size, width and height). */
	public float x(){
		return x;
	}

	public float y(){
		return y;
	}

	public float width(){
		return x;
	}

	public float height(){
		return y;
	}

	/** As a size: width over height. */
	public float aspectRatio(){
		return x / y;
	}


	/**
	 * Sets the components of this Vector

	 @param x The x-component
	 @param y The y-component
	 */
	public void set(float x,float y){
		this.x=x;
		this.y=y;
	}

	/**
	 * Sets the components from the given Vector2

	 @param v The Vector2
	 */
	public void set(final Vector2 v){
		this.set(v.x,v.y);
	}

	/**
	 * sets the y component of this Vector

	 @param y The y component
	 */
	public void setY(float y){
		this.y=y;
	}


	public boolean equals(Object obj){
		if(obj == null){
			return false;
		}
		if(this == obj){
			return true;
		}
		if(obj instanceof Vector2){
			final Vector2 other=(Vector2)obj;
			// Uses ==, so a NaN component is never equal and 0.0 equals -0.0.
			return x == other.x && y == other.y;
		}
		return false;
	}

	public void setX(float x){
		this.x=x;
	}

	@Override
	public int hashCode(){
		// XOR is symmetric, so (1,2) and (2,1) hash alike.
		return (x == 0f ? 0 : Float.floatToIntBits(x)) ^ (y == 0f ? 0 : Float.floatToIntBits(y));
	}

	@Override
	public String toString(){return x + "x" + y;}



}
