/*
 * Binds a layout with a ConstraintLayout root whose one required child is a ViewPager2. bind looks
 * up the pager and builds the binding, and otherwise reports the missing id by its resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditLensParamIntroduceViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Looked up with R.id.vp_lens_introduce, the same id name the introduce page binding uses for
     * its pager.
     */
    public final ViewPager2 vpZentaRel;

    private PageEditLensParamIntroduceViewBinding(ConstraintLayout rootView, ViewPager2 vpZentaRel) {
        this.rootView = rootView;
        this.vpZentaRel = vpZentaRel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditLensParamIntroduceViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditLensParamIntroduceViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only lends layout parameters here, and attaching happens in the next step. A
        // null parent with attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.page_edit_lens_param_introduce_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditLensParamIntroduceViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.vp_lens_introduce;
            // The pager is searched among the root's descendants only. A root that is not a
            // ViewGroup, or a null root, yields null and falls through to the missing-id path.
            ViewPager2 vpZentaRel = ViewBindings.findChildViewById(rootView, id);
            if (vpZentaRel == null) {
                break missingId;
            }

            return new PageEditLensParamIntroduceViewBinding((ConstraintLayout) rootView,
                    vpZentaRel);
        }
        // With a null rootView this call throws NullPointerException, and otherwise it names the
        // missing pager id.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
