/*
 * Composites a stack of overlay images onto an input GL texture. Each render first brings its
 * ItemState list in line with itemManager when that manager is dirty, loading bitmaps into
 * textures and keeping one reference-counted BlendFilter per blend mode, then sorts the states by
 * their sort value. For each state with a texture and an Overlay filter it places the image with
 * the shared OverlayTransformHelper, draws it into a new texture, optionally erases it against
 * blendTexture, and blends it onto the running result with its mode's filter. clear frees these GL
 * resources and makes the next render initialise again.
 */
package app.adjust;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.prilaren.kolorofilter.entity.Filter;
import com.prilaren.kolorofilter.entity.Overlay;
import com.prilaren.kolorofilter.entity.UsingOverlayItem;
import com.prilaren.utils.EncryptShaderUtil;

import filters.FilterManager;

import app.math.ContextHolder;
import app.math.Texture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.filter3.BlendFilter;
import app.filter3.OverlayEraseFilter;
import imagefilter.GlFilter;

import app.overlaydata.SelneTroDialogCallback;

import app.util4.BitmapUtils;

import app.gl.GlUtil;

import java.util.function.Function;

import app.blend.ColorShaderLookup;

import app.overlay2.OverlayTransformHelper;

import util.check.CollectionUtils;

public class OverlayRenderer {
    public final OverlayEraseFilter blender;
    /**
     * One BlendFilter per blend mode string, shared by every item whose Overlay has that mode.
     */
    public final Map<String, BlendFilter> modeEffects;
    /**
     * Number of live items per mode; the mode's filter is released when it reaches zero.
     */
    public final Map<String, Integer> modeRefCounts;
    public final List<ItemState> items;
    public final SelneTroDialogCallback itemManager;
    public final OverlayTransformHelper transformer;
    public final FloatBuffer vertexBuffer;
    /**
     * Turns an overlay id into an image path; when null no overlay bitmap is loaded.
     */
    public final Function<Long, String> fileResolver;
    public final GlFilter renderer;
    public Texture blendTexture;
    public boolean initialized;

