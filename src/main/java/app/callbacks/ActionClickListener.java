/*
 * Routes one click handler to one of several screens. The constructor stores a target object and
 * an action code, and onClick casts the target to the type that code expects, then runs that
 * screen's step. Each branch casts without checking, so the code and the target type must agree,
 * or the click throws ClassCastException. Codes 0 to 5 each have their own branch. Any other code,
 * including a negative one, is treated as a search panel reset.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.Editable;
import android.view.View;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.MainActivity;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.pelbevex.photo.collage.activities.PurchaseActivity;
import com.pelbevex.photo.collage.views.SquareView;

import ads.nativead.InterstitialAdManager;
import app.billing.SubscriptionUtils;
import paint.BrushView;
import app.collage.editor.BackgroundEditorFragment;
import app.collage.editor.BlurBackgroundFragment;
import app.collage.editor.CloseCallback;
import search.SearchPanel;
import model.StickerItem;
import app.collage.ui.EditorAdapterHolder;
import app.collage.ShareUtils;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: // BaseCollageActivity: dismiss exit dialog
                BaseCollageActivity activity = (BaseCollageActivity) target;
                activity.exitDialog.dismiss();
                break;
            case 1: // MainActivity: open purchase activity
                MainActivity mainActivity = (MainActivity) target;
                boolean skipDelay = MainActivity.skipDelay;
                // The purchase screen opens only when at least one product is cached. With an
                // empty cache, a toast is shown instead, so this click does not open the screen
                // without products to list.
                if (SubscriptionUtils.cachedProducts.size() > 0) {
                    Intent i = new Intent(mainActivity, PurchaseActivity.class);
                    i.putExtra("PREMIUM_END", false);
                    mainActivity.startActivity(i);
                } else {
                    ShareUtils.showToast(mainActivity, mainActivity.getString(R.string.purchase_nodata));
                }
                break;
            case 2: // PhotoEditorActivityApp: slide up sticker list
                PhotoEditorActivityApp photoEditorActivityApp = (PhotoEditorActivityApp) target;
                photoEditorActivityApp.slideUp(photoEditorActivityApp.stickerListWrapper);
                break;
            case 3: // EditorAdapterHolder: call callback
                EditorAdapterHolder.EffectViewHolder callback = (EditorAdapterHolder.EffectViewHolder) target;
                // Forwards the click through the holder's outer adapter to that adapter's
                // listener, so the listener must be set or this line throws NullPointerException.
                callback.outer.listener.onGalleryClick();
                break;
            case 4: // BlurBackgroundFragment: callback click
                BlurBackgroundFragment fragment = (BlurBackgroundFragment) target;
                BlurBackgroundFragment instance = BlurBackgroundFragment.instance;
                // Returns early when the fragment's isDoubleClick reports true, so repeated taps
                // neither merge again nor call the ad twice.
                if (fragment.isDoubleClick()) return;

                // Without a background bitmap there is nothing to merge onto, so the fragment is
                // dismissed and the ad call below is skipped.
                if (fragment.backgroundBitmap == null) {
                    fragment.dismissSafely();
                    return;
                }

                // The merge runs only when seekBar is non-null. It is cast to
                // PhotoEditorActivityApp below, so it must hold that activity or the cast fails.
                if (fragment.seekBar != null) {
                    // Render the square view's bitmap plus its sticker or brush paths into a mask bitmap
                    SquareView squareView = fragment.splashView;
                    int width = squareView.getWidth();
                    int height = squareView.getHeight();
                    // The mask bitmap matches the view's on-screen size. A view not yet laid out
                    // has a width or height of 0, which Bitmap.createBitmap rejects with an
                    // exception.
                    Bitmap maskedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas maskCanvas = new Canvas(maskedBitmap);
                    maskCanvas.drawBitmap(squareView.bitmap, null, new RectF(0.0F, 0.0F, width, height), null);
                    // Mode 0 draws only the current sticker, and only if it is visible. Any other
                    // mode draws every stored brush path with its own paint.
                    if (squareView.mode == 0) {
                        StickerItem sticker = squareView.currentSticker;
                        if (sticker != null && sticker.visible) {
                            sticker.draw(maskCanvas);
                        }
                        squareView.invalidate();
                    } else {
                        for (BrushView.BrushPath brushPath : squareView.paths) {
                            maskCanvas.drawPath(brushPath.path, brushPath.paint);
                        }
                    }
                    // The output takes the background bitmap's size, and both layers are stretched
                    // into that rectangle. For example, a 540x540 view mask over a 1080x1920
                    // background is scaled to 1080x1920 and drawn on top of it.
                    Bitmap mergeBitmap = Bitmap.createBitmap(fragment.backgroundBitmap.getWidth(), fragment.backgroundBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(mergeBitmap);
                    canvas.drawBitmap(fragment.backgroundBitmap, null, new RectF(0, 0, fragment.backgroundBitmap.getWidth(), fragment.backgroundBitmap.getHeight()), null);
                    canvas.drawBitmap(maskedBitmap, null, new RectF(0, 0, fragment.backgroundBitmap.getWidth(), fragment.backgroundBitmap.getHeight()), null);
                    ((PhotoEditorActivityApp) fragment.seekBar).photoEditorView.setImageSource(mergeBitmap);
                    ((PhotoEditorActivityApp) fragment.seekBar).editMode = 1;
                }

                // Reached whether or not the merge ran. The ad call receives a CloseCallback
                // wrapping the fragment, with 60000 as its second argument.
                InterstitialAdManager.showAdWithRetry(new CloseCallback(fragment), 60000);
                break;
            case 5: // BackgroundEditorFragment
                BackgroundEditorFragment backgroundEditorFragment = (BackgroundEditorFragment) target;
                // Acts only once: after keepBackground is set to true, later clicks do nothing in
                // this branch.
                if (!backgroundEditorFragment.keepBackground) {
                    backgroundEditorFragment.setKeepBackground(true);
                    if (backgroundEditorFragment.toolListAdapter != null) {
                        // The previously highlighted row is redrawn so it loses its highlight. A
                        // value of -1 means no row was selected, so no notify is sent for it. For
                        // example, a previous position of 3 leads to notifyItemChanged(3).
                        int previousPosition = backgroundEditorFragment.toolListAdapter.selectedPosition;
                        backgroundEditorFragment.toolListAdapter.selectedPosition = -1;
                        if (previousPosition != -1) {
                            backgroundEditorFragment.toolListAdapter.notifyItemChanged(previousPosition);
                        }
                        int currentPosition = backgroundEditorFragment.toolListAdapter.selectedPosition;
                        if (currentPosition != -1) {
                            backgroundEditorFragment.toolListAdapter.notifyItemChanged(currentPosition);
                        }
                    }
                    if (backgroundEditorFragment.styleListAdapter != null) {
                        backgroundEditorFragment.styleListAdapter.setSelectedPosition(-1);
                    }
                }
                break;
            default: // SearchPanel
                SearchPanel searchPanel = (SearchPanel) target;
                // With no search input, nothing is cleared. Otherwise the text is emptied before
                // clearSearch runs, so the panel resets with an empty field.
                if (searchPanel.searchInput != null) {
                    Editable editable = searchPanel.searchInput.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    searchPanel.clearSearch();
                }
                break;
        }
    }
}
