/*
 * Binds the item_album_folder layout to typed fields: inflate builds the view tree and hands it to
 * bind, which checks that the TextView with id tv exists and wraps the root. The root is a
 * RelativeLayout that also serves as rlMain.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAlbumFolderBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Not looked up by id; bind assigns the root itself, so rlMain and getRoot() return the same
     * object.
     */
    public final RelativeLayout rlMain;

    public final TextView tv;

    private ItemAlbumFolderBinding(RelativeLayout rootView, RelativeLayout rlMain, TextView tv) {
        this.rootView = rootView;
        this.rlMain = rlMain;
        this.tv = tv;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemAlbumFolderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so parent only supplies layout params for the
     * root; attaching is done here afterwards. attachToParent true needs a non-null parent.
     */
    public static ItemAlbumFolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_album_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAlbumFolderBinding bind(View rootView) {
        int id;
        missingId: {
            RelativeLayout rlMain = (RelativeLayout) rootView;

            id = R.id.tv;
            TextView tv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            return new ItemAlbumFolderBinding((RelativeLayout) rootView, rlMain, tv);
        }
        // A required child view is missing; report its resource name.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
