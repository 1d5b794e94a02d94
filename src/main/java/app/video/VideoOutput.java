/*
 * Video sink contract: configure once with the EGL core, export config and buffer width and
 * height, call writeFrame for each rendered target at its presentation time, then release.
 */
package app.video;

import graphics.BindableTarget;

import com.prilaren.vavcomposition.export.ExportConfig;

import egl.EglCore;

public interface VideoOutput {

    void configure(EglCore ctx,ExportConfig config,int vboWidth,int vboHeight);

    void writeFrame(ExportConfig params,BindableTarget rt,long presentationTimeUs);

    void release();

}
