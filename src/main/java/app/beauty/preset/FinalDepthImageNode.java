/*
 * Composites the user's brush strokes onto a depth texture using GL. The caller draws a stroke on
 * a Canvas from surface, and each posted frame reaches onFrameAvailable, which blends the
 * SurfaceTexture's external texture into drawTarget. run then merges the stored strokes and the
 * live stroke into the pooled output. When drawing ends successfully, the live stroke is copied
 * into its own pooled target, saved as a bitmap and kept in recordsByIndex by record index.
 * initSurface builds the GL objects once and releaseResources tears them down, so the current
 * target, listType and imageId must be set before the first run.
 */
package app.beauty.preset;

import graphics.BindableTarget;
import graphics.RenderTarget;
import graphics.Texture2D;
import graphics.TextureHolder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioRecordModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.ElveRex;

import app.project.RalriLioRecordPaths;
import app.project.PrjFileManager;

import app.graph.Callback2;
import app.graph.TaskResult2;

import app.bitmaputil.BitmapUtil;
import app.depth2.BaseDepthNode;
import app.depth2.ProcessContext;
import app.render.ReusableTextureSlot;

import gl.filter2.BaseRegionRenderer;
import gl.filter2.GlPipeline;
import app.math.TexturePool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.util.StackTraces;

import common.ErrorReporter;

public class FinalDepthImageNode extends BaseDepthNode<FinalDepthImageNode.PoolHolder> {

    /**
     * Value of listType that selects secondaryTarget and, in syncRecords and listChanged, the
     * first list argument, which submitRecords fills with the extreme list; any other value
     * selects primaryTarget and the deep list.
     */
    public static final int LIST_TYPE_EXTREME = 1;

    public final PoolHolder pool = new PoolHolder();
    /**
     * Stored stroke textures keyed by record index; entries come from disk in loadDepthRecords or
     * from finished strokes, and a new entry under an existing index recycles the old texture.
     */
    public final Map<Long, RecordEntry> recordsByIndex = new HashMap<>();
    /**
     * Records to composite, in order: mergeAllRecords layers them first to last, looking each one
     * up in recordsByIndex by its index.
     */
    public final List<RalriLioRecordModel> activeRecords = new ArrayList<>();

    public final GlPipeline blendRenderer = new GlPipeline();
    public final BaseRegionRenderer copyRenderer = new BaseRegionRenderer();
    public final BasePaintRenderer basePaintRenderer = new BasePaintRenderer();
    public final AdvancedPaintRenderer advancedPaintRenderer = new AdvancedPaintRenderer();

    /**
     * External texture that the SurfaceTexture writes frames into; blendToTexture samples it
     * through the OES texture location.
     */
    public TextureHolder glTexture;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    /**
     * Set at the end of initSurface and cleared by releaseResources, so the GL objects are built
     * once per init and release cycle.
     */
    public boolean initialized2;

    public int listType;
    public Texture2D primaryTarget;
    public Texture2D secondaryTarget;
    /**
     * Holds the live stroke: each frame from the surface is blended here, and finishRecord copies
     * it out when drawing succeeds.
     */
    public RenderTarget drawTarget;
    public String imageId;
    /**
     * drawing is true from startDrawing until endDrawing, and canvasLocked from lockCanvas until
     * releaseCanvas; the canvas calls and releaseResources check these flags to enforce that
     * order.
     */
    public volatile boolean drawing;
    /**
     * Record for the stroke in progress; queueRecord sets it together with hasPendingRecord, and
     * finishRecord clears both whether or not the stroke was kept.
     */
    public RalriLioRecordModel pendingRecord;
    public volatile boolean hasPendingRecord;
    public volatile boolean canvasLocked;

    public FinalDepthImageNode(ProcessContext mainController) {
        super(mainController, "FinalDepthImage");
    }


