/*
 * Keeps the user's start-page choice as an int under one key of a private preference store from
 * MmkvStore, 0 for home and 1 for camera, and reports startup analytics events. The activity reads
 * the mode to draw its done icons and calls selectCameraPage or selectHomePage, each of which
 * writes the value with apply and then dispatches an event. A null preference store makes reads
 * return 0 and writes do nothing.
 */
package com.weltetec.depthEditor.app.page.startPage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import analytics.StartupEvents;

import app.core2.PageNavigator;

import app.util2.MmkvStore;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

public class StartPagePageContext extends BasePageContext<StartPageActivity> {
    public final SharedPreferences preferences;

    public StartPagePageContext(PageNavigator manager) {
        super(manager);
        preferences = MmkvStore.getInstance().getDefaultPreferences("SP_NAME_START_PAGE", Context.MODE_PRIVATE);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Mode 0, the default before any choice, reports the home setup event. Any other mode reports the
        // camera setup event.
        if (getStartPageMode() == 0) {
            StartupEvents.reportSetupHome();
        } else {
            StartupEvents.reportSetupCamera();
        }
    }

    public int getStartPageMode() {
        if (preferences == null) {
            return 0;
        }
        return preferences.getInt("SP_KEY_START_PAGE_MODE", 0);
    }

    public void goBack() {
        this.dismiss();
    }

    public void selectCameraPage() {
        if (preferences == null) {
            return;
        }
        // apply updates the in-memory value at once and persists in the background, so
        // getStartPageMode already returns 1 when the dispatched event is handled.
        preferences.edit().putInt("SP_KEY_START_PAGE_MODE", 1).apply();
        this.dispatchEvent(Event.EventTypes.pause);
    }

    public void selectHomePage() {
        if (preferences == null) {
            return;
        }
        preferences.edit().putInt("SP_KEY_START_PAGE_MODE", 0).apply();
        this.dispatchEvent(Event.EventTypes.pause);
    }


    @Override
    public Class<? extends Activity> getActivityClass() {
        return StartPageActivity.class;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        StartupEvents.reportSetupEnter();
    }
}
