/*
 * Binds the recycler_item_guide_view layout: one image and two text views under a ConstraintLayout
 * root. inflate creates the tree and delegates to bind, which resolves the children in a fixed
 * order and either returns a fully populated binding or reports the first ID it could not find.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerItemGuideViewBinding implements ViewBinding {
    /**
     * The ConstraintLayout root returned by getRoot, taken from the cast in bind.
     */
    private final ConstraintLayout rootView;

    public final ImageView ivPic;

    public final AppUIRegularTextView tvDesc;

    public final AppUISemiBoldTextView tvNext;

    private RecyclerItemGuideViewBinding(ConstraintLayout rootView, ImageView ivPic,
            AppUIRegularTextView tvDesc, AppUISemiBoldTextView tvNext) {
        this.rootView = rootView;
        this.ivPic = ivPic;
        this.tvDesc = tvDesc;
        this.tvNext = tvNext;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RecyclerItemGuideViewBinding inflate(LayoutInflater inflater) {
        // The single-argument form leaves the item unattached, for callers that add it to a
        // container themselves.
        return inflate(inflater, null, false);
    }

    public static RecyclerItemGuideViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params and attachToRoot stays false; addView then
        // attaches the item when asked. Calling it with attachToParent true and a null parent
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.recycler_item_guide_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerItemGuideViewBinding bind(View rootView) {
        int id;
        // Lookups run iv_pic, tv_desc, tv_next. Because id is updated before each one, a break
        // leaves it naming the missing view. The AppUI text view types are checked by the cast on
        // assignment, so a view of another class under that ID throws ClassCastException.
        missingId: {
            id = R.id.iv_pic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppUIRegularTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_next;
            AppUISemiBoldTextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            // Built only after all three children are found; the root must be a ConstraintLayout
            // or this cast throws.
            return new RecyclerItemGuideViewBinding((ConstraintLayout) rootView, ivPic, tvDesc, tvNext);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resolved resource name of the first missing ID.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
