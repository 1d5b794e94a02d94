package media;

/**
 * The kind of a media file the editor opens.
 */
public enum MediaType2 {
    STATIC_IMAGE,
    VIDEO,
    AUDIO
}
