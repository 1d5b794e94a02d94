/*
 * Exposes a makeup color mix view and a selection frame view from a color list item. bind needs
 * both under a ConstraintLayout root and returns a binding only when both exist; a missing one
 * becomes an error naming its ID.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupColorMixView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemMakeupPenColorBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * bind's cast requires the makeup_mix_view element to be a MakeupColorMixView or a subclass of
     * it.
     */
    public final MakeupColorMixView makeupMixView;

    /**
     * A plain View with no cast, so its class in the layout is not checked.
     */
    public final View vSelectFrame;

    private RvItemMakeupPenColorBinding(ConstraintLayout rootView,
            MakeupColorMixView makeupMixView, View vSelectFrame) {
        this.rootView = rootView;
        this.makeupMixView = makeupMixView;
        this.vSelectFrame = vSelectFrame;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvItemMakeupPenColorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemMakeupPenColorBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The one-argument overload calls this with a null parent and attachToParent false, so
        // addView is skipped.
        View root = inflater.inflate(R.layout.rv_item_makeup_pen_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemMakeupPenColorBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.makeup_mix_view;
            MakeupColorMixView makeupMixView = (MakeupColorMixView) ViewBindings.findChildViewById(rootView, id);
            if (makeupMixView == null) {
                break missingId;
            }

            id = R.id.v_select_frame;
            View vSelectFrame = ViewBindings.findChildViewById(rootView, id);
            if (vSelectFrame == null) {
                break missingId;
            }

            return new RvItemMakeupPenColorBinding((ConstraintLayout) rootView, makeupMixView,
                    vSelectFrame);
        }
        // id holds makeup_mix_view or v_select_frame, whichever lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
