/*
 * Binds the top-menu layout: inflate builds the tree and passes its root to bind, which fetches
 * four required children by id and casts each to its field type. The first missing child stops
 * bind and is reported by resource name. A successful binding exposes those children as public
 * final fields and the root through getRoot.
 */
package com.weltetec.depthEditor.databinding;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentElvoLiaTopMenuBinding implements ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final androidx.constraintlayout.widget.ConstraintLayout clTopBar;
    public final android.widget.ImageView ivNavBack;
    public final android.widget.ImageView ivSave;
    public final com.prilaren.aecommon.text.AppUILightTextView tvBottomTitle;

    private FragmentElvoLiaTopMenuBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.constraintlayout.widget.ConstraintLayout clTopBar, android.widget.ImageView ivNavBack, android.widget.ImageView ivSave, com.prilaren.aecommon.text.AppUILightTextView tvBottomTitle) {
        this.rootView = rootView;
        this.clTopBar = clTopBar;
        this.ivNavBack = ivNavBack;
        this.ivSave = ivSave;
        this.tvBottomTitle = tvBottomTitle;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentElvoLiaTopMenuBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so the layout root, not parent, comes back for bind; with attachToParent
     * true, parent must be non-null for addView to work.
     */
    public static FragmentElvoLiaTopMenuBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.fragment_magic_enhance_top_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentElvoLiaTopMenuBinding bind(android.view.View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Any null lookup breaks to the error path. Lookups run top bar, back, save, then title,
        // which decides which view is named when several are missing.
        missingId: {
            id = R.id.cl_top_bar;
            androidx.constraintlayout.widget.ConstraintLayout clTopBar = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTopBar == null) {
                break missingId;
            }

            id = R.id.iv_nav_back;
            android.widget.ImageView ivNavBack = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNavBack == null) {
                break missingId;
            }

            id = R.id.iv_save;
            android.widget.ImageView ivSave = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSave == null) {
                break missingId;
            }

            id = R.id.tv_bottom_title;
            com.prilaren.aecommon.text.AppUILightTextView tvBottomTitle = (com.prilaren.aecommon.text.AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBottomTitle == null) {
                break missingId;
            }

            // Built only after all four children are found; rootView must be a ConstraintLayout or
            // this cast throws ClassCastException.
            return new FragmentElvoLiaTopMenuBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, clTopBar, ivNavBack, ivSave, tvBottomTitle);
        }
        // id still names the lookup that failed; if throwNullPointer returns, bind returns null
        // rather than a partial binding.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
