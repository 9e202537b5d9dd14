package app.adjust;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.BaseCollageActivity;
import app.collage.editor.AdjustMenuFragment;

import com.pelbevex.photo.collage.R;

/**
 * Opens the adjustment editor for the tapped entry of the adjust menu list.
 */
public final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public final LongPressCallback callback;
    public final GestureDetector detector;

    public interface LongPressCallback {
    }

    public RecyclerTouchListener(BaseCollageActivity context, RecyclerView recyclerView, AdjustMenuFragment.ItemClickListener itemClickListener) {
        this.callback = itemClickListener;
        this.detector = new GestureDetector(context, new RecyclerLongPressListener(recyclerView, itemClickListener));
    }

    @Override
    public final void a(MotionEvent motionEvent) {
    }

    @Override
    public final void b() {
    }

    @Override
    public final boolean c(RecyclerView recyclerView, MotionEvent motionEvent) {
        View childView;
        // Goes on only when the touch hits a child, a callback exists and the detector reports a
        // completed tap. Any other event passes through untouched.
        if ((childView = recyclerView.E(motionEvent.getX(), motionEvent.getY())) == null || this.callback == null || !this.detector.onTouchEvent(motionEvent)) {
            return false;
        }
        RecyclerView.ViewHolder holder = RecyclerView.N(childView);
        int absoluteAdapterPosition = holder != null ? holder.getAbsoluteAdapterPosition() : -1;
        AdjustMenuFragment.ItemClickListener itemClickListener = (AdjustMenuFragment.ItemClickListener) this.callback;
        // The same position indexes both the item list and filterList, so the two lists must stay
        // in the same order.
        String label = ((FilterItem) itemClickListener.items.get(absoluteAdapterPosition)).label;
        AdjustMenuFragment menuFragment = itemClickListener.outer;
        Adjustment adjustment = menuFragment.filterList.get(absoluteAdapterPosition);
        menuFragment.adjustFragment = new AdjustFragment(absoluteAdapterPosition, label, adjustment, menuFragment.adjustChangeListener);
        FragmentManager fragmentManager = menuFragment.C();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.f(R.id.controllerFragment, menuFragment.adjustFragment, null, 2);
        transaction.e(false);
        // 8 is View.GONE, so the menu's confirm layout is hidden once the editor is added.
        menuFragment.confirmLayout.setVisibility(8);
        // Always returns false so the list never intercepts the event and keeps scrolling
        // normally.
        return false;
    }
}
