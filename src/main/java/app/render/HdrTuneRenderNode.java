/*
 * A render-graph node that runs a pending image file through the HDR processor and saves the
 * result as a new file beside the source. submitData always applies and stores the file location
 * and name. run decodes the file under a size limit, gets a class id from LLClassifyModel and
 * looks up an HdrConfig for that id. It then writes the processed bitmap and records the new
 * location and class id in the texture pool, whose getTarget hands them downstream.
 */
package app.render;

import android.graphics.Bitmap;

import com.example.lowlightenhance.ml.LLClassifyModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.WelveRioModel;
import com.weltetec.depthEditor.app.serviceManager.EnhanceHistoryManager;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.graph.Callback2;
import app.graph.Disposable;
import app.graph.TaskResult2;

import app.process.BaseHolder;
import app.depth2.ProcessContext;
import app.depth2.BaseDepthNode;

import app.media.MediaManager;
import media.MediaType2;
import media.MediaMetadata;

import geometry.FloatUtils;

import limits.ImageLimits;

import app.image.BitmapUtil;

import app.beauty.preset.ParamsCache;

import app.hdr.HdrConfig;

import java.io.File;
import java.util.Date;

public class HdrTuneRenderNode extends BaseDepthNode<HdrTuneRenderNode.HdrTexturePool> {
    public GroupListAdapter hdrProcessor;
    public FileLocation pendingLocation = null;
    public String pendingName = null;
    public HdrTexturePool texturePool = new HdrTexturePool();
    public LLClassifyModel lowLightClassifier;

    public HdrTuneRenderNode(ProcessContext processContext){
        super(processContext,"WelveRioRenderNode");
    }

    private void ensureProcessor(){
        if(hdrProcessor != null){
            return;
        }
        hdrProcessor = new GroupListAdapter();
    }

    @Override
    public void releaseResources() {
        if(hdrProcessor != null){
            hdrProcessor.release();
        }
    }

    public final void setPendingSource(FileLocation path, String name){
        pendingLocation = path;
        pendingName = name;
    }

    @Override
    public HdrTexturePool createOutput() {
        return texturePool;
    }

    public void applyParams(WelveRioModel model,boolean isUsingPreview){

    }

    public void submitData(FileLocation path, String name){
        submitTask("submitData",()->{
            return true;
        },()->{
            setPendingSource(path,name);
        });
    }


    @Override
    public TaskResult2 run(Callback2 finish) {
        // Only a location whose fileFrom is 0 is processed. A null location, which is also the
        // state after a successful run, gives a failure result.
        if(pendingLocation == null || pendingLocation.fileFrom != 0){
            return TaskResult2.Results.failure(new Exception("FileLocation is Null"));
        }
        Bitmap pickBitmap = null;
        Bitmap srcBitmap = null;
        String outPath = null;
        try {
            ensureProcessor();

            final String path = pendingLocation.path;
            final File srcImFile = new File(pendingLocation.path);
            MediaMetadata exif = MediaManager.getInstance().getMetadata(MediaType2.STATIC_IMAGE, pendingLocation, Long.MAX_VALUE);
            FloatUtils.ImageSize bitmapSize = FloatUtils.fitSize(exif.getWidth(), exif.getHeight(), ImageLimits.getMaxSize());
            // The decode budget is a pixel count. If fitSize gives 1999.6 by 1500.2, the limit is
            // 2000 * 1501 pixels, and each side counts as at least 1.
            srcBitmap = BitmapUtil.decodeFile(pendingLocation.path, Math.max(1,(int)(bitmapSize.width+1))*Math.max(1,(int)(bitmapSize.height+1)));
            int dot = path.lastIndexOf(".");
            // The output keeps the source's folder and extension and is named with the current
            // time in milliseconds, so a .jpg source gives <millis>.jpg in the same folder. A path
            // with no dot makes substring throw, and the catch turns that into a failure result.
            outPath = srcImFile.getParent()+ File.separator+new Date().getTime() + path.substring(dot);
            lowLightClassifier = new LLClassifyModel();
            int classId;
            // b is called in finally, so it runs even when a throws.
            try {
                classId = lowLightClassifier.a(srcBitmap);
            } finally {
                lowLightClassifier.b();
            }
            // The returned int is kept in the pool and also chooses the HdrConfig used for
            // processing.
            texturePool.setClassId(classId);
            HdrConfig config = ParamsCache.getInstance().getParams(classId);
            pickBitmap = hdrProcessor.apply(srcBitmap,config);
            BitmapUtil.saveToFile(pickBitmap, outPath);
            texturePool.setLocation(new FileLocation(outPath, pendingLocation.fileFrom));
            EnhanceHistoryManager historyManager = EnhanceHistoryManager.INSTANCE;
            // The focus point stored for the source path is copied onto the new output path.
            historyManager.markFocusPoint(texturePool.getLocation().path, historyManager.getFocusPoint(path));
            // Clearing the location means a later run fails until submitData sets a new one.
            pendingLocation = null;

            return TaskResult2.Results.pending();
        } catch (Exception e) {
            return TaskResult2.Results.failure(e);
        } finally {
            // Both bitmaps are recycled on every exit; on success this happens after the file has
            // been saved.
            BitmapUtil.recycle(srcBitmap);
            BitmapUtil.recycle(pickBitmap);
        }
    }

    public final static class HdrTexturePool extends BaseHolder<HdrTuneRenderNode.HdrTexturePool.HdrPoolResult>{
        public FileLocation location;
        public int classId;
        @Override public void release(){
        }

        public void setClassId(int classId){
            this.classId = classId;
        }

        public void setLocation(FileLocation location) {
            this.location = location;
        }

        public FileLocation getLocation() {
            return location;
        }

        /**
         * Each call builds a new HdrPoolResult holding the current location and class id.
         */
        @Override
        public HdrPoolResult getTarget(){
            return new HdrPoolResult(location,classId);
        }

        public static class HdrPoolResult implements Disposable{
            public FileLocation location;
            public int classId;

            public HdrPoolResult(FileLocation location, int classId) {
                this.location = location;
                this.classId = classId;
            }

            public FileLocation getLocation() {
                return location;
            }

            public int getClassId() {
                return classId;
            }

            @Override
            public void dispose() {

            }
        }
    }
}
