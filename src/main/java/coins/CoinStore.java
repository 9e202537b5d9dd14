/*
 * Reads and writes the balance in the private preferences file "coin_store" under "coins", with 0
 * when nothing is stored; writes go through apply, so they are committed asynchronously.
 */
package coins;

import android.content.Context;
import android.content.SharedPreferences;

/** The coin balance, kept in the app's preferences. */
public final class CoinStore {
    private static final String PREFS = "coin_store";
    private static final String KEY = "coins";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getCoins(Context context) {
        return prefs(context).getInt(KEY, 0);
    }

    public static void setCoins(Context context, int coins) {
        prefs(context).edit().putInt(KEY, coins).apply();
    }

    public static void spendCoins(Context context, int coins) {
        // Reads then writes, with no lower bound: a balance of 5 spending 8 becomes -3, and a
        // negative amount adds coins.
        setCoins(context, getCoins(context) - coins);
    }

    /** Records coins spent, as spendCoins. */
    public static void recordCoins(Context context, int coins) {
        spendCoins(context, coins);
    }
}
