package app.tiles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Size;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.bezier.FaceTransform;
import app.bytes.CoordUtil;
import app.face.iris.FaceIrisBoundary;
import app.gl.GlUtil;
import app.math.RenderContext;
import filters.FilterBase;
import landmark.FaceLandmarks;

/**
 * The makeup applied to one face. The makeup nodes build a map of effect items by effect type
 * (MakeupEffectBean.type) and hand it to FaceEffectPipeline, which sets it here (setEffectParams),
 * places it on each face (applyFace) and runs the passes. Each item's picture is the first image
 * in its resource folder: a 512x512 picture is a colour table (the app's LUT512 layout) and makes
 * a whole-picture colour pass (effects2, drawn by beauty.BeautyFilter); any other picture is a
 * face layer spanning the face quad (effects, MakeupLayerFilter). Used on the GL thread.
 */
public class MakeupEffects {

    /**
     * One makeup layer: the folder of its resources, its strength, and the colour it may be
     * tinted to (changingColor) with the tint's opacity. The callers name the folder path, resPath,
     * dir or resDir, the opacity colorOpacity or opacity, and the colour color or presetColor.
     */
    public static class MakeupEffect {
        private String resPath;
        private float intensity;
        public boolean changingColor;
        private float colorOpacity = 1f;
        private int color;

        public String getResPath() {
            return resPath;
        }

        public void setResPath(String resPath) {
            this.resPath = resPath;
        }

        public String getPath() {
            return resPath;
        }

        public void setPath(String path) {
            this.resPath = path;
        }

        public String getDir() {
            return resPath;
        }

        public void setDir(String dir) {
            this.resPath = dir;
        }

        public String getResDir() {
            return resPath;
        }

        public void setResDir(String resDir) {
            this.resPath = resDir;
        }

        public float getIntensity() {
            return intensity;
        }

        public void setIntensity(float intensity) {
            this.intensity = intensity;
        }

        public float getColorOpacity() {
            return colorOpacity;
        }

        public void setColorOpacity(float colorOpacity) {
            this.colorOpacity = colorOpacity;
        }

        public float getOpacity() {
            return colorOpacity;
        }

        public void setOpacity(float opacity) {
            this.colorOpacity = opacity;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getPresetColor() {
            return color;
        }

        public void setPresetColor(int presetColor) {
            this.color = presetColor;
        }
    }

    private RenderContext context;
    private final Map<Integer, MakeupEffect> params = new TreeMap<>();
    private final List<FilterBase> effects = new ArrayList<>();
    private final Map<Integer, MakeupEffect> effects2 = new TreeMap<>();
    /** GL textures of the layers' pictures, by resource folder. */
    private final Map<String, Integer> pictures = new HashMap<>();
    private final Map<String, MakeupLayerFilter> layers = new HashMap<>();
    private final Map<String, Boolean> colorTables = new HashMap<>();
    private FaceIrisBoundary irisBoundary;

    public void setContext(RenderContext context) {
        this.context = context;
    }

    /**
     * Takes the items of the next faces, by type (drawn in type order), and sorts them into face
     * layers and colour passes. Items whose folder holds no readable picture are left out.
     */
    public void setEffectParams(Map<Integer, MakeupEffect> effectParams) {
        params.clear();
        effects.clear();
        effects2.clear();
        if (effectParams == null) {
            return;
        }
        params.putAll(effectParams);
        for (Map.Entry<Integer, MakeupEffect> entry : params.entrySet()) {
            MakeupEffect effect = entry.getValue();
            int texture = pictureOf(effect);
            if (texture == 0) {
                continue;
            }
            if (isColorTable(effect)) {
                effects2.put(entry.getKey(), effect);
            } else {
                // One layer (and GL program) per type and folder, kept across calls; it takes this item.
                String layerKey = entry.getKey() + ":" + effect.getResPath();
                MakeupLayerFilter layer = layers.get(layerKey);
                if (layer == null) {
                    layer = new MakeupLayerFilter(effect, texture);
                    layers.put(layerKey, layer);
                }
                layer.effect = effect;
                layer.context = context;
                effects.add(layer);
            }
        }
    }

