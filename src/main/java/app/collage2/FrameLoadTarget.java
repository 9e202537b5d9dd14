/*
 * Acts as the Glide target for one layer of a frame-art style and passes the outcome to a
 * BlendFrameCollector along with the layer's index. Each layer gets its own target, so loads that
 * finish in any order can still be matched to their place. A failure still reports its index with
 * a null bitmap.
 */
package app.collage2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.collage.editor.BlendFrameCollector;

/**
 * Hands one loaded layer of a frame-art style to its collector, with the layer's index; a failed
 * load is handed on as null so the collector still hears of that index.
 */
public final class FrameLoadTarget extends CustomTarget<Bitmap> {
    public final BlendFrameCollector collector;
    public final int index;

    public FrameLoadTarget(BlendFrameCollector collector, int index) {
        this.collector = collector;
        this.index = index;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The index goes with the bitmap because loads for different layers can finish out of
        // order.
        collector.addLayer(resource, index);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        collector.addLayer(null, index);
    }

    /**
     * Nothing is done when Glide clears the request.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
