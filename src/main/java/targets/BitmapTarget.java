/*
 * Adapts Glide's CustomTarget callbacks to three abstract hooks: a finished load reaches
 * onBitmapReady without its transition, a failure reaches onBitmapFailed, and a clear reaches
 * onPlaceholderSet. The three overrides are final, so subclasses can implement only the hooks.
 */
package targets;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target that hands the loaded resource, a failure or the placeholder to three methods.
 */
public abstract class BitmapTarget<T> extends CustomTarget<T> {

    public abstract void onBitmapReady(T resource);

    public abstract void onBitmapFailed(Drawable errorDrawable);

    public abstract void onPlaceholderSet(Drawable placeHolderDrawable);

    @Override
    public final void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        onBitmapReady(resource);
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable errorDrawable) {
        onBitmapFailed(errorDrawable);
    }

    /**
     * Glide calls this when the target is cleared; the placeholder may be null here.
     */
    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
        onPlaceholderSet(placeholder);
    }
}
