package app.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.ParcelFileDescriptor;
import android.view.Surface;

import com.prilaren.vavcomposition.export.ExportConfig;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import app.context2.AppContextHolder;
import egl.EglCore;
import graphics.BindableTarget;

/**
 * Encodes a video into an MP4 at the ExportConfig's size, frame rate and bit rates, on a thread of
 * its own: the VideoOutput draws each frame with GL into the H.264 encoder's input surface, the
 * AudioInput hands over the PCM for the AAC track. The callback gets progress after each frame and
 * one onFinished: code 1000 when the file is complete, 1001 when cancelled, 1002 on a failure.
 */
public class GlVideoExporter {

    public static final int END_SUCCESS = 1000;
    public static final int END_CANCELLED = 1001;
    public static final int END_FAILED = 1002;

    /** The PCM the audio inputs hand over: 16-bit stereo at 44.1 kHz (the audio mixer's output). */
    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNELS = 2;
    private static final int BYTES_PER_FRAME = 2 * CHANNELS;
    /** Audio input buffers must hold the longest PCM frame the mixer returns. */
    private static final int MAX_AUDIO_INPUT = 64 * 1024;
    private static final long TIMEOUT_US = 10_000L;

    private VideoOutput videoOutput;
    private AudioInput audioInput;
    private volatile boolean cancelled;
    private Thread thread;

    public void configure(VideoOutput videoOutput, AudioInput audioInput) {
        this.videoOutput = videoOutput;
        this.audioInput = audioInput;
    }

    public void start(ExportConfig config, ExportCallback callback) {
        cancelled = false;
        thread = new Thread(() -> export(config, callback), "GlVideoExporter");
        thread.start();
    }

    /** The export stops after the frame in progress and ends with END_CANCELLED. */
    public void cancel() {
        cancelled = true;
    }

    /** True once the export was asked to stop. */
    public boolean isAbandoned() {
        return cancelled;
    }

    /** Cancels a running export and waits for its thread; the inputs are released by the export itself. */
    public void destroy() {
        cancel();
        Thread t = thread;
        thread = null;
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void export(ExportConfig config, ExportCallback callback) {
        MediaCodec videoEncoder = null;
        MediaCodec audioEncoder = null;
        Surface inputSurface = null;
        EglCore egl = null;
        EGLSurface eglSurface = null;
        Muxer muxer = null;
        ParcelFileDescriptor pfd = null;
        ExportEndCause end;
        try {
            MediaFormat videoFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, config.width, config.height);
            videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
            videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, Math.max(1, Math.round(config.frameRate)));
            videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.iFrameInterval);
            videoEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            videoEncoder.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            inputSurface = videoEncoder.createInputSurface();
            videoEncoder.start();