    /**
     * Runs at the start of every run but returns at once after the first time, until released.
     * Creation order matters: the SurfaceTexture needs the id of glTexture, and the Surface wraps
     * the SurfaceTexture.
     */
    private void initSurface() {
        if (initialized2) {
            return;
        }

        // Sized from the target that listType selects at this moment, so a later change of target
        // size does not resize it until a release and re-init.
        drawTarget = getProcessContext()
                .getThemeColors()
                .obtain(1, getCurrentTarget().getWidth(), getCurrentTarget().getHeight(), "FinalDepthImage_drawing");

        glTexture = new TextureHolder();
        glTexture.create(null);

        surfaceTexture = new SurfaceTexture(glTexture.id());
        surfaceTexture.setOnFrameAvailableListener(this::onFrameAvailable);

        surface = new Surface(surfaceTexture);

        // 创建渲染器
        blendRenderer.init();
        copyRenderer.init();
        basePaintRenderer.init();
        advancedPaintRenderer.init();

        // Reads stored strokes for imageId from the project file, so imageId must be set before
        // the first run.
        loadDepthRecords();

        initialized2 = true;
    }

    /**
     * Listener for frames posted through surface; the check on the field skips frames that arrive
     * after releaseResources. updateTexImage latches the newest frame into glTexture before it is
     * blended into drawTarget.
     */
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (this.surfaceTexture == null) {
            return;
        }
        surfaceTexture.updateTexImage();
        blendToTexture(drawTarget);
    }

    /**
     * Draws glTexture over the full size of target with clearing enabled and a reset texture
     * matrix; unbind sits in finally so the renderer is released even if drawing throws.
     */
    public final void blendToTexture(RenderTarget target) {
        blendRenderer.use();
        try {
            blendRenderer.setClear(true, 0);
            blendRenderer.viewport(0, 0, target.getWidth(), target.getHeight());

            blendRenderer.bindTexture(blendRenderer.getOesTextureLocation(), glTexture);
            blendRenderer.getTransform().getTextureMatrix().reset();
            blendRenderer.drawTo(target);
        } finally {
            blendRenderer.unbind();
        }
    }

    /**
     * Full-size copy of src into target with clearing on; serves as the pass-through when no
     * stroke applies and as the snapshot of drawTarget.
     */
    public final void copyToTexture(RenderTarget target, Texture2D src) {
        copyRenderer.use();
        try {
            copyRenderer.viewport(0, 0, target.getWidth(), target.getHeight());
            copyRenderer.setClear(true, 0);
            copyRenderer.bindTexture(copyRenderer.getTextureLocation(), src);
            copyRenderer.drawTo(target);
        } finally {
            copyRenderer.unbind();
        }
    }









    /**
     * Refuses to release while a stroke is being drawn, because the surface and drawTarget are
     * still in use. The renderers are destroyed before the surface, SurfaceTexture and texture
     * they read, and stored stroke textures go back to the pool; clearing initialized2 lets the
     * next run rebuild everything.
     */
    @Override
    public void releaseResources() {
        
        if (!initialized2) {
            return;
        }
        
        if (drawing) {
            ErrorReporter.report("???");
            return;
        }

        basePaintRenderer.destroy();
        advancedPaintRenderer.destroy();

        blendRenderer.destroy();
        copyRenderer.destroy();

        surface.release();
        surface = null;

        surfaceTexture.release();
        surfaceTexture = null;

        glTexture.destroy();
        glTexture = null;

        getProcessContext().getThemeColors().recycle(drawTarget);
        drawTarget = null;

        clearRecords();

        initialized2 = false;
    }


    public void setPrimaryTarget(Texture2D primaryTarget) {
        this.primaryTarget = primaryTarget;
    }

    public void setSecondaryTarget(Texture2D secondaryTarget) {
        this.secondaryTarget = secondaryTarget;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    /**
     * listType 1 selects secondaryTarget, and 0 or any other value selects primaryTarget; this
     * texture also sets the size of the output and temporary targets.
     */
    public final Texture2D getCurrentTarget() {
        if (listType == LIST_TYPE_EXTREME) {
            return secondaryTarget;
        }
        return primaryTarget;
    }

    // =========== 画笔调用相关 ===============

    public void submitRecords(int listType, List<RalriLioRecordModel> deepList, List<RalriLioRecordModel> extremeList) {
        // Both lambdas receive extremeList first, so their list1 parameter is the extreme list and
        // listType 1 selects it; listChanged serves as the change test and syncRecords as the
        // update.
        submit("submitData",
                () -> listChanged(listType, extremeList, deepList),
                () -> syncRecords(listType, extremeList, deepList));
    }

    /**
     * Starts a stroke. Only paint types 3 to 7 are accepted, the version-1 types that drawRecord
     * maps, and a second call before endDrawing is reported and ignored. The buffer size is set
     * before any lockCanvas so the canvas matches width and height.
     */
    public void startDrawing(RalriLioRecordModel record, int width, int height) {
        int paintType = record.getPaintType();
        if (!(paintType == 3 || paintType == 4 || paintType == 5 || paintType == 6 || paintType == 7)) {
            app.util.StateChecks.report("??? ", paintType);
            return;
        }
        if (drawing) {
            ErrorReporter.report("???");
            return;
        }
        drawing = true;

        surfaceTexture.setDefaultBufferSize(width, height);
        // A new model built from record is queued instead of record itself, and queueRecord goes
        // through the dispatcher instead of setting the fields here.
        RalriLioRecordModel modelCopy = new RalriLioRecordModel(record);
        getDispatcher().scheduleNow(() -> queueRecord(modelCopy));
    }

    public final void queueRecord(RalriLioRecordModel model) {
        hasPendingRecord = true;
        pendingRecord = model;
    }

    /**
     * Clears drawing at once so a new stroke may start, while finishRecord is queued with submit;
     * success decides whether the stroke is kept.
     */
    public void endDrawing(boolean success) {
        if (!drawing) {
            ErrorReporter.report("???");
            return;
        }
        drawing = false;
        submit("flagEndDrawingAndGiveBackCanvas",
                () -> true,
                () -> finishRecord(success));
    }

    /**
     * On success, snapshots drawTarget into a new pooled target, writes it to disk and stores it
     * under the record index, recycling any earlier entry there. In either case the pending stroke
     * is dropped, so mergeAndDraw stops drawing it.
     */
    public final void finishRecord(boolean success) {
        if (success) {
            RecordEntry entry = renderRecordFromTexture(drawTarget.getTexture(), pendingRecord);
            entry.saveToDisk();
            putRecord(pendingRecord.getIndex(), entry);
            Log.e("FinalDepthImageNode", "step 2: add record, idx = " + pendingRecord.getIndex() + Thread.currentThread().getName());
        }
        pendingRecord = null;
        hasPendingRecord = false;
    }

    /**
     * Returns null, after reporting, when no stroke is active or the canvas is already locked;
     * otherwise it marks the canvas locked before handing out the Surface canvas.
     */
    public Canvas lockCanvas() {
        if (!drawing) {
            ErrorReporter.report("???");
            return null;
        }
        if (canvasLocked) {
            ErrorReporter.report("???");
            return null;
        }
        canvasLocked = true;
        return surface.lockCanvas(null);
    }

    /**
     * Checks mirror lockCanvas: a stroke must be active and the canvas locked. Posting the canvas
     * delivers its pixels as a new frame to the SurfaceTexture, which triggers onFrameAvailable.
     */
    public void releaseCanvas(Canvas canvas) {
        if (!drawing) {
            ErrorReporter.report("???");
            return;
        }
        if (!canvasLocked) {
            ErrorReporter.report("???");
            return;
        }
        canvasLocked = false;
        surface.unlockCanvasAndPost(canvas);
        submit("unlockCanvas", () -> true, null);
    }

    /**
     * Reports a change when the list type differs. Otherwise it compares activeRecords with the
     * selected list element by element through List.equals, so the same records in the same order
     * count as unchanged; for example, type 1 twice with an equal extreme list gives false.
     */
    public final Boolean listChanged(int listType, List<RalriLioRecordModel> list1, List<RalriLioRecordModel> list2) {
        if (this.listType != listType) {
            return true;
        }
        List<RalriLioRecordModel> currentList = (listType == 1) ? list1 : list2;
        return !Objects.equals(activeRecords, currentList);
    }

    /**
     * Replaces activeRecords with the elements of the selected list, so later changes to the
     * caller's list object do not reach this node's list.
     */
    public final void syncRecords(int listType, List<RalriLioRecordModel> list1, List<RalriLioRecordModel> list2) {
        this.listType = listType;
        activeRecords.clear();
        activeRecords.addAll((listType == 1) ? list1 : list2);
        
        Log.e("FinalDepthImageNode", "step 1: sync list, size = " + activeRecords.size() + Thread.currentThread().getName());
    }

    // ======== 上屏展示 ============

    @Override
    public PoolHolder createOutput() {
        // The same PoolHolder is returned every time; mergeAndDraw draws into a texture obtained
        // from it.
        return pool;
    }

    @Override
    public TaskResult2 run(Callback2 callback) {
        initSurface();

        mergeAndDraw();

        return TaskResult2.Results.pending();
    }

    /**
     * Chooses one of four paths from the two flags, which are read once at the start. With no
     * records and no stroke it copies the current target through; with records only it merges
     * them; with a stroke only it draws that stroke over the current target. With both, it merges
     * the records into a temporary target and draws the stroke on top, recycling the temporary
     * target in finally.
     */
    public final void mergeAndDraw() {
        boolean noRecords = activeRecords.isEmpty();
        boolean hasPending = hasPendingRecord;

        RenderTarget out = pool.obtainTexture("FinalDepthImage_out", getCurrentTarget().getWidth(), getCurrentTarget().getHeight());
        if (noRecords && !hasPending) {
            copyToTexture(out, getCurrentTarget());
            return;
        }

        if (!noRecords && !hasPending) {
            mergeAllRecords(out);
            return;
        }

        if (noRecords) {
            drawRecord(out, getCurrentTarget(), drawTarget.getTexture(), pendingRecord);
            return;
        }

        TexturePool pool = getProcessContext().getThemeColors();
        RenderTarget temp = pool.obtain(1, getCurrentTarget().getWidth(), getCurrentTarget().getHeight(), "FinalDepthImage_tempMerge");
        try {
            mergeAllRecords(temp);
            drawRecord(out, temp.getTexture(), drawTarget.getTexture(), pendingRecord);
        } finally {
            pool.recycle(temp);
        }
    }

    /**
     * Copies tex into a new pooled target of the same size and wraps it with record; the entry
     * owns that target until releaseTexture.
     */
    public final RecordEntry renderRecordFromTexture(Texture2D tex, RalriLioRecordModel record) {
        RecordEntry entry = new RecordEntry(record);
        int paintType = record.getPaintType();
        ErrorReporter.assertTrue(() -> paintType == 3 || paintType == 4 || paintType == 5 || paintType == 6 || paintType == 7);

        RenderTarget target = getProcessContext().getThemeColors()
                .obtain(1, tex.getWidth(), tex.getHeight(), "FinalDepthImage_mrFromTex");
        copyToTexture(target, tex);
        entry.texture = target;
        return entry;
    }

    /**
     * Returns null when the bitmap at the record's path cannot be decoded, and loadDepthRecords
     * then skips that record. The bitmap is recycled in finally once uploaded, including when
     * obtaining the target throws.
     */
    public final RecordEntry loadRecordFromDisk(RalriLioRecordModel record) {
        RecordEntry entry = new RecordEntry(record);
        String path = RalriLioRecordPaths.filePath(imageId, record);
        Bitmap bitmap = BitmapUtil.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        try {
            RenderTarget target = getProcessContext().getThemeColors()
                    .obtain(1, bitmap.getWidth(), bitmap.getHeight(), "mrFromDisk");
            target.getTexture().loadBitmap(bitmap);
            entry.texture = target;
            return entry;
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Maps the record's version and paint type to a merge algorithm. Version 0 uses types 1 and 2
     * as algorithms 1 and 2 with basePaintRenderer. Version 1 maps 3, 4 and 5 to 1, 2 and 3, and
     * both 6 and 7 to 4, with advancedPaintRenderer, which also receives the current target;
     * version 1 with type 7, for example, merges with algorithm 4. An unknown type is reported and
     * falls back to algorithm 1, and an unknown version is reported and nothing is drawn.
     */
    public final void drawRecord(BindableTarget out, Texture2D base, Texture2D add, RalriLioRecordModel record) {

        int mergeAlgo;
        int version = record.getVersion();
        switch (version) {
            case 0: {

                switch (record.getPaintType()) {
                    case 1: {
                        mergeAlgo = 1;
                        break;
                    }
                    case 2: {
                        mergeAlgo = 2;
                        break;
                    }

                    default: {
                        ErrorReporter.fail();
                        mergeAlgo = 1;
                        break;
                    }
                }

                basePaintRenderer.merge(out, base, add, mergeAlgo);

                break;
            }
            case 1: {

                switch (record.getPaintType()) {
                    case 3 -> {
                        mergeAlgo = 1;
                    }
                    case 4 -> {
                        mergeAlgo = 2;
                    }
                    case 5 -> {
                        mergeAlgo = 3;
                    }
                    case 6, 7 -> {
                        mergeAlgo = 4;
                    }
                    default -> {
                        ErrorReporter.fail();
                        mergeAlgo = 1;
                    }
                }

                advancedPaintRenderer.merge(out, getCurrentTarget(), base, add, mergeAlgo);

                break;
            }
            default: {
                ErrorReporter.fail();
                break;
            }
        }
    }

    /**
     * Layers the strokes in list order, each drawn over the result of the previous one, using
     * pooled intermediates that are recycled once the next layer is drawn. Example with records A,
     * B and C: first is A over the current target, next is B over first, and C over next goes
     * straight to out. Records without a stored entry are skipped; if the last one has none, the
     * running result is copied to out.
     */
    public final void mergeAllRecords(RenderTarget out) {
        ErrorReporter.assertTrue(this::hasActiveRecords);

        // With one record, the current target is the base; if that record has no stored entry,
        // nothing is written to out.
        if (activeRecords.size() == 1) {
            RalriLioRecordModel singleRecord = activeRecords.get(0);
            long key = singleRecord.getIndex();
            RecordEntry entry = recordsByIndex.get(key);
            if (entry != null) {
                drawRecord(out, getCurrentTarget(), entry.getTexture().getTexture(), entry.model);
                return;
            }
        } else {
            Log.e("FinalDepthImageNode", "step 3: draw, list size = " + activeRecords.size() + " record size = " + recordsByIndex.size() + Thread.currentThread().getName());
            try {
                TexturePool pool = getProcessContext().getThemeColors();
                int w = getCurrentTarget().getWidth(), h = getCurrentTarget().getHeight();
                RenderTarget first = pool.obtain(1, w, h, "mergeAllRecords_first");
                long key = activeRecords.get(0).getIndex();
                RecordEntry entry = recordsByIndex.get(key);

                // A missing first entry starts the chain from an unmodified copy of the current
                // target.
                if (entry == null) {
                    copyToTexture(first, getCurrentTarget());
                } else {
                    drawRecord(first, getCurrentTarget(), entry.getTexture().getTexture(), entry.model);
                }
                RenderTarget base = first;
                for (int i = 1; i < activeRecords.size(); i++) {
                    RalriLioRecordModel model = activeRecords.get(i);
                    key = model.getIndex();
                    entry = recordsByIndex.get(key);

                    // Only the last step writes to out and recycles the final intermediate;
                    // earlier steps replace base with the next pooled target.
                    boolean lastRecord = (i == activeRecords.size() - 1);
                    if (entry == null) {
                        if (lastRecord) {
                            copyToTexture(out, base.getTexture());
                            pool.recycle(base);
                        }
                    } else {
                        Texture2D addTex = entry.getTexture().getTexture();
                        if (lastRecord) {
                            drawRecord(out, base.getTexture(), addTex, entry.model);
                            pool.recycle(base);
                        } else {
                            RenderTarget next = pool.obtain(1, w, h, "mergeAllRecords_ " + i);
                            drawRecord(next, base.getTexture(), addTex, entry.model);
                            pool.recycle(base);
                            base = next;
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions thrown during the merge are passed to StackTraces.print and are not rethrown.
                StackTraces.print(e);
            }
        }
    }

    public final Boolean hasActiveRecords() {
        return !activeRecords.isEmpty();
    }

    /**
     * The identity check keeps a texture from being recycled when the same entry is stored again.
     */
    public final void putRecord(long index, RecordEntry entry) {
        RecordEntry old = recordsByIndex.put(index, entry);
        if (old != null && old != entry) {
            old.releaseTexture();
        }
    }

    /**
     * Recycles every stored texture before emptying the map; each entry's texture field is left
     * null.
     */
    public final void clearRecords() {
        for (RecordEntry entry : recordsByIndex.values()) {
            entry.releaseTexture();
        }
        recordsByIndex.clear();
    }

    /**
     * Reads the project model synchronously and loads both the deep and the extreme record lists
     * from disk into one map. Because both lists share recordsByIndex, an extreme record with the
     * same index as a deep one replaces it.
     */
    public final void loadDepthRecords() {
        ElveRex elveRex = PrjFileManager.getInstance().readModelSync(imageId).renderModel.getElveRex();

        for (RalriLioRecordModel model : elveRex.getRalriLioRecordModelList()) {
            RecordEntry entry = loadRecordFromDisk(model);
            if (entry != null) {
                putRecord(model.getIndex(), entry);
            }
        }

        for (RalriLioRecordModel model : elveRex.getExtremeModeRalriLioRecordModelList()) {
            RecordEntry entry = loadRecordFromDisk(model);
            if (entry != null) {
                putRecord(model.getIndex(), entry);
            }
        }
    }

    /**
     * Output slot whose textures come from the theme-colors pool; it is an inner class so that its
     * supplier can reach getProcessContext of the enclosing node.
     */
    public final class PoolHolder extends ReusableTextureSlot {
        public PoolHolder() {
            super(() -> getProcessContext().getThemeColors());
        }
    }

    /**
     * Pairs a record model with the pooled target that holds its stroke pixels; the entry owns the
     * target and returns it to the pool with releaseTexture.
     */
    public class RecordEntry {
        public RenderTarget texture;
        public final RalriLioRecordModel model;

        public RecordEntry(RalriLioRecordModel model) {
            this.model = model;
        }

        /**
         * Nulls the field after recycling, so a second call does nothing.
         */
        public void releaseTexture() {
            if (texture != null) {
                getProcessContext().getThemeColors().recycle(texture);
                texture = null;
            }
        }

        public RenderTarget getTexture() {
            return texture;
        }

        /**
         * Reads the stroke back as a bitmap and writes it to the path derived from imageId and the
         * model, the same path loadRecordFromDisk reads; the bitmap is recycled even if saving
         * throws. Without a texture it reports a failure and saves nothing.
         */
        public String saveToDisk() {
            RenderTarget rt = getTexture();
            if (rt == null) {
                ErrorReporter.fail();
                return "";
            }
            Bitmap bitmap = rt.readBitmap();
            String path = RalriLioRecordPaths.filePath(imageId, model);
            try {
                PrjFileManager.getInstance().saveBitmapAt(bitmap, path);
            } finally {
                bitmap.recycle();
            }
            return path;
        }
    }


}
