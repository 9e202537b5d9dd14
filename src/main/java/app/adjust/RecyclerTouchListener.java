/*
 * Turns a tap on an adjustment-list item into an open slider panel. The GestureDetector reports
 * the tap, and the item's position selects both the label and the Adjustment used to build a new
 * AdjustFragment, which replaces the menu's controller container. The listener never claims the
 * touch stream, so the RecyclerView keeps scrolling and handling touches as usual.
 */
package app.adjust;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.BaseCollageActivity;
import app.collage.editor.AdjustFragment.ItemClickListener;
import app.collage.editor.AdjustFragment;

import com.pelbevex.photo.collage.R;

public final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    /**
     * Holds the ItemClickListener passed in; onInterceptTouchEvent casts it back, so another
     * implementation would fail there.
     */
    public final LongPressCallback callback;
    public final GestureDetector detector;

    public interface LongPressCallback {
    }

    public RecyclerTouchListener(BaseCollageActivity context, RecyclerView recyclerView, ItemClickListener itemClickListener) {
        this.callback = itemClickListener;
        this.detector = new GestureDetector(context, new RecyclerLongPressListener(recyclerView, itemClickListener));
    }

    /**
     * Empty because onInterceptTouchEvent always returns false, and RecyclerView only forwards
     * events here after an interception.
     */
    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View childView;
        // All three must hold: a child under the finger, a callback, and the detector seeing a
        // completed tap. Short-circuiting means the detector is not fed events over empty space.
        if ((childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY())) == null || this.callback == null || !this.detector.onTouchEvent(motionEvent)) {
            return false;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(childView);
        int absoluteAdapterPosition = holder != null ? holder.getAbsoluteAdapterPosition() : -1;
        ItemClickListener itemClickListener = (ItemClickListener) this.callback;
        // items and filterList are indexed by the same adapter position, so the two lists must
        // stay in the same order.
        String label = ((FilterItem) itemClickListener.items.get(absoluteAdapterPosition)).label;
        AdjustFragment menuFragment = itemClickListener.outer;
        Adjustment adjustment = menuFragment.filterList.get(absoluteAdapterPosition);
        // A fresh panel is built on every tap, and the position becomes the adjustment's index.
        menuFragment.adjustFragment = new app.adjust.AdjustFragment(absoluteAdapterPosition, label, adjustment, menuFragment.adjustChangeListener);
        FragmentManager fragmentManager = menuFragment.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.controllerFragment, menuFragment.adjustFragment);
        // commit runs asynchronously, so the confirm bar below is hidden before the new panel is
        // attached.
        transaction.commit();
        // 8 is View.GONE.
        menuFragment.confirmLayout.setVisibility(8);
        return false;
    }
}
