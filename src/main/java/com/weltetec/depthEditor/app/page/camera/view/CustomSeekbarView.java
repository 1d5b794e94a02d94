package com.weltetec.depthEditor.app.page.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Slider that stops on a few segments (0..SEGMENTS-1). Two kinds of listener: one told of each segment
 * change, one told of each change and of the end of a drag, with the segment as value.
 */
public class CustomSeekbarView extends AppCompatSeekBar {

    private static final int SEGMENTS = 5;

    public interface OnSeekBarChangeListener {
        void onSegmentChanged(CustomSeekbarView seekbarView, int progress);
    }

    public interface SeekbarChangeListener {
        void onProgressChanged(CustomSeekbarView view, int value);

        void onStopTrackingTouch(CustomSeekbarView view, int value);
    }

    public CustomSeekbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(SEGMENTS - 1);
    }

    public void setCurrentSegment(int segment) {
        setProgress(Math.max(0, Math.min(getMax(), segment)));
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        super.setOnSeekBarChangeListener(listener == null ? null : new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    listener.onSegmentChanged(CustomSeekbarView.this, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setOnSeekBarChangeListener(SeekbarChangeListener listener) {
        super.setOnSeekBarChangeListener(listener == null ? null : new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    listener.onProgressChanged(CustomSeekbarView.this, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(CustomSeekbarView.this, getProgress());
            }
        });
    }
}
