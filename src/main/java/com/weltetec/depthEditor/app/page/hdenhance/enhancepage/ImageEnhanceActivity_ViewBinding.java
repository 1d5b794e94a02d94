/*
 * Wires the six tappable views of the enhance screen to the activity: cancel and done go to
 * onViewClicked, and the original, compare, HD and retry result buttons go to onMenuClicked. Each
 * handler receives the tapped view and has to tell its buttons apart by it. The constructor looks
 * each view up in source and attaches a ButterKnife debouncing click listener, which ignores a
 * quick repeat tap. unbind must then be called exactly once to drop the listeners and the
 * reference to the activity.
 */
package com.weltetec.depthEditor.app.page.hdenhance.enhancepage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.accordion.pro.camera.R;

public class ImageEnhanceActivity_ViewBinding implements Unbinder {

    /**
     * Held so that unbind can detect a second call; unbind sets it to null.
     */
    public ImageEnhanceActivity target;

    /**
     * Each view is kept so unbind can clear its listener; while a listener stays set, the
     * anonymous listener keeps the activity reachable from that view.
     */
    public View cancelView;
    public View doneView;
    public View resultOriView;
    public View resultCompareView;
    public View resultHdView;
    public View resultRetryView;

    public ImageEnhanceActivity_ViewBinding(final ImageEnhanceActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws IllegalStateException, naming onViewClicked, if the layout has
        // no iv_cancel, so a renamed id fails at bind time rather than on a tap.
        cancelView = view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        doneView = view = Utils.findRequiredView(source, R.id.iv_done, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four result buttons share onMenuClicked, so the activity receives the tapped view as
        // p0 and must branch on it.
        resultOriView = view = Utils.findRequiredView(source, R.id.hd_result_ori, "method 'onMenuClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClicked(p0);
            }
        });
        resultCompareView = view = Utils.findRequiredView(source, R.id.hd_result_compare, "method 'onMenuClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClicked(p0);
            }
        });
        resultHdView = view = Utils.findRequiredView(source, R.id.hd_result_hd, "method 'onMenuClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClicked(p0);
            }
        });
        resultRetryView = view = Utils.findRequiredView(source, R.id.hd_result_retry, "method 'onMenuClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws, so callers must unbind exactly once.
        ImageEnhanceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Listeners are removed before the fields are cleared because the fields are the only
        // handle left on those views.
        cancelView.setOnClickListener(null);
        cancelView = null;
        doneView.setOnClickListener(null);
        doneView = null;
        resultOriView.setOnClickListener(null);
        resultOriView = null;
        resultCompareView.setOnClickListener(null);
        resultCompareView = null;
        resultHdView.setOnClickListener(null);
        resultHdView = null;
        resultRetryView.setOnClickListener(null);
        resultRetryView = null;
    }
}
