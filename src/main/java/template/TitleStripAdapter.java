/*
 * Base adapter for strips of titles. Subclasses give the text and the page switch, and this class
 * colours the selected entry and routes taps.
 */
package template;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;

/**
 * A strip of page titles (template groups, frame-art categories): the selected one is shown in
 * the accent colour, the others in unselectedColor, and a tap shows that title's page.
 */
public abstract class TitleStripAdapter extends RecyclerView.Adapter<TitleStripAdapter.TitleHolder> {
    /**
     * Starts at 0, so the first title is highlighted until this changes. A change shows only after
     * the adapter rebinds the affected rows.
     */
    public int selectedPosition;
    /**
     * A colour resource id, resolved through ContextCompat at bind time.
     */
    private final int unselectedColor;

    protected TitleStripAdapter(int unselectedColor) {
        this.unselectedColor = unselectedColor;
    }

    public abstract String titleAt(int position);

    public abstract void showPage(int position);

    @NonNull
    @Override
    public TitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TitleHolder holder, int position) {
        holder.title.setText(titleAt(position));
        holder.title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                position == selectedPosition ? R.color.colorAccent : unselectedColor));
        // The position is read when tapped, as in ThumbnailCells, so it follows moves of the row.
        holder.itemView.setOnClickListener(v -> showPage(holder.getAbsoluteAdapterPosition()));
    }

    public static final class TitleHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public TitleHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textViewTitle);
        }
    }
}
