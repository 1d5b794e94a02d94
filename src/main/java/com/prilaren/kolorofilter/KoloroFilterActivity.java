/*
 * Hosts the render view and five seek bars from a view binding, with the activity listening to
 * every bar. Each progress change is scaled to a float, passed to the matching setter on the
 * render view and followed by a redraw request.
 */
package com.prilaren.kolorofilter;

import android.os.Bundle;
import android.widget.SeekBar;

import lib.common.kolor.databinding.ActivityKoloroFilterBinding;

public class KoloroFilterActivity extends e.b.k.c implements
        SeekBar.OnSeekBarChangeListener {

    public ActivityKoloroFilterBinding binding;

    public final void setupListeners() {

        // Requests a first frame before any bar has moved.
        binding.renderView.requestRender();

        binding.intensitySeekBar.setOnSeekBarChangeListener(this);
        binding.angleSeekBar.setOnSeekBarChangeListener(this);
        binding.glowSeekBar.setOnSeekBarChangeListener(this);
        binding.strengthSeekBar.setOnSeekBarChangeListener(this);
        binding.radiusSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityKoloroFilterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must follow inflate and setContentView, because setupListeners reads binding.
        setupListeners();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == binding.intensitySeekBar) {
            binding.renderView.setIntensity(progress * 1.0f / 100);
            binding.renderView.requestRender();
        } else if (seekBar == binding.angleSeekBar) {
            binding.renderView.setAngle(
                    (float) (progress * 1.0f / 100 * Math.PI));
            binding.renderView.requestRender();
        } else if (seekBar == binding.radiusSeekBar) {
            binding.renderView.setRadius(progress * 1.0f / 10);
            binding.renderView.requestRender();
        } else if (seekBar == binding.glowSeekBar) {
            binding.renderView.setGlow(progress * 1.0f / 100);
            binding.renderView.requestRender();
        } else if (seekBar == binding.strengthSeekBar) {
            binding.renderView.setStrength(progress * 1.0f / 100);
            binding.renderView.requestRender();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
