/*
 * Builds the tool list for one editor category and, on a tap, starts that tool inside
 * PhotoEditorActivityApp. The constructor fills items with ToolItem entries (title string, icon
 * drawable, tool id) chosen by type; onCreateViewHolder inflates item_editing and onBindViewHolder
 * sets the text and icon. A tap on a ToolViewHolder stores the tapped row as selectedPosition and
 * reaches the EditorToolListener's activity. It then sets the activity's editMode and switches on
 * ToolTypes.ordinal of the tool id to open a panel or dialog, most of them given the editor's
 * current bitmap and the activity's detectFailureListener. The adapter is rebound after every tap.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import android.view.LayoutInflater;
import androidx.fragment.app.v0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.libs.resource.api.models.sticker.StickerResponse;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp.EditorToolListener;

import app.callbacks.EditorBitmapCallback;
import app.callbacks.EditorBitmapCallbackAlt;
import app.callbacks.PhotoEditorCallback;
import app.callbacks.StickerFetchListener;
import app.collage.ShareUtils;
import app.collage.editor.AdjustFragment;
import app.collage.editor.ArtDialogFragment;
import app.collage.editor.BackgroundEditorFragment;
import app.collage.editor.CompareEditorFragment;
import app.collage.editor.CollageEditorFragment;
import app.collage.editor.CropFragment;
import app.collage.editor.DripFragment;
import app.collage.editor.BlurEffectFragment;
import app.collage.editor.FilterFragment;
import app.collage.editor.FrameFragment;
import app.collage.editor.HairFragment;
import app.collage.editor.MagicFragment;
import app.collage.editor.OverlayEditFragment;
import app.collage.editor.PixlabFragment;
import app.collage.editor.SkinSmoothFragment;
import fragments.SegmentFragment;
import app.collage.editor.SplashEffectFragment;
import app.collage.editor.WingsFragment;
import app.resource.ResourceService;
import paint.BrushView;
import network.NetworkUtil;
import tools.ToolTypes;

import java.util.ArrayList;

/**
 * Adapter for the tool list of one editor category.
 */
public final class EditingToolAdapter extends RecyclerView.Adapter {
    /**
     * Typed as the empty ToolListener, yet the click handler casts it to EditorToolListener to
     * reach its activity; the constructor accepts only EditorToolListener, which keeps that cast
     * valid.
     */
    public final ToolListener listener;
    public final ArrayList items = new ArrayList<ToolItem>();
    /**
     * Starts at 0 and is overwritten with the layout position on each tap; it is also the index
     * the click handler reads the tool id from.
     */
    public int selectedPosition = 0;

    /**
     * A type outside 1 to 4 matches none of the checks and leaves the list empty, so the
     * RecyclerView shows no rows.
     */
    public EditingToolAdapter(EditorToolListener tool_listener, int type) {
        listener = tool_listener;

        // type selects the category: 1 beauty/body, 2 effects, 3 adjustments, 4 decorations
        if (type == 1) {
            // The order of the add calls is the display order; the third argument is the tool id
            // passed to ToolTypes.ordinal on click, not an index into this list.
            items.add(new ToolItem(R.string.beauty_skin, R.drawable.ic_skin_beauty, 33));
            items.add(new ToolItem(R.string.beauty_hair, R.drawable.ic_beauty_hair, 34));
            items.add(new ToolItem(R.string.body_refine, R.drawable.main_menu_icon_refine, 35));
            items.add(new ToolItem(R.string.body_enhance, R.drawable.main_enhance_enhance, 36));
            items.add(new ToolItem(R.string.body_height, R.drawable.main_menu_icon_height, 37));
            items.add(new ToolItem(R.string.body_waist, R.drawable.main_menu_icon_waist, 38));
            items.add(new ToolItem(R.string.body_hips, R.drawable.main_menu_icon_hips, 39));
        }

        // The checks are separate ifs rather than else-if, but type holds a single value, so only
        // one block adds rows.
        if (type == 2) {
            items.add(new ToolItem(R.string.main_magic, R.drawable.ic_frame_magic, 18));
            items.add(new ToolItem(R.string.main_spiral, R.drawable.ic_spiral, 22));
            items.add(new ToolItem(R.string.edit_art, R.drawable.ic_art, 23));
            items.add(new ToolItem(R.string.main_drip, R.drawable.ic_drip, 20));
            items.add(new ToolItem(R.string.edit_pixlab, R.drawable.ic_pixlab, 24));
            items.add(new ToolItem(R.string.edit_splash, R.drawable.ic_splash, 5));
            items.add(new ToolItem(R.string.edit_mirror, R.drawable.ic_mirror, 4));
            items.add(new ToolItem(R.string.edit_blur_shape, R.drawable.ic_blur_bg, 19));
        }

        if (type == 3) {
            items.add(new ToolItem(R.string.edit_filter, R.drawable.ic_filter, 11));
            items.add(new ToolItem(R.string.edit_overlay, R.drawable.ic_overlay, 16));
            items.add(new ToolItem(R.string.edit_ratio, R.drawable.ic_tool_ratio, 17));
            items.add(new ToolItem(R.string.edit_adjust, R.drawable.ic_adjust, 15));
            items.add(new ToolItem(R.string.edit_crop, R.drawable.ic_crop, 12));
        }

        if (type == 4) {
            items.add(new ToolItem(R.string.main_frame, R.drawable.ic_frame, 13));
            items.add(new ToolItem(R.string.edit_sticker, R.drawable.ic_sticker, 14));
            items.add(new ToolItem(R.string.edit_text, R.drawable.ic_text, 10));
            items.add(new ToolItem(R.string.edit_paint, R.drawable.ic_draw, 2));
        }
    }

