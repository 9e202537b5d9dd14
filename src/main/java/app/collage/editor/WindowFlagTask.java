/*
 * UI-thread task that blocks window touches and shows a loading view, or undoes both: mode 0 for
 * BackgroundEditorFragment, any other mode for WingsFragment.
 */
package app.collage.editor;

import android.app.Activity;

public final class WindowFlagTask implements Runnable {
	public final int mode;
	public final BaseDialogFragment fragment;
	public final boolean isShow;

	/**
	 * The fragment is cast by mode without a check, so a mismatched pair fails at run time.
	 */
	public WindowFlagTask(BaseDialogFragment fragment, boolean isShow, int mode) {
		this.mode = mode;
		this.fragment = fragment;
		this.isShow = isShow;
	}

	@Override
	public final void run() {
		switch (this.mode) {
			case 0:
				if (((BackgroundEditorFragment) this.fragment).getDialog() != null) {
					BackgroundEditorFragment fragment = (BackgroundEditorFragment) this.fragment;
					boolean isShow = this.isShow;
					// Flag 16 blocks touches on the window while loading
					if (isShow) {
						fragment.listener.getWindow().setFlags(16, 16);
						fragment.loadingView.setVisibility(0);
					} else {
						fragment.listener.getWindow().clearFlags(16);
						fragment.loadingView.setVisibility(8);
					}
				}
				return;
			default: {
				// This branch checks listener for null instead of the dialog.
				WingsFragment fragment = (WingsFragment) this.fragment;
				Activity activity = fragment.listener;
				// With no listener, neither the flag nor loadingLayout changes.
				if (activity != null) {
					boolean isShow = this.isShow;
					if (isShow) {
						activity.getWindow().setFlags(16, 16);
						// 0 shows and 8 hides, as the platform's VISIBLE and GONE.
						fragment.loadingLayout.setVisibility(0);
					} else {
						activity.getWindow().clearFlags(16);
						fragment.loadingLayout.setVisibility(8);
					}
				}
				return;
			}
		}
	}
}
