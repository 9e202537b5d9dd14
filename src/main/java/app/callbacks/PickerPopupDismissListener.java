/*
 * Restores the folder toggle once the picker's popup closes. The arrow is switched back to point
 * down and the related panel is hidden.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.PhotoPickerAppActivity;

public final class PickerPopupDismissListener implements PopupWindow.OnDismissListener {
   public final ImageView arrowView;
   public final View panel;

   public PickerPopupDismissListener(ImageView arrowView, View panel) {
      this.arrowView = arrowView;
      this.panel = panel;
   }

   @Override
   public final void onDismiss() {
      int defaultValue = PhotoPickerAppActivity.DEFAULT_ZERO;
      this.arrowView.setImageResource(R.drawable.photo_picker_arrow_down);
      // 8 is View.GONE, so the panel takes no layout space while the popup is closed.
      this.panel.setVisibility(8);
   }
}
