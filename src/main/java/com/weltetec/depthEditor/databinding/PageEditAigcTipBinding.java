/*
 * Binds the page_edit_aigc_tip layout to a holder with a RelativeLayout root and one required
 * child, btnTip. Both inflate variants end in bind, which checks btnTip before building the
 * holder.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditAigcTipBinding implements ViewBinding {
    public final LinearLayout btnTip;
    private final RelativeLayout rootView;

    private PageEditAigcTipBinding(RelativeLayout rootView, LinearLayout btnTip) {
        this.rootView = rootView;
        this.btnTip = btnTip;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static PageEditAigcTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so the parent only supplies layout params. The view is added here
     * only on request, and a null parent with attachToParent true fails at addView.
     */
    public static PageEditAigcTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_aigc_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditAigcTipBinding bind(View rootView) {
        LinearLayout btnTip = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btnTip);
        if (btnTip != null) {
            return new PageEditAigcTipBinding((RelativeLayout) rootView, btnTip);
        }
        // Reached only when btnTip is absent. Null is returned only if this reporting call
        // returns.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnTip)));
        return null;
    }
}