    /**
     * Describes one row: titleRes and iconRes are resource ids bound into the row, and toolId is
     * what the click handler dispatches on.
     */
    public final class ToolItem {
        public final int titleRes;
        public final int iconRes;
        public final int toolId;

        public ToolItem(int titleRes, int iconRes, int toolId) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.toolId = toolId;
        }
    }

    /**
     * Declares no methods and only marks the listener type; all behavior comes through the cast in
     * the click handler.
     */
    public static interface ToolListener {
    }

    /**
     * View Holder inner class
     */
    public final class ToolViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final ImageView icon;

        public ToolViewHolder(View view) {
            super(view);

            // Views are looked up once per holder, so each bind only sets their content.
            icon = (ImageView) view.findViewById(R.id.imageViewShowArt);
            name = (TextView) view.findViewById(R.id.text_view_tool_name);

            // The listener is set once per holder at creation, not on each bind, so it reads the
            // current layout position when clicked instead of capturing one.
            view.findViewById(R.id.relative_layout_wrapper_tool).setOnClickListener(
                    new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToolViewHolder this_tool_holder = ToolViewHolder.this;
                    // getLayoutPosition gives the row as currently drawn; storing it first means
                    // items.get(selectedPosition) below reads the tool of the tapped row.
                    this_tool_holder.outer().selectedPosition = this_tool_holder.getLayoutPosition();
                    EditingToolAdapter this_adapter = this_tool_holder.outer();

                    ToolListener tool_listener = this_adapter.listener;
                    int tool_id = ((ToolItem) this_adapter.items.get(this_adapter.selectedPosition)).toolId;

                    // All tool work happens on the activity; the adapter keeps only the selection.
                    PhotoEditorActivityApp enc_activity = ((EditorToolListener) tool_listener).activity;

                    // A tap is ignored when isRapidClick reports a too-quick repeat or the editor
                    // has no bitmap; in both cases the selection still moves and the list is
                    // rebound, but editMode is left unchanged and no tool opens.
                    if (!enc_activity.isRapidClick() && enc_activity.photoEditorView.getCurrentBitmap() != null) {
                        // editMode is assigned before the switch, so it already holds the tool id
                        // while each case runs.
                        enc_activity.editMode = tool_id;
                        // Both callbacks are read once: callback_alt goes only to the
                        // CompareEditorFragment cases, and callback goes to the other fragment
                        // cases.
                        EditorBitmapCallbackAlt callback_alt = enc_activity.detectErrorListener;
                        EditorBitmapCallback callback = enc_activity.detectFailureListener;
                        // The switch tests the value ToolTypes.ordinal returns for the tool id, so
                        // adding a tool needs a case for that returned value; a value with no case
                        // falls to default, opens nothing, and still clears the handling sticker
                        // below.
                        switch (ToolTypes.ordinal(tool_id)) {
                            case 1: {
                                // Puts the editor into paint mode: brush drawing on, the bottom
                                // menu swapped for the paint panel, save controls hidden and the
                                // eraser shown.
                                enc_activity.showBrushMode();
                                BrushView brush_view = enc_activity.photoEditorView.brushDrawingView;
                                // brushDrawingView may be null at this point, in which case
                                // drawing mode is simply not switched on.
                                if (brush_view != null) {
                                    brush_view.setBrushDrawingMode(true);
                                }
                                // setZOrderOnTop(false) keeps the GL surface from being placed
                                // above the window's other views while painting.
                                enc_activity.photoEditorView.getGLSurfaceView().setZOrderOnTop(false);
                                enc_activity.slideDown(enc_activity.bottomMenu);
                                enc_activity.slideUp(enc_activity.paintPanel);
                                enc_activity.slideUpHide(enc_activity.saveControls);
                                enc_activity.eraserButton.setVisibility(View.VISIBLE);
                                // pin the editor between the root's sides and the top of the tools bar
                                ConstraintSet constraint_set = new ConstraintSet();
                                // clone copies the root's current constraints so that only the
                                // three connections below change; applyTo then writes the edited
                                // set back to the same root.
                                constraint_set.clone(enc_activity.rootLayout);
                                constraint_set.connect(enc_activity.photoWrapper.getId(), ConstraintSet.LEFT,
                                        enc_activity.rootLayout.getId(), ConstraintSet.LEFT);
                                constraint_set.connect(enc_activity.photoWrapper.getId(), ConstraintSet.BOTTOM,
                                        enc_activity.paintGuideline.getId(), ConstraintSet.TOP);
                                constraint_set.connect(enc_activity.photoWrapper.getId(), ConstraintSet.RIGHT,
                                        enc_activity.rootLayout.getId(), ConstraintSet.RIGHT);
                                constraint_set.applyTo(enc_activity.rootLayout);
                                enc_activity.photoEditorView.brushDrawingView.setDrawMode(1);
                                enc_activity.invalidateEditor();
                                break;
                            }
                            case 2: {
                                // Most fragment cases follow one pattern: take the current bitmap,
                                // create the fragment, hand it the bitmap and callback through
                                // fields, then show it through the activity's fragment manager
                                // with the class name as tag; some use show and others showSafely.
                                Bitmap currentBitmap = enc_activity.photoEditorView.getCurrentBitmap();
                                BlurEffectFragment fragment = new BlurEffectFragment();
                                // BlurEffectFragment takes the bitmap as sourceBitmap and the
                                // callback as dialogHelper; each fragment names these fields
                                // differently, so a new case must use the field names of its own
                                // fragment.
                                fragment.sourceBitmap = currentBitmap;
                                fragment.dialogHelper = callback;
                                fragment.show(enc_activity.getSupportFragmentManager(), BlurEffectFragment.class.getName());
                                break;
                            }
                            case 3:
                                // Cases 3, 16 and 18 run inner tasks of the activity instead of a
                                // fragment; each is a new instance started with a null argument.
                                enc_activity.new BlurDialogTask().execute(null);
                                break;
                            case 4: {
                                Bitmap currentBitmap = enc_activity.photoEditorView.getCurrentBitmap();
                                SplashEffectFragment fragment = new SplashEffectFragment();
                                fragment.originalBitmap = currentBitmap;
                                fragment.helper = callback;
                                fragment.showSafely(enc_activity.getSupportFragmentManager(), SplashEffectFragment.class.getName());
                                break;
                            }
                            case 7: {
                                Bitmap currentBitmap = enc_activity.photoEditorView.getCurrentBitmap();
                                BackgroundEditorFragment fragment = new BackgroundEditorFragment();
                                fragment.originalBitmap = currentBitmap;
                                fragment.bitmapCallback = callback;
                                fragment.showSafely(enc_activity.getSupportFragmentManager(), BackgroundEditorFragment.class.getName());
                                break;
                            }
                            case 8: {
                                Bitmap currentBitmap = enc_activity.photoEditorView.getCurrentBitmap();
                                SegmentFragment fragment = new SegmentFragment();
                                fragment.bitmap = currentBitmap;
                                fragment.imageCallback = callback;
                                fragment.showSafely(enc_activity.getSupportFragmentManager(), SegmentFragment.class.getName());
                                break;
                            }
                            case 9:
                                // Opens the CollageEditorFragment panel: stickers stop reacting to
                                // touch while it is up, save controls are hidden, the fragment is
                                // kept in stickerFragment with a PhotoEditorCallback bound to the
                                // activity, and the bottom menu makes way for the text panel.
                                enc_activity.photoEditorView.getGLSurfaceView().setZOrderOnTop(false);

                                enc_activity.slideUpHide(enc_activity.saveControls);
                                enc_activity.photoEditorView.setStickerInteractive(false);
                                enc_activity.stickerFragment = CollageEditorFragment.show(enc_activity);
                                enc_activity.stickerFragment.callback = new PhotoEditorCallback(enc_activity);

                                enc_activity.slideDown(enc_activity.bottomMenu);
                                enc_activity.textPanel.setVisibility(View.VISIBLE);
                                enc_activity.updateBottomLayout();
                                enc_activity.invalidateEditor();

                                break;
                            case 10:
                                // FilterFragment and CropFragment are opened through static
                                // helpers that receive the activity; the crop helper is passed the
                                // activity for its first two parameters and gets no callback.
                                FilterFragment.show(enc_activity.photoEditorView.getCurrentBitmap(), enc_activity, callback);
                                break;
                            case 11:
                                CropFragment.newInstance(enc_activity, enc_activity, enc_activity.photoEditorView.getCurrentBitmap());
                                break;
                            case 12: {
                                Bitmap currentBitmap = enc_activity.photoEditorView.getCurrentBitmap();
                                FrameFragment fragment = new FrameFragment();
                                fragment.photoBitmap = currentBitmap;
                                fragment.saveListener = callback;
                                fragment.showSafely(enc_activity.getSupportFragmentManager(), FrameFragment.class.getName());
                                break;
                            }
                            case 13: {
                                // use cached sticker data when present, else fetch it
                                String string = enc_activity.prefsStore.get("key_Sticker");
                                // Cached data is used even offline; if the StickerResponse
                                // obtained from the stored string is null, nothing happens at all,
                                // with no stickers loaded and no fetch started.
                                if (string != null) {
                                    StickerResponse stickerResWrap = (StickerResponse) v0_2.e(StickerResponse.class, string);
                                    if (stickerResWrap != null) {
                                        enc_activity.loadStickers(stickerResWrap);
                                    }
                                } else if (!NetworkUtil.isConnected(enc_activity)) {
                                    ShareUtils.showToast(enc_activity, enc_activity.getResources().getString(R.string.can_not_connect_internet));
                                } else {
                                    // The loading dialog is shown before the request, and
                                    // StickerFetchListener is built with the activity so the
                                    // result can go back to it.
                                    enc_activity.showLoadingDialog();
                                    StickerFetchListener stickerListener = new StickerFetchListener(enc_activity);
                                    new ResourceService().fetchStickers(stickerListener);
                                }
                                break;
                            }
                            case 14: {
                                Bitmap currentBitmap = enc_activity.photoEditorView.getCurrentBitmap();
                                AdjustFragment fragment = new AdjustFragment();
                                fragment.originalBitmap = currentBitmap;
                                fragment.bitmapCallback = callback;
                                fragment.show(enc_activity.getSupportFragmentManager(), AdjustFragment.class.getName());
                                break;
                            }
                            case 15: {
                                Bitmap currentBitmap = enc_activity.photoEditorView.getCurrentBitmap();
                                OverlayEditFragment fragment = new OverlayEditFragment();
                                fragment.sourceBitmap = currentBitmap;
                                fragment.listenerItemClick = callback;
                                fragment.show(enc_activity.getSupportFragmentManager(), OverlayEditFragment.class.getName());
                                break;
                            }
                            case 16:
                                enc_activity.new ShowStickerTask().execute(null);
                                break;
                            case 17: {
                                Bitmap currentBitmap = enc_activity.photoEditorView.getCurrentBitmap();
                                MagicFragment fragment = new MagicFragment();
                                fragment.inputBitmap = currentBitmap;
                                // The magic case is the only one that sets an extra flag on its
                                // fragment before showing it.
                                fragment.isProcessing = true;
                                fragment.bitmapConsumer = callback;
                                fragment.showSafely(enc_activity.getSupportFragmentManager(), MagicFragment.class.getName());
                                break;
                            }
                            case 18:
                                enc_activity.new ShowCompareTask().execute(null);
                                break;
                            case 19: {
                                Bitmap currentBitmap = enc_activity.photoEditorView.getCurrentBitmap();
                                DripFragment fragment = new DripFragment();
                                fragment.sourceBitmap = currentBitmap;
                                fragment.bitmapListener = callback;
                                fragment.show(enc_activity.getSupportFragmentManager(), DripFragment.class.getName());
                                break;
                            }
                            case 20: {
                                // Cases 20 and 21 open WingsFragment through the same factory and
                                // differ only in the string passed, Wings or Spiral.
                                Bitmap bitmap = WingsFragment.erasedBitmap;
                                WingsFragment.newInstance(enc_activity, "Wings", enc_activity.photoEditorView.getCurrentBitmap(), callback);
                                break;
                            }
                            case 21: {
                                Bitmap bitmap = WingsFragment.erasedBitmap;
                                WingsFragment.newInstance(enc_activity, "Spiral", enc_activity.photoEditorView.getCurrentBitmap(), callback);
                                break;
                            }
                            case 22: {
                                Bitmap currentBitmap = enc_activity.photoEditorView.getCurrentBitmap();
                                ArtDialogFragment fragment = new ArtDialogFragment();
                                // artBitmap here and PixlabFragment.sourceBitmap in the next case
                                // are static fields, so the bitmap is stored on the class and
                                // shared by every instance, while resultListener is set per
                                // instance.
                                ArtDialogFragment.artBitmap = currentBitmap;
                                fragment.resultListener = callback;
                                fragment.show(enc_activity.getSupportFragmentManager(), ArtDialogFragment.class.getName());
                                break;
                            }
                            case 23: {
                                Bitmap currentBitmap = enc_activity.photoEditorView.getCurrentBitmap();
                                PixlabFragment fragment = new PixlabFragment();
                                PixlabFragment.sourceBitmap = currentBitmap;
                                fragment.resultListener = callback;
                                fragment.show(enc_activity.getSupportFragmentManager(), PixlabFragment.class.getName());
                                break;
                            }
                            case 32: {
                                Bitmap currentBitmap = enc_activity.photoEditorView.getCurrentBitmap();
                                // SkinSmoothFragment and HairFragment follow the same pattern,
                                // with the callback stored as skinSettings and resultCallback.
                                SkinSmoothFragment fragment = new SkinSmoothFragment();
                                fragment.sourceBitmap = currentBitmap;
                                fragment.skinSettings = callback;
                                fragment.showSafely(enc_activity.getSupportFragmentManager(), SkinSmoothFragment.class.getName());
                                break;
                            }
                            case 33: {
                                Bitmap currentBitmap = enc_activity.photoEditorView.getCurrentBitmap();
                                HairFragment fragment = new HairFragment();
                                fragment.sourceBitmap = currentBitmap;
                                fragment.resultCallback = callback;
                                fragment.showSafely(enc_activity.getSupportFragmentManager(), HairFragment.class.getName());
                                break;
                            }
                            case 34:
                                // Cases 34 to 38 open CompareEditorFragment with callback_alt and
                                // a number one above the case value: case 34 passes 35, and case
                                // 38 passes 39.
                                CompareEditorFragment.show(enc_activity, callback_alt, 35, enc_activity.photoEditorView.getCurrentBitmap());
                                break;
                            case 35:
                                CompareEditorFragment.show(enc_activity, callback_alt, 36, enc_activity.photoEditorView.getCurrentBitmap());
                                break;
                            case 36:
                                CompareEditorFragment.show(enc_activity, callback_alt, 37, enc_activity.photoEditorView.getCurrentBitmap());
                                break;
                            case 37:
                                CompareEditorFragment.show(enc_activity, callback_alt, 38, enc_activity.photoEditorView.getCurrentBitmap());
                                break;
                            case 38:
                                CompareEditorFragment.show(enc_activity, callback_alt, 39, enc_activity.photoEditorView.getCurrentBitmap());
                                break;
                            default:
                                break;
                        }
                        // Runs after every case, default included, but only when the guard above
                        // passed, so the sticker being handled is cleared whenever a tool branch
                        // has run.
                        enc_activity.photoEditorView.setHandlingSticker(null);
                    }
                    // Sits outside the guard, so even an ignored tap rebinds every row.
                    this_adapter.notifyDataSetChanged();
                }
            });
        }

        /**
         * Lets the anonymous click listener reach the fields of the enclosing adapter.
         */
        private final EditingToolAdapter outer() {
            return EditingToolAdapter.this;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ToolViewHolder view_holder = (ToolViewHolder) holder;

        ToolItem item = (ToolItem) this.items.get(position);

        ((ToolViewHolder) view_holder).name.setText(item.titleRes);
        ((ToolViewHolder) view_holder).icon.setImageResource(item.iconRes);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the view itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editing, parent, false);
        return new ToolViewHolder(view);
    }
}