            boolean withAudio = config.hasAudio && audioInput != null && audioInput.createAudioSource() != null;
            if (withAudio) {
                MediaFormat audioFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, CHANNELS);
                audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.audioBitRate);
                audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, MAX_AUDIO_INPUT);
                audioEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
                audioEncoder.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                audioEncoder.start();
            }

            MediaMuxer mediaMuxer;
            if (config.destPathIsUri) {
                pfd = AppContextHolder.getContext().getContentResolver().openFileDescriptor(Uri.parse(config.destPath), "rw");
                mediaMuxer = new MediaMuxer(pfd.getFileDescriptor(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } else {
                mediaMuxer = new MediaMuxer(config.destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            }
            muxer = new Muxer(mediaMuxer, withAudio ? 2 : 1);

            egl = new EglCore(null, 0);
            eglSurface = egl.createWindowSurface(inputSurface);
            egl.makeCurrent(eglSurface);
            videoOutput.configure(egl, config, config.width, config.height);

            BindableTarget target = new EncoderTarget(config.width, config.height);
            long frameCount = Math.max(1L, (long) Math.ceil(config.durationUs * config.frameRate / 1_000_000.0));
            long audioUs = 0;
            for (long i = 0; i < frameCount && !cancelled; i++) {
                long timeUs = (long) (i * 1_000_000.0 / config.frameRate);
                videoOutput.writeFrame(config, target, timeUs);
                EGLExt.eglPresentationTimeANDROID(egl.display, eglSurface, timeUs * 1000L);
                egl.swapBuffers(eglSurface);
                drain(videoEncoder, muxer, true, false);
                if (audioEncoder != null) {
                    long untilUs = (long) ((i + 1) * 1_000_000.0 / config.frameRate);
                    audioUs = feedAudio(config, audioEncoder, audioUs, Math.min(untilUs, config.durationUs));
                    drain(audioEncoder, muxer, false, false);
                }
                callback.onProgress(timeUs, config.durationUs);
            }

            if (cancelled) {
                end = new ExportEndCause(END_CANCELLED, "cancelled", null);
            } else {
                videoEncoder.signalEndOfInputStream();
                drain(videoEncoder, muxer, true, true);
                if (audioEncoder != null) {
                    int index = audioEncoder.dequeueInputBuffer(-1);
                    audioEncoder.queueInputBuffer(index, 0, 0, audioUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    drain(audioEncoder, muxer, false, true);
                }
                end = new ExportEndCause(END_SUCCESS, "success", null);
            }
        } catch (Exception e) {
            end = new ExportEndCause(END_FAILED, String.valueOf(e.getMessage()), e);
        }

        if (videoOutput != null) {
            videoOutput.release();
        }
        if (audioInput != null) {
            audioInput.release();
        }
        if (egl != null) {
            if (eglSurface != null) {
                egl.releaseSurface(eglSurface);
            }
            egl.release();
        }
        if (inputSurface != null) {
            inputSurface.release();
        }
        releaseCodec(videoEncoder);
        releaseCodec(audioEncoder);
        if (muxer != null && !muxer.finish() && end.errorCode == END_SUCCESS) {
            end = new ExportEndCause(END_FAILED, "muxer", null);
        }
        if (pfd != null) {
            try {
                pfd.close();
            } catch (Exception ignored) {
                // the file is complete or abandoned either way
            }
        }
        Uri output = config.destPathIsUri ? Uri.parse(config.destPath) : Uri.fromFile(new File(config.destPath));
        if (end.errorCode != END_SUCCESS && !config.destPathIsUri) {
            new File(config.destPath).delete();
        }
        callback.onFinished(config, end, output);
    }

    /** Hands the encoder PCM from fromUs until untilUs; returns where the audio now ends. */
    private long feedAudio(ExportConfig config, MediaCodec encoder, long fromUs, long untilUs) {
        long timeUs = fromUs;
        int[] size = new int[1];
        while (timeUs < untilUs) {
            int index = encoder.dequeueInputBuffer(TIMEOUT_US);
            if (index < 0) {
                break;
            }
            ByteBuffer buffer = encoder.getInputBuffer(index);
            buffer.clear();
            size[0] = 0;
            audioInput.readSamples(config, buffer, size, timeUs);
            if (size[0] <= 0) {
                // No more samples: the rest of the track is silence.
                size[0] = Math.min(buffer.capacity(), 1024 * BYTES_PER_FRAME);
                buffer.clear();
                buffer.put(new byte[size[0]]);
            }
            encoder.queueInputBuffer(index, 0, size[0], timeUs, 0);
            timeUs += size[0] / BYTES_PER_FRAME * 1_000_000L / SAMPLE_RATE;
        }
        return timeUs;
    }

    /** Moves the encoded samples to the muxer; at the end of stream, waits for the last one. */
    private static void drain(MediaCodec encoder, Muxer muxer, boolean video, boolean endOfStream) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            int index = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                muxer.addTrack(video, encoder.getOutputFormat());
            } else if (index >= 0) {
                ByteBuffer data = encoder.getOutputBuffer(index);
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    info.size = 0;
                }
                if (info.size > 0 && data != null) {
                    muxer.write(video, data, info);
                }
                encoder.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    private static void releaseCodec(MediaCodec codec) {
        if (codec == null) {
            return;
        }
        try {
            codec.stop();
        } catch (Exception ignored) {
            // not started or already stopped
        }
        codec.release();
    }

    /** The encoder's input surface as a draw target: frame buffer 0; the exporter presents each frame. */
    private static final class EncoderTarget implements BindableTarget {
        private final int width;
        private final int height;

        EncoderTarget(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public void bind2() {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void unbind() {
        }
    }

    /** An encoded sample kept until the muxer starts. */
    private static final class Sample {
        final boolean video;
        final ByteBuffer data;
        final MediaCodec.BufferInfo info;

        Sample(boolean video, ByteBuffer data, MediaCodec.BufferInfo info) {
            this.video = video;
            this.data = data;
            this.info = info;
        }
    }

    /** Starts the muxer once every track's format is known; samples that come before wait. */
    private static final class Muxer {
        private final MediaMuxer muxer;
        private final int trackCount;
        private int videoTrack = -1;
        private int audioTrack = -1;
        private boolean started;
        private final List<Sample> pending = new ArrayList<>();

        Muxer(MediaMuxer muxer, int trackCount) {
            this.muxer = muxer;
            this.trackCount = trackCount;
        }

        void addTrack(boolean video, MediaFormat format) {
            if (video) {
                videoTrack = muxer.addTrack(format);
            } else {
                audioTrack = muxer.addTrack(format);
            }
            int added = (videoTrack >= 0 ? 1 : 0) + (audioTrack >= 0 ? 1 : 0);
            if (added == trackCount) {
                muxer.start();
                started = true;
                for (Sample sample : pending) {
                    muxer.writeSampleData(sample.video ? videoTrack : audioTrack, sample.data, sample.info);
                }
                pending.clear();
            }
        }

        void write(boolean video, ByteBuffer data, MediaCodec.BufferInfo info) {
            data.position(info.offset);
            data.limit(info.offset + info.size);
            if (started) {
                muxer.writeSampleData(video ? videoTrack : audioTrack, data, info);
                return;
            }
            ByteBuffer copy = ByteBuffer.allocate(info.size);
            copy.put(data);
            copy.flip();
            MediaCodec.BufferInfo copyInfo = new MediaCodec.BufferInfo();
            copyInfo.set(0, info.size, info.presentationTimeUs, info.flags);
            pending.add(new Sample(video, copy, copyInfo));
        }

        /** Stops and releases the muxer; false when it never started or failed to stop. */
        boolean finish() {
            boolean ok = started;
            try {
                if (started) {
                    muxer.stop();
                }
            } catch (Exception e) {
                ok = false;
            }
            muxer.release();
            return ok;
        }
    }
}
