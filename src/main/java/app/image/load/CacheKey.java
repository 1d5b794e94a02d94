package app.image.load;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A value that takes part in a cache key: Options adds its values to the digest, and Option
 * encodes its key in CHARSET.
 */
public interface CacheKey {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);
}
