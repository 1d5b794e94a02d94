package media;

import com.prilaren.vavcomposition.utils.file.FileLocation;

/**
 * One clip a player can open: what kind of media it is, where the file is, and the time it plays
 * up to (Long.MAX_VALUE plays to the end).
 */
public class MediaSource {
    public final MediaType2 type;
    public final FileLocation location;
    public final long endUs;

    public MediaSource(MediaType2 type, FileLocation location, long endUs) {
        this.type = type;
        this.location = location;
        this.endUs = endUs;
    }

    public String getUri() {
        return location.getAbsPath();
    }
}
