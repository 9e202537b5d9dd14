/*
 * Implements Glide's Transformation as a no-op and offers one shared raw-typed instance for use
 * wherever a transformation is required but none is wanted.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

// Returns the resource unchanged
public final class PassThroughTransformation<T> implements Transformation<T> {
    /**
     * One stateless object serves all calls, since nothing per-use is stored.
     */
    public static final PassThroughTransformation instance;

    @Override
    public final Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    static {
        instance = new PassThroughTransformation<>();
    }
}
