/*
 * Carries out the action for a tap in the background list, where option is the tapped row's
 * position in BackgroundListAdapter. It first resets the collage background mode. It then clears
 * the pattern, opens a colour picker dialog, starts the photo picker activity, or shows one of the
 * activity's pattern adapters in the pattern list. Every branch ends by moving the background
 * adapter's selection to option and rebinding the old and new rows.
 */
package collage.picker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.o_2;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.CollageActivity;
import com.pelbevex.photo.collage.activities.PhotoPickerAppActivity;

import app.callbacks.ActivityBridge;
import app.callbacks.ColorCallback;
import app.callbacks.DismissDialogListener;
import app.colorpicker.ColorDialogBuilder;
import app.colorpicker.ColorDialogOptions;
import app.flag.ColorFlagView;
import permissions.PermissionChecker;

public final class OptionClickListener implements View.OnClickListener {
    public final int option;
    public final BackgroundListAdapter.BackgroundViewHolder holder;

    public OptionClickListener(BackgroundListAdapter.BackgroundViewHolder backgroundViewHolder, int i) {
        this.holder = backgroundViewHolder;
        this.option = i;
    }

    @Override
    public final void onClick(View view) {
        BackgroundListAdapter.BackgroundViewHolder backgroundViewHolder = this.holder;
        // The adapter's callback is cast back to its constructed type, and its fields are cast to
        // the CollageActivity and to the RecyclerView that shows pattern adapters; a callback of
        // another type throws ClassCastException here.
        com.applovin.exoplayer2.a.h_2 callback = (com.applovin.exoplayer2.a.h_2) backgroundViewHolder.adapter.callback;
        CollageActivity collageActivity = (CollageActivity) callback.b;
        RecyclerView recyclerView = (RecyclerView) callback.c;
        // This runs before every branch, even when option 2 later starts nothing.
        collageActivity.collageView.setBackgroundMode(0);
        // 0: no pattern, 1: color picker dialog, 2: pick from gallery, others: pattern groups
        if (this.option == 0) {
            collageActivity.collageView.setPatternPaint(-1);
        } else if (this.option == 1) {
            // This branch only builds and shows the dialog and sets no paint itself; the positive
            // button gets ColorDialogOptions wrapping the builder and a ColorCallback, and the
            // negative button a DismissDialogListener.
            ActivityBridge activityHolder = new ActivityBridge(collageActivity);
            ColorDialogBuilder colorDialogBuilder = new ColorDialogBuilder(collageActivity);
            String string = collageActivity.getResources().getString(R.string.color_picker_confirm);
            ColorCallback confirmListener = new ColorCallback(activityHolder, 0);
            ColorDialogOptions colorDialogOptions = new ColorDialogOptions(colorDialogBuilder, confirmListener);
            colorDialogBuilder.setPositiveButton(string, colorDialogOptions);
            String string2 = collageActivity.getResources().getString(R.string.color_picker_confirm_cancel);
            DismissDialogListener cancelListener = new DismissDialogListener(0);
            colorDialogBuilder.setNegativeButton(string2, cancelListener);
            colorDialogBuilder.colorPickerView.setFlagView(new ColorFlagView(collageActivity));
            colorDialogBuilder.create().show();
        } else if (this.option == 2) {
            Bundle bundle = new Bundle();
            Intent intent = o_2.e(bundle, "MAX_COUNT", 1, "PREVIEW_ENABLED", false);
            // These keys go into the same bundle that becomes the intent's extras below.
            bundle.putBoolean("SHOW_CAMERA", false);
            bundle.putString("MAIN_ACTIVITY", "GO_COLLAGE_CHANGE_BG_RESULT");
            // Without the permission no picker starts, yet the selection still moves to row 2
            // below.
            if (PermissionChecker.hasPermission(collageActivity)) {
                intent.setClass(collageActivity, PhotoPickerAppActivity.class);
                intent.putExtras(bundle);
                // The result returns to the activity's onActivityResult with request code 2335.
                collageActivity.startActivityForResult(intent, 2335);
            }
        } else {
            // Rows from 3 on map to patternAdapters by subtracting 3, so tapping row 5 uses
            // patternAdapters.get(2).
            int position = this.option - 3;
            // Setting a different adapter makes the RecyclerView rebind all rows, so clearing the
            // selection is enough; when the same adapter is already shown, clearing alone would
            // leave the old border drawn, so notifyDataSetChanged is also needed.
            if (collageActivity.patternAdapters.get(position) != recyclerView.getAdapter()) {
                recyclerView.setAdapter((RecyclerView.Adapter) collageActivity.patternAdapters.get(position));
                ((SelectableAdapter) collageActivity.patternAdapters.get(position)).clearSelection();
            } else {
                ((SelectableAdapter) collageActivity.patternAdapters.get(position)).clearSelection();
                ((SelectableAdapter) collageActivity.patternAdapters.get(position)).notifyDataSetChanged();
            }
            // Only this branch makes the pattern list visible.
            collageActivity.patternContainer.setVisibility(View.VISIBLE);
        }
        // The old position is saved before the overwrite so both the old and the new row are
        // rebound.
        int selectedPosition = backgroundViewHolder.adapter.selectedPosition;
        backgroundViewHolder.adapter.selectedPosition = this.option;
        backgroundViewHolder.adapter.notifyItemChanged(selectedPosition);
        backgroundViewHolder.adapter.notifyItemChanged(backgroundViewHolder.adapter.selectedPosition);
    }
}
