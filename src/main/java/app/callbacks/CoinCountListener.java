/*
 * Applies a signed coin change from the coin dialog to the stored balance of the collage screen.
 */
package app.callbacks;

import com.pelbevex.photo.collage.activities.CollageActivity;

import app.collage.editor.CollageEditorFragment;
import rewards.CoinDialog.CoinChangeListener;
import coins.CoinStore;

public final class CoinCountListener implements CoinChangeListener {
    private final CollageActivity activity;

    public CoinCountListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void applyCoinChange(int change) {
        CollageActivity activity = this.activity;
        // A zero or negative change spends its magnitude; for example, -5 spends 5. A positive
        // change applies only while the editor fragment exists: both the display and the stored
        // balance become balance plus change, so 20 and +5 give 25.
        if (change <= 0) {
            CoinStore.spendCoins(activity.getApplicationContext(), -change);
        } else {
            CollageEditorFragment fragment = activity.editorFragment;
            if (fragment != null) {
                int coins = CoinStore.getCoins(activity.getApplicationContext());
                fragment.setCoinCount(coins + change);
                int updated = CoinStore.getCoins(activity.getApplicationContext()) + change;
                CoinStore.setCoins(activity.getApplicationContext(), updated);
            }
        }
    }
}
