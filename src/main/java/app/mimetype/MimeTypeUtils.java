package app.mimetype;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The image MIME types the album lists (MediaManager): still images the platform decodes. HEIC
 * and HEIF decode from Android P on, so the legacy list leaves them out.
 */
public final class MimeTypeUtils {

    public static final Set<String> imageMimeTypesLegacy = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "image/jpeg", "image/png", "image/webp", "image/bmp")));

    public static final Set<String> imageMimeTypes = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "image/jpeg", "image/png", "image/webp", "image/bmp", "image/heic", "image/heif")));

    private MimeTypeUtils() {
    }

    /**
     * Drops parameters ("image/jpeg; q=1"), blanks and case, and reads the non-standard
     * "image/jpg" (which the app itself writes for saved photos) as "image/jpeg".
     */
    public static String normalize(String mime) {
        String m = mime;
        int semi = m.indexOf(';');
        if (semi >= 0) {
            m = m.substring(0, semi);
        }
        m = m.trim().toLowerCase(Locale.US);
        if (m.equals("image/jpg") || m.equals("image/pjpeg")) {
            m = "image/jpeg";
        }
        return m;
    }
}
