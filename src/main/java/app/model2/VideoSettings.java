/*
 * A plain record of video parameters: width, height, a long duration, bitrate and frame rate, all
 * starting at 0. Instances are copied and compared field by field, with no derived values and no
 * validation.
 */
package app.model2;

public class VideoSettings {
    public int width;
    public int height;
    public long duration;
    public int bitrate;
    public int fps;

    public VideoSettings() {
    }

    public VideoSettings(VideoSettings another) {
        width = another.width;
        height = another.height;
        duration = another.duration;
        bitrate = another.bitrate;
        fps = another.fps;
    }

    public void copyFrom(VideoSettings another) {
        width = another.width;
        height = another.height;
        duration = another.duration;
        bitrate = another.bitrate;
        fps = another.fps;
    }

    
    public int getFps() {
        return fps;
    }

    
    public int getBitrate() {
        return bitrate;
    }

    
    public int getHeight() {
        return height;
    }

    
    public long getDuration() {
        return duration;
    }

    
    public int getWidth() {
        return width;
    }

    
    /**
     * Checks all five fields, duration as a long, and stops at the first difference; a null
     * argument throws NullPointerException.
     */
    public boolean isSameAs(VideoSettings another) {
        if (width != another.width) {
            return false;
        }
        if (height != another.height) {
            return false;
        }
        if (duration != another.duration) {
            return false;
        }
        if (bitrate != another.bitrate) {
            return false;
        }
        if (fps != another.fps) {
            return false;
        }
        return true;
    }

    /**
     * The rate is stored unchecked, so zero or negative values pass through.
     */
    public void setFps(int vf) {
        this.fps = vf;
    }

    
    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    
    /**
     * Width and height are stored as given, with no check that they are positive.
     */
    public void setHeight(int outHeight) {
        this.height = outHeight;
    }

    
    public void setDuration(long duration) {
        this.duration = duration;
    }

    
    public void setWidth(int outWidth) {
        this.width = outWidth;
    }

    /** The other size pair, which the watermark renderers read as bitrate and fps (WatermarkController's spelling). */
    public void setOriginalWidth(int originalWidth) {
        this.bitrate = originalWidth;
    }

    public void setOriginalHeight(int originalHeight) {
        this.fps = originalHeight;
    }
}
