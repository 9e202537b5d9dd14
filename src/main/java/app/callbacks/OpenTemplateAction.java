/*
 * A Callable run from the home screen that starts TemplateCollageActivity from the held
 * MainActivity; call has no result and always returns null, so callers get only the screen change.
 */
package app.callbacks;

import android.content.Intent;

import com.pelbevex.photo.collage.activities.MainActivity;
import com.pelbevex.photo.collage.activities.TemplateCollageActivity;

import java.util.concurrent.Callable;

/**
 * Home "Template": opens the template list at its first group.
 */
public final class OpenTemplateAction implements Callable {
    public final MainActivity activity;

    public OpenTemplateAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call() {
        activity.startActivity(new Intent(activity, TemplateCollageActivity.class));
        return null;
    }
}
