/*
 * Adapts ActionCallback's onDismiss into a dismissSafely call on the given SkinSmoothFragment.
 */
package app.collage.editor;

import actions.ActionCallback;

public final class DismissListener implements ActionCallback {

    public DismissListener(SkinSmoothFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        fragment.dismissSafely();
    }

    public final SkinSmoothFragment fragment;
}
