/*
 * Offers a row of drip colours: a leading "Color" entry that opens a colour picker dialog,
 * followed by solid colours parsed from the strings of androidx.activity.p.n(). onBindViewHolder
 * draws each FilterItem as a drawable or a solid colour and shows the selection icon on the
 * selected row. A tap in BeautyHolder records the row, then either builds and shows the picker
 * dialog or tints the DripFragment's frame and drip view, and finally redraws every row. The
 * listener passed in must be a DripFragment, because the click handler casts it to one.
 */
package app.collage.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;

import app.callbacks.ColorCallback;
import app.callbacks.DismissDialogListener;
import app.callbacks.UiEventHandler;
import app.collage.editor.DripFragment;
import app.flag.ColorFlagView;
import app.colorpicker.ColorDialogBuilder;
import app.colorpicker.ColorDialogOptions;

public final class ColorFilterAdapter extends RecyclerView.Adapter {

    public interface FilterListener {
    }

    /**
     * -1 means no row is selected, so no icon shows until the first tap.
     */
    public int selectedPosition = -1;
    /**
     * Position 0 always holds the picker entry, and the colour entries start at position 1.
     */
    public final java.util.ArrayList items = new java.util.ArrayList();
    public final FilterListener listener;

    public ColorFilterAdapter(FilterListener listener) {
        this.listener = listener;
        java.util.ArrayList colorStrings = androidx.activity.p.n();
        this.items.add(new FilterItem());

        // The loop stops two short of the end, so the last two strings never become items: 10
        // strings give 8 colour rows plus the picker, 9 rows in all. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        for (int i = 0; i < colorStrings.size() - 2; i++) {
            this.items.add(new FilterItem(Color.parseColor((String) colorStrings.get(i))));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BeautyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_radtio, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BeautyHolder beautyHolder = (BeautyHolder) holder;
        FilterItem item = (FilterItem) this.items.get(position);
        if (item.isColor) {
            beautyHolder.squareView.setBackgroundColor(item.color);
        } else {
            // For the picker entry, color holds a drawable resource id, so it is set as a
            // background resource rather than a colour.
            beautyHolder.squareView.setBackgroundResource(item.color);
        }

        if (this.selectedPosition == position) {
            beautyHolder.selectionIcon.setVisibility(View.VISIBLE);
        } else {
            beautyHolder.selectionIcon.setVisibility(View.GONE);
        }

    }

    public final class FilterItem {
        public final String label;
        public final int color;
        /**
         * isColor decides how onBindViewHolder reads color. It stays false for the picker entry
         * and is set true by the colour constructor.
         */
        public boolean isColor;

        public FilterItem() {
            super();
            // color carries a drawable id here, which is why isColor is left false.
            this.color = R.drawable.ic_colored;
            this.label = "Color";
        }

        public FilterItem(int color) {
            this.color = color;
            this.label = "";
            this.isColor = true;
        }
    }

    public final class BeautyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View squareView;
        public final ImageView selectionIcon;

        public BeautyHolder(View view) {
            super(view);
            this.squareView = (View) view.findViewById(R.id.square_view);
            this.selectionIcon = (ImageView) view.findViewById(R.id.imageSelection);
            RelativeLayout root = (RelativeLayout) view.findViewById(R.id.filterRoot);
            ImageView imgLockPro = (ImageView) view.findViewById(R.id.img_lock_pro);

            view.setOnClickListener((View.OnClickListener) this);
        }

        @Override
        public void onClick(View v) {
            int itemPosition = this.getAbsoluteAdapterPosition();
            // NO_POSITION means the holder no longer maps to a row, for example during removal, so
            // the tap is ignored.
            if (itemPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // The selection is stored before acting so that the notifyDataSetChanged at the end
            // moves the icon to this row.
            selectedPosition = itemPosition;

                    FilterItem item = (FilterItem) items.get(itemPosition);
                    // Throws ClassCastException if the listener is not a DripFragment.
                    DripFragment fragment = (DripFragment) listener;

                    // The picker entry is recognised by its label. Only the no-argument
                    // constructor sets "Color"; colour entries carry an empty label.
                    if (item.label.equals("Color")) {
                        // Picker entry -> Open color picker
                        UiEventHandler uiEventHandler = new UiEventHandler(fragment);

                        // The dialog and its button labels both draw on fragment.listener, which
                        // supplies getResources().
                        ColorDialogBuilder materialAlertDialogBuilder = new ColorDialogBuilder(fragment.listener);

                        String title = fragment.listener.getResources()
                                .getString(R.string.color_picker_confirm);
                        ColorCallback colorCallback = new ColorCallback(uiEventHandler, 1);
                        // The positive button gets ColorDialogOptions built from the dialog
                        // builder and a ColorCallback wrapping this fragment's UiEventHandler.
                        ColorDialogOptions confirmListener = new ColorDialogOptions(materialAlertDialogBuilder, colorCallback);
                        materialAlertDialogBuilder.setPositiveButton(title, confirmListener);

                        String cancelBtnLabel = fragment.listener.getResources()
                                .getString(R.string.color_picker_confirm_cancel);
                        DismissDialogListener dismissDialogListener = new DismissDialogListener(1);
                        materialAlertDialogBuilder.setNegativeButton(cancelBtnLabel, dismissDialogListener);
                        materialAlertDialogBuilder.colorPickerView.setFlagView(new ColorFlagView(fragment.listener));
                        // create() must come after the buttons and flag view are set, because they
                        // are configured on the builder.
                        materialAlertDialogBuilder.create().show();
                    } else {
                        // Regular color item -> Apply color
                        fragment.dripFrameLayout.setBackgroundColor(item.color);
                        // The colour is applied twice: as the frame's background colour and as a
                        // colour filter on the drip view.
                        fragment.styleDripView.setColorFilter(item.color);
                    }


            // Every row is redrawn on both paths, so the picker entry stays marked as selected
            // even when the dialog is cancelled.
            ColorFilterAdapter.this.notifyDataSetChanged();
        }
    }
}
