/*
 * SurfaceView that forwards its surface lifecycle to the main controller's pending-note queue and
 * lets a crop page push its file location and crop model into the controller's nodes. Every
 * callback looks up the main controller at call time and returns if there is none, so surface
 * events that arrive without a controller are dropped.
 */
package logo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.weltetec.depthEditor.app.page.crop.BaseCropPageContext;

import app.depth2.ProcessContext;

import app.core2.PageNavigator;

public class SelveVexSurface extends SurfaceView {

    public SelveVexSurface(Context context) {
        this(context, null);
    }

    public SelveVexSurface(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelveVexSurface(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // All three constructors end here, so the callback is registered exactly once per view.
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                ProcessContext host = PageNavigator.getInstance().getMainController();
                if (host == null) return;
                host.getPendingNoteQueue().onSurfaceCreated(SelveVexSurface.this, holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                ProcessContext host = PageNavigator.getInstance().getMainController();
                if (host == null) return;
                host.getPendingNoteQueue().onSurfaceChanged(SelveVexSurface.this, holder);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                ProcessContext host = PageNavigator.getInstance().getMainController();
                if (host == null) return;
                host.getPendingNoteQueue().onSurfaceDestroyed(SelveVexSurface.this, holder);
            }
        });
    }

    public void bindCropContext(BaseCropPageContext<?> page) {
        // Only the page currently on screen may bind, so an older page cannot overwrite the
        // preview; after the location and crop are submitted, the queue is refreshed.
        if (PageNavigator.getInstance().getCurrentPage() != page) return;
        ProcessContext host = PageNavigator.getInstance().getMainController();
        if (host == null) return;
        host.getNodeBuilderHolder().submitLocation(page.getCropCallback().getFileInfo());
        host.getCropPreviewNode().submitCrop(page.getTempCropModel());
        host.getPendingNoteQueue().refresh();
    }
}
