/*
 * Shows two-tone cells, each pairing a primary and a secondary colour from two parallel lists,
 * with position 0 used as a swap control instead of a colour. The constructor parses both hex
 * lists into PrimaryColor and SecondaryColor objects that share an index. onBindViewHolder draws
 * the selected cell's border and tints the two images in the order set by swapColors. A tap moves
 * the border, then either toggles the ArtDialogFragment's isProcessed and installs a fresh adapter
 * with the opposite order, or colours the fragment's drip views and background and clears the
 * selection in its front and back ColorAdapters. The listener must be a CollageEditCallback, since
 * the click handler casts it.
 */
package app.collage.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.views.RoundedFrameLayout;

import java.util.ArrayList;

import app.callbacks.BaseCollageActivity;
import app.collage.editor.ArtDialogFragment;
import app.collage.editor.CollageEditCallback;
import compat.ColorResourceUtils;

public final class ColorPickerAdapter extends RecyclerView.Adapter {

    public interface ColorPickerListener {
    }

    /**
     * Fixed for the life of the adapter; to flip the colour order, the swap control replaces the
     * whole adapter rather than changing this value.
     */
    public final boolean swapColors;
    /**
     * Starts at 1 because position 0 is the swap control, so the first real pair is outlined when
     * the list appears.
     */
    public int selectedPosition = 1;
    public final ColorPickerListener listener;
    /**
     * Used only to resolve the border colours in onBindViewHolder.
     */
    public final Context context;
    // Maintain parallel lists of primaries and secondaries, paired by position
    public final ArrayList primaryColors = new ArrayList();
    public final ArrayList secondaryColors = new ArrayList();

    /**
     * The separate wrapper types make a cast to the wrong list's type fail at runtime instead of
     * silently mixing primaries and secondaries.
     */
    public final class PrimaryColor {
        public final int color;

        public PrimaryColor(int color) {
            this.color = color;
        }
    }

    public final class SecondaryColor {
        public final int color;

        public SecondaryColor(int color) {
            this.color = color;
        }
    }

