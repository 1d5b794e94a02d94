/*
 * Binds the first guide layout, which has a RelativeLayout root, to a guide text view and a
 * separator line. inflate creates the tree and passes it to bind, which finds both children by id.
 * bind builds an instance only when both are present; otherwise it reports the missing id's
 * resource name through NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSolvoVexGuide1Binding implements ViewBinding {
    private final RelativeLayout rootView;

    public final AppUIRegularTextView tvGuide;

    public final View vLine;

    private PageEditSolvoVexGuide1Binding(RelativeLayout rootView,
                                              AppUIRegularTextView tvGuide, View vLine) {
        this.rootView = rootView;
        this.tvGuide = tvGuide;
        this.vLine = vLine;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PageEditSolvoVexGuide1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditSolvoVexGuide1Binding inflate(LayoutInflater inflater,
                                                            ViewGroup parent, boolean attachToParent) {
        // The layout resource comes from the fully qualified com.accordion.pro.camera.R, not from
        // the imported R.
        View root = inflater.inflate(com.accordion.pro.camera.R.layout.page_edit_smart_retouch_guide_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditSolvoVexGuide1Binding bind(View rootView) {
        int id;
        missingId: {
            // tv_guide is read from the imported com.prilaren.hpe.R, while v_line below uses
            // com.accordion.pro.camera.R. The lookup compares plain int values, so each id must
            // match the one assigned in the inflated layout.
            id = R.id.tv_guide;
            AppUIRegularTextView tvGuide = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGuide == null) {
                break missingId;
            }

            id = com.accordion.pro.camera.R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            return new PageEditSolvoVexGuide1Binding((RelativeLayout) rootView, tvGuide, vLine);
        }
        // If tv_guide is missing, id still holds its value here, because the v_line assignment was
        // never reached.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
