/*
 * Plays one media item through CameraEngine by handing it an anonymous frame renderer and, when
 * withAudio is set, an anonymous audio provider. The frame renderer builds a FrameSource, a
 * one-slot TexturePool and a Renderer sized to the source in releaseContext, and drops them in
 * initContext. drawFrame seeks the source to the frame time and renders into the window target
 * with a transform chosen by type. The audio provider creates its mixer in getFormat, so seekAudio
 * and readAudio need getFormat to have run first.
 */
package app.player;

import com.prilaren.vavcomposition.audio.AudioMixer;
import com.prilaren.vavcomposition.audio.AudioInfo;

import app.math.TexturePool;

import graphics.BindableTarget;

import app.preview2.CameraEngine;

import app.render4.SimpleErrors;

import geometry.TransformMatrix;

import media.MediaMetadata;

import composition.Renderer;

import render.layer.SizeCalculator;

import source.FrameSource;

import egl.EglCore;

public class TimelinePlayer extends CameraEngine {
  public final MediaMetadata source;

  public TimelinePlayer(MediaMetadata source, int type, boolean withAudio) {
    // The anonymous classes capture the constructor parameters source and type, since the source
    // field is only assigned after super returns.
    super(new FrameRenderer() {
      final TransformMatrix transform = new TransformMatrix();
      FrameSource event;
      Renderer renderer;
      TexturePool device;

      @Override
      public void initContext(EglCore eglCore) {
        if (renderer != null) {
          renderer.release();
          renderer = null;
          event = null;
        }
        device.release();
        device = null;
      }

      @Override
      public void releaseContext(EglCore eglCore) {
        // The second argument is the source's pixel count; a 1920×1080 source gives 2,073,600.
        event = new FrameSource(source, source.getWidth() * source.getHeight());
        device = new TexturePool();
        device.setCapacity(1);
        renderer = new Renderer(new SizeCalculator(), device, event);
        renderer.setSize(source.getWidth(), source.getHeight());
      }

      @Override
      public boolean isInitialized() {
        return renderer != null;
      }

      @Override
      public void seekFrame(long position) {
        // An explicit seek passes true, while the per-frame seek in drawFrame passes false.
        event.seekTo(position, true);
      }

      @Override
      public void drawFrame(EglCore eglCore, BindableTarget windowTarget, long timeUs, boolean key) {
        event.seekTo(timeUs, false);
        // Type 0 sizes the transform plainly, 1 also applies the source rotation, and 2 flips with
        // that rotation; any other value reports an error and renders nothing.
        if (type == 0) {
          transform.setSize(windowTarget.getWidth(), windowTarget.getHeight());
        } else if (type == 1) {
          transform.setSizeRotated(windowTarget.getWidth(), windowTarget.getHeight(), source.getRotation());
        } else if (type == 2) {
          transform.setSizeFlipped(windowTarget.getWidth(), windowTarget.getHeight(), source.getRotation());
        } else {
          SimpleErrors.throwMessage("should not reach here.");
          return;
        }
        renderer.render(windowTarget, transform);
      }
    }, withAudio ? new AudioProvider() {
      AudioMixer mixer;

      @Override
      public AudioInfo getFormat() {
        mixer = new AudioMixer();
        // Registers the source's whole file, from 0 to durationUs, with both float factors at 1.0.
        mixer.addSound(0, source.path, 0, 0, source.durationUs, 1.0f, 1.0f, null, null, true);
        return AudioMixer.OUTPUT_SOURCE;
      }

      @Override
      public void seekAudio(long timeUs) {
        mixer.seekTo(timeUs);
      }

      @Override
      public void readAudio(AudioInfo format, byte[][] output, long length) {
        // Only the first buffer slot is filled, replaced by the frame the mixer returns.
        output[0] = mixer.readFrame(length);
      }

      @Override
      public boolean isInitialized() {
        return mixer != null;
      }

      @Override
      public void release() {
        // The null check lets release run before getFormat or more than once.
        if (mixer != null) {
          mixer.destroy();
          mixer = null;
        }
      }
    } : null);
    this.source = source;
  }

  public void seekFrame(long time) {
    // Uses the source duration as the end bound for the play request.
    play(time, source.durationUs);
  }

  public void seekExact(long pos, boolean play) {
    if (play) {
      // Playing runs from pos to the source duration; otherwise the call falls back to seekFrame.
      startPlayback(pos, source.durationUs, Integer.MAX_VALUE, 0, 0, true);
    } else {
      seekFrame(pos);
    }
  }
}
