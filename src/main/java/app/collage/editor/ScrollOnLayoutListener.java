package app.collage.editor;

import android.view.ViewTreeObserver;

// Scrolls the style list to the given position once layout is done, then unregisters itself
public final class ScrollOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MagicFragment owner;
    public final int position;

    /**
     * Holds the position until the first layout pass is over.
     */
    public ScrollOnLayoutListener(MagicFragment magicFragment, int i) {
        owner = magicFragment;
        position = i;
    }

    @Override
    public final void onGlobalLayout() {
        MagicFragment magicFragment = this.owner;
        magicFragment.styleRecyclerView.scrollToPosition(position);
        // Removing itself here means the call above runs only once, not on every later layout.
        magicFragment.styleRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
