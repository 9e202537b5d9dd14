/*
 * Stacks the editor's layers in one relative layout whose width follows the photo's aspect ratio:
 * a background image, a GL surface for filters, a hidden brush layer, stickers and a body image.
 * setImageSource shows a new bitmap in the image view and GL surface, records it as current, and
 * pushes it into a linear history after historyIndex, dropping any later entries.
 * setImageSourceUndoRedo shows a bitmap without touching the history or historyIndex. After each
 * push, undoRedoListener is told whether undo and redo are possible.
 */
package com.pelbevex.photo.collage.module.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.collage.AppConstants;

import com.pelbevex.photo.collage.R;
import com.cameditor.gpuimage.view.ImageGLSurfaceView;

import compat.ColorResourceUtils;

import bitmaps.BitmapScaler;

import java.util.List;

import callback.SegmentationSuccessListener;

import paint.BrushView;
import drawing.EditorImageView;

import history.HistoryEntry;
import history.HistoryStack;

import state.ImageState;

import app.collage.sticker.Sticker;
import app.collage.sticker.StickerIcon;
import sticker.StickerView;

public class PhotoEditorView extends RelativeLayout {
    /**
     * The bitmap last shown; the getters treat a recycled one as absent.
     */
    public Bitmap currentBitmap;

    public EditorImageView backgroundView;
    public EditorImageView bodyView;

    public StickerView stickerView;

    public BrushView brushDrawingView;
    public UndoRedoListener undoRedoListener;

    public final HistoryStack history = new HistoryStack();

    public final ImageState imageState = new ImageState();

    /**
     * Position in history.entries of the entry now shown; only setImageSource changes it here.
     */
    public int historyIndex = 0;
    /**
     * Kept in step with bodyView by setImageBody.
     */
    public Bitmap cutBitmap;

