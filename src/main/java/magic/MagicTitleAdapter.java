package magic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.TemplateAllMagicActivity;

import java.util.ArrayList;

import ads.nativead.CallbackWrapper;
import templates.MagicFrameItem;

/**
 * The strip of frame-art category names; the selected one is highlighted and a tap shows its page.
 */
public final class MagicTitleAdapter extends RecyclerView.Adapter<MagicTitleAdapter.TitleHolder> {
    public final ArrayList<MagicFrameItem> list;
    public final CallbackWrapper listener;
    public int selectedPosition;

    public MagicTitleAdapter(ArrayList<MagicFrameItem> list, CallbackWrapper listener) {
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TitleHolder holder, int position) {
        holder.title.setText(list.get(position).name);
        holder.title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                position == selectedPosition ? R.color.colorAccent : R.color.white));
        holder.itemView.setOnClickListener(v -> ((TemplateAllMagicActivity) listener.callback).viewPager
                .setCurrentItem(holder.getAbsoluteAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static final class TitleHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public TitleHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textViewTitle);
        }
    }
}
