/*
 * Wraps a native highlight detector reached through a long handle, where -1 means there is no
 * native object. The constructor gets the handle, initExtractor loads pixels and sets ready,
 * detectHighlights returns regions as ConnectInfo ordered by brightness, and release frees the
 * handle. Before a successful initExtractor, detectHighlights returns null and getThreshold
 * returns 220.
 */
package com.prilaren.focus;

import com.prilaren.focus.bean.childParams.ConnectInfo;

import java.util.Arrays;

import app.util.StateChecks;

public class HighlightExtractor {

	public long nativeHandle;
	public boolean ready;

	public HighlightExtractor() {
		nativeHandle = nativeInit();
		if (nativeHandle == -1) {
			ready = false;
		}
	}


	public ConnectInfo[] detectHighlights(float threshold) {
		if (nativeHandle == -1 || !ready)
			return null;

		ConnectInfo[] result = nativeDetectHighlight(nativeHandle, threshold);
		double total = 0;
		for (ConnectInfo connectInfo : result) {
			total += connectInfo.area;
		}
		// brightest regions first
		if (total > 0) {
			// The negated compare sorts by lum descending, e.g. 0.3, 0.9, 0.7 becomes 0.9, 0.7,
			// 0.3.
			Arrays.sort(result, (o1, o2) -> -Double.compare(o1.lum, o2.lum));
		}
		return result;
	}


	public int getThreshold() {
		if (nativeHandle == -1 || !ready)
			return 220;
		return nativeGetThreshold(nativeHandle);
	}

	public void initExtractor(byte[] imageData, int w, int h) {
		// Images over 2000 pixels on either side are reported and skipped, which leaves ready
		// unchanged.
		if (w > 2000 || h > 2000) {
			StateChecks.report("w:", w, ", h:", h);
			return;
		}


		if (nativeHandle != -1) {
			nativeInitExtractor(nativeHandle, imageData, w, h);
			ready = true;
		}
	}

	public void release(){
		if (nativeHandle != -1) {
			nativeDestroy(nativeHandle);
			nativeHandle = -1;
		}
		ready = false;
	}

	private native long nativeInit();

	private native void nativeInitExtractor(long handle, byte[] imageData, int w, int h);

	private native int nativeGetThreshold(long handle);

	private native void nativeDestroy(long handle);

	private native ConnectInfo[] nativeDetectHighlight(long handle, float percent);

	static {
		System.loadLibrary("hld");
	}
}
