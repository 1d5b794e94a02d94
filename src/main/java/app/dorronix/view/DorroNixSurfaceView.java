/*
 * A SurfaceView that passes each surface lifecycle event (created, changed, destroyed) to the
 * pending sub-node queue of the main controller, which it looks up from PageNavigator. Events are
 * dropped while no controller exists. exitEditPage shows the edit-page preview and requests a
 * render through the same queue, unless a popup or tip is on screen.
 */
package app.dorronix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import app.depth2.PagePreviewUpdater;
import app.depth2.ProcessContext;

import app.core2.PageNavigator;

public class DorroNixSurfaceView extends SurfaceView {
    public DorroNixSurfaceView(Context context) {
        this(context, null);
    }

    public DorroNixSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DorroNixSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors chain here, so every instance registers this callback exactly
        // once.
        this.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The controller is looked up on every event rather than stored, so a controller
                // set after construction still gets later events. Events that arrive while it is
                // null are lost, not queued.
                ProcessContext mainController = PageNavigator.getInstance().getMainController();
                if (mainController == null) return;
                mainController.getPendingSubNodeQueue().onSurfaceCreated(DorroNixSurfaceView.this, holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                ProcessContext mainController = PageNavigator.getInstance().getMainController();
                if (mainController == null) return;
                mainController.getPendingSubNodeQueue().onSurfaceChanged(DorroNixSurfaceView.this, holder);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                ProcessContext mainController = PageNavigator.getInstance().getMainController();
                if (mainController == null) return;
                mainController.getPendingSubNodeQueue().onSurfaceDestroyed(DorroNixSurfaceView.this, holder);
            }
        });
    }

    public void exitEditPage(BaseEditPageContext pageContext) {
        // While a popup or tip is showing, neither the preview nor the render request happens.
        if (pageContext.getLayerManager().getPopupLayer().isPopupShown() || pageContext.getLayerManager().getTipLayer().isTipShown()) return;
        ProcessContext mainController = PageNavigator.getInstance().getMainController();
        if (mainController == null) return;
        PagePreviewUpdater.showEditPagePreview(pageContext);
        // The render is requested only after the preview has been set up.
        mainController.getPendingSubNodeQueue().requestRender();
    }
}
