/*
 * Full-screen black overlay that shows one image from the result page's zoom state. update toggles
 * visibility and loads the image URL with Glide, and a tap anywhere on the overlay is forwarded to
 * the zoom state.
 */
package com.weltetec.depthEditor.app.page.result.view.zoomImage;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import c.h.b.b.h.l.u.d.ZoomImageState;

import com.weltetec.depthEditor.app.page.result.ResultPageContext;

/**
 * 图片放大
 */
public class ZoomImageView extends RelativeLayout {
    public ImageView imageView;

    public ZoomImageState zoomState;

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    // region init
    public final void initViews() {
        // The image view is built in code rather than inflated. It fills the layout and scales the
        // picture to fit inside it while keeping its aspect ratio.
        imageView = new ImageView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView);

        setBackgroundColor(Color.BLACK);

        // The click listener is on the whole layout, so a tap anywhere, including the black
        // margins, reaches onImageClicked.
        setOnClickListener(this::onImageClicked);
    }
    // endregion

    // region on clicked
    private void onImageClicked(View view) {
        // zoomState is null until the first update, so an early tap is ignored.
        if (zoomState != null) {
            zoomState.onClick();
        }
    }
    // endregion

    public void update(ResultPageContext pageContext) {
        zoomState = pageContext.getZoomImage();

        if (!zoomState.isVisible()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        // The image is loaded again on every update while the overlay is visible.
        Glide.with(imageView)
                .load(zoomState.getImageUrl())
                .into(imageView);
    }
}
