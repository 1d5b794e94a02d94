package com.prilaren.vavcomposition.audio;

import android.graphics.SurfaceTexture;
import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

import app.video.BaseDecoder;
import media.MediaMetadata;
import media.MediaType2;

/**
 * Mixes the sound tracks of media files into one 16-bit PCM stream in OUTPUT_SOURCE's format,
 * read one frame of FRAME_SAMPLES samples at a time on a timeline in microseconds. Each sound
 * plays its source from srcStartUs, placed at startUs on the timeline for durationUs, scaled by
 * volume and played at speed (resampled linearly).
 */
public class AudioMixer {

    /** The mixer's output: 44.1 kHz, stereo, 16-bit PCM. */
    public static final AudioInfo OUTPUT_SOURCE = new AudioInfo(44100, 2, AudioFormat.ENCODING_PCM_16BIT);

    /** Samples (per channel) in one frame that readFrame returns. */
    public static final int FRAME_SAMPLES = 1024;

    private final List<Sound> sounds = new ArrayList<>();
    private long nextTimeUs = Long.MIN_VALUE;

    /**
     * Adds the sound track of the file at path. fadeInUs and fadeOutUs (null for none) ramp the
     * volume at the sound's start and end; loop repeats the source while the sound's slot is
     * longer than the source. Returns the sound's index, or -1 when the file has no readable sound.
     */
    public int addSound(int id, String path, long startUs, long srcStartUs, long durationUs, float volume, float speed,
                        Long fadeInUs, Long fadeOutUs, boolean loop) {
        try {
            Sound sound = new Sound(id, path, startUs, srcStartUs, durationUs, volume, speed, fadeInUs, fadeOutUs, loop);
            sounds.add(sound);
            nextTimeUs = Long.MIN_VALUE;
            return sounds.size() - 1;
        } catch (Exception e) {
            Log.e("AudioMixer", "addSound: " + path, e);
            return -1;
        }
    }

    public void seekTo(long timeUs) {
        for (Sound sound : sounds) {
            sound.seek(timeUs);
        }
        nextTimeUs = timeUs;
    }

