/*
 * Turns a style choice on the template screen into background work: the selected styles go to the
 * activity's styleExecutor as a StyleLoadTask. Cancelling does nothing.
 */
package app.callbacks;

import com.pelbevex.photo.collage.activities.TemplateActivity;

import app.collage.editor.CollageEditorFragment;
import app.collage.model.FontStyles;
import app.collage.tools.StyleLoadTask;

public final class TemplateCallback implements CollageEditorFragment.OnStyleSelectedListener {

    public final TemplateActivity activity;

    public TemplateCallback(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStyleSelected(FontStyles styles) {
        TemplateActivity activity = this.activity;
        // The task is given the application context rather than the template activity itself.
        activity.styleExecutor.execute(new StyleLoadTask(activity.getApplicationContext(), styles));
    }

    @Override
    public void onCancel() {
    }
}
