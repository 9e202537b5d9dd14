/*
 * Forwards a click on its view to the blur fragment it was built with, which switches that
 * fragment into eraser mode.
 */
package app.collage.editor;

import android.view.View;

public final class CloseClickListener2 implements View.OnClickListener {
    public final BlurEffectFragment fragment;

    public CloseClickListener2(BlurEffectFragment blurEffectFragment) {
        this.fragment = blurEffectFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.selectEraserMode();
    }
}
