/*
 * Click handler that starts a new MirrorRenderTask for MirrorFragment, unless isDoubleClick
 * reports a repeated tap.
 */
package app.collage.editor;

import android.view.View;

public final class ShowFilterClickListener implements View.OnClickListener {
	public final MirrorFragment owner;

	public ShowFilterClickListener(MirrorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		final MirrorFragment mirrorFragment = this.owner;
		if (mirrorFragment.isDoubleClick()) {
			return;
		}

		mirrorFragment.mirrorView.getClass();
		// Each click builds its own inner task bound to mirrorFragment.
		MirrorFragment.MirrorRenderTask task = mirrorFragment.new MirrorRenderTask();
		task.execute(null);
	}
}
