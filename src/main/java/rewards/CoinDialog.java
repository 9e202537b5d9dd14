package rewards;

import android.content.Context;

import java.util.ArrayList;

/** Coin rewards of a screen; its listeners hear each change of the coin count. */
public class CoinDialog {
    public final Context context;
    public final ArrayList<CoinChangeListener> listeners = new ArrayList<>();

    public CoinDialog(Context context) {
        this.context = context;
    }

    /** Runs while its screen is in the foreground; the tree holds no source of coin changes to start. */
    public void start() {
    }

    public void stop() {
    }

    /**
     * Hears a change of the coin count (positive: gained, otherwise spent). Screens name the
     * method differently; calling onCoinsChanged reaches whichever one is overridden.
     */
    public interface CoinChangeListener {
        default void onCoinsChanged(int change) {
            applyCoinChange(change);
        }

        default void applyCoinChange(int change) {
            onCountChanged(change);
        }

        default void onCountChanged(int change) {
        }
    }
}
