/*
 * Plain mutable holder for one detected region: its bounding box, area, centre point, luminance
 * and an int color, all set by the one constructor. toString prints every field.
 */
package com.prilaren.focus.bean.childParams;

public class ConnectInfo {
	public double left;
	public double top;
	public double width;
	public double height;
	public double area;
	public double cx;
	public double cy;
	/**
	 * HighlightExtractor sorts regions by this value, highest first.
	 */
	public double lum;
	public int color;

	public ConnectInfo(double left, double top, double width, double height, double area, double cx, double cy, double lum, int color) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
		this.area = area;
		this.cx = cx;
		this.cy = cy;
		this.lum = lum;
		this.color = color;
	}

	@Override
	public String toString() {
		return "ConnectInfo{left=" + left + ", top=" + top + ", width=" + width + ", height=" + height + ", area=" + area + ", cx=" + cx + ", cy=" + cy +", lum=" + lum + ", color=" + color+'}';
	}
}
