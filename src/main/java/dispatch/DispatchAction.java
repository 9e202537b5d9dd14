/*
 * A Runnable for the pixlab fragment that acts only for kind 3 and only when the static source
 * bitmap is set; any other kind does nothing.
 */
package dispatch;

import app.collage.editor.PixlabFragment;

/**
 * What the pixlab dialog does once its layers are laid out (kind 3): the photo goes on the
 * movable layer and, as the bitmap the colours tint, on the colour layer.
 */
public final class DispatchAction implements Runnable {
    public final PixlabFragment fragment;
    public final int kind;

    public DispatchAction(PixlabFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Other kinds and a missing source leave the fragment's field and views unchanged.
        if (kind != 3 || PixlabFragment.sourceBitmap == null) return;
        // The same bitmap instance goes to the field and to both image layers.
        fragment.bitmap = PixlabFragment.sourceBitmap;
        fragment.backDrip.setImageBitmap(PixlabFragment.sourceBitmap);
        fragment.colorDrip.setImageBitmap(PixlabFragment.sourceBitmap);
    }
}
