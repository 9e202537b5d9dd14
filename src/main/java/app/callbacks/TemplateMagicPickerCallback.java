/*
 * Launches the photo picker to fill a magic frame template with one photo. The Bundle carries the
 * template's JSON and position so they pass through the picker, together with a MAIN_ACTIVITY name
 * taken from EnumHelper for action code 21. Only when PermissionChecker.check approves does it
 * start the picker with request code 2335 and then close the template screen.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.o_2;

import com.pelbevex.photo.collage.activities.PhotoPickerAppActivity;
import com.pelbevex.photo.collage.activities.TemplateAllMagicActivity;

import actions.ActionCallback;
import app.ads.EnumHelper;
import permissions.PermissionChecker;

public final class TemplateMagicPickerCallback implements ActionCallback {
   public final TemplateAllMagicActivity activity;
   public final String frameMagicData;
   public final int frameMagicPos;
   public final int mainActivityCode;

   public TemplateMagicPickerCallback(TemplateAllMagicActivity activity, String frameMagicData, int frameMagicPos) {
      this.activity = activity;
      this.frameMagicData = frameMagicData;
      this.frameMagicPos = frameMagicPos;
      // Fixed code 21; EnumHelper.actionToDoName turns it into the MAIN_ACTIVITY string sent to
      // the picker.
      this.mainActivityCode = 21;
   }

   @Override
   public final void onAction() {
      Bundle bundle = new Bundle();
      Intent intent = o_2.e(bundle, "MAX_COUNT", 1, "PREVIEW_ENABLED", false);
      // The frame data and its position go into the extras, so the picker receives the chosen
      // template along with the request.
      bundle.putString("DATA_FRAME_MAGIC", this.frameMagicData);
      bundle.putInt("DATA_FRAME_MAGIC_POS", this.frameMagicPos);
      bundle.putBoolean("SHOW_CAMERA", false);
      String mainActivityName = EnumHelper.actionToDoName(this.mainActivityCode);
      bundle.putString("MAIN_ACTIVITY", mainActivityName);
      TemplateAllMagicActivity activity = this.activity;
      if (PermissionChecker.check(activity)) {
         intent.setClass(activity, PhotoPickerAppActivity.class);
         intent.putExtras(bundle);
         activity.startActivityForResult(intent, 2335);
         // The finish call is inside the permission branch, so a failed check leaves the template
         // screen open.
         activity.finish();
      }
   }
}
