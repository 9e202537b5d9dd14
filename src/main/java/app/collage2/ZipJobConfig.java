package app.collage2;

import android.content.Context;

import app.callbacks.BaseCollageActivity;

public final class ZipJobConfig {
    public final Context context;
    public final Listener listener;

    /**
     * Has no methods; ExtractCallback is the implementation passed in by FrameCacheLoader.
     */
    public interface Listener {
    }

    public ZipJobConfig(BaseCollageActivity context, ExtractCallback listener) {
        this.context = context;
        this.listener = listener;
    }
}
