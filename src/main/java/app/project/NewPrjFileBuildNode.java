/*
 * Runs the creation of a new project as a processing node. The location, depth bitmap, index and
 * withBitmap flag are set first. run then hands them to a fresh NewPrjFileBuilder, blocks until
 * its build callback fires, and stores the built model in the holder that createOutput returns.
 * The holder is one object per node, so a later run overwrites its model.
 */
package app.project;

import android.graphics.Bitmap;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.graph.Callback2;
import app.graph.Disposable;
import app.graph.TaskResult2;

import java.util.concurrent.CountDownLatch;

import app.depth2.ProcessContext;
import app.depth2.BaseDepthNode;

import app.util.StackTraces;

import app.process.BaseHolder;

public class NewPrjFileBuildNode extends BaseDepthNode<NewPrjFileBuildNode.PrjFileModelHolder> {

    public final PrjFileModelHolder holder = new PrjFileModelHolder();
    public Bitmap bitmap;
    /**
     * True by default, so the depth bitmap is copied and saved unless a caller turns this off.
     */
    public boolean withBitmap = true;
    public int index;
    public FileLocation location;

    public NewPrjFileBuildNode(ProcessContext ctx) {
        super(ctx, "NewPrjFileBuildNode");
    }

    @Override
    public PrjFileModelHolder createOutput() {
        return holder;
    }

    public void setWithBitmap(boolean withBitmap) { this.withBitmap = withBitmap;}
    public void setIndex(int index) { this.index = index;}
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void releaseResources() { }

    public void setLocation(FileLocation location) { this.location = location;}

    /**
     * Blocks the calling thread until the builder's callback has stored the model; the builder
     * posts that callback to the main handler, and a failed build stores null. Returns null if
     * interrupted while waiting, otherwise a pending result.
     */
    @Override
    public TaskResult2 run(Callback2 iCallback2) {
        NewPrjFileBuilder builder = PrjFileManager.getInstance().newBuilder();
        builder.init(this.location);
        builder.setDepthBitmap(index, bitmap, withBitmap);
        CountDownLatch latch = new CountDownLatch(1);
        builder.buildAsync(index, withBitmap, r -> storeModelAndRelease(latch, r));
        try {
            latch.await();
        } catch (InterruptedException e) {
            StackTraces.print(e);
            return null;
        }
        RenderDebugManager.DebugLog.addMessage("创建工程文件");
        return TaskResult2.Results.pending();
    }

    public final void storeModelAndRelease(CountDownLatch latch, PrjFileModel r) {
        // The finally releases the waiting run even if storing the model throws.
        try {
            PrjFileModelHolder.setModel(holder, r);
        } finally {
            latch.countDown();
        }
    }

    public static final class PrjFileModelHolder extends BaseHolder<PrjFileModelHolder.PrjFileModelItem> {
        public PrjFileModel model;

        public static void setModel(PrjFileModelHolder h, PrjFileModel v) {
            h.model = v;
        }

        /**
         * Wraps the current model in a new item on each call; the item holds null after release or
         * after a failed build.
         */
        @Override
        public PrjFileModelItem getTarget() {
            return new PrjFileModelItem(model);
        }

        @Override
        public void release() {
            model = null;
        }

        public static final class PrjFileModelItem implements Disposable {
            public final PrjFileModel model;

            public PrjFileModelItem(PrjFileModel model) { this.model = model;}

            /**
             * Nothing to free here, because the item does not own the model.
             */
            @Override
            public void dispose() { }

            public PrjFileModel getModel() { return model;}
        }
    }
}
