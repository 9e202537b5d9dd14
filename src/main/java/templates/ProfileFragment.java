/*
 * Adapts a list of frame-art themes to RecyclerView rows. onCreateViewHolder inflates
 * item_home_frame_art, ProfileHolder looks up its image and text views once, and onBindViewHolder
 * fills them and sets a click that reports the row's position to the listener. The items list is
 * kept by reference, so whoever changes it must notify the adapter, and it must not be null since
 * getItemCount reads it directly.
 */
package templates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelbevex.photo.collage.R;

import java.util.ArrayList;

/**
 * The strip of frame-art themes (home screen, share screen): each row shows a theme's first
 * thumbnail and its name; a tap goes to the listener with the row's position.
 */
public final class ProfileFragment extends RecyclerView.Adapter<ProfileFragment.ProfileHolder> {
    public final Context context;
    public ArrayList<MagicFrameItem> items;
    public final ItemClickListener listener;

    public interface ItemClickListener {
        /**
         * By default a click is forwarded to onPermissionTap, whose default does nothing, so an
         * implementer may override either one.
         */
        default void onItemClick(int position, View view) {
            onPermissionTap(position, view);
        }

        default void onPermissionTap(int position, View view) {
        }
    }

    public ProfileFragment(Context context, ArrayList<MagicFrameItem> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ProfileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_frame_art, parent, false);
        return new ProfileHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProfileHolder holder, int position) {
        MagicFrameItem item = items.get(position);
        holder.name.setText(item.name);
        if (item.frames != null && !item.frames.isEmpty()) {
            Glide.with(context).load(item.frames.get(0).thumbnailPath)
                    .placeholder(R.drawable.icon_loading_resource).into(holder.thumb);
        }
        // The position is read when the tap happens, not captured at bind time, so it stays right
        // after rows move; it is NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAbsoluteAdapterPosition(), v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ProfileHolder extends RecyclerView.ViewHolder {
        public final ProfileFragment outer;
        public final ImageView thumb;
        public final TextView name;

        public ProfileHolder(ProfileFragment outer, View itemView) {
            super(itemView);
            this.outer = outer;
            thumb = itemView.findViewById(R.id.imageViewFrameArt);
            name = itemView.findViewById(R.id.textViewFrameArt);
        }
    }
}
