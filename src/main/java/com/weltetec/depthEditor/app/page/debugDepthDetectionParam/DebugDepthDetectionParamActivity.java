/*
 * Debug screen for editing four integer settings held on the shared RenderDebugManager instance.
 * onCreate fills each text field from its current setting, then attaches watchers that parse the
 * field after every edit and write the number straight back to the matching field of the manager.
 * Fields are filled before the listeners are added, so loading the values does not trigger a write
 * back. Text that does not parse as an integer, including an empty field, is logged and shown as a
 * toast, and the stored value keeps its previous number.
 */
package com.weltetec.depthEditor.app.page.debugDepthDetectionParam;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;
import com.weltetec.depthEditor.databinding.ActivityDepthDetectionParamBinding;

import androidx.appcompat.app.AppCompatActivity;
import toast.ToastUtil;

public class DebugDepthDetectionParamActivity extends AppCompatActivity {

    public ActivityDepthDetectionParamBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDepthDetectionParamBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loadParams();
        setupListeners();
    }

    /**
     * All four watchers share one manager reference fetched once. Edits take effect on the manager
     * immediately, with no separate save step.
     */
    public final void setupListeners() {
        RenderDebugManager depthDebugParams = RenderDebugManager.getInstance();

        // Edits in this field set depthDetectorThreadCount; match fields to settings by the
        // assignment in each watcher, not by the view id.
        binding.etDepthGp10DetectorInputMaxEdgeSize.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Integer.parseInt throws NumberFormatException on an empty field, a lone minus
                // sign or a value beyond int range such as 3000000000. The catch leaves the
                // setting unchanged.
                try {
                    depthDebugParams.depthDetectorThreadCount = Integer.parseInt(s.toString());
                } catch (Exception e) {
                    Log.e("DepthDetectionParamActi", "afterTextChanged: ", e);
                    ToastUtil.show("输入错误");
                }
            }
        });

        binding.etGp13DepthDetectorInnerProcessEdgeSize.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    depthDebugParams.depthDetectorInnerProcessEdgeSize = Integer.parseInt(s.toString());
                } catch (Exception e) {
                    Log.e("DepthDetectionParamActi", "onTextChanged: ", e);
                    ToastUtil.show("输入错误");
                }
            }
        });

        binding.etDepthGp13DetectorOutputDepthImageAreaSize.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    depthDebugParams.depthOutputAreaSize = Integer.parseInt(s.toString());
                } catch (Exception e) {
                    Log.e("DepthDetectionParamActi", "onTextChanged: ", e);
                    ToastUtil.show("输入错误");
                }
            }
        });

        binding.etExportResolution.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    depthDebugParams.exportResolution = Integer.parseInt(s.toString());
                } catch (Exception e) {
                    Log.e("DepthDetectionParamActi", "onTextChanged: ", e);
                    ToastUtil.show("输入错误");
                }
            }
        });
    }

    /**
     * Each setting is written with String.valueOf, so the text shown parses back to the same int
     * if the watcher later reads it unedited.
     */
    public final void loadParams() {
        RenderDebugManager depthDebugParams = RenderDebugManager.getInstance();

        binding.etDepthGp10DetectorInputMaxEdgeSize.setText(String.valueOf(depthDebugParams.depthDetectorThreadCount));
        binding.etGp13DepthDetectorInnerProcessEdgeSize.setText(String.valueOf(depthDebugParams.depthDetectorInnerProcessEdgeSize));
        binding.etDepthGp13DetectorOutputDepthImageAreaSize.setText(String.valueOf(depthDebugParams.depthOutputAreaSize));
        binding.etExportResolution.setText(String.valueOf(depthDebugParams.exportResolution));
    }


}
