/*
 * Opens the photo picker to choose one photo for adding a person to the collage. On click it
 * builds a Bundle of picker options and an Intent. Only when PermissionChecker.check approves the
 * activity is the Intent pointed at PhotoPickerAppActivity, given the extras and started for a
 * result.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.o_2;

import com.pelbevex.photo.collage.activities.CollageActivity;
import com.pelbevex.photo.collage.activities.PhotoPickerAppActivity;

import permissions.PermissionChecker;

public final class CollageAddPersonClickListener implements View.OnClickListener {
   public final CollageActivity activity;

   public CollageAddPersonClickListener(CollageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      Bundle bundle = new Bundle();
      Intent intent = o_2.e(bundle, "MAX_COUNT", 1, "PREVIEW_ENABLED", false);
      bundle.putBoolean("SHOW_CAMERA", false);
      // This tag is the only value that differs from the result-change request; both use request
      // code 2335.
      bundle.putString("MAIN_ACTIVITY", "GO_CHANGE_BG_ADD_PERSON");
      CollageActivity activity = this.activity;
      // If the check fails, nothing is launched and the click is dropped.
      if (PermissionChecker.check(activity)) {
         intent.setClass(activity, PhotoPickerAppActivity.class);
         intent.putExtras(bundle);
         activity.startActivityForResult(intent, 2335);
      }
   }
}
