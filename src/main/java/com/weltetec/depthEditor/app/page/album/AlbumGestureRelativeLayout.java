/*
 * Watches touches on the album container for pinch gestures and switches the page's image scale
 * mode. It feeds every touch to a TouchGestureListener and keeps two-finger gestures away from the
 * children. For three page context classes, a pinch in while fill is on turns it off, and a pinch
 * out while it is off turns it on. Each gesture can cause at most one switch.
 */
package com.weltetec.depthEditor.app.page.album;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import gesture.TouchGestureListener;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext;
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext;

public class AlbumGestureRelativeLayout extends RelativeLayout {

    /**
     * Set through setPageContext. While it is null or of another class, pinches do nothing.
     */
    public BasePageContext<?> pageContext;

    public AlbumGestureRelativeLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AlbumGestureRelativeLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The listener sees each event during interception, including ones a child goes on to
        // handle, so single-finger touches still reach it.
        onTouchEvent(event);
        // two-finger gestures are taken away from the children
        return event.getPointerCount() == 2 || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureListener.onTouch(this, event);
    }

    public TouchGestureListener gestureListener = new TouchGestureListener() {
        // one scale mode switch per gesture
        private boolean triggered;

        @Override
        public void onScale(View view, MotionEvent event, float focusX, float focusY, float scaleFactor, float deltaY) {
            if (AlbumGestureRelativeLayout.this.pageContext instanceof BaseAlbumPageContext) {
                if (((BaseAlbumPageContext) pageContext).isImageScaleFill()) {
                    // A scale factor under 0.95 counts as pinching in; a factor between 0.95 and
                    // 1.05 changes nothing in either mode.
                    if (!triggered && scaleFactor < 0.95F) {
                        ((BaseAlbumPageContext) pageContext).setScaleFitModeOff();
                        // Without this flag, the next scale event of the same pinch, for example
                        // 0.90 after 0.94, could switch the mode back on the same pinch.
                        triggered = true;
                    }
                } else {
                    // Mirror of the fill case: when not filling, a factor over 1.05, such as 1.10,
                    // turns fill mode on.
                    if (!triggered && scaleFactor > 1.05F) {
                        ((BaseAlbumPageContext) pageContext).setScaleFitMode();
                        triggered = true;
                    }
                }
            } else if (AlbumGestureRelativeLayout.this.pageContext instanceof CameraAlbumPageContext) {
                // The same thresholds apply to the camera album, where getImageScaleType being
                // true counts as filling.
                if (((CameraAlbumPageContext) pageContext).getImageScaleType()) {
                    if (!triggered && scaleFactor < 0.95F) {
                        ((CameraAlbumPageContext) pageContext).disableImageFit();
                        triggered = true;
                    }
                } else {
                    if (!triggered && scaleFactor > 1.05F) {
                        ((CameraAlbumPageContext) pageContext).enableImageFit();
                        triggered = true;
                    }
                }
            } else if (AlbumGestureRelativeLayout.this.pageContext instanceof PortfolioPageContext) {
                // For the portfolio page, getImageScaleSetting being true counts as filling:
                // pinching in applies the crop variant, and pinching out applies the other scale
                // type.
                if (((PortfolioPageContext) pageContext).getImageScaleSetting()) {
                    if (!triggered && scaleFactor < 0.95F) {
                        ((PortfolioPageContext) pageContext).applyAlbumScaleTypeCrop();
                        triggered = true;
                    }
                } else {
                    if (!triggered && scaleFactor > 1.05F) {
                        ((PortfolioPageContext) pageContext).applyAlbumScaleType();
                        triggered = true;
                    }
                }
            }
        }

        @Override
        public void onGestureEnd(View view, MotionEvent event, float x, float y, boolean canceled) {
            // Also runs when the gesture is canceled, so the next pinch can switch again.
            triggered = false;
        }
    };

    public void setPageContext(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }
}
