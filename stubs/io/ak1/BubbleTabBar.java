// Stand-in for io.ak1.BubbleTabBar (a tab bar library not served by Maven Central): a row of the
// Bubble tabs declared in it. A tap or setSelected(position) selects one tab, deselects the
// one before and tells the listener the tab's id; tapping the selected tab again does nothing.
package io.ak1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import io.ak1.bubbletabbar.Bubble;

public class BubbleTabBar extends LinearLayout {

    public Bubble oldBubble;
    public OnBubbleClickListener onBubbleClickListener;

    public BubbleTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addBubbleListener(OnBubbleClickListener listener) {
        onBubbleClickListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof Bubble) {
            child.setSelected(false);
            child.setOnClickListener(view -> select((Bubble) view));
        }
    }

    public void setSelected(int position) {
        if (position >= 0 && position < getChildCount() && getChildAt(position) instanceof Bubble) {
            select((Bubble) getChildAt(position));
        }
    }

    private void select(Bubble bubble) {
        if (oldBubble != null && oldBubble.getId() == bubble.getId()) {
            return;
        }
        bubble.setSelected(true);
        if (oldBubble != null) {
            oldBubble.setSelected(false);
        }
        oldBubble = bubble;
        if (onBubbleClickListener != null) {
            onBubbleClickListener.onBubbleClick(bubble.getId());
        }
    }
}
