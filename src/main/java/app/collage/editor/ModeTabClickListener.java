/*
 * Switches the mirror screen to its 2D tab. It restyles the two labels so the 2D one looks
 * selected, hides the 3D list and shows the 2D one. It then applies the 2D adapter's selected
 * position as the mirror mode, with the frame overlay hidden, and resizes the view.
 */
package app.collage.editor;

import android.view.View;
import android.widget.TextView;

import app.collage.mirror.MirrorView;
import app.collage.ui.MirrorAdapter;
import compat.ColorResourceUtils;
import com.pelbevex.photo.collage.R;

public final class ModeTabClickListener implements View.OnClickListener {
    public final MirrorFragment fragment;
    public final MirrorAdapter adapter;
    public final TextView view3D;
    public final TextView view2D;

    public ModeTabClickListener(MirrorFragment mirrorFragment, TextView textView, TextView textView2, MirrorAdapter mirrorAdapter) {
        this.fragment = mirrorFragment;
        this.view3D = textView;
        this.view2D = textView2;
        this.adapter = mirrorAdapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        TextView view3D = this.view3D;
        view3D.setBackgroundResource(R.drawable.background_unselected);
        MirrorFragment fragment = this.fragment;
        view3D.setTextColor(ColorResourceUtils.getColor(fragment.listener, R.color.textColorPrimary));
        TextView view2D = this.view2D;
        view2D.setBackgroundResource(R.drawable.background_selected_color);
        view2D.setTextColor(ColorResourceUtils.getColor(fragment.listener, R.color.mainColor));
        // showFrame is cleared here and again just before setSize is called with true, the same
        // sequence the 2D selection listener uses.
        fragment.mirrorView.showFrame = false;
        fragment.recyclerView3D.setVisibility(8);
        fragment.recyclerView2D.setVisibility(0);
        // The adapter's selected position is used as a mode index with no mapping; with fifteen 2D
        // items it ranges from 0 to 14.
        fragment.mirrorView.setCurrentMode(this.adapter.selectedPosition);
        MirrorView mirrorView = fragment.mirrorView;
        mirrorView.showFrame = false;
        mirrorView.setSize(fragment.viewWidth, fragment.viewHeight, true);
    }
}
