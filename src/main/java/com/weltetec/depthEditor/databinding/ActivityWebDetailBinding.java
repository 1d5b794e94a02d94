/*
 * Binds the activity_web_detail layout. inflate loads the layout, optionally adds it to a parent,
 * and passes the root to bind. bind looks up four child views by id and wraps them, with the root,
 * in an immutable holder. Because the private constructor runs only after every lookup succeeds, a
 * returned binding holds non-null fields. A failed lookup puts the missing id's resource name into
 * the message given to NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetec.depthEditor.app.page.webDetail.PageRootViewGroup;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWebDetailBinding implements ViewBinding {
    /**
     * Typed as PageRootViewGroup, so bind casts the root to it and throws ClassCastException if
     * the layout's root is any other class.
     */
    private final PageRootViewGroup rootView;

    public final ImageView ivBack;

    public final RelativeLayout rlTopBar;

    public final TextView tvTitle;

    public final WebView webView;

    private ActivityWebDetailBinding(PageRootViewGroup rootView, ImageView ivBack,
            RelativeLayout rlTopBar, TextView tvTitle, WebView webView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rlTopBar = rlTopBar;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @Override
    public PageRootViewGroup getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached until the caller adds it.
     */
    public static ActivityWebDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWebDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from parent
        // while still returning the new root, which is what bind needs. If attachToParent is true,
        // parent must be non-null or addView fails.
        View root = inflater.inflate(com.accordion.pro.camera.R.layout.activity_web_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWebDetailBinding bind(View rootView) {
        // Stops at the first missing view, leaving its id in id.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This id comes from com.accordion.pro.camera.R, while the other three come from
            // com.prilaren.hpe.R. Each int must still match an id set inside this layout.
            id = com.accordion.pro.camera.R.id.web_view;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new ActivityWebDetailBinding((PageRootViewGroup) rootView, ivBack, rlTopBar, tvTitle, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // If NullChecks.throwNullPointer returns, callers get null and must check for it before using any field.
        return null;
    }
}
