/*
 * Container view that inflates its generated view binding into itself during construction, so
 * binding is non-null once a constructor returns.
 */
package com.weltetec.depthEditor.app.page.camera.view.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.databinding.CameraPreviewViewBinding;

public class CameraPreviewView extends FrameLayout {
    public final Context context;
    public CameraPreviewViewBinding binding;

    public int previewState = 0;


    public CameraPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateBinding();
    }

    public final void inflateBinding() {
        // Passing this as the parent with attach set to true makes the inflated layout a child of
        // this FrameLayout.
        binding = CameraPreviewViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

}
