/*
 * Connects the back button and the recent-task delete row of the task page to the activity's
 * onViewClicked, which receives the tapped view and must branch on it. Both use ButterKnife
 * debouncing listeners. unbind detaches them, drops the activity and throws if run twice.
 */
package com.weltetec.depthEditor.app.page.hdenhance.taskpage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.accordion.pro.camera.R;

public class EnhanceTaskPageActivity_ViewBinding implements Unbinder {

    public EnhanceTaskPageActivity target;

    public View backView;
    public View recentTaskDeleteView;

    public EnhanceTaskPageActivity_ViewBinding(final EnhanceTaskPageActivity target,
                                               View source) {
        this.target = target;
        View view;
        backView = view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_recent_task_delete shares its handler with iv_back, so the activity must distinguish
        // them by the view passed in.
        recentTaskDeleteView = view = Utils.findRequiredView(source,
                                                                       R.id.rl_recent_task_delete,
                                                                       "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EnhanceTaskPageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Both listeners are nulled so that neither view keeps the activity reachable after
        // unbinding.
        backView.setOnClickListener(null);
        backView = null;
        recentTaskDeleteView.setOnClickListener(null);
        recentTaskDeleteView = null;
    }
}
