/*
 * Shows drip-style thumbnails that Glide loads from names in assetNames under the app's drip asset
 * folder, with a border on the selected one. A tap moves selectedPosition, redraws the old and the
 * new row, and reports the new position to assetListener.onStyleSelected. assetNames starts empty,
 * so no rows appear until names are added to it.
 */
package app.collage.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import app.callbacks.BaseCollageActivity;
import app.collage.callback.ArtFragmentListener;

public final class DripAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Starts at 0, so the first thumbnail carries the border before any tap.
     */
    public int selectedPosition = 0;
    public final ArrayList<String> assetNames = new ArrayList<>();
    public ArtFragmentListener assetListener;

    public final class DripViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public final ImageView imageView;
        public final View selectedBorder;

        public DripViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.imageViewItem);
            this.selectedBorder = view.findViewById(R.id.selectedBorder);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int previousId = DripAdapter.this.selectedPosition;
            DripAdapter.this.selectedPosition = getAdapterPosition();
            // Notifying just the previous and the new row redraws only those two borders instead
            // of rebinding the whole list.
            DripAdapter.this.notifyItemChanged(previousId);
            DripAdapter.this.notifyItemChanged(DripAdapter.this.selectedPosition);
            DripAdapter.this.assetListener.onStyleSelected(getAdapterPosition());
        }
    }

    public DripAdapter(BaseCollageActivity context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.assetNames.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DripViewHolder dripViewHolder = (DripViewHolder) holder;
        dripViewHolder.selectedBorder.setVisibility(position == this.selectedPosition ? View.VISIBLE : View.GONE);
        String url = "file:///android_asset/drip/" + ((String) this.assetNames.get(position));

        // fitCenter scales the image to fit inside the view without cropping it.
        Glide.with(this.context)
                .load(url)
                .fitCenter()
                .into(dripViewHolder.imageView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DripViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drip, parent, false));
    }
}
