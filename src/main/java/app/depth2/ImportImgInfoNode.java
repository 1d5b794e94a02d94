/*
 * A processing node that turns a submitted source image, and an optional target image, into
 * bitmaps and GL textures held in one shared output state. Callers hand in locations and flags
 * through the submit and open methods, which pass a change test and a setter to submitChange. run
 * copies the node's fields into the state, loads metadata for each location, decodes each image
 * within a size limit, can redraw it with a watermark, and uploads it as a texture. The state is
 * created once and returned by createOutput, so each run overwrites the same fields that consumers
 * read.
 */
package app.depth2;

import graphics.FrameBuffer;
import graphics.Texture2D;
import graphics.TextureUtils;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.Log;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare.LensFlareInitPosHelper;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.graph.Callback2;
import app.graph.TaskResult2;

import app.process.DefaultHolder;

import java.io.IOException;
import java.util.Objects;

import app.lowlevel.FeatureConfig;
import app.bitmaputil.BitmapUtil;
import filter.watermark.WatermarkDrawer;

import app.media.MediaManager;
import media.MediaMetadata;
import media.MediaType2;

import geometry.FloatUtils;

import limits.ImageLimits;

import app.video.DebugLog;

public class ImportImgInfoNode extends BaseDepthNode<ImportImgInfoNode.ImportImgState> {
    public FileLocation sourceLocation;
    /**
     * Passed to the watermark drawer as its second argument and copied into the state's flipY on
     * each run.
     */
    public boolean mirrorEnabled;
    public FileLocation targetLocation;
    public String sourceTag = null;
    public final ImportImgState state;
    /**
     * Copied into the state's ready flag on each run; starts true, every submitAll caller shown
     * passes true, and only the submitFlag path can set it to false.
     */
    public boolean forceRefresh;
    /**
     * When true and purchases are allowed, both decoded images are redrawn through the watermark
     * drawer; also copied into the state's flipX.
     */
    public boolean flipEnabled;

    public ImportImgInfoNode(ProcessContext context) {
        super(context, "ImportImgInfoNode");
        this.forceRefresh = true;
        this.state = new ImportImgState(null);
    }

    /**
     * Fits the media's width and height into the image size limit and truncates each side to an
     * int, never below 1, so the pixel count the decoders get is at least 1; e.g. a fitted width
     * of 0.6 truncates to 0 and is raised to 1.
     */
    private int[] computeSize(MediaMetadata metadata) {
        int[] sz = new int[2];
        FloatUtils.ImageSize size = FloatUtils.fitSize(
                metadata.width(),
                metadata.height(),
                ImageLimits.maxSize()
        );
        sz[0] = Math.max(1, (int) size.width);
        sz[1] = Math.max(1, (int) size.height);
        return sz;
    }

    /**
     * Despite its name, decodes the given metadata into the state's targetBitmap and uploads it as
     * sourceTask; run calls it with the source metadata. On an IOException from the asset decoder
     * no new bitmap is set, so the later steps work on whatever targetBitmap already held.
     */
    private void decodeSource(MediaMetadata metadata) {
        int[] sz = computeSize(metadata);
        int targetPixels = sz[0] * sz[1];

        // A non-zero sourceType is read through the asset decoder and zero through the file
        // decoder; only the file branch can be watermarked.
        if (metadata.sourceType != 0) {
            try {
                ImportImgState.setTargetBitmap(state, BitmapUtil.decodeAssetLimit(metadata.path, targetPixels));
            } catch (IOException e) {
                Log.e("ImportImgInfoNode", "doGenerateResInWorkThread: ", e);
            }
        } else {
            ImportImgState.setTargetBitmap(state, BitmapUtil.decodeFileLimit(metadata.path, targetPixels));

            generateBitmap();
        }

        boolean ok = ImportImgState.getTargetBitmapOf(this.state) != null;
        if (!ok) return;

        // The highlight point is cached under the metadata's cache key only when the feature
        // config reports disabled.
        if (!FeatureConfig.getInstance().isEnabled()) {
            PointF p = OrigImageAndDepthNode.findHighlightPoint(ImportImgState.getTargetBitmapOf(state));
            LensFlareInitPosHelper.put(metadata.cacheKey(), p);
        }

        TextureUtils tu = new TextureUtils();
        // Allocates an empty RGBA texture of the bitmap's size; if that fails the method returns
        // and the state keeps its previous texture.
        boolean created = tu.allocate(
                ImportImgState.getTargetBitmapOf(state).getWidth(),
                ImportImgState.getTargetBitmapOf(state).getHeight(),
                null,
                GLES20.GL_RGBA,
                GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE
        );
        if (!created) return;

        try {
            tu.upload(ImportImgState.getTargetBitmapOf(state), 0, 0);
            Texture2D tex = tu.toTexture(true);
            ImportImgState.setSourceTask(state, tex);
        } finally {
            tu.destroy();
        }
    }

