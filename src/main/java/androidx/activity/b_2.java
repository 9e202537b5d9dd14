package androidx.activity;

import app.callbacks.EditorLoadCallback;

/**
 * The app's own merged runnable filed under this package: type picks the action for owner.
 */
public final class b_2 implements Runnable {
    public final Object owner;
    public final int type;

    public b_2(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 5:
                // Editor opened for retouching: the beauty menu (tab 0) is shown.
                ((EditorLoadCallback) owner).app.tabBar.setSelected(0);
                return;
            default:
                return;
        }
    }
}
