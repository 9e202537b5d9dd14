package app.callbacks;

import android.view.View;

import com.pelbevex.photo.collage.activities.PhotoPickerAppActivity;

import model.Photo;

/**
 * Unselects one photo: it is removed from the adapter's selection and its view from the layout,
 * then the count text is updated.
 */
public final class PickerRemoveClickListener implements View.OnClickListener {
   public final PhotoPickerAppActivity activity;
   public final Photo item;
   public final View itemView;

   public PickerRemoveClickListener(PhotoPickerAppActivity activity, Photo item, View itemView) {
      this.activity = activity;
      this.item = item;
      this.itemView = itemView;
   }

   @Override
   public final void onClick(View view) {
      PhotoPickerAppActivity activity = this.activity;
      activity.photoAdapter.selectedPhotos.remove(this.item);
      activity.selectedLayout.removeView(this.itemView);
      activity.updateCountText();
   }
}
