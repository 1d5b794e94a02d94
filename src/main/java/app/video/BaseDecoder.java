/*
 * Decodes one audio or video track frame by frame, using a MediaExtractor and a MediaCodec, with
 * seeking and key-frame tracking. The constructor opens the source and selects the track.
 * startCodec must run before decodeFrame, which returns false while codec is null. For output to a
 * surface, createSurface must run first, because startCodec passes surface to configure. Each
 * decodeFrame feeds samples until one output frame arrives, and DecoderCallback.shouldRender
 * decides whether that frame reaches the surface, whose SurfaceTexture then calls
 * onFrameAvailable. decodeFrame and seekTo both update the shared state: currentTimeUs, outputEos
 * and the key-frame interval. releaseResources frees everything.
 */
package app.video;

import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.Surface;

import java.io.FileDescriptor;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import app.shader.UriUtils;
import app.render4.SimpleErrors;
import app.context2.AppContextHolder;
import media.MediaMetadata;
import media.MediaType2;
import common.ErrorReporter;

public class BaseDecoder {
    /**
     * A single listener instance bound to onFrameAvailable, so every SurfaceTexture made by
     * createSurface reports to this decoder.
     */
    public final SurfaceTexture.OnFrameAvailableListener frameListener=BaseDecoder.this::onFrameAvailable;
    public MediaCodec codec;
    public MediaExtractor extractor;
    public MediaFormat format;
    //track index
    public int trackIndex;
    /**
     * Set when the codec emits its end-of-stream buffer; each decoded frame and each seekTo set it
     * back to false.
     */
    public boolean outputEos;
    public SurfaceTexture surfaceTexture;
    public String logTag;
    public final long durationUs;
    public Surface surface;
    public MediaMetadata params;
    public DecoderCallback callback;
    public volatile boolean released;
    /**
     * Time of the last frame decodeFrame returned, the sync-sample time after seekTo, or
     * durationUs after end of stream.
     */
    public long currentTimeUs;
    public MediaCodec.BufferInfo bufferInfo;
    public List<Long> keyFrameTimes = new ArrayList<>();
    /**
     * Time of the frame before currentTimeUs, -1 until the first output; it only feeds the logged
     * frame gap.
     */
    public long previousTimeUs=-1L;
    /**
     * keyFrameTimeUs and nextKeyFrameTimeUs bound the half-open interval [keyFrameTimeUs,
     * nextKeyFrameTimeUs) that holds currentTimeUs; updateKeyFrameBounds keeps it current.
     */
    public long keyFrameTimeUs;
    public long nextKeyFrameTimeUs;
    /**
     * Turns true on the first real output frame. seekTo flushes the codec only once this is set,
     * and releaseResources clears it.
     */
    public volatile boolean hasOutput=false;

    public BaseDecoder(MediaMetadata params) throws Exception {
        this.params = params;

        logTag=params.type== MediaType2.VIDEO?"V: ":"A: ";

        extractor = new MediaExtractor();
        // sourceType 1 reads through an asset file descriptor, passing its start offset and length
        // because the asset can sit at an offset inside a larger file.
        if (params.sourceType== 1) {
            AssetFileDescriptor fd = AssetLoader.instance.openAssetFd(params.path);
            try {
                extractor.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            } finally {
                // The descriptor is closed in finally, right after setDataSource returns or
                // throws.
                fd.close();
            }
        }else if (params.sourceType==0){
            // sourceType 0 is either a content Uri, opened read-only through the ContentResolver,
            // or a plain file path.
            if (UriUtils.isContentUri(params.path)) {
                Uri uri = Uri.parse(params.path);
                ParcelFileDescriptor pfd = AppContextHolder.context.getContentResolver().openFileDescriptor(uri, "r");
                if (pfd != null) {
                    FileDescriptor fd=pfd.getFileDescriptor();
                    try {
                        extractor.setDataSource(fd);
                    } finally {
                        pfd.close();
                    }
                }else {
                    SimpleErrors.throwMessage("???");
                }
            }else {
                // file path
                extractor.setDataSource(params.path);
            }
        }else {
            SimpleErrors.throwMessage("unsupported.");
        }
        trackIndex = findTrack(params.type, extractor);
        if (trackIndex < 0) {
            throw new Exception("No track found for " + (params.type== MediaType2.AUDIO ?"audio":"video"));
        }
        extractor.selectTrack(trackIndex);
        // Kept as a field; startCodec later writes width and height into this same format object.
        format = extractor.getTrackFormat(trackIndex);
        if (params.type== MediaType2.VIDEO) {
            loadKeyFrames();
        }
        bufferInfo = new MediaCodec.BufferInfo();

        DebugLog.log("MediaExtractor.KEY_FRAME_RATE");
        released=false;
        // Duration comes from the track format when present, otherwise from the metadata; both
        // branches assign the final field.
        if (format.containsKey(MediaFormat.KEY_DURATION)) {
            durationUs = format.getLong(MediaFormat.KEY_DURATION);
        }else {
            durationUs=params.durationUs;
        }
    }

