package com.prilaren.vavcomposition.audio;

import android.media.AudioFormat;

/**
 * The format of a PCM stream: sample rate, channel count and sample encoding (an AudioFormat
 * ENCODING_PCM_* constant). The preview plays it through an AudioTrack and the export encodes it.
 */
public class AudioInfo {

    public final int sampleRate;
    public final int channelCount;
    public final int encoding;

    public AudioInfo(int sampleRate, int channelCount, int encoding) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getEncoding() {
        return encoding;
    }

    /** The AudioTrack channel mask: mono for one channel, stereo otherwise. */
    public int getChannelConfig() {
        return channelCount == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
    }

    /** Bytes of one sample frame (one sample of every channel). */
    public int getFrameSize() {
        int bytes;
        switch (encoding) {
            case AudioFormat.ENCODING_PCM_8BIT:
                bytes = 1;
                break;
            case AudioFormat.ENCODING_PCM_FLOAT:
                bytes = 4;
                break;
            default:
                bytes = 2;
                break;
        }
        return bytes * channelCount;
    }

    @Override
    public String toString() {
        return "AudioInfo{sampleRate=" + sampleRate + ", channelCount=" + channelCount + ", encoding=" + encoding + '}';
    }
}
