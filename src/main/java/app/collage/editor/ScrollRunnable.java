/*
 * Runnable that moves the owner's style tab strip to a stored tab index.
 */
package app.collage.editor;

public final class ScrollRunnable implements Runnable {
    public final int index;
    public final MagicFragment owner;

    public ScrollRunnable(MagicFragment magicFragment, int i) {
        this.owner = magicFragment;
        this.index = i;
    }

    @Override
    public final void run() {
        // An offset of 0 places the strip exactly on the index, updating both the selected text
        // and the indicator.
        this.owner.styleTabLayout.setScrollPosition(this.index, 0.0f, true, true);
    }
}
