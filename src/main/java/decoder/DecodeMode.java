package decoder;

/**
 * Which decoder a player uses: the platform's hardware codec or the software one.
 */
public enum DecodeMode {
    HARDWARE_DECODE,
    SOFTWARE_DECODE
}
