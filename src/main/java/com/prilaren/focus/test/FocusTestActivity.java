/*
 * Test screen for tuning an image enhancement. Each seek bar starts at an EnhanceParams value
 * scaled to progress; on release it writes the clamped value back, pushes a copy of params to the
 * render view and asks it to refresh. The save button asks the render view for a bitmap and hands
 * it to a BitmapSaveConsumer, which exports it through saveToGallery. A one-second timer that
 * reposts itself shows the seconds since start. The activity is registered with EventBus between
 * onCreate and onDestroy.
 */
package com.prilaren.focus.test;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import java.io.File;
import java.io.OutputStream;

import org.greenrobot.eventbus.ThreadMode;

import ui.page.BaseActivity;
import databinding.LayoutBinding;
import vip.VipManager;
import enhance.EnhanceParams;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.util2.FileUtils2;
import geometry.FloatUtils;
import app.util3.MathUtils;
import message.MessageEvent;

public class FocusTestActivity extends BaseActivity
		implements SeekBar.OnSeekBarChangeListener {
	/**
	 * Ties the gallery picker started in onPickClick to its result in onActivityResult.
	 */
	private static final int REQUEST_SELECT_IMAGE = 100;


	/**
	 * Set once in initViews; the elapsed-time label counts whole seconds from it.
	 */
	public long startTime;
	public LayoutBinding binding;
	/**
	 * UI-side parameters that the seek bars mutate; they reach the render view only through
	 * updateParams, which copies them.
	 */
	public EnhanceParams params;
	/**
	 * Time of the last save click or seek bar release; a save click passes it on as the export
	 * start time.
	 */
	public long lastTouchTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The binding must exist before setContentView and initViews, which read its views.
		binding = LayoutBinding.inflate(getLayoutInflater());
		params = new EnhanceParams();
		// Unregistered in onDestroy, so MessageEvent delivery ends once the activity is destroyed.
		EventBus.getDefault().register(this);
		setContentView(binding.getRoot());
		initViews();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Maps the VipManager CPU level 0, 1 or 2 to a label and any other value to UNKNOWN_CPU, then
	 * shows it with the core count.
	 */
	public final void showCpuInfo() {
		String cpuName;
		int cpuLevel = VipManager.getInstance().getCpuLevel();
		if (cpuLevel == 0) {
			cpuName = "LOW_CPU";
		} else if (cpuLevel == 1) {
			cpuName = "MEDIUM_CPU";
		} else if (cpuLevel == 2) {
			cpuName = "HIGH_CPU";
		} else {
			cpuName = "UNKNOWN_CPU";
		}
		binding.cpuLevelText.setText(cpuName);
		binding.cpuCountText.setText(String.valueOf(VipManager.getCoreCount()));
	}

	private void initViews() {
		showCpuInfo();

		binding.saveButton.setOnClickListener(this::onSaveClick);
		binding.pickButton.setOnClickListener(this::onPickClick);

		// Taken before startElapsedTimer so the first run shows 0 and later runs count up from
		// here.
		startTime = System.currentTimeMillis();
		binding.elapsedTimeText.setText(String.valueOf(0));
		startElapsedTimer();

		loadImageSize();

		binding.focusSeekBar.setOnSeekBarChangeListener(this);
		// Focus uses the bar's own max: focus 0.5 on a bar with max 100 gives progress 50, and
		// onStopTrackingTouch divides by getMax to undo it.
		binding.focusSeekBar.setProgress((int) (MathUtils.clampFloat(params.getFocus(), 0, 1) * binding.focusSeekBar.getMax()));
		binding.apertureSeekBar.setOnSeekBarChangeListener(this);
		// The other bars store value times 100 so two decimals survive the int progress, e.g.
		// aperture 12.5 becomes 1250. Clamping first keeps the start position within the range
		// applied on release.
		binding.apertureSeekBar.setProgress((int) (MathUtils.clampFloat(params.getAperture(), 0, 40) * 100));
		binding.spreadSeekBar.setOnSeekBarChangeListener(this);
		binding.spreadSeekBar.setProgress((int) (MathUtils.clampFloat(params.getSpread(), 0.1F, 5) * 100));
		binding.rangeSeekBar.setOnSeekBarChangeListener(this);
		binding.rangeSeekBar.setProgress((int) (MathUtils.clampFloat(params.getRange(), EnhanceParams.RANGE_MIN, EnhanceParams.RANGE_MAX) * 100));
		binding.biasSeekBar.setOnSeekBarChangeListener(this);
		binding.biasSeekBar.setProgress((int) (MathUtils.clampFloat(params.getBias(), -1, 6) * 100));
		binding.tintSeekBar.setOnSeekBarChangeListener(this);
		binding.tintSeekBar.setProgress((int) (MathUtils.clampFloat(params.getTint(), -1f, 1f) * 100));
		binding.softnessSeekBar.setOnSeekBarChangeListener(this);
		binding.softnessSeekBar.setProgress((int) (MathUtils.clampFloat(params.getSoftness(), 0F, 1F) * 100));
		binding.glowSeekBar.setOnSeekBarChangeListener(this);
		binding.glowSeekBar.setProgress((int) (MathUtils.clampFloat(params.getGlow(), 0f, 1f) * 100));
		binding.featherSeekBar.setOnSeekBarChangeListener(this);
		binding.featherSeekBar.setProgress((int) (MathUtils.clampFloat(params.getFeather(), 0f, 1f) * 100));
		binding.hueSeekBar.setOnSeekBarChangeListener(this);
		binding.hueSeekBar.setProgress((int) (MathUtils.clampFloat(params.getHue(), -1f, 1f) * 100));
		binding.saturationSeekBar.setOnSeekBarChangeListener(this);
		binding.saturationSeekBar.setProgress((int) (MathUtils.clampFloat(params.getSaturation(), -1f, 1f) * 100));
		binding.contrastSeekBar.setOnSeekBarChangeListener(this);
		binding.contrastSeekBar.setProgress((int) (MathUtils.clampFloat(params.getContrast(), 0f, 1f) * 100));
		binding.lightnessSeekBar.setOnSeekBarChangeListener(this);
		binding.lightnessSeekBar.setProgress((int) (MathUtils.clampFloat(params.getLightness(), 0f, 1f) * 100));
		binding.gammaSeekBar.setOnSeekBarChangeListener(this);
		binding.gammaSeekBar.setProgress((int) (MathUtils.clampFloat(params.getGamma(), 0f, 1f) * 100));
		binding.shadowSeekBar.setOnSeekBarChangeListener(this);
		binding.shadowSeekBar.setProgress((int) (MathUtils.clampFloat(params.getShadow(), 0f, 1f) * 100));
		// The mode bar gets a listener but no start position; releasing it always sets mode 0.
		binding.modeSeekBar.setOnSeekBarChangeListener(this);
		binding.warmthSeekBar.setOnSeekBarChangeListener(this);
		binding.warmthSeekBar.setProgress((int) (MathUtils.clampFloat(params.getWarmth(), -1f, 1f) * 100));
		binding.temperatureSeekBar.setOnSeekBarChangeListener(this);
		binding.temperatureSeekBar.setProgress((int) (MathUtils.clampFloat(params.getTemperature(), -1f, 1f) * 100));
		binding.blurRadiusSeekBar.setOnSeekBarChangeListener(this);
		binding.blurRadiusSeekBar.setProgress((int) (MathUtils.clampFloat(params.getBlurRadius(), 0.01f, 0.6f) * 100));
		binding.performanceSeekBar.setOnSeekBarChangeListener(this);
		binding.performanceSeekBar.setProgress((int) (MathUtils.clampFloat(params.getPerformance(), 1f, 10) * 100));
		binding.resolutionSeekBar.setOnSeekBarChangeListener(this);
		// Resolution comes from the render view, not params: the default 500 becomes progress
		// 50000, and releasing the bar divides by 100 again.
		binding.resolutionSeekBar.setProgress((int) (MathUtils.clampInt(binding.renderView.resolution, 500, 2000) * 100));
		binding.sliceSeekBar.setOnSeekBarChangeListener(this);
		binding.sliceSeekBar.setProgress((int) (MathUtils.clampInt(params.getSlice(), 1, 200) * 100));

		// Sends the initial params to the render thread and refreshes, the same two steps every
		// seek bar release ends with.
		binding.renderView.updateParams(params);
		binding.renderView.stopPreview();

		binding.pickButton.setVisibility(View.GONE);
	}

	public final void loadImageSize() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		// Posted so applyImageSize runs on a later pass of the UI thread, not during onCreate when
		// the view still has zero width and height.
		binding.renderView.post(() -> applyImageSize(options));
	}

	public final void applyImageSize(BitmapFactory.Options options) {
		// Width over height, e.g. a 4000 by 3000 image gives 1.333; the 1F forces float division.
		float imageRatio = 1F * options.outWidth / options.outHeight;


		// The size FloatUtils.fitSize returns for that ratio inside the view's current box becomes
		// the view's layout width and height.
		FloatUtils.FitSize fitSize = FloatUtils.fitSize(binding.renderView.getWidth(), binding.renderView.getHeight(), imageRatio);
		ViewGroup.LayoutParams layoutParams = binding.renderView.getLayoutParams();
		layoutParams.height = fitSize.hInt();
		layoutParams.width = fitSize.wInt();
		binding.renderView.setLayoutParams(layoutParams);
	}

	public final void startElapsedTimer() {
		// Integer division drops the fraction, e.g. 65432 ms since startTime shows 65.
		binding.elapsedTimeText.setText(String.valueOf((System.currentTimeMillis() - startTime) / 1000));
		// tickElapsed calls this method again, so each run schedules the next one a second later
		// and the label keeps updating.
		binding.elapsedTimeText.postDelayed(this::tickElapsed, 1000);
	}

	public final void tickElapsed() {
		startElapsedTimer();
	}

	/**
	 * Copies the PNG at filePath into DCIM/prolens under a prolens-millis name. It returns true on
	 * success, and false if the folder can't be made or anything throws, since every Throwable is
	 * caught and printed.
	 */
	public static boolean saveToGallery(Context context, String filePath) {
		try {
			String fileName = "prolens-" + System.currentTimeMillis();
			// From Android 10 the image goes through MediaStore with a relative path; older
			// versions write into the DCIM folder directly and ask the media scanner to index it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				String path = Environment.DIRECTORY_DCIM + File.separator + "prolens";
				// notifying Media Provider about new file
				ContentValues contentValues = new ContentValues();
				contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
				contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
				contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, path);
				// IS_PENDING 1 keeps the entry hidden from other apps while its bytes are written;
				// the update below sets it to 0 once the stream is closed.
				contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);

				ContentResolver resolver = context.getContentResolver();
				Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
				OutputStream outputStream = resolver.openOutputStream(uri);
				// The cache PNG is decoded and recompressed as PNG at quality 100 into the
				// MediaStore stream, then recycled to free its pixels.
				Bitmap bitmap = BitmapFactory.decodeFile(filePath);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
				outputStream.close();
				bitmap.recycle();
				contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
				resolver.update(uri, contentValues, null, null);
			} else {
				String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "prolens";
				File dir = new File(path);
				if (!dir.exists()) {
					if (!dir.mkdirs()) {
						return false;
					}
				}
				String filePathinAlbum = path + File.separator + fileName+".png";
				FileUtils2.copyFileByPath(filePath, filePathinAlbum);
				// The scanner broadcast makes the copied file show up in gallery apps on versions
				// without the MediaStore path.
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				File file = new File(filePathinAlbum);
				Uri contentUri = Uri.fromFile(file);
				intent.setData(contentUri);
				context.sendBroadcast(intent);
			}
			return true;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}

		return false;
	}

	public final void onSaveClick(View v) {
		// Passed on as the export start, so the label BitmapSaveTask sets measures from this
		// click.
		lastTouchTime = System.currentTimeMillis();
        binding.renderView.generateBitmap(new BitmapSaveConsumer(FocusTestActivity.this, lastTouchTime));
	}

	public final void onPickClick(View v) {
		// Opens the system image picker; the choice comes back to onActivityResult tagged with
		// REQUEST_SELECT_IMAGE.
		Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(i, REQUEST_SELECT_IMAGE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a successful result for this activity's own picker request is handled; cancelled
		// picks and other request codes fall through.
		if (requestCode == REQUEST_SELECT_IMAGE && resultCode == RESULT_OK) {
			try {
				Uri selectedImage = data.getData();
				// reads the file path of the picked image
				Cursor cursor = getContentResolver().query(selectedImage, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				cursor.getString(columnIndex);
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Programmatic setProgress calls from initViews are ignored; only user drags update the
		// live labels.
		if (!fromUser) {
			return;
		}

		// Only five bars show a live value while dragging, and onStopTrackingTouch replaces it
		// with the bar's title. Focus divides by the bar's max, e.g. 37 of 100 shows 0.37; the
		// others divide by 100, so resolution progress 120000 shows 1200.
		if (seekBar == binding.focusSeekBar) {
			binding.focusText.setText(String.valueOf(MathUtils.clampRounded(1F * progress / seekBar.getMax(), 0, 1)));
		} else if (seekBar == binding.blurRadiusSeekBar) {
			binding.blurRadiusText.setText(String.valueOf(MathUtils.clampRounded(progress / 100F, 0.01f, 0.6f)));
		} else if (seekBar == binding.performanceSeekBar) {
			binding.performanceText.setText(String.valueOf(MathUtils.clampRounded(progress / 100F, 1, 10)));
		} else if (seekBar == binding.resolutionSeekBar) {
			binding.resolutionText.setText(String.valueOf(MathUtils.clampToInt(progress / 100F, 500, 2000)));
		} else if (seekBar == binding.sliceSeekBar) {
			binding.sliceText.setText(String.valueOf(MathUtils.clampToInt(progress / 100F, 1, 200)));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Read as float so dividing by 100 keeps decimals, e.g. progress 1250 gives 12.5.
		float progress = seekBar.getProgress();
		float value = progress / 100;
		lastTouchTime = System.currentTimeMillis();

		if (seekBar == binding.focusSeekBar) {
			// Each branch passes its value through clampRounded or clampToInt with the same bounds
			// initViews used.
			params.setFocus(MathUtils.clampRounded(1F * progress / seekBar.getMax(), 0, 1));
			binding.focusText.setText("Focus");
		} else if (seekBar == binding.apertureSeekBar) {
			params.setAperture(MathUtils.clampRounded(value, 0, 40));
		} else if (seekBar == binding.spreadSeekBar) {
			params.setSpread(MathUtils.clampRounded(value, 0.1F, 5));
		} else if (seekBar == binding.rangeSeekBar) {
			params.setRange(MathUtils.clampRounded(value, EnhanceParams.RANGE_MIN, EnhanceParams.RANGE_MAX));
		} else if (seekBar == binding.biasSeekBar) {
			params.setBias(MathUtils.clampRounded(value, -1, 6));
		} else if (seekBar == binding.tintSeekBar) {
			params.setTint(MathUtils.clampRounded(value, -1, 1));
		} else if (seekBar == binding.softnessSeekBar) {
			params.setSoftness(MathUtils.clampRounded(value, 0, 1));
		} else if (seekBar == binding.glowSeekBar) {
			params.setGlow(MathUtils.clampRounded(value, 0, 1));
		} else if (seekBar == binding.featherSeekBar) {
			params.setFeather(MathUtils.clampRounded(value, 0, 1));
		} else if (seekBar == binding.hueSeekBar) {
			params.setHue(MathUtils.clampRounded(value, -1, 1));
		} else if (seekBar == binding.saturationSeekBar) {
			params.setSaturation(MathUtils.clampRounded(value, -1, 1));
		} else if (seekBar == binding.contrastSeekBar) {
			params.setContrast(MathUtils.clampRounded(value, 0, 1));
		} else if (seekBar == binding.lightnessSeekBar) {
			params.setLightness(MathUtils.clampRounded(value, 0, 1));
		} else if (seekBar == binding.gammaSeekBar) {
			params.setGamma(MathUtils.clampRounded(value, 0, 1));
		} else if (seekBar == binding.modeSeekBar) {
			// The mode bar's position is ignored; every release sets mode 0.
			params.setMode(0);
		} else if (seekBar == binding.shadowSeekBar) {
			params.setShadow(MathUtils.clampRounded(value, 0, 1));
		} else if (seekBar == binding.warmthSeekBar) {
			params.setWarmth(MathUtils.clampRounded(value, -1, 1));
		} else if (seekBar == binding.temperatureSeekBar) {
			params.setTemperature(MathUtils.clampRounded(value, -1, 1));
		} else if (seekBar == binding.blurRadiusSeekBar) {
			params.setBlurRadius(MathUtils.clampRounded(value, 0.01f, 0.6f));
			binding.blurRadiusText.setText("Blur Radius");
		} else if (seekBar == binding.performanceSeekBar) {
			params.setPerformance(MathUtils.clampRounded(value, 1, 10));
			binding.performanceText.setText("Performance");
		} else if (seekBar == binding.resolutionSeekBar) {
			// Resolution is a field on the render view rather than an EnhanceParams value, e.g.
			// progress 80000 sets 800, and it still goes through the refresh below.
			binding.renderView.resolution = MathUtils.clampToInt(value, 500, 2000);
			binding.resolutionText.setText("Resolution");
		} else if (seekBar == binding.sliceSeekBar) {
			params.setSlice(MathUtils.clampToInt(value, 1, 200));
			binding.sliceText.setText("Slice");
		}

		// Every release, from any bar, sends a fresh copy of params to the render thread and then
		// requests a preview refresh.
		binding.renderView.updateParams(params);
		binding.renderView.stopPreview();
	}

	/**
	 * EventBus delivers each posted MessageEvent here on the main thread while the activity is
	 * registered.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReceiveMsg(MessageEvent event) {
		throw null;
	}
}
