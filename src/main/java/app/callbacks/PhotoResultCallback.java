/*
 * Passes the photos picked in PhotoPickerAppActivity on to their next place, chosen by the
 * activity's sourceType, after the loading dialog has closed. Source 17 opens CollageActivity with
 * is_scrap_book false, and source 20 opens it with is_scrap_book true. Source 15 returns the list
 * to the caller as an activity result. In all three cases the list is serialised to JSON as a List
 * of PhotoItem and the picker is finished. Any other sourceType only closes the loading dialog.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.pelbevex.photo.collage.activities.CollageActivity;
import com.pelbevex.photo.collage.activities.PhotoPickerAppActivity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import actions.ActionCallback;
import json.GsonParser;
import photos.PhotoItem;

/**
 * Sends the picked photos on to the collage screen, or back to the caller,
 * depending on the picker's source type.
 */
public final class PhotoResultCallback implements ActionCallback {
    public final PhotoPickerAppActivity activity;
    /**
     * Raw list, serialised with an explicit List of PhotoItem type, so Gson writes each element as
     * a PhotoItem.
     */
    public final ArrayList photos;

    public PhotoResultCallback(PhotoPickerAppActivity activity, ArrayList photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public final void onConfirm() {
        PhotoPickerAppActivity act = this.activity;
        act.dismissLoadingDialog();

        if (act.sourceType == 17) {
            Intent i = new Intent(act, CollageActivity.class);

            Type type = TypeToken.getParameterized(List.class, PhotoItem.class).getType();
                String dataList = new GsonParser().toJson(photos, type);
            i.putExtra("is_scrap_book", false);
            i.putExtra("KEY_DATA_RESULT", dataList);
            act.startActivity(i);
            act.finish();
        }

        if (act.sourceType == 20) {
            Intent intent2 = new Intent(act, CollageActivity.class);

            Type type2 = TypeToken.getParameterized(List.class, PhotoItem.class).getType();
            String dataList2 = new GsonParser().toJson(photos, type2);
            intent2.putExtra("is_scrap_book", true);
            intent2.putExtra("KEY_DATA_RESULT", dataList2);
            act.startActivity(intent2);
            act.finish();
        }
        if (act.sourceType == 15) {
            // The activity's own launch intent is reused as the result, so the caller gets its
            // original extras back along with SELECTED_PHOTOS.
            Intent resultIntent = act.getIntent();


                Type type3 = TypeToken.getParameterized(List.class, PhotoItem.class).getType();
            String dataList3 = new GsonParser().toJson(photos, type3);
            resultIntent.putExtra("SELECTED_PHOTOS", dataList3);
            act.setResult(Activity.RESULT_OK,resultIntent);
            act.finish();
        }
    }
}