    public ImageGLSurfaceView glSurfaceView;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);


        backgroundView = new EditorImageView(getContext());
        backgroundView.setId(1);
        backgroundView.setAdjustViewBounds(true);
        backgroundView.setBackgroundDrawable(ColorResourceUtils.DrawableLoader.getDrawable(getContext(), R.drawable.bg_transparent_repeat));

        bodyView = new EditorImageView(getContext());
        bodyView.setId(4);
        bodyView.setAdjustViewBounds(true);


        stickerView = new StickerView(getContext(), null);
        stickerView.setId(5);
        stickerView.setShowIcons(true);
        stickerView.setShowBorder(true);

        // The -2 height is WRAP_CONTENT. This one params object is shared by the background,
        // sticker and body views.
        RelativeLayout.LayoutParams stickerViewlayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, -2);
        stickerViewlayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        // Brush view and param
        brushDrawingView = new BrushView(getContext());
        brushDrawingView.setVisibility(GONE);
        brushDrawingView.setId(2);
        RelativeLayout.LayoutParams brushLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, -2);
        brushLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        // Aligning top and bottom to id 1, the background view, keeps the brush layer's height
        // equal to the photo's.
        brushLayoutParams.addRule(RelativeLayout.ALIGN_TOP, 1);
        brushLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 1);

        glSurfaceView = new ImageGLSurfaceView(getContext(), attrs);
        glSurfaceView.setId(3);
        glSurfaceView.setVisibility(VISIBLE);
        glSurfaceView.setAlpha(1);
        // Puts the surface's window above this view's window, and the translucent format lets its
        // transparent pixels show what lies beneath.
        glSurfaceView.setZOrderOnTop(true);
        glSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        glSurfaceView.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FILL);
        RelativeLayout.LayoutParams glLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        glLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        glLayoutParams.addRule(RelativeLayout.ALIGN_TOP, 1);
        glLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 1);

        // Add order is drawing order within the hierarchy: background at the bottom, then GL
        // surface, brush, stickers, and the body on top.
        addView(backgroundView, stickerViewlayoutParams);
        addView(glSurfaceView, glLayoutParams);
        addView(brushDrawingView, brushLayoutParams);
        addView(stickerView, stickerViewlayoutParams);
        addView(bodyView, stickerViewlayoutParams);

    }

    /**
     * Fits the photo into the area both ways through the width: the photo view (adjustViewBounds)
     * takes its height from that width and this wrapped view follows, so a capture has no band.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Bitmap bitmap = getCurrentBitmap();
        if (bitmap != null) {
            // Caps the width at the height times the bitmap's aspect ratio. Example: a 1080x1200
            // area with a 3000x4000 bitmap gives min(1080, 1200*3000/4000=900) = 900.
            int width = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec) * bitmap.getWidth() / bitmap.getHeight());
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        // The height spec passes through unchanged; only the width is forced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setStickerInteractive(boolean isInteractive) {
        StickerView stickerView = this.stickerView;
        stickerView.interactive = isInteractive;
        // Redraws so the sticker view reflects the new interactive flag at once.
        stickerView.invalidate();
    }

    public final void setBodyVisibility(int visibility) {
        bodyView.setVisibility(visibility);
    }

    public BrushView getBrushDrawingView() {
        return brushDrawingView;
    }

    public Bitmap getCurrentBitmap() {
        if (this.currentBitmap == null || this.currentBitmap.isRecycled())
            return null;
        return this.currentBitmap;
    }


    /**
     * Returns null instead of a scaled copy when the current bitmap is missing or recycled.
     */
    public Bitmap getCurrentScaleBitmap() {
        if (this.currentBitmap == null || this.currentBitmap.isRecycled())
            return null;
        return BitmapScaler.scale(this.currentBitmap, AppConstants.maxHeight, AppConstants.maxHeight);
    }

    public Sticker getCurrentSticker() {
        return stickerView.getCurrentSticker();
    }

    public Bitmap getCutBitmap() {
        return cutBitmap;
    }

    public ImageGLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }

    public Sticker getLastHandlingSticker() {
        return stickerView.getLastHandlingSticker();
    }

    /**
     * Returns the live history list, so changes made by callers alter the undo history itself.
     */
    public List<HistoryEntry> getSavedArticles() {
        return history.entries;
    }

    public List<Sticker> getStickers() {
        return stickerView.getStickers();
    }

    public void setCutBitmap(Bitmap cutBitmap) {
        this.cutBitmap = cutBitmap;
    }

    public void setFilterEffect(String config) {
        glSurfaceView.setFilterWithConfig(config);
    }

    public void setFilterIntensity(float intensity) {
        glSurfaceView.setFilterIntensity(intensity);
    }

    public void setHandlingSticker(Sticker sticker) {
        stickerView.setHandlingSticker(sticker);
    }

    public void setIcons(List<StickerIcon> list) {
        stickerView.setIcons(list);
    }

    public void setImageBody(Bitmap bitmap) {
        // A null bitmap leaves the previous body image and cutBitmap in place.
        if (bitmap == null) {
            return;
        }
        setCutBitmap(bitmap);
        bodyView.setImageBitmap(bitmap);
    }


    public void setImageSource(final Bitmap bitmap) {
        // A null or recycled bitmap returns before any view, state or history changes.
        if (bitmap == null || bitmap.isRecycled()) return;
        backgroundView.setImageBitmap(bitmap);
        // With no image handler yet, the surface is not ready, so a SegmentationSuccessListener
        // built from this view and the bitmap is registered as the surface-created callback.
        if (glSurfaceView.getImageHandler() != null) {
            glSurfaceView.setImageBitmap(bitmap);
        } else {
            glSurfaceView.setSurfaceCreatedCallback(new SegmentationSuccessListener(this, bitmap));
        }
        this.currentBitmap = bitmap;

        // imageState always mirrors the newest bitmap pushed here.
        imageState.bitmap = bitmap;
        int index = historyIndex;
        HistoryEntry entry = new HistoryEntry(bitmap);
        HistoryStack historyStack = this.history;
        // Trace: entries [A,B,C] with index 1 and new D inserts at 2 to give [A,B,D,C], then
        // clears from 3 to give [A,B,D], with index 2. The redo branch is discarded.
        if (historyStack.entries.size() > 0 && index < historyStack.entries.size()) {
            int nextIndex = index + 1;
            historyStack.entries.add(nextIndex, entry);
            Log.e("AAA", "Before: " + historyStack.entries.size());
            historyStack.entries.subList(nextIndex + 1, historyStack.entries.size()).clear();
            Log.e("AAA", "After: " + historyStack.entries.size());
            index = nextIndex;
        } else {
            // On an empty history, index is 0, so the first bitmap becomes entry 0 and
            // historyIndex stays 0.
            historyStack.entries.add(index, entry);
        }
        this.historyIndex = index;

        // Without a listener, history is still recorded but no button states are pushed.
        if (undoRedoListener == null) return;
        // With one entry there is nothing to step back or forward to.
        if (history.entries.size() == 1) {
            undoRedoListener.setUndoEnabled(false);
            undoRedoListener.setRedoEnabled(false);
        } else {
            UndoRedoListener undoRedoListener2 = undoRedoListener;
            // For [A,B,D] at index 2, redo is disabled because it is the last entry, and undo is
            // enabled because it isn't the first.
            undoRedoListener2.setRedoEnabled(historyIndex != history.entries.size() - 1);
            undoRedoListener2.setUndoEnabled(historyIndex != 0);
        }
    }

    /**
     * Does no null or recycled check and never adds to history or moves historyIndex.
     */
    public void setImageSourceUndoRedo(final Bitmap bitmap) {
        backgroundView.setImageBitmap(bitmap);
        if (glSurfaceView.getImageHandler() != null) {
            glSurfaceView.setImageBitmap(bitmap);
        } else {
            // Defers loading until the GL surface exists, then sets the same bitmap.
            glSurfaceView.setSurfaceCreatedCallback(new ImageGLSurfaceView.OnSurfaceCreatedCallback() {
                @Override
                public final void surfaceCreated() {
                    glSurfaceView.setImageBitmap(bitmap);
                }
            });
        }
        this.currentBitmap = bitmap;
    }


    /**
     * True gives the transparent colour, and false gives the repeating checker drawable also set
     * in the constructor.
     */
    public void setTransparentBackground(boolean isTransparent) {
        if (isTransparent) {
            backgroundView.setBackgroundColor(ColorResourceUtils.getColor(getContext(), R.color.transparent));
        } else {
            backgroundView.setBackgroundDrawable(ColorResourceUtils.DrawableLoader.getDrawable(getContext(), R.drawable.bg_transparent_repeat));
        }
    }

    public void setUnDoReDoListener(UndoRedoListener undoRedoListener) {
        this.undoRedoListener = undoRedoListener;
    }

    /**
     * Receives the undo and redo enable states computed in setImageSource.
     */
    public interface UndoRedoListener {
        void setRedoEnabled(boolean enable);

        void setUndoEnabled(boolean enable);
    }

}
