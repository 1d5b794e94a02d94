/*
 * Binds the second guide layout, a RelativeLayout root, to its guide label and separator line. The
 * inflate methods build the views and call bind. bind resolves tv_guide and then v_line, and stops
 * at the first one missing, whose resource name goes into a message for
 * NullChecks.throwNullPointer.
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

public final class PageEditSolvoVexGuide2Binding implements ViewBinding {
    private final RelativeLayout rootView;

    public final AppUIRegularTextView tvGuide;

    public final View vLine;

    private PageEditSolvoVexGuide2Binding(RelativeLayout rootView,
                                              AppUIRegularTextView tvGuide, View vLine) {
        this.rootView = rootView;
        this.tvGuide = tvGuide;
        this.vLine = vLine;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PageEditSolvoVexGuide2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditSolvoVexGuide2Binding inflate(LayoutInflater inflater,
                                                            ViewGroup parent, boolean attachToParent) {
        // The layout id is taken from com.accordion.pro.camera.R, unlike the imported R that
        // supplies tv_guide.
        View root = inflater.inflate(com.accordion.pro.camera.R.layout.page_edit_smart_retouch_guide_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditSolvoVexGuide2Binding bind(View rootView) {
        int id;
        missingId: {
            // This id comes from the imported com.prilaren.hpe.R, while v_line uses the app's R.
            // findChildViewById matches on the int value, so whichever class supplies it, it must
            // equal the id in the layout.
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

            // The constructor is private, so this call in bind is the only place an instance is
            // created, and only after both lookups succeeded.
            return new PageEditSolvoVexGuide2Binding((RelativeLayout) rootView, tvGuide, vLine);
        }
        // id holds whichever lookup failed last, so the message names exactly one view.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
