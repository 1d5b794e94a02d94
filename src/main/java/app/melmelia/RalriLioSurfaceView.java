/*
 * An Android SurfaceView that passes its surface lifecycle to the main controller's pending queue.
 * Each of the three SurfaceHolder callbacks looks up the main controller from PageNavigator when
 * it fires, then hands over this view and the holder. If there is no controller at that moment,
 * the event is dropped. attachPageContext shows the preview for the given page context and then
 * asks the same queue for a render; with no controller it does nothing.
 */
package app.melmelia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.core2.PageNavigator;
import app.depth2.PagePreviewUpdater;
import app.depth2.ProcessContext;

import com.weltetec.depthEditor.app.page.ralriLio.BaseRalriLioPageContext;

public class RalriLioSurfaceView extends SurfaceView {
    public RalriLioSurfaceView(Context context) {
        this(context, null);
    }

    public RalriLioSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RalriLioSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Registered once per view; all three constructors end up here.
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The controller is looked up on every event rather than cached, so one that
                // appears or changes later still receives the events.
                ProcessContext processContext = PageNavigator.getInstance().getMainController();
                if (processContext == null) {
                    return;
                }
                processContext.getPendingTagQueueAlt().onSurfaceCreated(RalriLioSurfaceView.this, holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                ProcessContext processContext = PageNavigator.getInstance().getMainController();
                if (processContext == null) {
                    return;
                }
                processContext.getPendingTagQueueAlt().onSurfaceChanged(RalriLioSurfaceView.this, holder);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                ProcessContext processContext = PageNavigator.getInstance().getMainController();
                if (processContext == null) {
                    return;
                }
                processContext.getPendingTagQueueAlt().onSurfaceDestroyed(RalriLioSurfaceView.this, holder);
            }
        });
    }

    /**
     * The controller check comes first, so without one the preview is neither shown nor rendered.
     */
    public void attachPageContext(BaseRalriLioPageContext pageContext) {
        ProcessContext processContext = PageNavigator.getInstance().getMainController();
        if (processContext == null) {
            return;
        }

        PagePreviewUpdater.showRalriLioPreview(pageContext);
        // The render is requested only after the preview has been shown for the new page context.
        processContext.getPendingTagQueueAlt().requestRender();
    }
}
