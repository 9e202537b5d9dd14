/*
 * Lists six blend modes as text buttons and, on a tap, rebuilds the overlay preview of the
 * listener fragment with the chosen mode. Each BlendModeItem pairs a localized label with an
 * integer code. The click handler in BlendModeViewHolder stores the tapped position, casts the
 * listener to OverlayEditFragment and writes the code to its filterType. It then builds a
 * two-input filter from that code, renders sourceBitmap with editedBitmap as the second input, and
 * shows the result in filterPhotoView. onBindViewHolder highlights the row at selectedPosition.
 */
package app.collage.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;

import app.callbacks.BaseCollageActivity;
import app.collage.editor.OverlayEditFragment;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

public final class BlendModeAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<BlendModeItem> blendModes = new ArrayList<>();
    public final OnBlendModeListener listener;
    /**
     * Starts at 0, so the first mode is highlighted before any tap; this only affects drawing and
     * applies no filter.
     */
    public int selectedPosition = 0;

    public final class BlendModeItem {
        public final int blendMode;
        public final String label;

        public BlendModeItem(String str, int i) {
            this.label = str;
            this.blendMode = i;
        }
    }

    public final class BlendModeViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final LinearLayout wrapper;

        public BlendModeViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.text_view_tool_name);
            this.wrapper = (LinearLayout) view.findViewById(R.id.relative_layout_wrapper_tool);
            // The listener sits on the wrapper layout rather than the item view, so only taps
            // inside that layout select a mode.
            this.wrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The layout position indexes blendModes directly, so it must match the list
                    // order at the moment of the tap.
                    BlendModeAdapter.this.selectedPosition = BlendModeViewHolder.this.getLayoutPosition();
                    OnBlendModeListener cb = listener;
                    int blendMode = BlendModeAdapter.this.blendModes.get(BlendModeAdapter.this.selectedPosition).blendMode;
                    // rebuild the blend filter and re-render the overlay preview
                    OverlayEditFragment cbFinal = (OverlayEditFragment) cb;
                    cbFinal.filterType = blendMode;
                    GPUImageTwoInputFilter filter = OverlayEditFragment.createFilterByType(blendMode);
                    // The edited bitmap becomes the filter's second input, while the source bitmap
                    // set below is the image it is applied to; swapping them changes which picture
                    // blends over which.
                    filter.setBitmap(cbFinal.editedBitmap);
                    cbFinal.gpuImage.setFilter(filter);
                    cbFinal.gpuImage.setImage(cbFinal.sourceBitmap);
                    cbFinal.gpuImage.requestRender();
                    // getBitmapWithFilterApplied renders with the current filter and image, so
                    // both must be set before this call.
                    cbFinal.filterPhotoView.setFilterBitmap(cbFinal.gpuImage.getBitmapWithFilterApplied());
                    // Rebinds every row so the old highlight is removed and the new one drawn.
                    BlendModeAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Has no methods; the click handler assumes the listener is an OverlayEditFragment and casts
     * to it.
     */
    public interface OnBlendModeListener {
    }

    /**
     * Codes run 1 to 6 in list order, so the row at position p carries code p + 1, which
     * createFilterByType receives on a tap.
     */
    public BlendModeAdapter(BaseCollageActivity context, OnBlendModeListener listener) {
        this.context = context;
        this.listener = listener;
        this.blendModes.add(new BlendModeItem(context.getString(R.string.blend_screen), 1));
        this.blendModes.add(new BlendModeItem(context.getString(R.string.blend_multiply), 2));
        this.blendModes.add(new BlendModeItem(context.getString(R.string.blend_Lighten), 3));
        this.blendModes.add(new BlendModeItem(context.getString(R.string.blend_darken), 4));
        this.blendModes.add(new BlendModeItem(context.getString(R.string.blend_overlay), 5));
        this.blendModes.add(new BlendModeItem(context.getString(R.string.blend_Add), 6));
    }

    @Override
    public final int getItemCount() {
        return this.blendModes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BlendModeViewHolder blendModeViewHolder = (BlendModeViewHolder) holder;
        BlendModeItem blendModeItem = (BlendModeItem) this.blendModes.get(position);
        blendModeViewHolder.nameText.setText(blendModeItem.label);
        // Holders are reused, so both the background and the text color are set on each bind, with
        // the selected pair on the chosen row and the unselected pair elsewhere.
        if (this.selectedPosition == position) {
            blendModeViewHolder.wrapper.setBackgroundResource(R.drawable.background_selected);
            blendModeViewHolder.nameText.setTextColor(ContextCompat.getColor(this.context, R.color.textColorPrimaryLight));
        } else {
            blendModeViewHolder.wrapper.setBackgroundResource(R.drawable.background_unselected);
            blendModeViewHolder.nameText.setTextColor(ContextCompat.getColor(this.context, R.color.textColorPrimary));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BlendModeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title_mode, parent, false));
    }
}
