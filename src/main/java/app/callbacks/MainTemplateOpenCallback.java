/*
 * Opens the template screen TemplateAllMagicActivity from the main activity as an ActionCallback.
 * With position -1 it opens the screen plainly. Otherwise the chosen MagicFrameItem from
 * templateList is sent as JSON under "DATA_FRAME_MAGIC".
 */
package app.callbacks;

import android.content.Intent;

import com.pelbevex.photo.collage.activities.MainActivity;
import com.pelbevex.photo.collage.activities.TemplateAllMagicActivity;

import actions.ActionCallback;
import json.GsonParser;
import templates.MagicFrameItem;

public final class MainTemplateOpenCallback implements ActionCallback {
   public final MainActivity activity;
   public final int position;

   /**
    * The only constructor fixes the position to -1, so this instance opens the template screen
    * with no item extra.
    */
   public MainTemplateOpenCallback(MainActivity activity) {
      this.activity = activity;
      this.position = -1;
   }

   @Override
   public final void onAction() {
      MainActivity activity = this.activity;
      int position = this.position;
      if (position == -1) {
         activity.startActivity(new Intent(activity, TemplateAllMagicActivity.class));
      } else {
         MagicFrameItem item = activity.templateList.get(position);
         String itemJson = (new GsonParser()).toJson(item, MagicFrameItem.class);
         Intent intent = new Intent(activity, TemplateAllMagicActivity.class);
         intent.putExtra("DATA_FRAME_MAGIC", itemJson);
         activity.startActivity(intent);
      }
   }
}
