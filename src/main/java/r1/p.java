package r1;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.activities.CollageActivity;

/** The app's own runnable that switches on kind. */
public final class p implements Runnable {
    public final Object target;
    public final int kind;

    public p(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            // the collage's pieces were rebuilt: the open options list shows them again
            RecyclerView.Adapter adapter = ((CollageActivity) target).optionsView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
