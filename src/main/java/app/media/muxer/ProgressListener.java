/*
 * A single-method callback that receives a float progress value.
 */
package app.media.muxer;

public interface ProgressListener {
    void onProgress(float progress);
}
