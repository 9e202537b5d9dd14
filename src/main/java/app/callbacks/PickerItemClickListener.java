/*
 * Switches the photo picker to another folder when one is tapped in the folder popup. It closes
 * the popup, shows the folder name, and sets the grid adapter's directory index to the tapped
 * position. In single-select mode it also clears the current selection, then scrolls the grid to
 * the top and redraws it.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.activities.PhotoPickerAppActivity;

import adapter.PhotoGridAdapter;
import model.PhotoDirectory;
import listener.OnPhotoSelectListener;

public final class PickerItemClickListener implements AdapterView.OnItemClickListener {
   public final PhotoPickerAppActivity activity;
   public final TextView labelView;

   public PickerItemClickListener(PhotoPickerAppActivity activity, TextView labelView) {
      this.activity = activity;
      this.labelView = labelView;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      PhotoPickerAppActivity activity = this.activity;
      activity.folderPopup.dismiss();
      // The list position maps directly to an index in folders, so the popup and grid must keep
      // the same ordering.
      String directoryName = ((PhotoDirectory)activity.folders.get(position)).name;
      this.labelView.setText(directoryName);
      PhotoGridAdapter adapter = activity.photoAdapter;
      adapter.currentDirectoryIndex = position;
      if (!activity.multipleSelect) {
         // In single-select mode a selection from the old folder cannot carry over. The index is
         // set to -1, and the listener is told with a null photo and index -1.
         adapter.selectedIndex = -1;
         OnPhotoSelectListener listener = adapter.photoSelectListener;
         // The cast means the select listener must be the picker activity itself.
         if (listener != null) {
            ((PhotoPickerAppActivity)listener).onPhotoSelected(null, -1, false);
         }
      }

      RecyclerView recyclerView = activity.photoRecyclerView;
      if (recyclerView != null) {
         // Resetting to the top keeps the old scroll offset from being applied to a folder with
         // different contents.
         recyclerView.scrollToPosition(0);
      }

      // A full refresh is needed because every grid cell now shows a different folder.
      activity.photoAdapter.notifyDataSetChanged();
   }
}
