package app.glide;

import b6.x_2;

import com.bumptech.glide.g_2;

import java.security.MessageDigest;

import z5.l_2;

// Returns the resource unchanged
public final class PassThroughTransformation<T> implements l_2<T> {
    public static final PassThroughTransformation instance;

    @Override
    public final x_2 a(g_2 context, x_2 resource, int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Adds nothing to the digest, since the resource passes through unchanged.
     */
    @Override
    public final void b(MessageDigest messageDigest) {
    }

    static {
        // A single shared instance is enough because it holds no state.
        instance = new PassThroughTransformation<>();
    }
}