    public OverlayRenderer(Function<Long, String> fileResolver) {
        this.fileResolver = fileResolver;
        this.itemManager = new SelneTroDialogCallback();
        this.renderer = new GlFilter();
        this.blender = new OverlayEraseFilter();
        this.modeEffects = new HashMap<>(5);
        this.modeRefCounts = new HashMap<>(5);
        this.items = new ArrayList<>(5);
        this.transformer = new OverlayTransformHelper();
        // Room for eight floats, four x,y corner pairs at four bytes each, in the native byte
        // order GL reads from a direct buffer.
        this.vertexBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public static void applyScaleType(OverlayTransformHelper transformer, Overlay overlay) {
        String scaleType = overlay.getScaleType();
        // Switching on a String throws NullPointerException when getScaleType returns null;
        // unknown values fall back to centering, and fill_scale leaves the points as they are.
        switch (scaleType) {
            case "fill_center":
                transformer.centerImage();
                break;
            case "fill_lt":
                transformer.alignBottom();
                break;
            case "fill_rt":
                transformer.alignBottomRight();
                break;
            case "fill_scale":
                break;
            case "fit_center":
                transformer.fitToScreen();
                break;
            default:
                transformer.centerImage();
                break;
        }
    }

    public static float[] buildVertices(OverlayTransformHelper transformer, Overlay overlay, int width, int height, boolean swap) {
        // The transformer is reset first because one instance serves every item and keeps the
        // previous item's state.
        transformer.resetOriginal();
        transformer.restoreInitial();
        if (swap) {
            transformer.setImageSize(height, width);
        } else {
            transformer.setImageSize(width, height);
        }
        applyScaleType(transformer, overlay);
        float[] points = transformer.getPoints();
        if (swap) {
            // Rotate the corner order so the swapped overlay is shown upright.
            float[] src = transformer.getPoints();
            // Each corner shifts one slot: new corners 0, 1, 2, 3 take old corners 2, 0, 3, 1,
            // with x,y pairs at indices 0-1, 2-3, 4-5, 6-7.
            points[2] = src[0];
            points[3] = src[1];
            points[4] = src[6];
            points[5] = src[7];
            points[6] = src[2];
            points[7] = src[3];
            points[0] = src[4];
            points[1] = src[5];
            transformer.setPoints(points);
        }
        return points;
    }

    public Texture render(Texture input) {
        // With no items the input is returned unchanged and nothing is initialised.
        if (itemManager.isEmpty() || CollectionUtils.isEmpty(itemManager.getItems())) {
            return input;
        }
        if (!initialized) {
            initRenderer();
            initialized = true;
        }
        int width = input.getWidth();
        int height = input.getHeight();
        syncItems();
        sortItems();
        Texture output = input;
        for (int i = 0; i < items.size(); i++) {
            ItemState item = items.get(i);
            // A texture id of zero or less means the bitmap never loaded, so the item is skipped
            // this frame.
            if (item.texture.getTextureId() <= 0) {
                continue;
            }
            UsingOverlayItem usage = itemManager.findItem(item.item.itemId);
            if (usage == null) {
                continue;
            }
            Filter filter = FilterManager.getInstance().getFilters().get(usage.overlayId);
            if (!(filter instanceof Overlay)) {
                continue;
            }
            Overlay overlay = (Overlay) filter;
            usage.overlayW = item.width;
            usage.overlayH = item.height;
            transformer.reset();
            transformer.initialize(width, height);
            transformer.flipHorizontal = usage.flipH;
            transformer.flipVertical = !usage.flipV;
            // Corners are computed once and cached on the manager's item; later frames reuse
            // overlayVertex, so it must be nulled for the placement to be recomputed.
            if (usage.overlayVertex == null) {
                // Swap is true when rotate-to-adapt is on and only one of input and overlay is
                // landscape: input 1920×1080 with overlay 1080×1920 gives true XOR false, so swap.
                boolean swap = overlay.isRotateToAdaptImage() && ((input.getWidth() - input.getHeight() > 0) ^ (item.width - item.height > 0));
                usage.overlayVertex = buildVertices(transformer, overlay, item.width, item.height, swap);
            } else {
                transformer.setPoints(usage.overlayVertex);
            }
            vertexBuffer.put(transformer.getDisplayPoints());
            renderer.getUniformSetter().setMatrix(vertexBuffer);
            Texture blendOut = ContextHolder.getCurrentContext().createTexture(width, height);
            renderer.render(item.texture, blendOut);
            Texture blended = blendTexture != null ? blender.erase(blendOut, blendTexture) : blendOut;
            String mode = overlay.getMode();
            BlendFilter effect = modeEffects.get(mode);
            if (effect != null) {
                // Ghost settings are reset for each item because the effect is shared by all items
                // of the same mode; a ghost overlay with intensity 0.6 gets ghost alpha 60.
                effect.setGhost(false);
                effect.setGhostAlpha(0.0f);
                if (overlay.isGhost()) {
                    effect.setGhost(true);
                    effect.setGhostAlpha(usage.intensity * 100.0f);
                }
                effect.setIntensity(usage.intensity);
                // Each blend takes the previous result as its base, so items later in sort order
                // are drawn over earlier ones; items whose mode has no effect add nothing.
                output = effect.apply(output, blended);
                ContextHolder.getCurrentContext().releaseTexture(blended);
            }
        }
        return output;
    }

    public final void clear() {
        // Releases the renderer, item textures and mode effects and clears initialized, so the
        // next render with items initialises the renderer again.
        renderer.release();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).texture.release();
        }
        items.clear();
        modeRefCounts.clear();
        for (Map.Entry<String, BlendFilter> entry : modeEffects.entrySet()) {
            entry.getValue().release();
        }
        modeEffects.clear();
        initialized = false;
    }

    public void release() {
        clear();
        Log.i("GLContextOP",
                Thread.currentThread().getName() + ": overlay renderer release.");
    }

    public final int indexOfItem(long itemId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).item.itemId == itemId) {
                return i;
            }
        }
        return -1;
    }

    public SelneTroDialogCallback getItemManager() {
        return itemManager;
    }

    public void initRenderer() {
        if (!renderer.initialized) {
            renderer.init();
        }
    }

    public final void loadOverlayBitmap(ItemState item) {
        long overlayId = item.item.overlayId;
        Filter filter = FilterManager.getInstance().getFilters().get(overlayId);
        // Each early return leaves the item's texture empty, so render skips it until a later
        // dirty sync retries the load.
        if (filter == null) {
            return;
        }
        if (fileResolver == null) {
            return;
        }
        String path = fileResolver.apply(overlayId);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Bitmap bitmap = EncryptShaderUtil.instance.getImageFromFullPath(path);
        if (bitmap == null) {
            bitmap = EncryptShaderUtil.instance.getImageFromFullPathBi(path);
        }
        if (BitmapUtils.isNullOrRecycled(bitmap)) {
            return;
        }
        item.width = bitmap.getWidth();
        item.height = bitmap.getHeight();
        Texture texture = ContextHolder.getCurrentContext()
                .createTexture(bitmap.getWidth(), bitmap.getHeight());
        GlUtil.uploadBitmap(texture.getTextureId(), bitmap);
        texture.setRenderTarget(true);
        item.texture = texture;
        // The bitmap is recycled once uploaded; from here on render reads only the texture.
        bitmap.recycle();
    }

    public final void sortItems() {
        CollectionUtils.isEmpty(itemManager.getItems());
        // Ascending by sort value; Collections.sort is stable, so items with equal values keep
        // their list order.
        Collections.sort(items, (a, b) -> {
            int sortA = a.item.sort;
            int sortB = b.item.sort;
            if (sortA > sortB) {
                return 1;
            }
            if (sortA < sortB) {
                return -1;
            }
            return 0;
        });
    }

    public final void syncItems() {
        // Work happens only when the manager reports a change, and the flag is cleared before the
        // list is read so a change made afterwards triggers another sync.
        if (!itemManager.isDirty()) {
            return;
        }
        itemManager.setDirty(false);
        List<UsingOverlayItem> newItems = itemManager.getItems();
        if (CollectionUtils.isEmpty(newItems)) {
            clear();
            return;
        }
        List<UsingOverlayItem> needLoad = new ArrayList<>(newItems.size());
        needLoad.addAll(newItems);
        // Walks backwards so removing by index does not skip the next item.
        for (int i = items.size() - 1; i >= 0; i--) {
            ItemState current = items.get(i);
            UsingOverlayItem match = itemManager.findItem(current.item.itemId);
            if (match == null && current.texture.getTextureId() > 0) {
                current.texture.release();
                items.remove(i);
                Filter filter = FilterManager.getInstance().getFilters().get(current.item.overlayId);
                if (filter instanceof Overlay) {
                    String mode = ((Overlay) filter).getMode();
                    if (modeRefCounts.containsKey(mode)) {
                        // Count 2 becomes 1 and is stored; count 1 becomes 0, so the mode's filter
                        // is released and both entries are dropped.
                        int count = modeRefCounts.get(mode) - 1;
                        if (count <= 0) {
                            modeRefCounts.remove(mode);
                            BlendFilter effect = modeEffects.get(mode);
                            if (effect != null) {
                                effect.release();
                                modeEffects.remove(mode);
                            }
                        } else {
                            modeRefCounts.put(mode, count);
                        }
                    }
                }
            }
        }
        for (int i = 0; i < needLoad.size(); i++) {
            UsingOverlayItem item = new UsingOverlayItem(needLoad.get(i));
            int idx = indexOfItem(item.itemId);
            // A new id gets an empty state and either a new filter for its mode with count 1 or
            // one more count; a known id keeps its texture and only its item is replaced.
            if (idx < 0) {
                items.add(new ItemState(item));
                Filter filter = FilterManager.getInstance().getFilters().get(item.overlayId);
                if (filter instanceof Overlay) {
                    String mode = ((Overlay) filter).getMode();
                    if (modeEffects.get(mode) == null) {
                        BlendFilter filter2 = new BlendFilter(ColorShaderLookup.lookup(mode));
                        filter2.init();
                        modeEffects.put(mode, filter2);
                        modeRefCounts.put(mode, 1);
                    } else if (modeRefCounts.containsKey(mode)) {
                        int count = modeRefCounts.get(mode) + 1;
                        modeRefCounts.put(mode, count);
                    }
                }
            } else {
                items.get(idx).item = item;
            }
        }
        // Any item still without a texture, whether new or failed before, is loaded now.
        for (int i = 0; i < items.size(); i++) {
            ItemState current = items.get(i);
            if (current.texture.getTextureId() <= 0) {
                loadOverlayBitmap(current);
            }
        }
    }

    /**
     * Pairs an item with its GL texture and bitmap size; the texture starts as an empty
     * placeholder until loadOverlayBitmap replaces it.
     */
    public class ItemState {
        public UsingOverlayItem item;
        public Texture texture;
        public int width;
        public int height;

        public ItemState(UsingOverlayItem item) {
            this.item = item;
            this.texture = Texture.createEmpty();
        }
    }
}
