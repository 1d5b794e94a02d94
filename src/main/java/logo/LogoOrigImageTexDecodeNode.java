/*
 * Graph node that decodes the image at a file location into a bitmap, uploads it to a pooled
 * temporary texture and redraws it into the node's reusable output slot. submitLocation passes the
 * node's scheduler a change check and an apply step, so a new location is compared with the stored
 * one. The output slot draws its textures from the same context pool the node runs on.
 */
package logo;

import graphics.Texture2D;

import android.graphics.Bitmap;

import gl.filter2.BaseRegionRenderer;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.bitmaputil.BitmapUtil;
import app.render.ReusableTextureSlot;
import pools.ReleasablePool;
import app.graph.Callback2;
import app.graph.NodeScheduler;
import app.graph.TaskResult2;
import app.depth2.BaseDepthNode;

import java.util.Objects;

public class LogoOrigImageTexDecodeNode extends BaseDepthNode<LogoOrigImageTexDecodeNode.ImageSource> {

    public final ImageSource imageSource = new ImageSource();
    /**
     * Created on the first run and destroyed in releaseResources, so a run after a release builds
     * and prepares a new one.
     */
    public BaseRegionRenderer imageTexture;

    public FileLocation fileLocation;

    public LogoOrigImageTexDecodeNode(NodeScheduler scheduler) {
        super(scheduler, "LogoOrigImageTexDecodeNode");
    }

    @Override
    public void releaseResources() {
        if (imageTexture != null) {
            imageTexture.destroy();
            imageTexture = null;
        }
    }

    public final Boolean isLocationChanged(FileLocation fileLocation) {
        return !Objects.equals(this.fileLocation, fileLocation);
    }

    public final void setLocation(FileLocation fileLocation) {
        this.fileLocation = fileLocation;
    }

    @Override
    public ImageSource createOutput() {
        return imageSource;
    }

    public void submitLocation(FileLocation location) {
        // The first lambda is the change check and the second stores the location; Objects.equals
        // treats two null locations as equal.
        submit("submitData",
                () -> isLocationChanged(location), () -> setLocation(location)
        );
    }

    @Override
    public TaskResult2 run(Callback2 callback) {
        ReleasablePool pool = getDispatcher().getContextHolder().getCurrentContext();
        // The decode is capped with the limit 250_000 before the bitmap is uploaded.
        Bitmap bitmap = BitmapUtil.decodeLocationLimit(fileLocation, 250_000);
        Texture2D uploaded = pool.obtain(1, bitmap.getWidth(), bitmap.getHeight(), "LogoOrigImageTexDecodeNode_temp");
        uploaded.loadBitmap(bitmap);
        try {
            if (imageTexture == null) {
                imageTexture = new BaseRegionRenderer();
                imageTexture.initialize();
                imageTexture.getGlRenderer().prepare();
            }
            imageTexture.drawRegion(imageSource.obtainTexture("LogoOrigImageTexDecodeNode_out", uploaded.getWidth(), uploaded.getHeight()), uploaded);
        } finally {
            bitmap.recycle();
            pool.release(uploaded);
        }
        return TaskResult2.Results.pending();
    }

    public class ImageSource extends ReusableTextureSlot {

        public ImageSource() {
            super(() -> LogoOrigImageTexDecodeNode.this.getDispatcher().getContextHolder().getCurrentContext());
        }
    }
}