    /**
     * The mixed frame that starts at timeUs (FRAME_SAMPLES samples of every channel, little
     * endian). A time away from where the last frame ended seeks first.
     */
    public byte[] readFrame(long timeUs) {
        int rate = OUTPUT_SOURCE.sampleRate;
        long frameUs = FRAME_SAMPLES * 1000000L / rate;
        if (Math.abs(timeUs - nextTimeUs) > frameUs) {
            seekTo(timeUs);
        }
        int channels = OUTPUT_SOURCE.channelCount;
        float[] mix = new float[FRAME_SAMPLES * channels];
        for (Sound sound : sounds) {
            sound.mixInto(mix, timeUs, rate, channels);
        }
        byte[] out = new byte[mix.length * 2];
        for (int i = 0; i < mix.length; i++) {
            int v = Math.round(mix[i]);
            v = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v));
            out[2 * i] = (byte) v;
            out[2 * i + 1] = (byte) (v >> 8);
        }
        nextTimeUs = timeUs + frameUs;
        return out;
    }

    public void destroy() {
        for (Sound sound : sounds) {
            sound.release();
        }
        sounds.clear();
    }

    /** One sound: its decoder and the decoded samples not yet mixed. */
    private static final class Sound implements BaseDecoder.DecoderCallback {
        final int id;
        final long startUs;
        final long srcStartUs;
        final long durationUs;
        final float volume;
        final float speed;
        final Long fadeInUs;
        final Long fadeOutUs;
        final boolean loop;

        final BaseDecoder decoder;
        final int srcRate;
        final int srcChannels;

        short[] pcm = new short[0];
        int pcmFrames;
        int pcmStart;
        double frac;
        boolean eos;
        long dropBeforeUs;

        Sound(int id, String path, long startUs, long srcStartUs, long durationUs, float volume, float speed,
              Long fadeInUs, Long fadeOutUs, boolean loop) throws Exception {
            this.id = id;
            this.startUs = startUs;
            this.srcStartUs = srcStartUs;
            this.durationUs = durationUs;
            this.volume = volume;
            this.speed = speed > 0 ? speed : 1f;
            this.fadeInUs = fadeInUs;
            this.fadeOutUs = fadeOutUs;
            this.loop = loop;
            decoder = new BaseDecoder(new MediaMetadata(MediaType2.AUDIO, path, path, 0));
            srcRate = decoder.format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            srcChannels = decoder.format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            decoder.setCallback(this);
            decoder.startCodec();
            seek(startUs);
        }

        /** Where the source is at timeline time timeUs (before the start: the start). */
        long sourceTimeAt(long timeUs) {
            long played = (long) (Math.max(0, timeUs - startUs) * (double) speed);
            long srcLength = decoder.durationUs - srcStartUs;
            if (loop && srcLength > 0) {
                played %= srcLength;
            }
            return srcStartUs + played;
        }

        void seek(long timeUs) {
            restartAt(sourceTimeAt(timeUs));
        }

        void restartAt(long srcUs) {
            decoder.seekTo(srcUs);
            pcmFrames = 0;
            pcmStart = 0;
            frac = 0;
            eos = false;
            dropBeforeUs = srcUs;
        }

        @Override
        public boolean shouldRender(BaseDecoder d, ByteBuffer buf, MediaCodec.BufferInfo info) {
            ByteBuffer data = buf.duplicate();
            data.clear();
            data.limit(info.offset + info.size);
            data.position(info.offset);
            ShortBuffer samples = data.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
            int frames = samples.remaining() / srcChannels;
            // Samples before the seek target (the seek lands on the sample at or before it) are
            // dropped.
            int skip = 0;
            if (info.presentationTimeUs < dropBeforeUs) {
                skip = (int) Math.min(frames, (dropBeforeUs - info.presentationTimeUs) * srcRate / 1000000L);
            }
            dropBeforeUs = Long.MIN_VALUE;
            int keep = frames - skip;
            if (keep <= 0) {
                return false;
            }
            // Consumed frames are dropped from the front before the buffer grows.
            if (pcmStart > 0) {
                System.arraycopy(pcm, pcmStart * srcChannels, pcm, 0, (pcmFrames - pcmStart) * srcChannels);
                pcmFrames -= pcmStart;
                pcmStart = 0;
            }
            int need = (pcmFrames + keep) * srcChannels;
            if (pcm.length < need) {
                short[] grown = new short[Math.max(need, pcm.length * 2)];
                System.arraycopy(pcm, 0, grown, 0, pcmFrames * srcChannels);
                pcm = grown;
            }
            samples.position(skip * srcChannels);
            samples.get(pcm, pcmFrames * srcChannels, keep * srcChannels);
            pcmFrames += keep;
            return false;
        }

        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        }

        /** Decodes until frame index (from pcmStart) is buffered; false at the end of the sound. */
        boolean ensure(int index) {
            int misses = 0;
            int restarts = 0;
            while (pcmStart + index >= pcmFrames) {
                if (eos) {
                    // A looping sound starts its source again; a source that gives nothing after
                    // a restart ends the sound.
                    if (!loop || restarts++ > 1) {
                        return false;
                    }
                    restartAt(srcStartUs);
                }
                if (decoder.decodeFrame()) {
                    misses = 0;
                } else if (decoder.isOutputEos() || ++misses > 10) {
                    eos = true;
                    if (misses > 10) {
                        return false;
                    }
                }
            }
            return true;
        }

        float gainAt(long timeUs) {
            float gain = volume;
            long in = timeUs - startUs;
            long out = startUs + durationUs - timeUs;
            if (fadeInUs != null && fadeInUs > 0 && in < fadeInUs) {
                gain *= in / (float) fadeInUs;
            }
            if (fadeOutUs != null && fadeOutUs > 0 && out < fadeOutUs) {
                gain *= out / (float) fadeOutUs;
            }
            return gain;
        }

        void mixInto(float[] mix, long frameStartUs, int rate, int channels) {
            double step = srcRate * (double) speed / rate;
            for (int i = 0; i < FRAME_SAMPLES; i++) {
                long t = frameStartUs + i * 1000000L / rate;
                if (t < startUs || t >= startUs + durationUs) {
                    continue;
                }
                if (!ensure(1) && !ensure(0)) {
                    return;
                }
                boolean hasNext = pcmStart + 1 < pcmFrames;
                float gain = gainAt(t);
                for (int c = 0; c < channels; c++) {
                    int sc = Math.min(c, srcChannels - 1);
                    float a = pcm[pcmStart * srcChannels + sc];
                    float b = hasNext ? pcm[(pcmStart + 1) * srcChannels + sc] : a;
                    mix[i * channels + c] += (float) ((a + (b - a) * frac) * gain);
                }
                frac += step;
                int advance = (int) frac;
                frac -= advance;
                pcmStart = Math.min(pcmStart + advance, pcmFrames);
            }
        }

        void release() {
            decoder.releaseResources();
        }
    }
}
