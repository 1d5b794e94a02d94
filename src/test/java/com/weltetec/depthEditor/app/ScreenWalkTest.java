package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetec.depthEditor.testing.CameraDevice;
import com.weltetec.depthEditor.testing.Finger;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Walks a phone of 360 by 740 dp from the program's start by touch: the first run's pages to home, then each
 * control of home and each control of the screen or dialog that one opens. On every screen reached, each
 * control that shows and listens for taps must have a size, lie on the screen (or in a list that scrolls it
 * there) and take a touch at its centre; the run lists every view's place and saves a picture of each screen
 * in target/walk/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class,
        CameraDevice.ShadowProcessCameraProvider.class, CameraDevice.ShadowCamera2CameraInfo.class, CameraDevice.ShadowCamera2CameraControl.class,
        CameraDevice.ShadowRecorder.class, CameraDevice.ShadowImageCapture.class, CameraDevice.ShadowPendingRecording.class,
        CameraDevice.ShadowRecording.class}, instrumentedPackages = {"androidx.camera"})
public class ScreenWalkTest {
    final StartTest run = new StartTest();
    final File walk = new File("target/walk");
    final Map<String, String> faults = new LinkedHashMap<>();
    final StringBuilder places = new StringBuilder();
    int pictures;

    @Test
    public void everyControlOnTheWayInCanBeTapped() throws Exception {
        walk.mkdirs();
        // a phone with 6 GB, which gets the program's full home
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 6_000_000_000L;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // the first run's page turns to its second half with the depth button, where it shows the enter button
        Activity first = run.start("walk", StartTest.GO_ON[0][0]);
        Finger.tap(first, "depth_button");
        run.settle();
        run.settle();
        look("first-run", first);
        Finger.tap(first, "enter_button");
        Activity paywall = run.open("walk", run.waitForNextActivity(first));
        look("paywall", paywall);
        Activity home = run.follow("walk", paywall, null);
        StartTest.assertHomeShows(home);
        look("home", home);
        for (String id : controls(home)) {
            open(restart(), "home>" + id, id);
        }
        try (FileOutputStream out = new FileOutputStream(new File(walk, "places.txt"))) {
            out.write(places.toString().getBytes());
        }
        assertTrue("controls that a finger can't tap:\n" + String.join("\n", faults.values()), faults.isEmpty());
    }

    /** Starts the program again from its launcher, as a later run, which goes to home. */
    Activity restart() throws Exception {
        for (ActivityController<? extends Activity> controller : run.running) {
            controller.pause().stop().destroy();
        }
        run.running.clear();
        return run.start("walk");
    }

    /** Taps the control on the screen and looks at the screen, dialog or panel that it opens. */
    void open(Activity screen, String path, String id) throws Exception {
        View control = find(screen, id);
        if (control == null) {
            return;
        }
        Finger.tap(control);
        run.settle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            look(path, run.open("walk", next));
        } else {
            look(path, screen);
        }
    }

    /** The ids of the controls that show on every window of the screen, each once. */
    Set<String> controls(Activity screen) {
        Set<String> ids = new LinkedHashSet<>();
        for (View root : windows(screen)) {
            collect(root, ids);
        }
        return ids;
    }

    void collect(View view, Set<String> ids) {
        if (!view.isShown()) {
            return;
        }
        if (view.hasOnClickListeners() && view.getId() != View.NO_ID && name(view) != null) {
            ids.add(name(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), ids);
            }
        }
    }

    /** Checks each control of every window that shows now, lists every view's place and saves a picture. */
    void look(String path, Activity screen) throws Exception {
        places.append("=== ").append(path).append(" (").append(screen.getClass().getSimpleName()).append(")\n");
        for (View root : windows(screen)) {
            if (root.isShown()) {
                check(path, root, root, 0);
                save(path, root);
            }
        }
    }

    void check(String path, View root, View view, int depth) {
        float density = view.getResources().getDisplayMetrics().density;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        places.append("  ".repeat(depth)).append(view.getClass().getSimpleName()).append(' ').append(name(view) == null ? "" : name(view))
                .append(String.format(" @(%.0f,%.0f) %.0fx%.0fdp", at[0] / density, at[1] / density, view.getWidth() / density, view.getHeight() / density))
                .append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " gone" : " invisible")
                .append(view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "").append('\n');
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.hasOnClickListeners() && name(view) != null && !unfilled(view)) {
            String key = name(view);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.putIfAbsent(key, path + ": " + key + " is " + view.getWidth() + "x" + view.getHeight() + " px");
            } else if (!scrolls(view)) {
                float x = at[0] + view.getWidth() / 2f;
                float y = at[1] + view.getHeight() / 2f;
                if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
                    faults.putIfAbsent(key, path + ": " + key + " is off the screen at (" + x + ", " + y + ")");
                } else if (!reached(view)) {
                    faults.putIfAbsent(key, path + ": " + key + " is under another view that takes the touch");
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(path, root, ((ViewGroup) view).getChildAt(i), depth + 1);
            }
        }
    }

    /** Whether a touch at the view's centre, sent through its window from the top, reaches the view (pressed, then cancelled). */
    static boolean reached(View view) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View.OnTouchListener own = ReflectionHelpers.getField(ReflectionHelpers.getField(view, "mListenerInfo"), "mOnTouchListener");
        boolean[] reached = new boolean[1];
        view.setOnTouchListener((v, event) -> {
            reached[0] = true;
            return true;
        });
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        view.setOnTouchListener(own);
        return reached[0];
    }

    /**
     * A view that code fills has no size of its own till then: a text with no words yet, a picture with none yet,
     * a frame whose content is all hidden (a bar that code shows later).
     */
    static boolean unfilled(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() == 0 && view.getBackground() == null;
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() == null && view.getBackground() == null;
        }
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (((ViewGroup) view).getChildAt(i).getVisibility() != View.GONE) {
                return false;
            }
        }
        return true;
    }

    /** Whether the view lies in a list or scroll view, which a finger swipes to bring it on screen. */
    static boolean scrolls(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            View list = (View) parent;
            if (list.canScrollVertically(1) || list.canScrollVertically(-1) || list.canScrollHorizontally(1) || list.canScrollHorizontally(-1)) {
                return true;
            }
        }
        return false;
    }

    /** The windows that show now, the oldest first. */
    static List<View> roots() {
        return new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
    }

    /** The screen's own window and the dialogs and popups opened on it since. */
    static List<View> windows(Activity screen) {
        List<View> all = roots();
        return all.subList(Math.max(0, all.indexOf(screen.getWindow().getDecorView())), all.size());
    }

    static View find(Activity screen, String id) {
        int number = screen.getResources().getIdentifier(id, "id", screen.getPackageName());
        List<View> windows = windows(screen);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).isShown() ? windows.get(i).findViewById(number) : null;
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    static String name(View view) {
        try {
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    void save(String path, View root) throws Exception {
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(new File(walk, String.format("%03d-%s.png", ++pictures, path.replace('>', '-'))))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
