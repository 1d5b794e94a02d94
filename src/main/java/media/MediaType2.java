package media;

/**
 * Kind of a media file.
 */
public enum MediaType2 {
    STATIC_IMAGE,
    VIDEO,
    AUDIO
}
