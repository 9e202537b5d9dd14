/*
 * UI-thread task that shows or hides a dialog's loading overlay: mode 0 treats the fragment as
 * AdjustFragment, any other mode as OverlayEditFragment. Each branch changes the window flag and
 * the loading view in the same call, so the two stay in step.
 */
package app.collage.editor;

public final class KeepScreenOnTask implements Runnable {
	public final int mode;
	public final BaseDialogFragment fragment;
	public final boolean isShow;

	/**
	 * run casts without checking, so mode must match the class of fragment.
	 */
	public KeepScreenOnTask(BaseDialogFragment fragment, boolean isShow, int mode) {
		this.mode = mode;
		this.fragment = fragment;
		this.isShow = isShow;
	}

	@Override
	public final void run() {
		switch (this.mode) {
			case 0:
				// Does nothing when the dialog is null.
				if (((AdjustFragment) fragment).getDialog() != null) {
					AdjustFragment fragment = ((AdjustFragment) this.fragment);
					boolean isShow = this.isShow;
					// Flag 16 blocks touches on the window while loading
					if (isShow) {
						fragment.listener.getWindow().setFlags(16, 16);
						// Visibility 0 and 8 are the platform's VISIBLE and GONE.
						fragment.loadingView.setVisibility(0);
					} else {
						fragment.listener.getWindow().clearFlags(16);
						fragment.loadingView.setVisibility(8);
					}
				}
				return;
			default:
				// Same steps as mode 0, on OverlayEditFragment's window and loadingView.
				if (((OverlayEditFragment) fragment).getDialog() != null) {
					OverlayEditFragment fragment = ((OverlayEditFragment) this.fragment);
					boolean isShow = this.isShow;
					if (isShow) {
						fragment.listener.getWindow().setFlags(16, 16);
						fragment.loadingView.setVisibility(0);
					} else {
						fragment.listener.getWindow().clearFlags(16);
						fragment.loadingView.setVisibility(8);
					}
				}
				return;
		}
	}
}
