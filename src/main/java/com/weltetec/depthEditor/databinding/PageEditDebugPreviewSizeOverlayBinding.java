/*
 * Binds the debug preview-size overlay layout, whose single required child is a light-styled text
 * view held in tvDebug. Both inflate overloads route through bind, which either returns a binding
 * holding that view and the ConstraintLayout root or reports the missing id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditDebugPreviewSizeOverlayBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppUILightTextView tvDebug;

    private PageEditDebugPreviewSizeOverlayBinding(ConstraintLayout rootView,
            AppUILightTextView tvDebug) {
        this.rootView = rootView;
        this.tvDebug = tvDebug;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditDebugPreviewSizeOverlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. The root is added after inflation, so
     * bind gets the layout root and not the parent.
     */
    public static PageEditDebugPreviewSizeOverlayBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_debug_preview_size_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns null after reporting through NullChecks.throwNullPointer if tv_debug is missing. Otherwise it casts the
     * root to ConstraintLayout.
     */
    public static PageEditDebugPreviewSizeOverlayBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tv_debug;
            AppUILightTextView tvDebug = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDebug == null) {
                break missingId;
            }

            // The cast to ConstraintLayout comes after the lookup, so a root of another type fails
            // with ClassCastException even when tv_debug exists.
            return new PageEditDebugPreviewSizeOverlayBinding((ConstraintLayout) rootView, tvDebug);
        }
        // id still holds R.id.tv_debug here, the only lookup, so the message always names that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
