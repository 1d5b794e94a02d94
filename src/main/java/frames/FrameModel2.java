package frames;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import animation.FrameSource;
import app.context2.AppContextHolder;
import app.util2.FileUtils2;

/**
 * A frame animation for SerialFramesView: the images of one folder named by the animation id,
 * played in name order at 25 fps. The folder is realTimeResponseImage/<id> in the assets, or in
 * the files folder for images downloaded at run time.
 */
public class FrameModel2 implements FrameSource {

    public static final String FOLDER = "realTimeResponseImage/";
    public static final double FPS = 25;

    public final String name;
    public final boolean reverse;
    public final boolean local;
    public final boolean hardness;
    public final String[] frameNames;
    public int width;
    public int height;

    public FrameModel2(String name) {
        this(name, false, false, false);
    }

    /**
     * The same frames played from the last to the first when reverse is true.
     */
    public FrameModel2(String name, boolean reverse) {
        this(name, reverse, false, false);
    }

    /**
     * Frames from the files folder when local is true; hardness marks the brush hardness
     * animation.
     */
    public FrameModel2(String name, boolean local, boolean hardness) {
        this(name, false, local, hardness);
    }

    public FrameModel2(String name, boolean reverse, boolean local, boolean hardness) {
        this.name = name;
        this.reverse = reverse;
        this.local = local;
        this.hardness = hardness;
        this.frameNames = listFrames();
        if (frameNames.length > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(0, options);
            width = options.outWidth;
            height = options.outHeight;
        }
    }

    private String[] listFrames() {
        String[] names;
        if (local) {
            names = new File(FileUtils2.getFilesFilePath(FOLDER + name)).list();
        } else {
            try {
                names = AppContextHolder.context.getAssets().list(FOLDER + name);
            } catch (IOException e) {
                names = null;
            }
        }
        if (names == null) {
            return new String[0];
        }
        Arrays.sort(names);
        return names;
    }

    private Bitmap decode(int idx, BitmapFactory.Options options) {
        if (idx < 0 || idx >= frameNames.length) {
            return null;
        }
        String frame = frameNames[reverse ? frameNames.length - 1 - idx : idx];
        if (local) {
            return BitmapFactory.decodeFile(FileUtils2.getFilesFilePath(FOLDER + name + "/" + frame), options);
        }
        try (InputStream in = AppContextHolder.context.getAssets().open(FOLDER + name + "/" + frame)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public String id() {
        return name;
    }

    @Override
    public double getFps() {
        return FPS;
    }

    @Override
    public int getFrameCount() {
        return frameNames.length;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Length in microseconds.
     */
    @Override
    public long getDuration() {
        return (long) (frameNames.length * 1_000_000 / FPS);
    }

    @Override
    public Bitmap getFrame(int idx) {
        return decode(idx, null);
    }
}
