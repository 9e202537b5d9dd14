/*
 * Turns Glide's two request callbacks into onSuccess and onFailure, dropping the model, the target
 * and the exception.
 */
package loading;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide request listener told only whether the load worked. The request goes on to its target
 * either way.
 */
public interface LoadCallback<T> extends RequestListener<T> {

    void onSuccess(T result);

    void onFailure();

    @Override
    default boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        onSuccess(resource);
        // False tells Glide the event was not handled, so it still sets the resource on the
        // target.
        return false;
    }

    @Override
    default boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        onFailure();
        // The same way, the target still gets its own failure handling.
        return false;
    }
}
