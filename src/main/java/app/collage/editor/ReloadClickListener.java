/*
 * Asks the owning SplashEffectFragment to switch to color mode on click.
 */
package app.collage.editor;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
    public final SplashEffectFragment owner;

    public ReloadClickListener(SplashEffectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.selectColorMode();
    }
}
