/*
 * Serves as one click listener for several screens, picking its behavior by an action code and
 * casting the stored target to the type that code expects. A mismatched code and target type would
 * throw ClassCastException on click. Codes 0 to 6 act on the creation screen, the editor's eraser,
 * the background gallery, and the background, filter, magic and hair fragments; any other code is
 * forwarded to the default handler.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.view.View;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.CreationActivity;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import app.actions.OpenScrapbookAction;
import app.collage.editor.BackgroundEditorFragment;
import app.collage.editor.FilterFragment;
import app.collage.editor.HairFragment;
import app.collage.editor.MagicFragment;
import app.collage.ui.BackgroundAdapter;
import compat.ColorResourceUtils;

public final class MultiActionClickListener implements View.OnClickListener {
   public final int action;
   public final Object target;

   public MultiActionClickListener(Object target, int action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         CreationActivity creationActivity = (CreationActivity)this.target;
         int defaultValue = CreationActivity.DEFAULT_VALUE;
         // The scrapbook action runs through runWithPermissions, so it executes only after the
         // listed permissions are handled.
         OpenScrapbookAction openAction = new OpenScrapbookAction(creationActivity, 1);
         creationActivity.getString(R.string.dialog_permission_storage);
         String[] permissions = BaseCollageActivity.getRequiredPermissions();
         creationActivity.runWithPermissions(openAction, permissions);
         break;
      case 1:
         PhotoEditorActivityApp editor = (PhotoEditorActivityApp)this.target;
         // 8 is View.GONE and 0 is View.VISIBLE: only the eraser panel stays on screen.
         editor.brushPanel.setVisibility(8);
         editor.sizePanel.setVisibility(8);
         editor.eraserPanel.setVisibility(0);
         // The eraser takes the highlight colour and selected background, while paint and neon are
         // reset to the unselected look.
         editor.eraserButton.setColorFilter(ColorResourceUtils.getColor(editor, R.color.mainColor));
         editor.eraserButton.setBackgroundResource(R.drawable.background_selected_color);
         editor.paintButton.setBackgroundResource(R.drawable.background_unselected);
         editor.neonButton.setBackgroundResource(R.drawable.background_unselected);
         editor.paintButton.setColorFilter(ColorResourceUtils.getColor(editor, R.color.textColorPrimary));
         editor.neonButton.setColorFilter(ColorResourceUtils.getColor(editor, R.color.textColorPrimary));
         editor.paintController.enableEraser();
         // Each time the eraser is chosen, its size is reset to 20.
         editor.eraserSizeSeekBar.setProgress(20);
         break;
      case 2:
         ((BackgroundAdapter.BackgroundViewHolder)this.target).adapter.listener.onGalleryClick();
         break;
      case 3:
         BackgroundEditorFragment backgroundFragment = (BackgroundEditorFragment)this.target;
         Bitmap cachedBitmap = BackgroundEditorFragment.cachedBitmap;
         boolean doubleClick = backgroundFragment.isDoubleClick();
         // The capture runs only on a single click and only while the photo view is not INVISIBLE
         // (4), which prevents duplicate tasks from rapid taps.
         if (!doubleClick && backgroundFragment.photoEditorView.getVisibility() != 4) {
            BackgroundEditorFragment.CaptureTask processTask = backgroundFragment.new CaptureTask();
            processTask.execute(null);
         }
         break;
      case 4:
         FilterFragment filterFragment = (FilterFragment)this.target;
         int filterDefaultIndex = FilterFragment.defaultIndex;
         boolean processing = filterFragment.listener.isRapidClick();
         // Rapid repeat clicks are ignored so that only one filter capture task starts.
         if (!processing) {
            FilterFragment.FilterCaptureTask applyTask = filterFragment.new FilterCaptureTask();
            applyTask.execute(null);
         }
         break;
      case 5:
         MagicFragment magicFragment = (MagicFragment)this.target;
         Bitmap pendingBitmap = MagicFragment.pendingBitmap;
         magicFragment.dismissSafely();
         break;
      case 6:
         HairFragment hairFragment = (HairFragment)this.target;
         int hairDefaultIndex = HairFragment.defaultIndex;
         hairFragment.dismissSafely();
         break;
      default:
         com.applovin.impl.adview.activity.b.a_2.h((com.applovin.impl.adview.activity.b.a_2)this.target, view);
      }

   }
}
