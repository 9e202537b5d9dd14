/*
 * Opens the magic template screen from the main activity when the device is online, and otherwise
 * shows a no-connection toast. With index -1 the screen opens with no extra. Any other index takes
 * that item from templateList, serializes it to JSON and passes it under DATA_FRAME_MAGIC. The
 * call always returns null.
 */
package app.callbacks;

import android.content.Intent;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.MainActivity;
import com.pelbevex.photo.collage.activities.TemplateAllMagicActivity;

import java.util.concurrent.Callable;

import app.collage.ShareUtils;
import network.NetworkUtil;
import templates.MagicFrameItem;
import json.GsonParser;

public final class MagicTemplateCallable implements Callable {

    public final MainActivity activity;
    public final int templateIndex;

    public MagicTemplateCallable(MainActivity activity, int templateIndex) {
        this.activity = activity;
        this.templateIndex = templateIndex;
    }

    @Override
    public Object call() {
        MainActivity activity = this.activity;
        if (!NetworkUtil.isOnline(activity)) {
            ShareUtils.showToast(activity, activity.getString(R.string.can_not_connect_internet));
        } else {
            int templateIndex = this.templateIndex;
            // -1 opens the full template list without a preselected item
            if (templateIndex == -1) {
                activity.startActivity(new Intent(activity, TemplateAllMagicActivity.class));
            } else {
                // The index must lie within templateList; any other negative value, or one at or
                // past its size, throws IndexOutOfBoundsException.
                MagicFrameItem actionItem = activity.templateList.get(templateIndex);
                // The item travels as a JSON string because the intent extra carries a string, not
                // the object itself.
                String json = new GsonParser().toJson(actionItem, MagicFrameItem.class);
                Intent intent = new Intent(activity, TemplateAllMagicActivity.class);
                intent.putExtra("DATA_FRAME_MAGIC", json);
                activity.startActivity(intent);
            }
        }
        return null;
    }
}
