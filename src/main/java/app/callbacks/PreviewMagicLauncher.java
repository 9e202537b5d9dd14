/*
 * Opens the magic-template screen from the preview, optionally with a chosen template, and closes
 * the preview.
 */
package app.callbacks;

import android.content.Intent;

import com.pelbevex.photo.collage.activities.PreviewAndShareActivity;
import com.pelbevex.photo.collage.activities.TemplateAllMagicActivity;

import actions.ActionCallback;
import templates.MagicFrameItem;
import com.google.gson.Gson;

public final class PreviewMagicLauncher implements ActionCallback {
    private final PreviewAndShareActivity activity;
    private final int index;

    public PreviewMagicLauncher(PreviewAndShareActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        // An index of -1 opens the screen with no template. Any other index must be valid for
        // activity.templates, or get throws; that template is serialized to JSON with Gson and
        // sent as the DATA_FRAME_MAGIC extra.
        if (index == -1) {
            activity.startActivity(new Intent(activity, TemplateAllMagicActivity.class));
            activity.finish();
        } else {
            MagicFrameItem model = activity.templates.get(index);
            Gson gson = new Gson();
            String jsonModel = gson.toJson(model, MagicFrameItem.class);
            Intent intent = new Intent(activity, TemplateAllMagicActivity.class);
            intent.putExtra("DATA_FRAME_MAGIC", jsonModel);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
