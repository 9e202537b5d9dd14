/*
 * Turns a style choice in the collage editor into background work: the selected styles go to the
 * activity's styleExecutor as a StyleLoadTask. Cancelling does nothing.
 */
package app.callbacks;

import com.pelbevex.photo.collage.activities.CollageActivity;

import app.collage.editor.CollageEditorFragment;
import app.collage.model.FontStyles;
import app.collage.tools.StyleLoadTask;

public final class CollageCallback implements CollageEditorFragment.OnStyleSelectedListener {

    public final CollageActivity activity;

    public CollageCallback(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStyleSelected(FontStyles styles) {
        CollageActivity activity = this.activity;
        // The task is given the application context rather than the activity itself.
        activity.styleExecutor.execute(new StyleLoadTask(activity.getApplicationContext(), styles));
    }

    @Override
    public void onCancel() {
    }
}