    @Override
    public void releaseResources() {
        this.sourceLocation = null;
    }

    /**
     * Same steps as decodeSource with the roles swapped: decodes into the state's sourceBitmap and
     * uploads it as targetTask. run calls it with the target metadata. Unlike decodeSource it
     * records no highlight point.
     */
    public final void decodeTarget(MediaMetadata metadata) {
        int[] sz = computeSize(metadata);
        int targetPixels = sz[0] * sz[1];

        if (metadata.sourceType != 0) {
            try {
                ImportImgState.setSourceBitmap(state, BitmapUtil.decodeAssetLimit(metadata.path, targetPixels));
            } catch (IOException e) {
                Log.e("ImportImgInfoNode", "doGenerateResInWorkThread: ", e);
            }
        } else {
            ImportImgState.setSourceBitmap(state, BitmapUtil.decodeFileLimit(metadata.path, targetPixels));
            // Renders the decoded bitmap with the watermark into a frame buffer of the same size
            // and reads the result back as a new bitmap. The old bitmap is then recycled and
            // replaced, so the state does not keep the recycled one.
            if (ConfigManager.getInstance().isPurchaseAllowed() && flipEnabled) {
                WatermarkDrawer watermarkDrawer = new WatermarkDrawer();
                FrameBuffer frameBuffer = FrameBuffer.create(ImportImgState.getSourceBitmapOf(state).getWidth(), ImportImgState.getSourceBitmapOf(state).getHeight());
                frameBuffer.bind2();
                watermarkDrawer.applyWatermark(ImportImgState.getSourceBitmapOf(state), mirrorEnabled);
                frameBuffer.unbind();
                watermarkDrawer.release();

                Bitmap newBitmap = frameBuffer.readBitmap();
                BitmapUtil.recycleIfUnused(ImportImgState.getSourceBitmapOf(state));
                ImportImgState.setSourceBitmap(state, newBitmap);
            }
        }

        boolean ok = ImportImgState.getSourceBitmapOf(state) != null;
        if (!ok) return;

        TextureUtils tu = new TextureUtils();
        boolean created = tu.allocate(
                ImportImgState.getSourceBitmapOf(state).getWidth(),
                ImportImgState.getSourceBitmapOf(state).getHeight(),
                null,
                GLES20.GL_RGBA,
                GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE
        );
        if (!created) return;

        try {
            tu.upload(ImportImgState.getSourceBitmapOf(state), 0, 0);
            Texture2D tex = tu.toTexture(true);
            ImportImgState.setTargetTask(state, tex);
        } finally {
            tu.destroy();
        }
    }

    /**
     * True when any of the five values differs from the node's current ones; locations use equals
     * and the tag uses TextUtils.equals, so two null tags match. The tag comes before mirror here,
     * while applyState takes mirror before tag.
     */
    public final Boolean isSourceChanged(FileLocation src, FileLocation tgt, boolean flip, String tag, boolean mirror) {
        boolean locChanged = !Objects.equals(sourceLocation, src);
        boolean tgtChanged = !Objects.equals(targetLocation, tgt);
        boolean flipChanged = flipEnabled != flip;
        boolean tagChanged = !TextUtils.equals(tag, sourceTag);
        boolean mirrorChanged = mirrorEnabled != mirror;
        return locChanged || tgtChanged || flipChanged || tagChanged || mirrorChanged;
    }

    public void submitLocation(FileLocation loc) {
        // Changes only the source location; target, flags, tag and forceRefresh stay as they are.
        submitChange("submitData", () -> isLocationChanged(loc), () -> setLocation(loc));
    }

    public void submitData(FileLocation src, FileLocation tgt, boolean flip) {
        // Keeps the current mirror setting; like the other submitAll wrappers shown it clears the
        // tag and passes true for forceRefresh.
        submitWithFlags(src, tgt, flip, mirrorEnabled);
    }

    public void submitWithFlags(FileLocation src, FileLocation tgt, boolean flip, boolean mirror) {
        submitAll(src, tgt, flip, mirror, null, true);
    }

    public void submitWithTag(FileLocation src, FileLocation tgt, boolean flip, boolean mirror, String tag) {
        submitAll(src, tgt, flip, mirror, tag, true);
    }

