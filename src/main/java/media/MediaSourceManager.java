package media;

import com.prilaren.vavcomposition.utils.file.FileLocation;

/**
 * Makes the media sources the players open.
 */
public class MediaSourceManager {
    private static final MediaSourceManager INSTANCE = new MediaSourceManager();

    public static MediaSourceManager getInstance() {
        return INSTANCE;
    }

    public MediaSource createSource(MediaType2 type, FileLocation location, long endUs) {
        return new MediaSource(type, new FileLocation(location), endUs);
    }
}
