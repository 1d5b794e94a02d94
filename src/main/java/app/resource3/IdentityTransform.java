/*
 * Provides a shared no-op Transformation. transform hands back the same resource, and
 * updateDiskCacheKey adds nothing to the digest.
 */
package app.resource3;

import android.content.Context;

import java.security.MessageDigest;

import engine.Resource;
import transform.Transformation;

public final class IdentityTransform<T> implements Transformation<T> {
    public static final Transformation<?> INSTANCE = new IdentityTransform<>();

    @SuppressWarnings("unchecked")
    public static <T> IdentityTransform<T> getInstance() {
        // The unchecked cast works for any T because the class holds no state typed by T.
        return (IdentityTransform<T>) INSTANCE;
    }

    // Returns the resource unchanged.
    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
