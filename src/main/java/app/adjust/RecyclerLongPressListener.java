/*
 * Gesture callbacks for the RecyclerView item touch listener: a tap-up always reports handled, and
 * a long press looks up the touched item's holder.
 */
package app.adjust;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.collage.editor.AdjustFragment;

public final class RecyclerLongPressListener extends GestureDetector.SimpleOnGestureListener {
    public final RecyclerTouchListener.LongPressCallback callback;
    public final RecyclerView recyclerView;

    public RecyclerLongPressListener(RecyclerView recyclerView, AdjustFragment.ItemClickListener callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
    }

    /**
     * Returning true makes GestureDetector.onTouchEvent return true on the finger-up of a tap,
     * which RecyclerTouchListener uses as its tap signal.
     */
    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        View childView = this.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // Nothing happens over empty space between items or without a callback.
        if (childView == null || this.callback == null) {
            return;
        }
        RecyclerView.ViewHolder holder = this.recyclerView.getChildViewHolder(childView);
        if (holder != null) {
            holder.getAbsoluteAdapterPosition();
        }
    }
}
