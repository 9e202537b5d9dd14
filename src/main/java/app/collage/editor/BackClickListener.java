/*
 * Closes the owning SplashEffectFragment when the back view is clicked.
 */
package app.collage.editor;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final SplashEffectFragment owner;

    public BackClickListener(SplashEffectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismissSafely();
    }
}