    public void createSurface(int textureID) {
        // The SurfaceTexture wraps the given GL texture, and the Surface built on it becomes the
        // codec's output target in startCodec.
        surfaceTexture = new SurfaceTexture(textureID);
        surfaceTexture.setOnFrameAvailableListener(frameListener);
        surface = new Surface(surfaceTexture);
    }

    public boolean decodeFrame(){
        if (codec==null) {
            return false;
        }
        // waitDqT is the input dequeue timeout in microseconds. It starts at 1 ms and grows by 1
        // ms after every 5 empty output polls. The loop gives up once it passes 50 ms, that is
        // after 250 empty polls (50 steps of 5).
        long waitDqT=1000;
        int wait5=0;
        while (waitDqT<=50000) {
            // Each outer pass queues at most one sample, then polls for output.
            int inputIndex=codec.dequeueInputBuffer(waitDqT);
            if (inputIndex>-1) {
                ByteBuffer buffer = codec.getInputBuffers()[inputIndex];
                int chunkSize=extractor.readSampleData(buffer,0);
                // A negative size means the extractor has no samples left, so an empty buffer
                // flagged end-of-stream is queued to make the codec drain and emit its own EOS.
                if (chunkSize<0) {
                    codec.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    DebugLog.log(logTag+"Dec: input: EOS");
                } else {
                    // A sample from another track is only logged and is still queued.
                    if (extractor.getSampleTrackIndex() != trackIndex) {
                        DebugLog.log(logTag+"WEIRD: got sample from track " + extractor.getSampleTrackIndex() + ", expected " + trackIndex);
                    }
                    long presentationTimeUs = extractor.getSampleTime();
                    codec.queueInputBuffer(inputIndex, 0, chunkSize, presentationTimeUs, 0);
                    // advance moves the extractor on, so the next pass reads the following sample.
                    boolean ok=extractor.advance();
                    DebugLog.log(logTag+"Dec: input: " + presentationTimeUs + " advance:" + ok);
                }
            }else{
                DebugLog.log(logTag+"无可用 input buffer inputIndex->"+inputIndex);
            }

            while (true) {
                int outputIndex=codec.dequeueOutputBuffer(bufferInfo, 3000);
                // No output yet: the miss is counted and control returns to the outer loop to feed
                // another sample.
                if (outputIndex==MediaCodec.INFO_TRY_AGAIN_LATER) {
                    wait5++;
                    DebugLog.log(logTag + "Dec: no output available waitDqT->"+waitDqT);
                    // no output available yet
                    if (wait5 >= 5) {
                        wait5 = 0;
                        waitDqT += 1000;
                    }
                    break;
                }

                // Buffer-set and format changes carry no frame, so polling repeats at once without
                // counting a miss.
                if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    DebugLog.log(logTag + "Dec: output buffers changed");
                    continue;
                }

                if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // this happens before the first frame is returned
                    DebugLog.log(logTag + "Dec: output format changed");
                    continue;
                }

                if (outputIndex>=0) {
                    // See if we've reached the end of the stream
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        DebugLog.log(logTag+"Dec: output: EOS");
                        currentTimeUs=durationUs;
                        outputEos=true;
                        codec.releaseOutputBuffer(outputIndex, false);
                        return false;
                    }

                    if (!hasOutput) {
                        hasOutput= true;
                    }

                    previousTimeUs=currentTimeUs;
                    currentTimeUs = bufferInfo.presentationTimeUs;
                    outputEos = false;

                    // Must follow the currentTimeUs update so that the key-frame interval matches
                    // the new frame.
                    updateKeyFrameBounds();


                    DebugLog.log(logTag+"Dec: output: "+ currentTimeUs+ " "+ (currentTimeUs - previousTimeUs));

                    // Without a callback the frame is released unrendered, so nothing reaches the
                    // surface.
                    boolean render = false;
                    if (callback != null) {
                        ByteBuffer buffer = codec.getOutputBuffers()[outputIndex];
                        render=callback.shouldRender(this,buffer, bufferInfo);
                        DebugLog.log(logTag+"Dec: render->"+render);
                    }
                    // Releasing with render true sends the frame to the surface, which then fires
                    // onFrameAvailable; false drops the frame.
                    codec.releaseOutputBuffer(outputIndex, render);
                    return true;
                }else{
                    //this cant happen
                    ErrorReporter.fail("unexpected result from dequeueOutputBuffer: ",outputIndex);
                }
                // Reached only after ErrorReporter.fail returns, ending the call without a frame.
                return false;
            }

        }
        // Reached once the timeout has grown past 50 ms without an output frame.
        return false;
    }

    public long getCurrentTimeUs() {
        return currentTimeUs;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public final int findTrack(MediaType2 type, MediaExtractor extractor) {
        // Matches on MIME prefix, e.g. audio/mp4a-latm starts with audio. The first matching track
        // wins.
        String mimeType=type== MediaType2.AUDIO ?"audio":"video";

        for (int idx = 0; idx< extractor.getTrackCount(); idx++) {
            MediaFormat format = extractor.getTrackFormat(idx);
            if(format.getString(MediaFormat.KEY_MIME).startsWith(mimeType)) {
                return idx;
            }
        }
        return -1;
    }

    public long getNextKeyFrameTimeUs() {
        return nextKeyFrameTimeUs;
    }

    public final void loadKeyFrames() {
        // Loads only once: a filled list means the times are already in place.
        if (!keyFrameTimes.isEmpty()) {
            return ;
        }
        // The returned list must be non-empty, since element 0 is read next, and ascending for the
        // binary search in updateKeyFrameBounds.
        keyFrameTimes.addAll(VideoKeyFrameManager.INSTANCE.getKeyFrameTimes(params));
        keyFrameTimeUs = keyFrameTimes.get(0);
        if (keyFrameTimes.size() < 2) {
            nextKeyFrameTimeUs = durationUs;
        } else {
            nextKeyFrameTimeUs = keyFrameTimes.get(1);
        }
    }

    public boolean isOutputEos() {
        return outputEos;
    }

    /**
     * SurfaceTexture calls this when a rendered frame is ready. Exceptions from the callback are
     * logged here, so they do not reach whoever invoked the listener.
     */
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        try {
            if (callback!=null) {
              callback.onFrameAvailable(surfaceTexture);
            }
        } catch (Exception e) {
            Log.e("BaseDecoder", "Onframeavailable: ", e);
        }
    }

    public void releaseResources() {
        // Every branch below nulls its field, so a second call finds nothing left to free.
        released=true;
        if (surfaceTexture!=null) {
            surfaceTexture.release();
            surfaceTexture=null;
        }
        if (surface!=null) {
            surface.release();
            surface=null;
        }
        hasOutput=false;
        if (codec!=null) {
            // stop and release sit in separate try blocks, so release still runs when stop throws.
            try {
                codec.stop();
            } catch (Exception e) {
                Log.e("BaseDecoder", "release: ",e );
            }
            try {
                codec.release();
            } catch (Exception e) {
                Log.e("BaseDecoder", "release: ",e );
            }
            codec=null;
        }

        try {
            if (extractor!=null) {
                extractor.release();
            }
        } catch (Exception e) {
            Log.e("BaseDecoder", "release: ",e );
        } finally {
            // extractor is nulled in finally, even if its release throws.
            extractor=null;
        }

    }

    public void seekTo(long timeUs) {
        // Does nothing before startCodec or after releaseResources, since both fields must be
        // present.
        if (codec==null||extractor==null) {
            return ;
        }
        // Requests past the end are clamped to durationUs.
        if (timeUs>durationUs) {
            timeUs=durationUs;
        }
        // The extractor lands on the sync sample at or before timeUs; e.g. with key frames at 0
        // and 2000000 µs, a seek to 3000000 resumes at 2000000.
        extractor.seekTo(timeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        try {
            // flush drops samples and frames still queued from the old position; it is skipped
            // until the codec has produced output.
            if (hasOutput) {
                codec.flush();
            }
        } catch (Exception e) {
            Log.e("BaseDecoder", "seekTo: ", e);
        }

        try {
            // currentTimeUs becomes the sync sample's time, which can be earlier than timeUs. If
            // reading it throws, the requested time is used instead.
            currentTimeUs=extractor.getSampleTime();
        } catch (Exception e) {
            Log.e("BaseDecoder", "seekTo: ", e);
            currentTimeUs=timeUs;
        }
        outputEos =false;
        DebugLog.log(logTag+"Dec: seekTo: "+ timeUs);

    }

    public void setCallback(DecoderCallback callback) {
        this.callback=callback;
    }

    public final void updateKeyFrameBounds() {

        // Fast path: nothing changes while the time stays inside [keyFrameTimeUs,
        // nextKeyFrameTimeUs).
        long time=currentTimeUs;
        if (time>=keyFrameTimeUs&&time<nextKeyFrameTimeUs) {
            return;
        }
        final int size = keyFrameTimes.size();
        // At or past the end, the interval runs from the last-but-one key frame (the first when
        // there is only one) up to durationUs.
        if (time >= durationUs) {
            if (size<2) {
                keyFrameTimeUs = keyFrameTimes.get(0);
            }else {
                keyFrameTimeUs = keyFrameTimes.get(size - 2);
            }
            nextKeyFrameTimeUs = durationUs;
            return;
        }
        // binary search for the key frames surrounding the current time
        int left = 0, right = size, mid;
        // right - left > 1 keeps mid at least 1, so reading mid - 1 stays in range. Trace with
        // times [0, 2000000, 4000000, 6000000] and time 1000000: mid 2 reads 4000000 > time, and
        // element 1 = 2000000 > time, so right = 2. Then mid 1 reads 2000000 > time, and element 0
        // = 0 <= time, so left = 0 and right = 1, giving the interval 0 to 2000000.
        while (right - left > 1) {
            mid = (right + left) / 2;
            Long value=keyFrameTimes.get(mid);
            if (time==value) {
                left=mid;
                right=left+1;
                break;
            }
            if (time<value) {
                Long lv = keyFrameTimes.get(mid - 1);
                if (lv>time) {
                    right=mid;
                    continue;
                }
                right=mid;
                left=mid-1;
                break;
            }else{
                // currentTimeUs>=value
                if (mid+1<size&&time>=keyFrameTimes.get(mid+1)) {
                    left=mid;
                    continue;
                }
                left=mid;
                right=mid+1;
                break;
            }
        }

        keyFrameTimeUs=keyFrameTimes.get(left);
        // right past the last index means time lies after the last key frame, so the interval runs
        // to durationUs.
        if (right>=size) {
            nextKeyFrameTimeUs=durationUs;
        }else {
            nextKeyFrameTimeUs = keyFrameTimes.get(right);
        }
        DebugLog.log("I-Frame: "+keyFrameTimeUs+"  Next I-Frame: "+nextKeyFrameTimeUs);
    }

    public void startCodec() throws Exception {
        // The decoder is chosen by the track's MIME type.
        codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        int w = 100;
        int h = 100;
        Exception ex=null;
        // retry with growing dimensions until the codec accepts the configuration
        while (w < 2000) {
        	format.setInteger(MediaFormat.KEY_WIDTH,  w);
        	format.setInteger(MediaFormat.KEY_HEIGHT,  h);
            try {
                codec.configure(format, surface, null, 0);
                codec.start();
            } catch (Exception e) {
                try {
                    // reset returns the codec to the uninitialized state so that configure can be
                    // called again.
                    codec.reset();
                } catch (Exception re) {
                    Log.e("BaseDecoder", "reset: ", re);
                }
                w++;
                h++;
                ex=e;
                continue;
            }
            Log.e("decoder init", "decoder W:" + w);
        	try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        	
            return  ;
        }
        // Every size failed, so the last exception is rethrown. ex is set here because the loop
        // runs at least once and each failing pass assigns it.
        throw ex;
    }

    /**
     * shouldRender receives each decoded output buffer from decodeFrame and returns whether it is
     * rendered; onFrameAvailable relays SurfaceTexture notifications.
     */
    public interface DecoderCallback{
        boolean shouldRender(BaseDecoder decoder,ByteBuffer buf, MediaCodec.BufferInfo bufferInfo);
        void onFrameAvailable(SurfaceTexture surfaceTexture);
    }

    @Override
    public String toString() {
        return "BaseDecoder{" +
                "decoder=" + codec +
                ", outputEOS=" + outputEos+
                ", released=" + released+
                '}';
    }
}
