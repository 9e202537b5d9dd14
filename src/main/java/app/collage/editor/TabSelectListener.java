/*
 * Click handler that puts a BlurEffectFragment's drawing view into mode 1 and marks its zoom
 * button as the selected tool. The eraser and blur buttons revert to the unselected background and
 * primary text tint.
 */
package app.collage.editor;

import android.view.View;

import com.pelbevex.photo.collage.R;

import compat.ColorResourceUtils;

public final class TabSelectListener implements View.OnClickListener {

    public final BlurEffectFragment owner;

    public TabSelectListener(BlurEffectFragment blurFragment) {
        this.owner = blurFragment;
    }

    @Override
    public void onClick(View view) {
        BlurEffectFragment fragment = this.owner;

        // Only the mode and the three button styles change; the displayed bitmap stays as it is.
        fragment.drawingView.mode = 1;

        fragment.zoomButton.setBackgroundResource(R.drawable.background_selected_color);
        fragment.zoomButton.setColorFilter(ColorResourceUtils.getColor(fragment.listener, R.color.mainColor));

        fragment.eraserButton.setColorFilter(ColorResourceUtils.getColor(fragment.listener, R.color.textColorPrimary));
        fragment.blurButton.setColorFilter(ColorResourceUtils.getColor(fragment.listener, R.color.textColorPrimary));

        fragment.eraserButton.setBackgroundResource(R.drawable.background_unselected);
        fragment.blurButton.setBackgroundResource(R.drawable.background_unselected);
    }
}
