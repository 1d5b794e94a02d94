/*
 * Loads a mask image and a companion image from file locations and turns them into textures held
 * in resultHolder. submitLocations pairs a test for whether either location differs with a step
 * that stores the new pair. run then decodes both files, replaces the holder's textures and
 * records the mask's size in width and height. A failed or null mask decode ends run early and
 * leaves the earlier textures in place. A missing companion image is replaced by a blank 100x100
 * texture.
 */
package app.render;

import android.graphics.Bitmap;
import android.util.Log;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.graph.Callback2;
import app.graph.TaskResult2;
import app.bitmaputil.BitmapUtil;
import app.depth2.BaseDepthNode;
import app.depth2.ProcessContext;
import app.math.ContextHolder;
import app.math.Texture;
import app.process.DefaultHolder;

import java.util.Objects;

public class TuneRegionMaskNode extends BaseDepthNode<TuneRegionMaskNode.TextureHolder> {
    public final TextureHolder resultHolder = new TextureHolder();

    /**
     * Zero until a run gets past the mask decode, then the mask texture's size.
     */
    public int width, height;
    public FileLocation maskFile;
    public FileLocation sourceFile;

    public TuneRegionMaskNode(ProcessContext context) {
        super(context, "TuneRegionMaskSupplierNode");
    }

    @Override
    public void releaseResources() {
        // Only the locations are cleared; because null differs from any real location, the next
        // submitted pair counts as a change.
        maskFile = null;
        sourceFile = null;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    //region using by proxy stuffs[start]
    public final Boolean isLocationChanged(FileLocation mask, FileLocation image) {
        // Objects.equals is null-safe, so two matching nulls count as unchanged.
        return !Objects.equals(maskFile, mask) || !Objects.equals(sourceFile, image);
    }

    public final void setLocations(FileLocation mask, FileLocation image) {
        this.maskFile = mask;
        this.sourceFile = image;
    }

    /** The mask and sky mask files, set before a render (ValvoVelUtils' mask thumbnails). */
    public final void setMaskLocations(FileLocation mask, FileLocation sky) {
        // The second argument is stored as sourceFile, so run decodes it as the companion image.
        setLocations(mask, sky);
    }
    //endregion using by proxy stuffs[end]

    @Override
    public TextureHolder createOutput() {
        return resultHolder;
    }

    public void submitLocations(FileLocation mask, FileLocation image) {
        submitIfChanged("submitData",
                () -> isLocationChanged(mask, image),
                () -> setLocations(mask, image)
        );
    }

    @Override
    public TaskResult2 run(Callback2 args) {
        Bitmap maskBitmap = null;
        try {
            maskBitmap = BitmapUtil.decodeLocation(maskFile);
        } catch (Exception e) {
            Log.w("TuneRegionMaskSupplierN", "runProcessInProcessThread: ", e);
            // A mask that can't be decoded is logged, and the run ends with the holder untouched.
            return TaskResult2.Results.pending();
        }

        if (maskBitmap == null) {
            return TaskResult2.Results.pending();
        }

        Bitmap imageBitmap = null;
        try {
            // A decode failure leaves imageBitmap null, which the isAvailable check below sends to
            // the blank fallback.
            imageBitmap = BitmapUtil.decodeLocation(sourceFile);
        } catch (Exception e) {
            //ignore
        }

        try {
            // The old textures in the holder are released through TextureHolder.release before the
            // new ones are set.
            resultHolder.release();
            TextureHolder.setMaskTexture(resultHolder, new Texture(maskBitmap));
            if (BitmapUtil.isAvailable(imageBitmap)) {
                TextureHolder.setImageTexture(resultHolder, new Texture(imageBitmap));
            } else {
                // Either way imageTexture is set, so it is not left null after this block.
                TextureHolder.setImageTexture(resultHolder, ContextHolder.getCurrentContext().createTexture(100, 100));
            }
            width = TextureHolder.maskOf(resultHolder).getWidth();
            height = TextureHolder.maskOf(resultHolder).getHeight();
        } finally {
            // Runs even when texture creation throws; imageBitmap may be null here.
            BitmapUtil.recycleIfUnused(maskBitmap);
            BitmapUtil.recycleIfUnused(imageBitmap);
        }

        return TaskResult2.Results.pending();
    }

    public class TextureHolder extends DefaultHolder {

        public static Texture maskOf(TextureHolder holder) {
            return holder.maskTexture;
        }

        public static void setMaskTexture(TextureHolder holder, Texture texture) {
            holder.maskTexture = texture;
        }

        public static void setImageTexture(TextureHolder holder, Texture texture) {
            holder.imageTexture = texture;
        }

        public Texture maskTexture;
        public Texture imageTexture;

        public Texture getMaskTexture() {
            return maskTexture;
        }

        public Texture getImageTexture() {
            return imageTexture;
        }

        /**
         * Frees each texture through the current render context and nulls the field, so a second
         * call does nothing.
         */
        @Override
        public void release() {
            if (maskTexture != null) {
                ContextHolder.getCurrentContext().releaseTexture(maskTexture);
                maskTexture = null;
            }

            if (imageTexture != null) {
                ContextHolder.getCurrentContext().releaseTexture(imageTexture);
                imageTexture = null;
            }
        }
    }

}
