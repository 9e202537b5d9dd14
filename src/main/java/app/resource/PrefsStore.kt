/*
 * Wraps a private SharedPreferences file as a string key-value store. Every write goes through one
 * shared editor and is applied asynchronously, and the alias methods route to get or put.
 */
package app.resource

import android.content.Context
import android.content.SharedPreferences

class PrefsStore(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences(
      "my_resource_shared_prefernces",
      Context.MODE_PRIVATE
    )
    val editor: SharedPreferences.Editor = prefs.edit()

    operator fun get(key: String?): String? {
        // Returns null when the key is absent.
        return prefs.getString(key, null)
    }

    fun put(key: String?, value: String?) {
        editor.putString(key, value)
        editor.apply()
    }

    // Callers also read and write under these names.
    fun getString(key: String?): String? = get(key)

    fun putString(key: String?, value: String?) = put(key, value)

    fun save(key: String?, value: String?) = put(key, value)

}
