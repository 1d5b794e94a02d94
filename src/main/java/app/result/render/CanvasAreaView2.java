/*
 * SurfaceView for the result page canvas that forwards its surface lifecycle to the pending
 * sub-edit queue of the main controller from PageNavigator. Each callback looks the controller up
 * at call time, so a callback that arrives while there is no controller is dropped, not replayed
 * later. refreshWithPageState updates the preview and then asks the same queue to refresh.
 */
package app.result.render;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import app.core2.PageNavigator;
import app.depth2.PagePreviewUpdater;
import app.depth2.ProcessContext;

import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;

public class CanvasAreaView2 extends SurfaceView  {

    public CanvasAreaView2(Context context) {
        // Both shorter constructors end in the three-argument one, so the holder callback is
        // registered exactly once whichever constructor is used.
        this(context, null);
    }

    public CanvasAreaView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanvasAreaView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                ProcessContext c = PageNavigator.getInstance().getMainController();
                if(c == null){
                    return;
                }
                // Passes the view itself along with the holder, so the queue knows which view owns
                // the surface.
                c.getPendingSubEditQueue()
                        .onSurfaceCreated(
                        CanvasAreaView2.this,
                        holder
                );
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
                ProcessContext c = PageNavigator.getInstance().getMainController();
                if(c == null){
                    return;
                }
                c.getPendingSubEditQueue()
                        .onSurfaceChanged(
                        CanvasAreaView2.this,
                        holder
                );
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                // Forwarded only if a controller exists at this moment; otherwise the queue never
                // hears that this surface went away.
                ProcessContext c = PageNavigator.getInstance().getMainController();
                if(c == null){
                    return;
                }
                c.getPendingSubEditQueue()
                        .onSurfaceDestroyed(
                        CanvasAreaView2.this,
                        holder
                );
            }
        });
    }

    public void refreshWithPageState(BaseResultPageContext pageState) {
        Log.e("GLRenderSurfaceView", "aaa: refreshWithPageState: ");
        // Runs before the controller check, so the preview updates even when there is no main
        // controller.
        PagePreviewUpdater.showResultPagePreview(pageState);

        ProcessContext c = PageNavigator.getInstance().getMainController();
        if(c == null){
            return;
        }
        c.getPendingSubEditQueue().refresh();
    }
}
