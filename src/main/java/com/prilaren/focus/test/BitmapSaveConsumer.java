/*
 * Hands each rendered bitmap, with the activity and the export start time, to a BitmapSaveTask run
 * in the background through ThreadUtils.runAsync.
 */
package com.prilaren.focus.test;

import android.graphics.Bitmap;

import app.pool2.Consumer;
import app.util.ThreadUtils;

public class BitmapSaveConsumer implements Consumer<Bitmap> {
	public final FocusTestActivity activity;
	public final long startTime;

	public BitmapSaveConsumer(FocusTestActivity activity, long startTime) {
		this.activity = activity;
		this.startTime = startTime;
	}

    @Override
    public void accept(Bitmap bitmap) {
		ThreadUtils.runAsync("", new BitmapSaveTask(this, bitmap));
    }
}
