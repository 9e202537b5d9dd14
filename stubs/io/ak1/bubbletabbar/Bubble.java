// Stand-in for io.ak1.bubbletabbar.Bubble (one tab of a tab bar library not served by Maven
// Central): a text tab, declared in the layout as a child of BubbleTabBar, whose look follows
// its selected state.
package io.ak1.bubbletabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class Bubble extends TextView {

    public Bubble(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setAlpha(selected ? 1f : 0.5f);
    }
}
