/*
 * Handles clicks for several screens with one listener class: the constructor stores an untyped
 * target and an action index, and onClick casts the target to the type that action expects.
 * Because of this, the target and the index must be paired correctly, or the cast throws a
 * ClassCastException when the view is tapped. Actions 0 to 6 each have their own branch, and any
 * other index falls through to the password visibility toggle.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.EraseActivity;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import app.collage.ui.ColorPaletteAdapter;
import compat.ColorResourceUtils;
import dialogs.CustomDialog;
import app.collage.editor.BackgroundEditorFragment;
import app.collage.editor.MagicFragment;
import fragments.SegmentFragment;
import textfield.PasswordToggle;

/**
 * Click listener that runs one of several actions on its target, chosen by the action index.
 */
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0 to 6 map to fixed branches, and every other value,
     * negative ones included, runs the password toggle.
     */
    public final int action;
    /**
     * Cast inside onClick to a different type for each action, so it must match the action given
     * with it.
     */
    public final Object target;

    public DispatchClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if(this.action==0){
            ((BaseCollageActivity)target).onBackPressed();

        }
        else if(this.action==1) {
            // Action 1 puts the editor's brush panel into the mode tied to neonButton. It shows
            // the colour list from its first entry, shows the brush and size panels, and hides the
            // eraser panel.
            PhotoEditorActivityApp activity = (PhotoEditorActivityApp) target;
            activity.brushColorRecycler.setVisibility(View.VISIBLE);
            // The adapter may be null if none has been set, so both uses of it are guarded.
            ColorPaletteAdapter adapter = (ColorPaletteAdapter) activity.brushColorRecycler.getAdapter();
            if (adapter != null) {
                adapter.selectedPosition = 0; // reset to first item
            }

            activity.brushColorRecycler.scrollToPosition(0); // scroll to first item
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            activity.brushPanel.setVisibility(View.VISIBLE);
            activity.sizePanel.setVisibility(View.VISIBLE);
            activity.eraserPanel.setVisibility(View.GONE);
            activity.eraserButton.setColorFilter(ColorResourceUtils.getColor(activity, R.color.textColorPrimary));

            activity.eraserButton.setBackgroundResource(R.drawable.background_unselected);
            activity.paintButton.setBackgroundResource(R.drawable.background_unselected);
            // Only neonButton gets the selected background, and paintButton and eraserButton are
            // reset, so exactly one tool looks active.
            activity.neonButton.setBackgroundResource(R.drawable.background_selected_color); // highlight new selection

            // Change tint to indicate selection
            activity.paintButton.setColorFilter(ColorResourceUtils.getColor(activity, R.color.textColorPrimary));
            activity.neonButton.setColorFilter(ColorResourceUtils.getColor(activity, R.color.mainColor));

            activity.paintController.brushView.setDrawMode(2);
            if (activity.paintController.brushView != null) {
                activity.paintController.brushView.setBrushDrawingMode(true);
            }

            // Each tap on this button resets the brush size seek bar to 20.
            activity.brushSizeSeekBar.setProgress(20);
        }
        else if(this.action==2){
            // Action 2 only closes the dialog it was created with.
            Dialog dialog = (CustomDialog) this.target;
            dialog.dismiss();
        }
        else if(this.action==3){
            BackgroundEditorFragment fragment = (BackgroundEditorFragment) this.target;
            if (fragment.originalBitmap != null && fragment.originalBitmap.getWidth() >= 0 && fragment.originalBitmap.getHeight() >= 0 ){
              // The bitmap and the segmentation flag reach EraseActivity through its static
              // fields, not through the intent, so they have to be set before the activity starts.
              EraseActivity.sourceBitmap = fragment.originalBitmap;
                EraseActivity.useMlSegmentation = false;
                Intent intent = new Intent(fragment.listener, EraseActivity.class);
                intent.putExtra("openFrom", "openFromBG");
                // The result comes back to this fragment's onActivityResult with request code
                // 1024, which it has to check for.
                fragment.startActivityForResult(intent, 1024);
            }
        }
        else if(this.action==4){
            MagicFragment fragment = (MagicFragment) this.target;
            Bitmap bitmap = MagicFragment.pendingBitmap;
            ActionCallable callable = new ActionCallable(fragment, 2);
            fragment.listener.getResources().getString(R.string.dialog_permission_storage);
            // The callable runs only through runWithPermissions, with the permission list that
            // BaseCollageActivity supplies.
            fragment.listener.runWithPermissions(callable, BaseCollageActivity.getRequiredPermissions());
        }
        else if(this.action==5){
            SegmentFragment fragment = (SegmentFragment) this.target;
            // Ignored on a repeated tap, so a second SkyCaptureTask doesn't start.
            if (!fragment.isDoubleClick()) {
                // SkyCaptureTask is an inner class, so it is created with fragment.new and is
                // bound to this fragment.
                fragment.new SkyCaptureTask().execute(null);
            }
        }
        else if(this.action==6){
            com.applovin.impl.mediation.debugger.ui.a.e_2 adapter = (com.applovin.impl.mediation.debugger.ui.a.e_2) this.target;
            com.applovin.impl.mediation.debugger.ui.a.e_2.a(adapter, view);
        }

        else {
            // Default branch: switches the password field between hidden and shown text.
            PasswordToggle holder = (PasswordToggle) this.target;
            TextView textView = holder.editText;
            if (textView != null) {
                // getSelectionEnd returns -1 when there is no selection, and the check below then
                // skips restoring the cursor.
                int cursorPosition = textView.getSelectionEnd();
                TextView currentText = holder.editText;
                // A null transformation method counts as shown, so the first tap on a plain field
                // hides its text.
                boolean isPasswordHidden = currentText != null && currentText.getTransformationMethod() instanceof PasswordTransformationMethod;
                if (isPasswordHidden) {
                    holder.editText.setTransformationMethod(null);
                } else {
                    holder.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                if (cursorPosition >= 0) {
                    holder.editText.setSelection(cursorPosition);
                }

                // Called after the switch, so the toggle's look matches the field's new state.
                holder.updateToggleState();
            }

        }
    }
}