    public void submitAll(FileLocation src, FileLocation tgt, boolean flip, boolean mirror, String tag, boolean force) {
        // Both lambdas capture the arguments: the test compares them with the node's fields, and
        // the setter writes all six, including forceRefresh.
        submitChange("submitData", () -> isSourceChanged(src, tgt, flip, tag, mirror), () -> applyState(src, tgt, flip, mirror, tag, force));
    }

    public void submitLocationFlags(FileLocation loc, boolean flip, boolean mirror) {
        // A null target makes run fall back to the source location for the target image.
        submitAll(loc, null, flip, mirror, null, true);
    }

    public void submitFlag(boolean flag) {
        // Changes only forceRefresh, which run copies into the state's ready flag.
        submitChange("submitData", () -> isFlagChanged(flag), () -> setForceRefresh(flag));
    }

    // The pages' spellings: the force-refresh flag before a new analysis, and the file to open
    // (with its two flags, or as source and target).
    public void setActive(boolean flag) {
        submitFlag(flag);
    }

    public void setBusy(boolean flag) {
        submitFlag(flag);
    }

    public void setDepthLoading(boolean flag) {
        submitFlag(flag);
    }

    public void openFile(FileLocation loc, boolean flip, boolean mirror) {
        submitLocationFlags(loc, flip, mirror);
    }

    public void openFileWithPath(FileLocation src, FileLocation tgt, boolean flip) {
        submitData(src, tgt, flip);
    }

    @Override
    public TaskResult2 run(Callback2 callback) {
        // The location and metadata go into the state before decodeSource, which reads the
        // metadata back from the state.
        ImportImgInfoNode.ImportImgState.setSourceLocation(state, sourceLocation);
        ImportImgInfoNode.ImportImgState.setSourceResource(state, MediaManager.getInstance().getMetadata(MediaType2.STATIC_IMAGE, sourceLocation, Long.MAX_VALUE));
        // flipEnabled goes to flipX and mirrorEnabled to flipY.
        ImportImgInfoNode.ImportImgState.setFlipX(state, flipEnabled);
        ImportImgInfoNode.ImportImgState.setFlipY(state, mirrorEnabled);
        ImportImgState.setReady(state, forceRefresh);
        decodeSource(ImportImgInfoNode.ImportImgState.getSourceResourceOf(state));

        // The fallback is local, so while no target is submitted each run follows the current
        // source.
        FileLocation target = targetLocation != null ? targetLocation : sourceLocation;

        // With no target submitted, the source image is looked up and decoded a second time, this
        // time filling sourceBitmap and targetTask.
        ImportImgInfoNode.ImportImgState.setTargetLocation(state, target);
        ImportImgInfoNode.ImportImgState.setTargetResource(state, MediaManager.getInstance().getMetadata(MediaType2.STATIC_IMAGE, target, Long.MAX_VALUE));
        decodeTarget(ImportImgInfoNode.ImportImgState.getTargetResourceOf(state));
        ImportImgInfoNode.ImportImgState.setTag(state, sourceTag);
        // The decoded results reach consumers only through the shared state; the returned value
        // carries none of them.
        return TaskResult2.Results.pending();
    }

    /**
     * Writes every submitted value at once, so a later isSourceChanged with the same arguments
     * returns false.
     */
    public final void applyState(FileLocation src, FileLocation tgt, boolean flip, boolean mirror, String tag, boolean force) {
        this.sourceLocation = src;
        this.targetLocation = tgt;
        this.flipEnabled = flip;
        this.mirrorEnabled = mirror;
        this.sourceTag = tag;
        this.forceRefresh = force;
    }

    public final Boolean isLocationChanged(FileLocation loc) {
        return !Objects.equals(this.sourceLocation, loc);
    }

    public final void setLocation(FileLocation loc) {
        this.sourceLocation = loc;
    }

    /**
     * Compares against forceRefresh, the only field submitFlag changes.
     */
    public final Boolean isFlagChanged(boolean flag) {
        return flag != this.forceRefresh;
    }

    public final void setForceRefresh(boolean flag) {
        this.forceRefresh = flag;
    }

    @Override
    public ImportImgState createOutput() {
        return state;
    }

