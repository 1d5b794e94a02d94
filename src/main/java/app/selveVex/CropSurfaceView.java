/*
 * Routes the surface lifecycle of a crop preview to one of two render queues, and asks that queue
 * to redraw when the crop page is released. For a MainCropPageContext in simple mode, the target
 * is queue B of the camera-edit context that CameraEditHolder holds. For every other page context,
 * the target is the pending-note queue of the main controller from PageNavigator. The choice is
 * made again on every callback from the page's current state, and the event is dropped when the
 * chosen context or controller is null.
 */
package app.selveVex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditHolder;
import com.weltetec.depthEditor.app.page.cameraEdit.CropRenderHelper;
import com.weltetec.depthEditor.app.page.crop.BaseCropPageContext;
import com.weltetec.depthEditor.app.page.crop.MainCropPageContext;
import com.weltetec.depthEditor.app.page.cropLogo.LogoCropPageContext;

import app.depth2.PagePreviewUpdater;
import app.depth2.ProcessContext;

import app.core2.PageNavigator;

public class CropSurfaceView extends SurfaceView {

    public CropSurfaceView(Context context) {
        this(context, null);
    }

    public CropSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call registers one more callback on the holder, so calling it twice for the same view
     * delivers every surface event twice. The page context is captured here, and its simple-mode
     * flag is read again at each event.
     */
    public void addSurfaceCallback(BaseCropPageContext<?> pageContext) {
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Simple mode goes to the camera-edit queue. The null check covers the time when
                // CameraEditHolder has no context, and the event is then skipped.
                if (pageContext instanceof MainCropPageContext && ((MainCropPageContext) pageContext).isSimpleMode()) {
                    CameraEditHolder.CameraEditProcessContext context = CameraEditHolder.INSTANCE.getContext();
                    if (context != null) {
                        context.getQueueB().onSurfaceCreated(CropSurfaceView.this, holder);
                    }
                } else {
                    ProcessContext controller = PageNavigator.getInstance().getMainController();
                    if (controller != null) {
                        controller.getPendingNoteQueue().onSurfaceCreated(CropSurfaceView.this, holder);
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (pageContext instanceof MainCropPageContext && ((MainCropPageContext) pageContext).isSimpleMode()) {
                    CameraEditHolder.CameraEditProcessContext context = CameraEditHolder.INSTANCE.getContext();
                    if (context != null) {
                        context.getQueueB().onSurfaceChanged(CropSurfaceView.this, holder);
                    }
                } else {
                    ProcessContext controller = PageNavigator.getInstance().getMainController();
                    if (controller != null) {
                        controller.getPendingNoteQueue().onSurfaceChanged(CropSurfaceView.this, holder);
                    }
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The mode test is repeated here, so destruction reaches the same queue as
                // creation only if the page's simple-mode flag has not changed in between.
                if (pageContext instanceof MainCropPageContext && ((MainCropPageContext) pageContext).isSimpleMode()) {
                    CameraEditHolder.CameraEditProcessContext context = CameraEditHolder.INSTANCE.getContext();
                    if (context != null) {
                        context.getQueueB().onSurfaceDestroyed(CropSurfaceView.this, holder);
                    }
                } else {
                    ProcessContext controller = PageNavigator.getInstance().getMainController();
                    if (controller != null) {
                        controller.getPendingNoteQueue().onSurfaceDestroyed(CropSurfaceView.this, holder);
                    }
                }
            }
        });
    }

    /**
     * Refreshes the preview for the given page and then requests one render. In simple mode the
     * crop render state is rebuilt from the page before queue B renders. Otherwise the preview is
     * chosen by page type, logo crop or main crop, and a page of neither type only triggers the
     * render request.
     */
    public void releaseContext(BaseCropPageContext<?> pageContext) {
        if (pageContext instanceof MainCropPageContext && ((MainCropPageContext) pageContext).isSimpleMode()) {
            CameraEditHolder.CameraEditProcessContext context = CameraEditHolder.INSTANCE.getContext();
            if (context != null) {
                CropRenderHelper.INSTANCE.refreshCropRender((MainCropPageContext) pageContext);
                context.getQueueB().requestRender();
            }
        } else {
            ProcessContext controller = PageNavigator.getInstance().getMainController();
            if (controller != null) {
                // The logo page is tested before the main crop page, and each type gets its own
                // preview update from PagePreviewUpdater.
                if (pageContext instanceof LogoCropPageContext) {
                    PagePreviewUpdater.showCropPagePreview(pageContext);
                } else if (pageContext instanceof MainCropPageContext) {
                    PagePreviewUpdater.showMainCropPagePreview(((MainCropPageContext) pageContext));
                }
                controller.getPendingNoteQueue().requestRender();
            }
        }
    }
}
