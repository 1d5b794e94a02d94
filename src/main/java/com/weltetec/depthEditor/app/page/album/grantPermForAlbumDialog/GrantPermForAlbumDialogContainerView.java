/*
 * Full-screen overlay asking the user to grant album permission, driven by an AppSettingsLauncher
 * supplied through setState. On each permission-change event it hides itself when the launcher is
 * not enabled. Otherwise it lazily inflates the dialog and shows it above its siblings. The cancel
 * button calls the launcher's onPause, and the settings button calls openAppSettings.
 */
package com.weltetec.depthEditor.app.page.album.grantPermForAlbumDialog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageHomeGrantPermForAlbumDialogBinding;

import app.settings.AppSettingsLauncher;

public class GrantPermForAlbumDialogContainerView extends FrameLayout {

    public PageHomeGrantPermForAlbumDialogBinding binding;
    public AppSettingsLauncher state;

    public GrantPermForAlbumDialogContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GrantPermForAlbumDialogContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Being clickable makes the overlay take the touches that would otherwise reach the views
        // beneath it.
        setClickable(true);
        setBackgroundColor(Color.parseColor("#b3000000"));
    }

    public void onPermissionChanged(Event e) {
        // Events that arrive before setState are ignored and leave visibility as it is.
        if (state == null) {
            return;
        }
        if (!state.isEnabled()) {
            setVisibility(GONE);
            return;
        }
        ensureViewsInflated();
        setVisibility(VISIBLE);
        bringToFront();
    }

    public final void ensureViewsInflated() {
        // Inflation happens once, on the first show; later calls reuse the binding and its click
        // listeners.
        if (binding != null) {
            return;
        }
        binding = PageHomeGrantPermForAlbumDialogBinding.inflate(LayoutInflater.from(getContext()), this, true);

        binding.btnCancel.setOnClickListener(v -> onButtonClick(v));
        binding.btnGotoSetting.setOnClickListener(v -> onButtonClick(v));
    }

    public final void onButtonClick(View v) {
        if (state == null) {
            return;
        }
        if (v == binding.btnCancel) {
            state.onPause();
        } else if (v == binding.btnGotoSetting) {
            state.openAppSettings();
        }
    }

    public void setState(AppSettingsLauncher state) {
        this.state = state;
    }
}
