package app.collage.editor;

import android.view.View;

/**
 * Back button that dismisses the collage editor without handing on its result.
 */
public final class BackClickListener implements View.OnClickListener {
    public final CollageEditorFragment owner;

    public BackClickListener(CollageEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismissSafely();
    }
}
