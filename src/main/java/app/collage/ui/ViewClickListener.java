/*
 * Routes a click to one of several targets chosen by type, casting the target object to match.
 * Types 0 and 1 ask the listener of the owning BackgroundAdapter or FrameArtAdapter to open the
 * gallery, type 2 passes the target and view to a static method, and any other type treats the
 * target as a BubbleTabBar. For the tab bar it swaps the selected bubble, remembers the clicked
 * one in oldBubble and reports its id when a click listener is set.
 */
package app.collage.ui;

import android.view.View;

import app.callbacks.TaskDispatcher;
import app.collage2.FrameArtAdapter;
import io.ak1.BubbleTabBar;
import io.ak1.OnBubbleClickListener;
import io.ak1.bubbletabbar.Bubble;

public final class ViewClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ViewClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                BackgroundAdapter.BackgroundViewHolder backgroundViewHolder = (BackgroundAdapter.BackgroundViewHolder) target;
                BackgroundAdapter backgroundAdapter = backgroundViewHolder.adapter;
                backgroundAdapter.listener.onGalleryClick();
                break;

            case 1:
                FrameArtAdapter.FrameViewHolder frameViewHolder = (FrameArtAdapter.FrameViewHolder) target;
                FrameArtAdapter frameArtAdapter = frameViewHolder.adapter;
                frameArtAdapter.listener.onGalleryClick();
                break;

            case 2:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2 mediationDebuggerPresenterImpl = (com.applovin.impl.mediation.debugger.ui.testmode.a_2) target;
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.a(mediationDebuggerPresenterImpl, view);
                break;

            default:
                BubbleTabBar bubbleTabBar = (BubbleTabBar) target;
                int id = view.getId();
                View previousView = bubbleTabBar.oldBubble;
                boolean selectionChanged;
                // With no previous bubble, as on the first click, nothing is toggled; a click on
                // the bubble that is already current changes nothing either.
                if (previousView != null) {
                    selectionChanged = previousView.getId() != id;
                } else {
                    selectionChanged = false;
                }
                if (selectionChanged) {
                    Bubble clickedItem = (Bubble) view;
                    // The clicked bubble's state is flipped, not forced on, and then the previous
                    // bubble is cleared.
                    clickedItem.setSelected(!clickedItem.isSelected());
                    Bubble previousItem = bubbleTabBar.oldBubble;
                    previousItem.setSelected(false);
                }
                // Stored before dispatch, so the id reported below is always the clicked view's.
                bubbleTabBar.oldBubble = (Bubble) view;
                OnBubbleClickListener taskDispatcher = bubbleTabBar.onBubbleClickListener;
                if (taskDispatcher != null) {
                    // Without a listener the click only updates the selection.
                    int selectedId = bubbleTabBar.oldBubble.getId();
                    taskDispatcher.onBubbleClick(selectedId);
                    break;
                }
        }
    }
}
