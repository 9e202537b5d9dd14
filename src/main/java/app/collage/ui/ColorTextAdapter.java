/*
 * Offers solid colours for a text background, parsed from the strings of androidx.activity.p.n()
 * and shown as cards with a marker on the selected row. A tap in TextColorViewHolder stores the
 * row and writes the colour into the CollageEditorFragment's style. It also enables the apply
 * button, switches the background toggle on, and replaces the preview's background with a rounded
 * GradientDrawable built from the style's alpha and corner radius. The listener must be a
 * CollageEditorFragment, because onClick casts it to one.
 */
package app.collage.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;

import app.collage.editor.CollageEditorFragment;
import dimens.DimensionUtils;

public final class ColorTextAdapter extends RecyclerView.Adapter {

    public interface TextColorListener {
    }

    /**
     * Defaults to 0, so the first colour shows as selected before any tap.
     */
    public int selectedPosition;
    public final java.util.ArrayList items = new java.util.ArrayList();
    public final TextColorListener listener;

    public ColorTextAdapter(TextColorListener listener) {
        this.listener = listener;
        java.util.ArrayList colorStrings = androidx.activity.p.n();

        // The last two strings are skipped: 12 strings give 10 colour rows. Color.parseColor
        // throws IllegalArgumentException on an unparsable string.
        for (int i = 0; i < colorStrings.size() - 2; i++) {
            this.items.add(new TextColorItem(Color.parseColor((String) colorStrings.get(i))));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorTextAdapter.TextColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_color_text, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorTextAdapter.TextColorViewHolder holder1 = (ColorTextAdapter.TextColorViewHolder) holder;
        TextColorItem item = (TextColorItem) this.items.get(position);
        if (item.isColor) {
            holder1.cardView.setBackgroundColor(item.color);
        } else {
            holder1.cardView.setBackgroundColor(item.color);
        }

        if (this.selectedPosition == position) {
            holder1.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            // GONE hides the marker on every unselected row, including recycled holders that were
            // showing it.
            holder1.selectedIndicator.setVisibility(View.GONE);
        }

    }

    public final class TextColorItem {
        public final int color;
        public final boolean isColor;

        public TextColorItem(int color) {
            this.color = color;
            this.isColor = true;
        }
    }

    public final class TextColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView cardView;
        public final ImageView selectedIndicator;

        public TextColorViewHolder(View view) {
            super(view);
            this.cardView = (ImageView) view.findViewById(R.id.card);
            this.selectedIndicator = (ImageView) view.findViewById(R.id.view_selected);
            ConstraintLayout root = (ConstraintLayout) view.findViewById(R.id.constraint_layout_wrapper_square_view);

            view.setOnClickListener((View.OnClickListener) this);
        }

        @Override
        public void onClick(View v) {
            // A tap on a holder that has no adapter position does nothing.
            int itemPosition = this.getAdapterPosition();
            if (itemPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // Stored first so the notifyDataSetChanged at the end draws the marker on this row.
            selectedPosition = itemPosition;

            TextColorItem item = (TextColorItem) items.get(itemPosition);
            CollageEditorFragment fragment = (CollageEditorFragment) listener;
            fragment.previewView.setBackgroundColor(item.color);
            fragment.style.color = item.color;
            fragment.applyButton.setEnabled(true);
            // Besides enabling apply, the changed flag marks the style as edited.
            fragment.style.changed = true;
            // The toggle is switched only when it is off, so an already-checked toggle is left
            // alone.
            if (!fragment.backgroundToggle.isChecked()) {
                fragment.backgroundToggle.setChecked(true);
            }

            // The colour is split into RGB so the drawable can take its alpha from style.alpha
            // instead: with style.alpha 128, red becomes half-transparent red.
            int currentRed = Color.red(fragment.style.color);
            int currentGreen = Color.green(fragment.style.color);
            int currentBlue = Color.blue(fragment.style.color);

                    GradientDrawable gradient = new GradientDrawable();
                    gradient.setColor(Color.argb(fragment.style.alpha, currentRed, currentGreen, currentBlue));
                    // cornerRadius goes through DimensionUtils.dpToPx with the fragment's context,
                    // because GradientDrawable expects a radius in pixels.
                    gradient.setCornerRadius(DimensionUtils.dpToPx(fragment.requireContext(), fragment.style.cornerRadius));
                    // This drawable replaces the plain background colour set a few lines earlier,
                    // so the preview ends up rounded and using the style's alpha.
                    fragment.previewView.setBackground(gradient);

            ColorTextAdapter.this.notifyDataSetChanged();
        }
    }
}
