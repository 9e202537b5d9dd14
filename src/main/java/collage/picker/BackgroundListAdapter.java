/*
 * Shows the collage background choices as a row of bordered thumbnails: four fixed entries built
 * from drawable resources, followed by the supplied path groups. Binding gives the selected row
 * the selected border colour and shows either an image loaded through Glide or a static icon. It
 * then attaches an OptionClickListener that carries the row position. That listener reads this
 * adapter's callback, context and selectedPosition, acts on the chosen option, and rebinds the old
 * and new selected rows.
 */
package collage.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.views.RoundedFrameLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.model.PathGroup;

import java.util.ArrayList;

public final class BackgroundListAdapter extends SelectableAdapter {
    public final ItemCallback callback;
    public final Context context;
    public final ArrayList<PathGroup> items = new ArrayList<>();
    public final int normalBorderColor;
    public final int selectedBorderColor;
    /**
     * Starts at 0, so the first fixed entry has the selected border until a click or
     * clearSelection; the -1 set by clearSelection matches no row.
     */
    public int selectedPosition;

    public BackgroundListAdapter(ArrayList<PathGroup> arrayList, Context context, com.applovin.exoplayer2.a.h_2 itemCallback, int i, int i2) {
        items.clear();
        // The first four entries are fixed options; the pattern groups follow them.
        items.add(new PathGroup(R.drawable.ic_none_select, new ArrayList<>()));
        items.add(new PathGroup(R.drawable.ic_colored, new ArrayList<>()));
        items.add(new PathGroup(R.drawable.bg_pick_gallery, new ArrayList<>()));
        items.add(new PathGroup(R.drawable.collage_color_picker, new ArrayList<>()));
        // Because four fixed entries come first, the group at index k of arrayList sits at adapter
        // position k + 4.
        items.addAll(arrayList);
        this.callback = itemCallback;
        this.normalBorderColor = i;
        this.selectedBorderColor = i2;
        this.context = context;
    }

    @Override // collage.picker.SelectableAdapter
    public final void clearSelection() {
        this.selectedPosition = -1;
    }

    @Override // collage.picker.SelectableAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BackgroundViewHolder backgroundViewHolder = (BackgroundViewHolder) viewHolder;
        // The holder's absolute position, not i, is used both for the lookup and for the click
        // listener, so a tap reports the row the holder was bound to.
        int position = backgroundViewHolder.getAbsoluteAdapterPosition();
        PathGroup pathGroup = backgroundViewHolder.adapter.items.get(position);
        if (backgroundViewHolder.adapter.selectedPosition == position) {
            backgroundViewHolder.frame.setBorderColor(backgroundViewHolder.adapter.selectedBorderColor);
        } else {
            backgroundViewHolder.frame.setBorderColor(backgroundViewHolder.adapter.normalBorderColor);
        }
        backgroundViewHolder.frame.setVisibility(View.VISIBLE);
        backgroundViewHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        // Enabled groups load label as an image source through Glide and show the loading
        // placeholder until it arrives; other groups show their iconRes drawable directly.
        if (pathGroup.enabled) {
            ((RequestBuilder) Glide.with(backgroundViewHolder.adapter.context).load(pathGroup.label).placeholder(R.drawable.icon_loading_resource)).into(backgroundViewHolder.image);
        } else {
            backgroundViewHolder.image.setImageResource(pathGroup.iconRes);
        }
        // A new listener is made on each bind, so a recycled holder never keeps the position from
        // its earlier row.
        backgroundViewHolder.frame.setOnClickListener(new OptionClickListener(backgroundViewHolder, position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied against
        // the RecyclerView.
        return new BackgroundViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pattern_list, null));
    }

    public interface ItemCallback {
    }

    public final class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final RoundedFrameLayout frame;
        final BackgroundListAdapter adapter = BackgroundListAdapter.this;

        public BackgroundViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.ivItem);
            frame = view.findViewById(R.id.rfItem);
        }
    }
}
