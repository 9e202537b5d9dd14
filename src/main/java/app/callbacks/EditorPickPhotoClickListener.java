/*
 * Opens the photo picker from the photo editor to choose one photo. It uses the same options and
 * "GO_CHANGE_BG_ADD_PERSON" tag as the collage add-person listener. The picker starts only when
 * PermissionChecker.check approves the editor.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.o_2;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.pelbevex.photo.collage.activities.PhotoPickerAppActivity;

import permissions.PermissionChecker;

public final class EditorPickPhotoClickListener implements View.OnClickListener {
   public final PhotoEditorActivityApp editor;

   public EditorPickPhotoClickListener(PhotoEditorActivityApp editor) {
      this.editor = editor;
   }

   @Override
   public void onClick(View view) {
      Bundle bundle = new Bundle();
      Intent intent = o_2.e(bundle, "MAX_COUNT", 1, "PREVIEW_ENABLED", false);
      bundle.putBoolean("SHOW_CAMERA", false);
      bundle.putString("MAIN_ACTIVITY", "GO_CHANGE_BG_ADD_PERSON");
      PhotoEditorActivityApp editor = this.editor;
      if (PermissionChecker.check(editor)) {
         intent.setClass(editor, PhotoPickerAppActivity.class);
         intent.putExtras(bundle);
         // The editor receives the result under request code 2335.
         editor.startActivityForResult(intent, 2335);
      }
   }
}
