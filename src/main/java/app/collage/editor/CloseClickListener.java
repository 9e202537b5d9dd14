/*
 * Closes the owning BlurEffectFragment when the close view is clicked.
 */
package app.collage.editor;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final BlurEffectFragment owner;

    public CloseClickListener(BlurEffectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismissSafely();
    }
}
