/*
 * Debug screen that inflates its layout through view binding and attaches a device support test
 * action to its single button. It reacts to no page events, since onReceiveEvent does nothing.
 */
package com.weltetec.depthEditor.app.page.debugCrashANRGA;

import android.os.Bundle;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.ActivityDebugCrashAnrgaactivityBinding;

import ui.page.BaseActivity;
import devicesupport.DeviceSupportChecker;

public class DebugCrashANRGAActivity extends BaseActivity {

    public ActivityDebugCrashAnrgaactivityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDebugCrashAnrgaactivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DeviceSupportChecker.bindTestButton(binding.btn);
    }

    @Override
    public void onReceiveEvent(Event event) {

    }

}
