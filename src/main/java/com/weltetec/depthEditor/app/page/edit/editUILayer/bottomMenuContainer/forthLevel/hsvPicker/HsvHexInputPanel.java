package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditForthLevelMenuHsvInputEditViewBinding;
import com.weltetec.depthEditor.databinding.ViewEditRgbHexBinding;

import app.colorpick.HexColorInput;
import app.page.panel.BaseAnimatedPanel;

/**
 * Hex colour input panel: a 0-F keypad with delete, the typed "# RRGGBB" and a swatch of the
 * current colour. Keys go to the state's onKeyInput; cancel resets the colour op, done keeps it.
 */
public class HsvHexInputPanel extends BaseAnimatedPanel<HexColorInput> {

    public PageEditForthLevelMenuHsvInputEditViewBinding binding;
    public ViewEditRgbHexBinding keypad;

    @Override
    public View createView(ViewGroup parent) {
        if (binding == null) {
            binding = PageEditForthLevelMenuHsvInputEditViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
            keypad = ViewEditRgbHexBinding.inflate(LayoutInflater.from(parent.getContext()), binding.rgbHexEditView, true);
            binding.ivCancel.setOnClickListener(v -> data.resetColorOp());
            binding.ivDone.setOnClickListener(v -> data.showColorSelectTip());
            keypad.ivDelete.setOnClickListener(v -> data.onKeyInput("", true));
            TextView[] keys = {keypad.tv0, keypad.tv1, keypad.tv2, keypad.tv3, keypad.tv4, keypad.tv5,
                    keypad.tv6, keypad.tv7, keypad.tv8, keypad.tv9, keypad.tvA, keypad.tvB, keypad.tvC,
                    keypad.tvD, keypad.tvE, keypad.tvF};
            for (int i = 0; i < keys.length; i++) {
                final String digit = Integer.toHexString(i).toUpperCase();
                keys[i].setText(digit);
                keys[i].setOnClickListener(v -> data.onKeyInput(digit, false));
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onPanelRemoved(ViewGroup parent) {
        if (binding != null) {
            parent.removeView(binding.getRoot());
            binding = null;
            keypad = null;
        }
    }

    @Override
    public void onDataEvent(Event event, HexColorInput data) {
        if (binding == null) {
            return;
        }
        binding.tvColorHexString.setText(data.getHexPreview());
        binding.vHexStringBgColor.setBackgroundColor(data.getCurrentColor());
    }
}