    /**
     * The activity serves as the Context for resolving resources.
     */
    public ColorPickerAdapter(BaseCollageActivity context, ColorPickerListener listener, boolean swapColors) {
        this.context = context;
        this.listener = listener;
        this.swapColors = swapColors;

        // Both string lists hold 61 entries, and entry i of one is paired with entry i of the
        // other.
        ArrayList primaryColorStrings = new ArrayList();
        primaryColorStrings.add("#f8f8f8");
        primaryColorStrings.add("#f9ca24");
        primaryColorStrings.add("#f0932b");
        primaryColorStrings.add("#eb4d4b");
        primaryColorStrings.add("#6ab04c");
        primaryColorStrings.add("#c7ecee");
        primaryColorStrings.add("#22a6b3");
        primaryColorStrings.add("#be2edd");
        primaryColorStrings.add("#4834d4");
        primaryColorStrings.add("#130f40");
        primaryColorStrings.add("#535c68");
        primaryColorStrings.add("#0097e6");
        primaryColorStrings.add("#8c7ae6");
        primaryColorStrings.add("#e1b12c");
        primaryColorStrings.add("#44bd32");
        primaryColorStrings.add("#40739e");
        primaryColorStrings.add("#c23616");
        primaryColorStrings.add("#dcdde1");
        primaryColorStrings.add("#718093");
        primaryColorStrings.add("#192a56");
        primaryColorStrings.add("#2f3640");
        primaryColorStrings.add("#F97F51");
        primaryColorStrings.add("#1B9CFC");
        primaryColorStrings.add("#F8EFBA");
        primaryColorStrings.add("#58B19F");
        primaryColorStrings.add("#2C3A47");
        primaryColorStrings.add("#6D214F");
        primaryColorStrings.add("#182C61");
        primaryColorStrings.add("#FC427B");
        primaryColorStrings.add("#BDC581");
        primaryColorStrings.add("#82589F");
        primaryColorStrings.add("#c56cf0");
        primaryColorStrings.add("#ffb8b8");
        primaryColorStrings.add("#ff3838");
        primaryColorStrings.add("#ff9f1a");
        primaryColorStrings.add("#fff200");
        primaryColorStrings.add("#3ae374");
        primaryColorStrings.add("#67e6dc");
        primaryColorStrings.add("#17c0eb");
        primaryColorStrings.add("#7158e2");
        primaryColorStrings.add("#3d3d3d");
        primaryColorStrings.add("#2c2c54");
        primaryColorStrings.add("#474787");
        primaryColorStrings.add("#aaa69d");
        primaryColorStrings.add("#227093");
        primaryColorStrings.add("#218c74");
        primaryColorStrings.add("#b33939");
        primaryColorStrings.add("#cd6133");
        primaryColorStrings.add("#84817a");
        primaryColorStrings.add("#cc8e35");
        primaryColorStrings.add("#ccae62");
        primaryColorStrings.add("#F79F1F");
        primaryColorStrings.add("#A3CB38");
        primaryColorStrings.add("#1289A7");
        primaryColorStrings.add("#D980FA");
        primaryColorStrings.add("#B53471");
        primaryColorStrings.add("#EA2027");
        primaryColorStrings.add("#006266");
        primaryColorStrings.add("#1B1464");
        primaryColorStrings.add("#5758BB");
        primaryColorStrings.add("#6F1E51");

        ArrayList secondaryColorStrings = new ArrayList();
        secondaryColorStrings.add("#ffffff");
        secondaryColorStrings.add("#f6e58d");
        secondaryColorStrings.add("#ffbe76");
        secondaryColorStrings.add("#ff7979");
        secondaryColorStrings.add("#badc58");
        secondaryColorStrings.add("#dff9fb");
        secondaryColorStrings.add("#7ed6df");
        secondaryColorStrings.add("#e056fd");
        secondaryColorStrings.add("#686de0");
        secondaryColorStrings.add("#30336b");
        secondaryColorStrings.add("#95afc0");
        secondaryColorStrings.add("#00a8ff");
        secondaryColorStrings.add("#9c88ff");
        secondaryColorStrings.add("#fbc531");
        secondaryColorStrings.add("#4cd137");
        secondaryColorStrings.add("#487eb0");
        secondaryColorStrings.add("#e84118");
        secondaryColorStrings.add("#f5f6fa");
        secondaryColorStrings.add("#7f8fa6");
        secondaryColorStrings.add("#273c75");
        secondaryColorStrings.add("#353b48");
        secondaryColorStrings.add("#FEA47F");
        secondaryColorStrings.add("#25CCF7");
        secondaryColorStrings.add("#EAB543");
        secondaryColorStrings.add("#55E6C1");
        secondaryColorStrings.add("#CAD3C8");
        secondaryColorStrings.add("#B33771");
        secondaryColorStrings.add("#3B3B98");
        secondaryColorStrings.add("#FD7272");
        secondaryColorStrings.add("#9AECDB");
        secondaryColorStrings.add("#D6A2E8");
        secondaryColorStrings.add("#cd84f1");
        secondaryColorStrings.add("#ffcccc");
        secondaryColorStrings.add("#ff4d4d");
        secondaryColorStrings.add("#ffaf40");
        secondaryColorStrings.add("#fffa65");
        secondaryColorStrings.add("#32ff7e");
        secondaryColorStrings.add("#7efff5");
        secondaryColorStrings.add("#18dcff");
        secondaryColorStrings.add("#7d5fff");
        secondaryColorStrings.add("#4b4b4b");
        secondaryColorStrings.add("#40407a");
        secondaryColorStrings.add("#706fd3");
        secondaryColorStrings.add("#f7f1e3");
        secondaryColorStrings.add("#34ace0");
        secondaryColorStrings.add("#33d9b2");
        secondaryColorStrings.add("#ff5252");
        secondaryColorStrings.add("#ff793f");
        secondaryColorStrings.add("#d1ccc0");
        secondaryColorStrings.add("#ffb142");
        secondaryColorStrings.add("#ffda79");
        secondaryColorStrings.add("#FFC312");
        secondaryColorStrings.add("#C4E538");
        secondaryColorStrings.add("#12CBC4");
        secondaryColorStrings.add("#FDA7DF");
        secondaryColorStrings.add("#ED4C67");
        secondaryColorStrings.add("#EE5A24");
        secondaryColorStrings.add("#009432");
        secondaryColorStrings.add("#0652DD");
        secondaryColorStrings.add("#9980FA");
        secondaryColorStrings.add("#833471");

        // Build parallel lists
        for (int i = 0; i < primaryColorStrings.size() - 2; i++) {
            // The bound is size - 2, so the last two strings of each list are never parsed: 61
            // strings give 59 pairs, indexed 0 to 58.
            primaryColors.add(new PrimaryColor(Color.parseColor((String) primaryColorStrings.get(i))));
        }
        // Both source lists must keep the same length. getItemCount follows primaryColors, and a
        // shorter secondaryColors would make get(position) throw IndexOutOfBoundsException on the
        // last rows.
        for (int i = 0; i < secondaryColorStrings.size() - 2; i++) {
            secondaryColors.add(new SecondaryColor(Color.parseColor((String) secondaryColorStrings.get(i))));
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the primary list alone, so it includes index 0, which is drawn as
        // the swap control.
        return primaryColors.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_color_portrait, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder currentHolder = (ColorViewHolder) holder;
        if (selectedPosition == position) {
            // Unselected cells get a transparent border, so a recycled holder drops the outline of
            // whichever row it showed before.
            currentHolder.frameLayout.setBorderColor(ColorResourceUtils.getColor(context, R.color.textColorPrimary));
        } else {
            currentHolder.frameLayout.setBorderColor(ColorResourceUtils.getColor(context, R.color.transparent));
        }

                // The second image's source is reset on each bind; its colour comes only from the
                // colour filter set below.
                currentHolder.color2Image.setImageResource(R.drawable.background_color_item);
                View frameLayout = currentHolder.frameLayout;
                View vDots = currentHolder.dotsView;
                ImageView ivRefresh = currentHolder.refreshImage;

                // The pair stored at index 0 is never drawn, because this row shows the refresh
                // icon and dots and hides the colour frame. The frame is also where the selection
                // border would appear, so selecting position 0 shows no outline.
                if (position == 0) {
                    // Vị trí đầu tiên: nút đảo màu
                    ivRefresh.setVisibility(View.VISIBLE);
                    vDots.setVisibility(View.VISIBLE);
                    frameLayout.setVisibility(View.GONE);
                } else {
                    // Các vị trí còn lại
                    PrimaryColor primary = (PrimaryColor) this.primaryColors.get(position);
                    SecondaryColor secondary = (SecondaryColor) this.secondaryColors.get(position);
                    ivRefresh.setVisibility(View.GONE);
                    vDots.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                    // swapColors true puts the primary on color1Image and the secondary on
                    // color2Image, and false reverses this. When swapColors equals
                    // !fragment.isProcessed, color1Image previews the drip colour and color2Image
                    // the background.
                    if (swapColors) {
                        currentHolder.color1Image.setColorFilter(primary.color);
                        currentHolder.color2Image.setColorFilter(secondary.color);
                    } else {
                        currentHolder.color1Image.setColorFilter(secondary.color);
                        currentHolder.color2Image.setColorFilter(primary.color);
                    }
                }

    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView color1Image;
        public final ImageView refreshImage;
        public final View dotsView;
        public final ImageView color2Image;
        public final RoundedFrameLayout frameLayout;


        public ColorViewHolder(View view) {
            super(view);

            this.color1Image = (ImageView) view.findViewById(R.id.ivColor1);
            this.refreshImage = (ImageView) view.findViewById(R.id.ivRefresh);
            this.dotsView = (View) view.findViewById(R.id.vDots);
            this.color2Image = (ImageView) view.findViewById(R.id.ivColor2);
            this.frameLayout = (RoundedFrameLayout) view.findViewById(R.id.rfLayout);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps that arrive while the holder has no adapter position are ignored.
            if (this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            int oldPosition = ColorPickerAdapter.this.selectedPosition;
            ColorPickerAdapter.this.selectedPosition = this.getAdapterPosition();
            // Both the old and the new row are rebound, so the border moves without redrawing the
            // whole list. Tapping the selected row again just rebinds it twice.
            ColorPickerAdapter.this.notifyItemChanged(oldPosition);
            ColorPickerAdapter.this.notifyItemChanged(ColorPickerAdapter.this.selectedPosition);
            // The pair is read at the new selection. For position 0 it is read but not used,
            // because that branch only swaps.
            PrimaryColor currentPrimaryColor = (PrimaryColor) ColorPickerAdapter.this.primaryColors.get(ColorPickerAdapter.this.selectedPosition);
            SecondaryColor currentSecondaryColor = (SecondaryColor) ColorPickerAdapter.this.secondaryColors.get(ColorPickerAdapter.this.selectedPosition);
            int position = this.getAdapterPosition();
            CollageEditCallback callback = (CollageEditCallback) ColorPickerAdapter.this.listener;
            // The callback's fragment field holds the ArtDialogFragment whose views and flags this
            // tap changes.
            ArtDialogFragment fragment = callback.fragment;
            // The swap control flips fragment.isProcessed and installs a fresh adapter whose
            // swapColors is its inverse, so after a swap swapColors equals !isProcessed. The
            // new adapter starts again with position 1 selected.
            if (position == 0) {
                if (fragment.isProcessed) {
                    fragment.isProcessed = false;
                    // The replacement adapter gets the same callback and the fragment's activity.
                    // It starts over with position 1 selected, and this instance is no longer
                    // shown.
                    fragment.templateRecycler.setAdapter(new ColorPickerAdapter(fragment.listener, callback, true));
                } else {
                    fragment.isProcessed = true;
                    fragment.templateRecycler.setAdapter(new ColorPickerAdapter(fragment.listener, callback, false));
                }
            } else {
                // Same mapping as the cell images. With isProcessed false, the drips take the
                // primary colour and the background takes the secondary; true swaps them.
                if (!fragment.isProcessed) {
                    fragment.backDripView.setColorFilter(currentPrimaryColor.color);
                    fragment.frontDripView.setColorFilter(currentPrimaryColor.color);
                    fragment.backgroundDripView.setBackgroundColor(currentSecondaryColor.color);
                } else {
                    fragment.backDripView.setColorFilter(currentSecondaryColor.color);
                    fragment.frontDripView.setColorFilter(currentSecondaryColor.color);
                    fragment.backgroundDripView.setBackgroundColor(currentPrimaryColor.color);
                }
                // Picking a pair cancels any single colour chosen in the front list: its selection
                // becomes -1 and its old row is rebound so its highlight goes away.
                ColorAdapter frontAdapter = fragment.frontAdapter;
                int previousFront = frontAdapter.selectedPosition;
                frontAdapter.selectedPosition = -1;
                if (previousFront != -1) {
                    frontAdapter.notifyItemChanged(previousFront);
                }

                int currentFront = frontAdapter.selectedPosition;
                if (currentFront != -1) {
                    frontAdapter.notifyItemChanged(currentFront);
                }

                // The back list is cleared the same way, so neither single-colour list still shows
                // a choice after a pair is applied.
                ColorAdapter backAdapter = fragment.backAdapter;
                int previousBack = backAdapter.selectedPosition;
                backAdapter.selectedPosition = -1;
                if (previousBack != -1) {
                    backAdapter.notifyItemChanged(previousBack);
                }

                int currentBack = backAdapter.selectedPosition;
                if (currentBack != -1) {
                    backAdapter.notifyItemChanged(currentBack);
                }
            }

        }
    }
}
