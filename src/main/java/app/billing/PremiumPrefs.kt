/*
 * Stores one premium-purchase flag in private shared preferences; setPremium and update both
 * delegate to savePremiumPurchase, which writes through a single editor.
 */
package app.billing

import android.content.Context
import android.content.SharedPreferences

class PremiumPrefs (context: Context){

    @JvmField
    val prefs: SharedPreferences =
        context.getSharedPreferences("purchase_shared_prefernces_save", Context.MODE_PRIVATE)
    /**
     * The editor is created once with the object and reused by every save.
     */
    val editor: SharedPreferences.Editor = prefs.edit()
    @JvmField
    val preferences: SharedPreferences = prefs

    fun savePremiumPurchase(done: Boolean) {
        val productsSubCache = SubscriptionUtils.cachedProducts
        editor.putBoolean("premiumPurchaseDone", done)
        editor.apply()
    }

    fun setPremium(done: Boolean) = savePremiumPurchase(done)

    fun update(done: Boolean) = savePremiumPurchase(done)
}
