/*
 * Lets the user pick an image, decodes it downsampled, makes a blurred copy with a native blur
 * call, and hands both to a GL renderer that draws them in the mode chosen from a horizontal
 * button list. Button clicks and slider moves post messages to a background HandlerThread, whose
 * handler sets the renderer's mode and adjustments and asks for a redraw. The save button queues a
 * task on the renderer that reads back the drawn bitmap and writes it as a JPEG. Pinch gestures
 * update per-axis scale factors held in the 1 to 5 range. The handler thread must exist before any
 * button or slider can fire, so it is created first and quit in onDestroy.
 */
package com.prilaren.hotdl.gleffect.bloomblur;

import com.accordion.pro.camera.R;
import app.context2.LayoutIds;
import app.filter.FilterRenderer;
import util.ImageSaver;
import ui.page.BaseActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaren.hotdl.gleffect.jni.BlurJniUtil;

import typeface.TypefaceCompatUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BloomBlurActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * A name's position doubles as the message code the handler switches on, and onClick maps a
     * button's tag back with indexOf, so if two names were equal both buttons would send the first
     * one's code.
     */
    public static final List<String> FILTER_NAMES = new ArrayList<>(Arrays.asList(
            "选择图片",
            "原图",
            "模糊opencv",
            "模糊shader"
    ));
    /**
     * Holds the list positions whose buttons are hidden and whose clicks only show a toast; being
     * empty, every position is shown and handled.
     */
    public static final int[] UNSUPPORTED_TOOLS = {
    };

    public GLSurfaceView glView;
    public FilterRenderer renderer;

    public Handler handler;
    public HandlerThread handlerThread;
    /**
     * Builds the message sent to the handler, with what set to a FILTER_NAMES position.
     */
    public final Message createMessage(int index) {
        Message message = new Message();
        message.what = index;
        return message;
    }

    public ScaleGestureDetector scaleDetector;
    /**
     * -1 means no throttled render has happened yet, so the first throttled request always draws.
     */
    public long lastRequestTime = -1;

    /**
     * While this is 0 or 1, bindSeekBar ignores user slider moves, so slider values only change in
     * the blur modes.
     */
    public int selectedIndex = 0;
    /**
     * One value per slider, in the same order as the seekBar0 to seekBar4 ids; each is divided by
     * 100 before it reaches the renderer, so the default 50 becomes 0.5.
     */
    public int[] seekValues = {50, 50, 50, 50, 50};

    public long lastTime = -1;
    /**
     * Multiplied by each pinch step and clamped to the range 1 to 5 in ScaleListener.
     */
    public float scaleX = 1f;
    public float scaleY = 1f;

    /**
     * previewBitmap is the decoded image and blurredBitmap a mutable copy blurred in place; both
     * are replaced, and the old ones recycled, each time an image is picked.
     */
    public Bitmap previewBitmap;
    public Bitmap blurredBitmap;

    /**
     * Throws FileNotFoundException when the URI cannot be opened. With scale, the image is decoded
     * at a power-of-two inSampleSize: a 4000x3000 image (12M pixels) halves once to 2000x1500
     * (3M), giving factor 2. Without scale, inScaled is false so the decoder applies no density
     * scaling.
     */
    public final Bitmap loadBitmap(Uri uri, boolean scale) throws FileNotFoundException {
        Bitmap bitmap;

        if (scale) {
            // Halve the size until the image has at most targetPixels pixels
            int scaleFactor = 1;
            int targetPixels = 4000000;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds the decode returns no bitmap and only fills outWidth and
            // outHeight, which the loop below needs.
            options.inJustDecodeBounds = true;

            InputStream is = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(is, null, options);
            TypefaceCompatUtil.closeQuietly(is);
            int width = options.outWidth;
            int height = options.outHeight;

            while (width * height > targetPixels) {
                width = width / 2;
                height = height / 2;
                scaleFactor *= 2;
            }

            // A fresh Options object, so inJustDecodeBounds from the bounds pass is not carried
            // into the real decode.
            options = new BitmapFactory.Options();
            options.inSampleSize = scaleFactor;
            is = getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(is, null, options);
            TypefaceCompatUtil.closeQuietly(is);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            InputStream is = getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(is, null, options);
            TypefaceCompatUtil.closeQuietly(is);
        }

        return bitmap;
    }


    public final void initPreprocessThread() {
        handlerThread = new HandlerThread("Blur Preprocess");
        handlerThread.start();
        // The handler runs on the background looper and takes messages one at a time in the order
        // sent, so quick slider moves queue up redraws.
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 0 opens the image picker, 1 shows the original, 2 and 3 apply a blur mode
                switch (msg.what) {
                    case 0:
                        Intent intent = new Intent();
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                        // Request code 1 is the only one onActivityResult accepts.
                        startActivityForResult(intent, 1);
                        break;
                    case 1:
                        // Mode is the message code minus one, so the original image uses mode 0,
                        // the same mode set right after an image is picked, and the two blur
                        // entries use modes 1 and 2.
                        renderer.setFilterMode(msg.what - 1);
                        renderer.loadBitmap(previewBitmap, true, false);
                        requestRender();
                        break;
                    case 2:
                    case 3:
                        renderer.setFilterMode(msg.what - 1);
                        renderer.loadBitmap(previewBitmap, true, false);
                        // The five slider values go over as fractions, 0 to 1 for slider values 0
                        // to 100.
                        renderer.setAdjustments(new float[]{
                                (float) seekValues[0] / 100f,
                                (float) seekValues[1] / 100f,
                                (float) seekValues[2] / 100f,
                                (float) seekValues[3] / 100f,
                                (float) seekValues[4] / 100f
                        });
                        requestRender();
                        break;
                }
            }
        };
    }

    /**
     * With RENDERMODE_WHEN_DIRTY a frame is drawn only on requestRender, which is why every change
     * in this class ends by requesting a render; touches on the view go to onTouch.
     */
    public final void initGLView() {
        renderer = new FilterRenderer();
        glView = findViewById(R.id.glView);

        glView.setZOrderOnTop(true);
        glView.setZOrderMediaOverlay(true);
        glView.setEGLContextClientVersion(2);
        glView.setRenderer(renderer);
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        glView.setOnTouchListener(this);
    }

    /**
     * index is the slot in seekValues this slider writes to; changes made by code are ignored, and
     * each user change reposts the current mode so the renderer gets the new adjustments.
     */
    public final void bindSeekBar(int seekId, int valueTextId, int index) {
        SeekBar seekBar = findViewById(seekId);
        TextView valueText = findViewById(valueTextId);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser || selectedIndex <= 1) {
                    return;
                }
                seekValues[index] = progress;
                valueText.setText(String.valueOf(progress));
                handler.sendMessage(createMessage(selectedIndex));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public final boolean isToolUnsupported(int index) {
        for (int unsupported : UNSUPPORTED_TOOLS) {
            if (unsupported == index) {
                return true;
            }
        }
        return false;
    }

    /**
     * Skips null and already recycled bitmaps, so it can be called on fields that are not set yet.
     */
    public final void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Always takes the immediate path, so no request through this method is throttled.
     */
    public final void requestRender() {
        requestRenderThrottled(true);
    }

    // Renders at once when immediate, otherwise at most once every 50 ms
    public final void requestRenderThrottled(boolean immediate) {
        if (immediate) {
            glView.requestRender();
            return;
        }

        // Example: a request at 1000 ms draws, one at 1030 ms is dropped, and one at 1060 ms draws
        // because 60 exceeds 50.
        if (lastRequestTime < 0 || System.currentTimeMillis() - lastRequestTime > 50) {
            lastRequestTime = System.currentTimeMillis();
            glView.requestRender();
        }
    }

    /**
     * The handler is created first because slider and button listeners send to it, and the GL view
     * before initViews because the save button uses the renderer.
     */
    public final void initComponents() {
        initPreprocessThread();

        initGLView();
        initViews();

        scaleDetector = new ScaleGestureDetector(getApplicationContext(), new BloomBlurActivity.ScaleListener());
    }

    private void initViews() {
        RecyclerView filterList = findViewById(R.id.filterList);
        filterList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        filterList.setAdapter(new FilterAdapter());

        bindSeekBar(R.id.seekBar0, R.id.valueText0, 0);
        bindSeekBar(R.id.seekBar1, R.id.valueText1, 1);
        bindSeekBar(R.id.seekBar2, R.id.valueText2, 2);
        bindSeekBar(R.id.seekBar3, R.id.valueText3, 3);
        bindSeekBar(R.id.seekBar4, R.id.valueText4, 4);

        Button save_button = findViewById(R.id.saveButton);
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renderer.setDirty(true);
                // The export task is queued on the renderer and a render is then requested, so the
                // renderer gets a draw in which to handle it.
                renderer.queuePostDraw(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = renderer.getBitmap();
                        // The file name carries the current time in milliseconds, so each export
                        // gets its own name.
                        String picPath = Environment.getExternalStorageDirectory() +
                                File.separator + "SampleGleffectApp" +
                                File.separator + "images" +
                                File.separator + "result_" + System.currentTimeMillis() + ".jpg";
                        ImageSaver.saveBitmap(BloomBlurActivity.this, bitmap, picPath);
                        bitmap.recycle();

                        // runOnUiThread makes sure the toast is shown from the UI thread,
                        // whichever thread the renderer runs this task on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(BloomBlurActivity.this, "导出成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                requestRender();
            }
        });
    }

    /**
     * Makes one button per FILTER_NAMES entry; the button's tag holds the name that onClick turns
     * back into a position.
     */
    public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ItemViewHolder> {
        @Override
        public FilterAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = getLayoutInflater().inflate(LayoutIds.secondLayoutId, parent, false);
            return new FilterAdapter.ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(FilterAdapter.ItemViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return FILTER_NAMES.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public Button button;

            public ItemViewHolder(View itemView) {
                super(itemView);

                button = (Button) itemView.findViewById(R.id.filterButton);
                // Every list button shares the activity as its click listener.
                button.setOnClickListener(BloomBlurActivity.this);
            }

            public void bind(int position) {
                button.setText(FILTER_NAMES.get(position));
                button.setTag(FILTER_NAMES.get(position));
                button.setVisibility(isToolUnsupported(position) ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked position becomes selectedIndex, which the sliders also use to pick which
        // mode to redo.
        String tag = (String) v.getTag();
        selectedIndex = FILTER_NAMES.indexOf(tag);

        if (isToolUnsupported(selectedIndex)) {
            Toast.makeText(this, "未实现", Toast.LENGTH_SHORT).show();
        } else {
            handler.sendMessage(createMessage(selectedIndex));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.firstLayoutId);

        initComponents();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK || requestCode != 1 || data == null) {
            return;
        }

        Uri uri = data.getData();
        try {
            Bitmap loaded = loadBitmap(uri, true);
            recycleBitmap(previewBitmap);
            previewBitmap = loaded;

            recycleBitmap(blurredBitmap);
            blurredBitmap = previewBitmap.copy(previewBitmap.getConfig(), true);
            int radius = Math.max(15, Math.max(previewBitmap.getWidth(), previewBitmap.getHeight()) / 25);
            BlurJniUtil.blur2(blurredBitmap, radius);

            renderer.setFilterMode(0);
            renderer.setImageSize(previewBitmap.getWidth(), previewBitmap.getHeight());
            renderer.queueUpdate(new float[]{previewBitmap.getWidth(), previewBitmap.getHeight()});
            renderer.loadBitmap(previewBitmap, false, false);
            renderer.loadTexture(blurredBitmap, false, false, 1);
            requestRender();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The renderer's onPrepare is called when the activity is destroyed; the handler thread
        // started in initPreprocessThread is stopped here too.
        renderer.onPrepare();
        handlerThread.quit();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true claims every touch event, so the detector receives the whole gesture, and
        // a redraw is requested for each event.
        scaleDetector.onTouchEvent(event);
        requestRender();
        return true;
    }

    /**
     * Multiplies each axis scale by the ratio of current to previous finger span; a zero current
     * span is skipped, and a zero previous span counts as ratio 1. Example: spans going from 200
     * to 300 give 1.5, so a scale of 4 becomes 6, then is clamped to 5. Returning true marks the
     * step as handled, so the next ratio is measured from this event's span.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (detector.getCurrentSpanX() != 0) {
                float scale = detector.getPreviousSpanX() > 0 ? detector.getCurrentSpanX() / detector.getPreviousSpanX() : 1f;
                scaleX *= scale;
            }
            scaleX = Math.min(5f, Math.max(1f, scaleX));

            if (detector.getCurrentSpanY() != 0) {
                float scale = detector.getPreviousSpanY() > 0 ? detector.getCurrentSpanY() / detector.getPreviousSpanY() : 1f;
                scaleY *= scale;
            }
            scaleY = Math.min(5f, Math.max(1f, scaleY));
            System.out.println("=========== Scale Factor: " + scaleX + ", " + scaleY);

            return true;
        }
    }
}
