/*
 * Writes the bitmap to a timestamped PNG in the cache and copies it into the gallery with
 * FocusTestActivity.saveToGallery. Then, on the main thread, it shows a toast and the seconds
 * since the export began.
 */
package com.prilaren.focus.test;

import android.graphics.Bitmap;
import android.widget.Toast;

import app.util2.FileUtils2;
import app.util.ThreadUtils;

public class BitmapSaveTask implements Runnable{

	public final BitmapSaveConsumer consumer;
	public final Bitmap bitmap;

	public BitmapSaveTask(BitmapSaveConsumer consumer, Bitmap bitmap) {
		this.consumer = consumer;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		String path = FileUtils2.getCacheFilePath("export-" + System.currentTimeMillis() + ".png");

		FileUtils2.saveBitmapAsPng(bitmap, path);
		FocusTestActivity.saveToGallery(consumer.activity, path);
		long startTime = consumer.startTime;
		// Posted to the main thread, where toast and view updates must run.
		ThreadUtils.runOnMain(() -> {
			showSaveToast(startTime);
		});
	}
	public final void showSaveToast(long startTime) {
		Toast.makeText(consumer.activity, "保存成功 相册查看", Toast.LENGTH_LONG).show();

		// Elapsed milliseconds as seconds, e.g. 2350 ms shows 2.35s.
		float t = 1F * (System.currentTimeMillis() - startTime) / 1000;
		consumer.activity.binding.exportTimeText.setText(t + "s");
	}
}
