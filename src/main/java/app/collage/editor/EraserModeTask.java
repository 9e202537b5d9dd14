/*
 * Runnable that updates BackgroundEditorFragment for the eraser state chosen at construction.
 */
package app.collage.editor;

import com.pelbevex.photo.collage.R;

import compat.ColorResourceUtils;

public final class EraserModeTask implements Runnable {
	public final BackgroundEditorFragment owner;
	public final boolean erasing;

	public EraserModeTask(BackgroundEditorFragment owner, boolean erasing) {
		this.owner = owner;
		this.erasing = erasing;
	}

	@Override
	public final void run() {
		BackgroundEditorFragment owner = this.owner;

		// When erasing, the editor background also becomes the repeating transparent pattern and
		// the image background turns transparent; otherwise only the icon changes and both
		// backgrounds stay as they were.
		if (erasing) {
			owner.noneBackgroundIcon.setImageResource(R.drawable.ic_background_erase_none);
			owner.photoEditorView.setBgBackgroundDrawable(ColorResourceUtils.DrawableHelper.getDrawable(owner.listener, R.drawable.bg_transparent_repeat));
			owner.photoEditorView.setImageBackgroundResource(R.color.transparent);
		} else {
			owner.noneBackgroundIcon.setImageResource(R.drawable.ic_background_eraser);
		}
	}
}
