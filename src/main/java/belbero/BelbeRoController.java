/*
 * Loads a share image from a file copied out of the app assets, holds it as a Bitmap, and tracks
 * whether its overlay should be visible. show picks a target file by region and language. It
 * reuses that file if present, or copies the asset on a background thread, then decodes it, marks
 * the overlay visible and dispatches an event through pageContext. hide and dismiss clear
 * visibility, recycle the bitmap and dispatch again.
 */
package belbero;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import app.util.ThreadUtils;

import java.io.File;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import app.util2.FileUtils2;

public class BelbeRoController {

    public final BaseEditPageContext pageContext;

    /**
     * Decoded share image; null before show's callback runs and after hide recycles it.
     */
    public Bitmap bitmap;

    public boolean visible;

    public BelbeRoController(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }

    public void hide() {
        if (!visible) return;

        visible = false;

        recycleBitmap();

        trackEvent(Event.EventTypes.pause);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public final String getKnowledgeImagePath() {
        return "lens/share/camera_knowledge_en.jpg";
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * 异步执行, 复制资源图片到目标路径
     */
    public final void copyAssetToFile(String targetPath, ResultCallback<String> resultCallback) {
        String srcPath = this.getKnowledgeImagePath();
        // Runs on the background thread started by show; if the copy fails the callback is never
        // invoked, so visible stays false.
        final boolean copied = FileUtils2.copyAssets(pageContext.getView(), srcPath, targetPath);
        if (copied) {
            ThreadUtils.runOnUiThread(() -> {
                resultCallback.onResult(targetPath);
            });
        }
    }

    /**
     * 触发pageContext中的统一事件
     */
    public final void trackEvent(Event event) {
        pageContext.dispatchEvent(event);
    }

    public void show() {
        // The copied image is loaded and shown; hide() recycles it again.
        ResultCallback<String> resultCallback = path -> {
            // When the file already exists this runs synchronously on the caller's thread; after a
            // copy it runs on the UI thread.
            bitmap = BitmapFactory.decodeFile(path);
            visible = true;
            trackEvent(Event.EventTypes.pause);
        };
        String targetPath;
        if (FeatureFlags.isCnRegion()) {
            targetPath = FileUtils2.getFilesFilePath("lens/share/BridaVia_真实相机Lut.jpg");
        } else {
            if (App.instance.getString(R.string.language).equals("zh")) {
                targetPath = FileUtils2.getFilesFilePath("lens/share/BridaVia_真实相机Lut.jpg");
            } else {
                targetPath = FileUtils2.getFilesFilePath("lens/share/BridaVia_Real_Camera_Lut.jpg");
            }
        }

        // The asset is copied only when the target file is missing; later calls decode the
        // existing file directly.
        if (new File(targetPath).exists()) {
            resultCallback.onResult(targetPath);
        } else {
            ThreadUtils.runInBackground("copyAssetShareImageToFile", () -> {
                copyAssetToFile(targetPath, resultCallback);
            });
        }

    }

    public void dismiss() {
        hide();
    }

    public final void recycleBitmap() {
        // ThreadUtils.cancelAll is called before recycling, and the field is nulled afterwards so
        // getBitmap returns null rather than a recycled bitmap.
        ThreadUtils.cancelAll();

        if (this.bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

}
