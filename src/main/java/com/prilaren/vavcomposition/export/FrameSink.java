/*
 * Video output that discards frames: configure and release do nothing, and each writeFrame only
 * logs a constant 1.0 through MathUtils.Floats.value. The test activity pairs it with
 * AudioInputSource when no clip is picked.
 */
package com.prilaren.vavcomposition.export;

import app.video.DebugLog;
import egl.EglCore;

import graphics.BindableTarget;

import app.util3.MathUtils;

import app.video.VideoOutput;

public class FrameSink implements VideoOutput {

    private final TestExportActivity activity;

    public FrameSink(TestExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void configure(EglCore sharedCore, ExportConfig config, int width, int height) {

    }

    @Override
    public void writeFrame(ExportConfig config, BindableTarget drawingBuffer, long presentationTimeUs) {
        DebugLog.log(MathUtils.Floats.value(1.0f));
    }

    @Override
    public void release() {

    }
}
