/*
 * Offers a grid of text colors for the collage editor and applies the tapped color to the editor's
 * preview text and style. The constructor turns each entry of the list from
 * androidx.activity.p.n(), except the last two, into a TextColorItem through Color.parseColor. A
 * tap casts the listener to CollageEditorFragment and sets the color on previewTextView and
 * style.textColor. It then clears any shader on both and rebinds all rows, so the selection mark
 * follows selectedPosition.
 */
package app.collage.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;

import app.collage.editor.CollageEditorFragment;

public final class TextColorAdapter extends RecyclerView.Adapter {
    public final OnTextColorListener listener;

    public final ArrayList items;
    /**
     * Starts at 0, so the first color shows as selected before any tap, even though nothing has
     * been applied yet.
     */
    public int selectedPosition = 0;

    public final class TextColorItem {
        public final int color;
        /**
         * The only constructor sets this to true, so every item built here has it set.
         */
        public final boolean isColor;

        public TextColorItem(int i) {
            this.color = i;
            this.isColor = true;
        }
    }



    public final class TextColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public final ImageView cardImage;
        public final ImageView selectedImage;

        public TextColorViewHolder(View view) {
            super(view);
            this.cardImage = (ImageView) view.findViewById(R.id.card);
            this.selectedImage = (ImageView) view.findViewById(R.id.view_selected);
            ConstraintLayout linWrapColor = (ConstraintLayout) view.findViewById(R.id.constraint_layout_wrapper_square_view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int absoluteAdapterPosition = getAbsoluteAdapterPosition();
            // Ignores taps on rows with no adapter position, which also keeps the items.get call
            // below in range.
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            TextColorAdapter.this.selectedPosition = absoluteAdapterPosition;
            TextColorItem textColorItem = (TextColorItem) TextColorAdapter.this.items.get(absoluteAdapterPosition);

            // a plain color replaces any shader on the preview text
            ((CollageEditorFragment) TextColorAdapter.this.listener).previewTextView.setTextColor(textColorItem.color);
            ((CollageEditorFragment) TextColorAdapter.this.listener).style.textColor = textColorItem.color;
            ((CollageEditorFragment) TextColorAdapter.this.listener).previewTextView.getPaint().setShader(null);
            ((CollageEditorFragment) TextColorAdapter.this.listener).style.textShader = null;
            TextColorAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Has no methods; the adapter casts the listener to CollageEditorFragment to reach its preview
     * text and style.
     */
    public interface OnTextColorListener {
    }

    public TextColorAdapter(OnTextColorListener listener) {
        this.items = new ArrayList();
        this.listener = listener;
        ArrayList colors= androidx.activity.p.n();
        // Ends two before the list's size, so with 12 entries only indices 0 to 9 become colors;
        // Color.parseColor throws IllegalArgumentException on an entry it cannot parse.
        for (int i = 0; i < colors.size() -2; i++) {

            this.items.add(new TextColorItem(Color.parseColor((String) colors.get(i))));
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextColorViewHolder colorViewHolder = (TextColorViewHolder) holder;
        TextColorItem colorItem = (TextColorItem) this.items.get(position);
        if (colorItem.isColor) {
            colorViewHolder.cardImage.setBackgroundColor(colorItem.color);

        } else {
            colorViewHolder.cardImage.setBackgroundColor(colorItem.color);
        }
        // Visibility is set in both branches because a recycled holder may still show the mark
        // from an earlier row.
        if (this.selectedPosition == position) {
            colorViewHolder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            colorViewHolder.selectedImage.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_text, parent, false));
    }
}
