/*
 * Routes a click to one of several screens by an opcode fixed at construction, casting the target
 * to the screen type that branch expects. The branches start a permission-gated menu action, and
 * run or toggle body segmentation in the photo editor. Others open the policy screen, toggle
 * person mode in the blur tool, reset the splash tool to color mode, or push the current
 * adjustment to its listener. One reports a tool picked from a list row, and the default opens a
 * store page. If the opcode and target do not match, a ClassCastException is thrown at click time.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.MainActivity;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.pelbevex.photo.collage.activities.PolicyActivity;
import com.pelbevex.photo.collage.activities.PurchaseActivity;

import app.adjust.AdjustFragment;
import app.adjust.Adjustment;
import compat.ColorResourceUtils;
import helpers.ProgressDialog;
import app.collage.editor.BlurEffectFragment;
import app.collage.editor.SplashEffectFragment;
import app.editor.tools.PieceToolAdapter;

public final class ClickRouter implements View.OnClickListener {
    /**
     * Opcodes 0 to 6 have their own branch; any other value falls to the default store-link
     * branch.
     */
    public final int opcode;
    /**
     * The click target; its runtime type must match what the opcode's branch casts it to.
     */
    public final Object o;

    public ClickRouter(Object target, int opcode) {
        this.opcode = opcode;
        this.o = target;
    }

    @Override
    public void onClick(View view) {
        switch (opcode) {
            case 0 -> {
                MainActivity activity = (MainActivity) o;

                // The action runs only once runWithPermissions has the required permissions.
                MainMenuAction afterPermissionCallback = new MainMenuAction(activity, 0);
                activity.getString(R.string.dialog_permission_storage);
                activity.runWithPermissions(afterPermissionCallback, BaseCollageActivity.getRequiredPermissions());
            }
            case 1 -> {
                PhotoEditorActivityApp activity = (PhotoEditorActivityApp) o;

                // With no image loaded there is nothing to segment or toggle, so the click does
                // nothing.
                if (activity.photoEditorView.getCurrentBitmap() == null) {
                    return;
                }
                // On the first press there is no cut-out yet, so segmentation runs and its
                // callback shows the result; later presses only toggle the body layer.
                if (activity.photoEditorView.getCutBitmap() == null) {
                    Bitmap src = activity.photoEditorView.getCurrentBitmap();
                    PurchaseAndBitmapListener afterSegmentCallback = new PurchaseAndBitmapListener(activity);
                    activity.segmentImage(src, afterSegmentCallback, false);
                } else {
                    boolean visible;
                    if (activity.photoEditorView.bodyView.getVisibility() == View.VISIBLE) {
                        visible = true;
                    } else {
                        visible = false;
                    }
                    if (visible) {
                        // 8 and 0 are View.GONE and View.VISIBLE, and the button background
                        // follows the new state.
                        activity.photoEditorView.setBodyVisibility(8);
                        activity.bodyStickerButton.setBackgroundResource(R.drawable.background_unselected);
                    } else {
                        activity.photoEditorView.setBodyVisibility(0);
                        activity.bodyStickerButton.setBackgroundResource(R.drawable.background_selected);
                    }
                }
            }
            case 2 -> {
                PurchaseActivity activity = (PurchaseActivity) o;
                Intent i = new Intent(activity, PolicyActivity.class);
                activity.startActivity(i);
            }
            case 3 -> {
                BlurEffectFragment fragment = (BlurEffectFragment) o;

                // previewBitmap is null when segmentation found no person, so person mode cannot
                // be switched on.
                if (fragment.previewBitmap == null) {
                    Toast.makeText(fragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Flips person mode, with the button background following the new mode.
                boolean isAuto = fragment.drawingView.personMode;
                if (!isAuto) {
                    fragment.detectBodyButton.setBackgroundResource(R.drawable.background_selected);
                    fragment.drawingView.setPerson(true);
                } else {
                    fragment.detectBodyButton.setBackgroundResource(R.drawable.background_unselected);
                    fragment.drawingView.setPerson(false);
                }
                // Redraws, then switches to eraser so the user edits the new mask right away.
                fragment.drawingView.refresh();
                fragment.selectEraserMode();
            }
            case 4 -> {
                SplashEffectFragment fragment = (SplashEffectFragment) o;

                // Color is highlighted while zoom and gray are unselected, so only one tool looks
                // active.
                fragment.colorButton.setBackgroundResource(R.drawable.background_selected_color);
                fragment.zoomButton.setBackgroundResource(R.drawable.background_unselected);
                fragment.grayButton.setBackgroundResource(R.drawable.background_unselected);
                fragment.colorButton.setColorFilter(ColorResourceUtils.getColor(fragment.listener, R.color.mainColor));
                fragment.zoomButton.setColorFilter(ColorResourceUtils.getColor(fragment.listener, R.color.textColorPrimary));
                fragment.grayButton.setColorFilter(ColorResourceUtils.getColor(fragment.listener, R.color.textColorPrimary));
                // Rebuilds the grayscale copy from the original, so it starts fresh along with the
                // drawing reset below.
                fragment.grayBitmap = SplashEffectFragment.toGrayscale(fragment.originalBitmap);
                fragment.drawingView.reset();
                // Brush scale goes back to 1 and mode to 0 before refresh, so the view redraws
                // with both applied.
                fragment.drawingView.brushScale = 1.0F;
                fragment.drawingView.applyBrushScale();
                fragment.drawingView.mode = 0;
                fragment.drawingView.applyMode();
                fragment.drawingView.refresh();
            }
            case 5 -> {
                AdjustFragment fragment = (AdjustFragment) o;
                Adjustment adj = fragment.adjustment;
                ((app.collage.editor.AdjustFragment.AdjustChangeListener) fragment.callback).onAdjust(adj);
            }
            case 6 -> {
                PieceToolAdapter.PieceToolViewHolder holder = (PieceToolAdapter.PieceToolViewHolder) o;
                // getLayoutPosition reads the row's position at click time, so the item matches
                // what is on screen now.
                PieceToolAdapter.PieceToolItem itemData = (PieceToolAdapter.PieceToolItem) holder.adapter.items.get(holder.getLayoutPosition());
                holder.adapter.listener.onToolSelected(itemData.action);
            }
            default -> {
                ProgressDialog fragment = (ProgressDialog) o;
                String link = "http://play.google.com/store/apps/details?id=com.example.app";
                Uri uri = Uri.parse(link);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                fragment.getContext().startActivity(intent);
            }
        }
    }
}
