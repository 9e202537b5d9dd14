/*
 * Opens the photo picker to choose one photo for the collage's result background. It sends the
 * same picker options as the add-person listener but tags MAIN_ACTIVITY with
 * "GO_CHANGE_BG_RESULT". The picker starts only if PermissionChecker.check approves the activity.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.o_2;

import com.pelbevex.photo.collage.activities.CollageActivity;
import com.pelbevex.photo.collage.activities.PhotoPickerAppActivity;

import permissions.PermissionChecker;

public final class CollageResultClickListener implements View.OnClickListener {
   public final CollageActivity activity;

   public CollageResultClickListener(CollageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      Bundle bundle = new Bundle();
      Intent intent = o_2.e(bundle, "MAX_COUNT", 1, "PREVIEW_ENABLED", false);
      bundle.putBoolean("SHOW_CAMERA", false);
      bundle.putString("MAIN_ACTIVITY", "GO_CHANGE_BG_RESULT");
      CollageActivity activity = this.activity;
      // Request code 2335 is shared with the other picker launches, so the MAIN_ACTIVITY tag is
      // what tells them apart.
      if (PermissionChecker.check(activity)) {
         intent.setClass(activity, PhotoPickerAppActivity.class);
         intent.putExtras(bundle);
         activity.startActivityForResult(intent, 2335);
      }
   }
}
