/*
 * Base for the picker adapters: a RecyclerView adapter with an overridable clearSelection, so
 * OptionClickListener can reset any pattern adapter's highlight without knowing its concrete type.
 * The defaults report zero items, bind nothing and create null holders; each adapter here
 * overrides them.
 */
package collage.picker;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public void clearSelection() {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(VH vh, int i) {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }
}