    /**
     * Called only from decodeSource's file branch, right after the file decode. When purchases are
     * allowed and flipEnabled is set, it replaces targetBitmap with a watermarked copy of the same
     * size.
     */
    public final void generateBitmap() {
        if (ConfigManager.getInstance().isPurchaseAllowed() && flipEnabled) {
            WatermarkDrawer watermarkDrawer = new WatermarkDrawer();
            FrameBuffer frameBuffer = FrameBuffer.create(ImportImgInfoNode.ImportImgState.getTargetBitmapOf(state).getWidth(), ImportImgInfoNode.ImportImgState.getTargetBitmapOf(state).getHeight());
            frameBuffer.bind2();
            watermarkDrawer.applyWatermark(ImportImgInfoNode.ImportImgState.getTargetBitmapOf(state), mirrorEnabled);
            frameBuffer.unbind();
            watermarkDrawer.release();

            Bitmap newBitmap = frameBuffer.readBitmap();
            // The old bitmap is recycled only after the frame buffer has been read, since the
            // drawer used it as input.
            BitmapUtil.recycleIfUnused(ImportImgInfoNode.ImportImgState.getTargetBitmapOf(state));
            ImportImgInfoNode.ImportImgState.setTargetBitmap(state, newBitmap);
        }
    }

    /**
     * Mutable output of the node: locations, metadata, bitmaps and textures of both images, plus
     * the flags and tag of the run that filled it. The node writes it through the static setters,
     * and readers use the instance getters.
     */
    public final static class ImportImgState extends DefaultHolder {
        public FileLocation sourceLocation;
        public FileLocation targetLocation;
        public MediaMetadata targetResource;
        public MediaMetadata sourceResource;
        public Bitmap sourceBitmap;
        public Bitmap targetBitmap;
        public Texture2D targetTask;
        public Texture2D sourceTask;
        public String tag = null;
        /**
         * Stays true until a run copies forceRefresh into it.
         */
        public boolean ready = true;
        public boolean flipX;
        public boolean flipY;

        public ImportImgState() {
        }

        /**
         * The tag argument is ignored; the node uses this constructor with null.
         */
        public ImportImgState(ImportNodeTag nodeTag) {
            this();
        }

        public static Bitmap getSourceBitmapOf(ImportImgState imgState) {
            return imgState.sourceBitmap;
        }

        public static MediaMetadata getTargetResourceOf(ImportImgState imgState) {
            return imgState.targetResource;
        }

        public static Bitmap getTargetBitmapOf(ImportImgState imgState) {
            return imgState.targetBitmap;
        }

        public static MediaMetadata getSourceResourceOf(ImportImgState imgState) {
            return imgState.sourceResource;
        }

        public static void setTag(ImportImgState imgState, String tag) {
            imgState.tag = tag;
        }

        public static void setSourceLocation(ImportImgState imgState, FileLocation location) {
            imgState.sourceLocation = location;
        }

        public static void setSourceBitmap(ImportImgState imgState, Bitmap bitmap) {
            imgState.sourceBitmap = bitmap;
        }

        public static void setTargetLocation(ImportImgState imgState, FileLocation location) {
            imgState.targetLocation = location;
        }

        public static void setTargetResource(ImportImgState imgState, MediaMetadata meta) {
            imgState.targetResource = meta;
        }

        public static void setTargetTask(ImportImgState imgState, Texture2D tex) {
            imgState.targetTask = tex;
        }

        public static void setSourceResource(ImportImgState imgState, MediaMetadata meta) {
            imgState.sourceResource = meta;
        }

        public static void setFlipX(ImportImgState imgState, boolean flip) {
            imgState.flipX = flip;
        }

        public static void setReady(ImportImgState imgState, boolean ready) {
            imgState.ready = ready;
        }

        public static void setTargetBitmap(ImportImgState imgState, Bitmap bitmap) {
            imgState.targetBitmap = bitmap;
        }

        public static void setSourceTask(ImportImgState imgState, Texture2D tex) {
            imgState.sourceTask = tex;
        }

        public static void setFlipY(ImportImgState imgState, boolean flip) {
            imgState.flipY = flip;
        }

        public Bitmap getTargetBitmap() {
            return targetBitmap;
        }

        public Texture2D getSourceTask() {
            return sourceTask;
        }

        public boolean isReady() {
            return ready;
        }

        @Override
        public void release() {
            if (sourceTask != null) {
                DebugLog.deleteTexture(sourceTask.id());
            }

            if (targetTask != null) {
                DebugLog.deleteTexture(targetTask.id());
            }
            BitmapUtil.recycleIfUnused(targetBitmap);
            BitmapUtil.recycleIfUnused(sourceBitmap);
            this.sourceLocation = null;
        }

        public String getTag() {
            return tag;
        }

        public FileLocation getSourceLocation() {
            return sourceLocation;
        }

        public Bitmap getSourceBitmap() {
            return sourceBitmap;
        }

        public FileLocation getTargetLocation() {
            return targetLocation;
        }

        public MediaMetadata getTargetResource() {
            return targetResource;
        }

        public MediaMetadata getSourceResource() {
            return sourceResource;
        }
    }
}
