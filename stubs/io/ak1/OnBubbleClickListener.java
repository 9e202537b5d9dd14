// Stand-in for io.ak1.OnBubbleClickListener (a tab bar library not served by Maven Central).
package io.ak1;

public interface OnBubbleClickListener {
    void onBubbleClick(int id);
}
