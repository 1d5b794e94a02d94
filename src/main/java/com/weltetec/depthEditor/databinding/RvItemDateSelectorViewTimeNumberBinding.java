/*
 * Binds a row whose whole layout is a single text view, used for one number in a date selector
 * list. The binding holds no child fields: the root itself is the view callers update.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;

public final class RvItemDateSelectorViewTimeNumberBinding implements ViewBinding {
    private final AppUIRegularTextView rootView;

    private RvItemDateSelectorViewTimeNumberBinding(AppUIRegularTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public AppUIRegularTextView getRoot() {
        return rootView;
    }

    public static RvItemDateSelectorViewTimeNumberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view; a true attachToParent adds it below and so requires a
     * non-null parent.
     */
    public static RvItemDateSelectorViewTimeNumberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rv_item_date_selector_view_time_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemDateSelectorViewTimeNumberBinding bind(View rootView) {
        // There are no children to look up, so the only check is that a view was supplied at all;
        // if throwNullPointer returns, the caller gets null.
        if (rootView == null) {
            NullChecks.throwNullPointer("rootView");
            return null;
        }

        // Throws a ClassCastException if the layout's root is not an AppUIRegularTextView.
        return new RvItemDateSelectorViewTimeNumberBinding((AppUIRegularTextView) rootView);
    }
}
