/*
 * Tutorial overlay for the settings button, shown or hidden from TutorialState on each event. Its
 * layout is inflated the first time the tutorial is visible, and a tap on the settings row reports
 * back through tutorialState.onTutorialClick.
 */
package com.weltetec.depthEditor.app.page.result.view.settingsBtnTutorialView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageResultSettingsBtnTutorialViewBinding;

import app.tutorial.TutorialState;

public class SettingsBtnTutorialView extends FrameLayout {

    public PageResultSettingsBtnTutorialViewBinding settingsBinding;

    public TutorialState tutorialState;

    public SettingsBtnTutorialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsBtnTutorialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Repeat calls return early, so inflation and the click listener happen once, with the layout
     * attached to this view.
     */
    public final void ensureInflated() {
        if (settingsBinding != null) {
            return;
        }

        settingsBinding = PageResultSettingsBtnTutorialViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        settingsBinding.rlSettings.setOnClickListener(this::onSettingsClicked);
    }


    public void updateTutorial(Event e) {

        if (tutorialState == null) {
            return;
        }

        boolean tutorialActive = tutorialState.isVisible();
        if (tutorialActive) {

            ensureInflated();

            // The placeholder is hidden every time the tutorial shows, not only on first
            // inflation.
            settingsBinding.userWorkPlaceHolder.setVisibility(View.GONE);

            setVisibility(View.VISIBLE);

        } else {

            // Before inflation there is nothing to hide, so the view keeps whatever visibility its
            // layout gave it.
            if (settingsBinding != null) {
                setVisibility(View.GONE);
            }

        }

    }


    public final void onSettingsClicked(View view) {

        if (tutorialState == null) {
            return;
        }

        // settingsBinding cannot be null here, since the listener exists only after
        // ensureInflated.
        if (view == settingsBinding.rlSettings) {
            tutorialState.onTutorialClick();
        }

    }


    public void setState(TutorialState state) {
        this.tutorialState = state;
    }
}
