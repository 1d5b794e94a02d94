/*
 * Preview controller that plays one media project: a render core seeks a frame source and draws
 * each frame sized to the target, and an audio core mixes the project's audio from its start for
 * its full duration. The render state is built in initRenderCore and dropped in releaseRender, and
 * the mixer is created in getAudioInfo and destroyed in release. A FinishCallback, if set, fires
 * once after the first frame is drawn, guarded by the enabled flag.
 */
package timeline;

import graphics.BindableTarget;

import com.prilaren.vavcomposition.audio.AudioInfo;
import com.prilaren.vavcomposition.audio.AudioMixer;

import preview.PreviewController;

import app.math.TexturePool;
import geometry.TransformMatrix;
import composition.Renderer;
import media.MediaMetadata;
import render.layer.SizeCalculator;
import source.FrameSource;
import egl.EglCore;

public class TimelineAudioNode extends PreviewController {

    public MediaMetadata project;

    public FinishCallback callback;

    /**
     * Cleared once the callback fires, which makes it one-shot; setting it back to true re-arms
     * it.
     */
    public boolean enabled = true;

    public TimelineAudioNode(MediaMetadata project) {
        this.project = project;
        init(
                new RenderCore() {

                    private Renderer renderer;
                    private FrameSource seeker;

                    private final TransformMatrix matrix = new TransformMatrix();

                    @Override
                    public void releaseRender(EglCore env, TexturePool pool) {
                        // Only the renderer is checked; seeker is cleared with it because
                        // initRenderCore creates both together.
                        if (renderer != null) {
                            renderer.release();
                            renderer = null;
                            seeker = null;
                        }
                    }

                    @Override
                    public void seekRender(long time) {
                        // Assumes initRenderCore has already run; seeker is null before that and
                        // after releaseRender.
                        seeker.seekTo(time, false);
                    }

                    @Override
                    public void renderFrameToSurface(EglCore env, TexturePool pool, BindableTarget target, long time, boolean recording) {
                        // Has the same precondition as seekRender: initRenderCore must have run.
                        seeker.seekTo(time, false);
                        matrix.setSize(target.getWidth(), target.getHeight());
                        renderer.render(target, matrix);
                        // The callback fires only for the first rendered frame.
                        if (callback != null && enabled) {
                            callback.onFinished();
                            enabled = false;
                        }
                    }

                    @Override
                    public void initRenderCore(EglCore env, TexturePool pool) {
                        // The second argument is width times height; for a 1920x1080 project that
                        // is 2,073,600.
                        seeker = new FrameSource(project, project.getWidth() * project.getHeight());
                        renderer = new Renderer(new SizeCalculator(), pool, seeker);
                        // Sized from the project dimensions, not the target; the per-frame matrix
                        // takes the target size.
                        renderer.setSize((int) getWidth(), (int) getHeight());
                    }

                    public float getHeight() {
                        return project.getHeight();
                    }

                    public float getWidth() {
                        return project.getWidth();
                    }

                    @Override
                    public boolean isInitialized() {
                        return renderer != null;
                    }
                },
                new AudioCore() {

                    private AudioMixer mixer;

                    @Override
                    public AudioInfo getAudioInfo() {
                        // Each call creates a new mixer with the project's track added at offset 0
                        // for its full duration and returns the mixer's shared output format.
                        mixer = new AudioMixer();
                        mixer.addSound(0, project.path, 0L, 0L, project.duration, 1f, 1f, null, null, true);
                        return AudioMixer.OUTPUT_SOURCE;
                    }

                    @Override
                    public void seekAudio(long timeUs) {
                        // seekAudio and fillBuffer need getAudioInfo to have run first, since
                        // mixer is null before that and after release.
                        mixer.seekTo(timeUs);
                    }

                    @Override
                    public void fillBuffer(AudioInfo format, byte[][] frame, long timeUs) {
                        // Only slot 0 of the frame array is filled, with the mixer's frame for
                        // timeUs.
                        frame[0] = mixer.readFrame(timeUs);
                    }

                    @Override
                    public boolean isInitialized() {
                        return mixer != null;
                    }

                    @Override
                    public void release() {
                        if (mixer != null) {
                            mixer.destroy();
                            mixer = null;
                        }
                    }
                }
        );
    }

    public void setCallback(FinishCallback callback) {
        this.callback = callback;
    }

    public interface FinishCallback {
        void onFinished();
    }
}
