/*
 * Builds two mask images for a region tune step on a single worker thread and exposes their file
 * locations as the node's output. run hands analyzeRegion to the executor and blocks on a
 * one-count latch until it finishes. analyzeRegion either reuses masks already on disk for the
 * chosen path, or segments sourceBitmap, saves the results and records their locations in the
 * shared result holder. The source bitmap, path and local-path flag must be set before run, and
 * releaseResources shuts the worker down.
 */
package app.edit.tune;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.weltetec.depthEditor.app.serviceManager.SkyModelManager;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.project.PrjFileManager;
import app.project.TuneRegionMaskPaths;

import app.render.SkySegmenter;

import app.graph.Callback2;
import app.graph.Disposable;
import app.graph.TaskResult2;

import app.segment.SegmentRunner;

import app.process.BaseHolder;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.depth2.ProcessContext;
import app.depth2.BaseDepthNode;

import app.util.StackTraces;

public class RegionAnalysisNode extends BaseDepthNode<RegionAnalysisNode.AnalysisResult> {

    /**
     * The same holder is used by every run and is what createOutput returns, so a failed run
     * leaves the previous locations in it.
     */
    public final AnalysisResult result = new AnalysisResult();
    /**
     * A single thread, so analyses queue and never overlap; once releaseResources has called
     * shutdown, further execute calls are rejected with RejectedExecutionException.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(railwayWorker -> {
        Thread thread = new Thread(railwayWorker);
        thread.setName("TuneRegionAnalysisNode");
        return thread;
    });

    public Bitmap sourceBitmap;
    public String sourcePath;
    public boolean useLocalPath;
    public String localPath;

    public RegionAnalysisNode(ProcessContext pcContext) {
        super(pcContext, "TuneRegionAnalysisNode");
    }

    @Override
    public void releaseResources() {
        executor.shutdown();
    }

    public final void analyzeRegion(CountDownLatch countDownLatch) {
        // The path chosen here also picks the save target below, so the cache lookup and the saved
        // files use the same source.
        String path = useLocalPath ? localPath : sourcePath;
        String imageLocation = TuneRegionMaskPaths.getMaskPath(path);
        String depthLocation = TuneRegionMaskPaths.getSkyMaskPath(path);
        File imageFile = new File(imageLocation);
        File depthFile = new File(depthLocation);
        // Reuse the cached masks when both are already on disk
        if (imageFile.exists() && depthFile.exists()) {
            result.imageLocation = new FileLocation(imageLocation, 0);
            result.depthLocation = new FileLocation(depthLocation, 0);
            // The latch must be counted down on this early return too, or run would wait forever.
            countDownLatch.countDown();
            return;
        }
        SkySegmenter segmenter = new SkySegmenter();
        try {
            Bitmap segmented = SegmentRunner.INSTANCE.segmentImage(sourceBitmap, 102400);
            Bitmap depth = null;
            // The second mask is made only when isDownloadDisabled returns true; otherwise depth
            // stays null, depthLocation ends up null and run reports pending.
            if (SkyModelManager.instance.isDownloadDisabled()) {
                segmenter.init();
                depth = segmenter.segment(sourceBitmap);
                segmenter.release();
            }
            FileLocation imgLocFinal;
            FileLocation depthLocFinal;
            try {
                if (useLocalPath) {
                    imgLocFinal = PrjFileManager.getInstance().saveDepthBitmapLocation(localPath, segmented);
                    if (depth != null) {
                        depthLocFinal =  PrjFileManager.getInstance().saveBitmapLocation(localPath, depth);
                    } else {
                        depthLocFinal = null;
                    }
                } else {
                    imgLocFinal = PrjFileManager.getInstance().saveDepthBitmapLocation(sourcePath, segmented);
                    if (depth != null) {
                        depthLocFinal = PrjFileManager.getInstance().saveBitmapLocation(sourcePath, depth);
                    } else {
                        depthLocFinal = null;
                    }
                }
            } finally {
                // This finally frees both bitmaps even when a save throws.
                segmented.recycle();
                if (depth != null) {
                    depth.recycle();
                }
            }
            // Fields are assigned only after both saves return, so a failure keeps the earlier
            // locations.
            result.imageLocation = imgLocFinal;
            result.depthLocation = depthLocFinal;
        } catch (Exception e) {
            Log.e("TuneRegionAnalysisNode", "onUserClickRegionTabFront: ", e);
        } finally {
            // Counted down on every path through the try, so run's await returns even after an
            // exception.
            countDownLatch.countDown();
        }
    }

    /**
     * True when the flag or the path differs; TextUtils.equals treats two nulls as equal, so
     * (false, null) against a stored (false, null) gives false.
     */
    public final Boolean isSourceChanged(boolean useLocalPath, String localPath) {
         return this.useLocalPath != useLocalPath ||
                 !TextUtils.equals(localPath, this.localPath);
    }

    public final void setSource(boolean useLocalPath, String localPath) {
        this.useLocalPath = useLocalPath;
        this.localPath = localPath;
    }

    @Override
    public AnalysisResult createOutput() {
        return result;
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    @Override
    public TaskResult2 run(Callback2 callback) {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        executor.execute(() -> analyzeRegion(countDownLatch));
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            StackTraces.print(e);
            // An interrupted wait returns null instead of a status, and the worker may still be
            // running.
            return null;
        }
        // Success needs both locations set; a missing second mask alone gives pending.
        if (result.getImageLocation() == null || result.depthLocation == null) {
            return TaskResult2.Results.pending();
        }
        return TaskResult2.Results.success();
    }

    public void updateSource(boolean progressLocal, String projectName) {
        updateIfChanged("",
                () -> isSourceChanged(progressLocal, projectName), () -> setSource(progressLocal, projectName));
    }

    /**
     * Mutable holder of the two mask locations, handed out as immutable snapshots through
     * getTarget.
     */
    public static final class AnalysisResult extends BaseHolder<AnalysisResult.ResultSnapshot> {

        public FileLocation imageLocation;
        public FileLocation depthLocation;

        @Override
        public ResultSnapshot getTarget() {
            // A new snapshot on each call captures the fields as they are now; later changes to
            // the holder do not reach it.
            return new ResultSnapshot(imageLocation, depthLocation);
        }

        public FileLocation getImageLocation() {
            return imageLocation;
        }

        @Override
        public void release() {
            // Clears only the references; the mask files on disk are not touched.
            this.imageLocation = null;
            this.depthLocation = null;
        }

        public static class ResultSnapshot implements Disposable {

            public final FileLocation imageLocation;
            public final FileLocation depthLocation;


            public ResultSnapshot(FileLocation imageLocation, FileLocation depthLocation) {
                this.imageLocation = imageLocation;
                this.depthLocation = depthLocation;
            }

            public FileLocation getImageLocation() {
                return imageLocation;
            }

            public FileLocation getDepthLocation() {
                return depthLocation;
            }

            @Override
            public void dispose() {
            }
        }
    }

}
