/*
 * Shows pattern image URLs as bordered tiles and loads each one as a bitmap with Glide. Each bind
 * creates a one-slot array shared by a new BitmapTarget and a new PatternClickListener. The target
 * fills the array when the load completes, and the listener applies that bitmap on tap. The
 * callback given is a PatternPaintHandler, which the click listener casts back to reach the
 * collage activity.
 */
package collage.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.views.RoundedFrameLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import callbacks.PatternPaintHandler;

import java.util.List;

public final class PatternListAdapter extends SelectableAdapter {
    public final PatternCallback callback;
    public final Context context;
    public final int normalBorderColor;
    public final int selectedBorderColor;
    /**
     * Starts at 0, so the first tile is highlighted until a click or clearSelection; -1 matches no
     * row.
     */
    public int selectedPosition;
    /**
     * The list is held by reference, so getItemCount and binding see later changes to it; the
     * RecyclerView still needs a notification to redraw.
     */
    public final List<String> urls;

    public PatternListAdapter(List<String> list, Context context, PatternPaintHandler patternCallback, int i, int i2) {
        this.urls = list;
        this.callback = patternCallback;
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
        return this.urls.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PatternViewHolder patternViewHolder = (PatternViewHolder) viewHolder;
        int position = patternViewHolder.getAbsoluteAdapterPosition();
        String url = patternViewHolder.adapter.urls.get(position);
        if (patternViewHolder.adapter.selectedPosition == position) {
            patternViewHolder.frame.setBorderColor(patternViewHolder.adapter.selectedBorderColor);
        } else {
            patternViewHolder.frame.setBorderColor(patternViewHolder.adapter.normalBorderColor);
        }
        patternViewHolder.frame.setVisibility(View.VISIBLE);
        patternViewHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        // Filled by the target once the bitmap has loaded; read by the click listener.
        Bitmap[] bitmapArr = {null};
        // asBitmap makes Glide deliver a Bitmap rather than a Drawable, which the shared array and
        // setPatternPaint need; the placeholder shows until the load finishes.
        RequestBuilder<Bitmap> requestBuilder = (RequestBuilder) Glide.with(patternViewHolder.adapter.context).asBitmap().load(url).placeholder(R.drawable.icon_loading_resource);
        requestBuilder.into(new BitmapTarget(patternViewHolder, bitmapArr));
        // The listener and the target share bitmapArr, so a tap before the load completes finds
        // null and does nothing.
        patternViewHolder.frame.setOnClickListener(new PatternClickListener(patternViewHolder, bitmapArr, position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied against
        // the RecyclerView.
        return new PatternViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_pattern, (ViewGroup) null));
    }

    public interface PatternCallback {
    }

    public final class PatternViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final RoundedFrameLayout frame;
        final PatternListAdapter adapter = PatternListAdapter.this;

        public PatternViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.ivItem);
            frame = view.findViewById(R.id.rfItem);
        }
    }
}
