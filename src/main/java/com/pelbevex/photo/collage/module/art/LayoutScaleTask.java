/*
 * A one-shot observer that takes the Bitmap from a ResultHolder's value, stores a scaled copy as
 * the FrameView's eraseMask and asks for a redraw. It keeps the CompositeDisposable it was added
 * to so it can remove itself on both success and error.
 */
package com.pelbevex.photo.collage.module.art;

import android.graphics.Bitmap;

import app.reactive.ResultHolder;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

/**
 * Takes the blurred erase mask (BlurCallable kind 1) on the main thread: it is fitted to the
 * view's width x height and the frame is drawn again. Leaves its container when done.
 */
public final class LayoutScaleTask extends DisposableSingleObserver<Object> {
    public final FrameView frameView;
    public final int width;
    public final int height;
    public final CompositeDisposable container;

    public LayoutScaleTask(FrameView frameView, int width, int height, CompositeDisposable container) {
        this.frameView = frameView;
        this.width = width;
        this.height = height;
        this.container = container;
    }

    @Override
    public void onSuccess(Object result) {
        Bitmap mask = (Bitmap) ((ResultHolder) result).value;
        // Height is passed before width. Keep this order when editing the call, because
        // FrameView.scaleBitmap's parameter order decides which value is which.
        frameView.eraseMask = FrameView.scaleBitmap(mask, height, width);
        frameView.invalidate();
        // Unlike remove, delete takes this out of the container without disposing it; the Single
        // has already finished.
        container.delete(this);
    }

    @Override
    public void onError(Throwable e) {
        // Failures are dropped: the previous eraseMask stays and nothing is redrawn.
        container.delete(this);
    }
}
