/*
 * An integer width and height pair, ordered by area, with equality and hashing on both sides.
 */
package geometry;

import util.check.CollectionUtils;

public class ImageSize implements Comparable<ImageSize>{
	public int width,height;

	/**
	 * Leaves a 0x0 size.
	 */
	public ImageSize(){
	}

	public ImageSize(int width,int height){
		this.width=width;
		this.height=height;
	}

	/**
	 * Copy constructor
	 */
	public ImageSize(ImageSize imageSize){
		this(imageSize.width,imageSize.height);
	}

	/**
	 * This is an int product, so sides whose product exceeds Integer.MAX_VALUE wrap around.
	 */
	public int getArea(){
		return width * height;
	}

	@Override
	public int compareTo(ImageSize o){
		// Ordering uses area alone, so 2x8 and 4x4 compare as 0 even though equals is false.
		return Integer.compare(getArea(),o.getArea());
	}

	public void setSize(int w,int h){
		this.width=w;
		this.height=h;
	}

	@Override
	public boolean equals(Object o){
		if(this == o) return true;
		if(o == null || getClass() != o.getClass()) return false;
		ImageSize size=(ImageSize)o;
		return width == size.width &&
			height == size.height;
	}

	@Override
	public int hashCode(){
		return CollectionUtils.hashOf(width,height);
	}

	@Override
	public String toString(){
		return "Size{" +
			"width=" + width +
			", height=" + height +
			'}';
	}
}
