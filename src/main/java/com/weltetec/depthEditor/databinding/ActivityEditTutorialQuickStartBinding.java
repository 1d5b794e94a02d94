/*
 * Binds the quick-start tutorial layout, which exposes no child views, so the binding carries only
 * its root. The root is typed as the tutorialQuickStart PageRootViewGroup rather than the
 * tutorialEditShow class used by the other tutorial bindings. Inflation follows the same
 * inflate-then-attach pattern and ends in bind.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.tutorialQuickStart.PageRootViewGroup;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;

public final class ActivityEditTutorialQuickStartBinding implements ViewBinding {

    @NonNull
    private final PageRootViewGroup rootView;

    private ActivityEditTutorialQuickStartBinding(@NonNull PageRootViewGroup rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public PageRootViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditTutorialQuickStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditTutorialQuickStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_edit_tutorial_quick_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditTutorialQuickStartBinding bind(@NonNull View rootView) {
        // With no ids to resolve, the only check is on the root itself, reported under the name
        // rootView. A non-null root of another class fails at the cast below.
        if (rootView == null) {
            NullChecks.throwNullPointer("rootView");
            return null;
        }

        return new ActivityEditTutorialQuickStartBinding((PageRootViewGroup) rootView);
    }
}