    /** The iris outline of the face being drawn (null: none). */
    public void setIrisBoundary(FaceIrisBoundary irisBoundary) {
        this.irisBoundary = irisBoundary;
    }

    public FaceIrisBoundary getIrisBoundary() {
        return irisBoundary;
    }

    /**
     * Places the face layers on one face: the quad that FaceTransform fits over the face box of
     * face (106 landmarks and box, 0..1 of the picture) for a picture of the given size.
     */
    public void applyFace(FaceLandmarks face, FaceLandmarks tile, float[] eyeKeypoints, float[] lipKeypoints,
                          Size size, int faceIndex, FaceIrisBoundary acneBoundary, FaceIrisBoundary faceBoundary) {
        float[] points = Arrays.copyOf(face.points, face.points.length);
        float[] rect = Arrays.copyOf(face.bbox, 4);
        CoordUtil.toClipCoords(points);
        CoordUtil.toClipCoords(rect);
        FaceTransform.Result quad = FaceTransform.computeTransform(points, rect, size.getWidth(), size.getHeight());
        for (FilterBase effect : effects) {
            if (effect instanceof MakeupLayerFilter) {
                MakeupLayerFilter layer = (MakeupLayerFilter) effect;
                layer.quadVertices = quad.vertexCoords;
                layer.quadTexCoords = quad.textureCoords;
                layer.quadOrder = quad.drawOrder;
            }
        }
    }

    /** The face layers, in type order. */
    public List<FilterBase> getEffects() {
        return effects;
    }

    /** The colour passes, by type. */
    public Map<Integer, MakeupEffect> getEffects2() {
        return effects2;
    }

    /** Frees the layers and the pictures; the items are set again with setEffectParams. */
    public void clear() {
        for (MakeupLayerFilter layer : layers.values()) {
            layer.release();
        }
        layers.clear();
        effects.clear();
        params.clear();
        effects2.clear();
        for (int texture : pictures.values()) {
            GlUtil.deleteTexture(texture);
        }
        pictures.clear();
        colorTables.clear();
        irisBoundary = null;
    }

    private int pictureOf(MakeupEffect effect) {
        String folder = effect.getResPath();
        if (folder == null) {
            return 0;
        }
        Integer cached = pictures.get(folder);
        if (cached != null) {
            return cached;
        }
        Bitmap bitmap = decodePicture(folder);
        int texture = 0;
        if (bitmap != null) {
            texture = GlUtil.createTexture(bitmap);
            bitmap.recycle();
        }
        pictures.put(folder, texture);
        return texture;
    }

    private boolean isColorTable(MakeupEffect effect) {
        Boolean known = colorTables.get(effect.getResPath());
        if (known != null) {
            return known;
        }
        File picture = pictureFile(effect.getResPath());
        boolean table = false;
        if (picture != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picture.getPath(), options);
            table = options.outWidth == 512 && options.outHeight == 512;
        }
        colorTables.put(effect.getResPath(), table);
        return table;
    }

    /** The picture of a layer, decoded; null when its folder has none. */
    public static Bitmap decodePicture(String folder) {
        File picture = pictureFile(folder);
        return picture == null ? null : BitmapFactory.decodeFile(picture.getPath());
    }

    /** The first image (png, jpg, webp; by name) in the folder, or null. */
    public static File pictureFile(String folder) {
        if (folder == null) {
            return null;
        }
        File[] files = new File(folder).listFiles((dir, name) -> {
            String lower = name.toLowerCase();
            return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".webp");
        });
        if (files == null || files.length == 0) {
            return null;
        }
        Arrays.sort(files);
        return files[0];
    }
}
