/*
 * A Runnable holding an activity, a kind and a LinearLayout; run changes the view only when kind
 * is 2, and every other kind does nothing.
 */
package views;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelbevex.photo.collage.activities.PreviewAndShareActivity;

/**
 * Layout change run once a view has been laid out; the kind says which.
 */
public final class LayoutTask implements Runnable {
    public final PreviewAndShareActivity activity;
    public final int kind;
    public final LinearLayout view;

    public LayoutTask(PreviewAndShareActivity activity, int kind, LinearLayout view) {
        this.activity = activity;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        if (kind == 2) {
            // The banner takes the height of the ad it holds instead of its fixed size.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The params object is set back on the view because changing its height alone does not
            // request a new layout.
            view.setLayoutParams(params);
        }
    }
}
