package paint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Runs the paint layer of the editor view: keeps the views that gained strokes (addedViews, the
 * undone ones in redoViews) and switches the brush between painting and erasing.
 */
public class BrushHolder implements BrushViewChangeListener {
    public final Context context;
    public final ViewGroup parentView;
    public final BrushView brushView;
    public final ArrayList<View> addedViews = new ArrayList<>();
    public final ArrayList<View> redoViews = new ArrayList<>();
    public OnPhotoEditorListener editorListener;

    public BrushHolder(Builder builder) {
        this.context = builder.context;
        this.parentView = builder.parentView;
        this.brushView = builder.brushView;
        if (brushView != null) {
            brushView.viewChangeListener = this;
        }
    }

    @Override
    public void addBrushView(BrushView view) {
        if (!redoViews.isEmpty()) {
            redoViews.remove(redoViews.size() - 1);
        }
        addedViews.add(view);
    }

    public void enableEraser() {
        if (brushView != null) {
            brushView.brushEraser();
        }
    }

    /** Puts a changed eraser size into use. */
    public void commit() {
        enableEraser();
    }

    /** Leaves paint mode: the strokes not saved into the image are dropped. */
    public void finishPainting() {
        if (brushView != null) {
            brushView.setBrushDrawingMode(false);
            brushView.clearAll();
        }
        addedViews.clear();
        redoViews.clear();
    }

    public static class Builder {
        public final Context context;
        public final ViewGroup parentView;
        public BrushView brushView;

        /** parentView: the editor view; its paint layer is its BrushView child. */
        public Builder(Context context, ViewGroup parentView) {
            this.context = context;
            this.parentView = parentView;
            for (int i = 0; i < parentView.getChildCount(); i++) {
                if (parentView.getChildAt(i) instanceof BrushView) {
                    brushView = (BrushView) parentView.getChildAt(i);
                }
            }
        }
    }
}
