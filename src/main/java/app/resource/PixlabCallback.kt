/*
 * Relays the outcome of a Retrofit call for a PixlabResponse to a listener. A successful response
 * with a body goes to onSuccess. An HTTP error goes to onError with the "message" field of its
 * JSON error body, or an empty string when that can't be read. A transport failure also goes to
 * onError with an empty string; ResourceService supplies only the log tag.
 */
package app.resource

import android.util.Log
import app.collage.editor.PixlabListener
import com.pelbevex.libs.resource.api.models.pixlab.GetPixlabListener
import com.pelbevex.libs.resource.api.models.pixlab.PixlabResponse
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PixlabCallback(owner: PixlabListener, val settings: ResourceService) : Callback<PixlabResponse> {

    /**
     * The owner is kept as a GetPixlabListener, so PixlabListener must be a subtype of it.
     */
    val listener: GetPixlabListener = owner

    override fun onResponse(call: Call<PixlabResponse>, response: Response<PixlabResponse>) {

        if (response.isSuccessful) {
            try {
                // A successful response with no body returns here without notifying the listener
                // at all.
                val result = response.body() ?: return
                listener.onSuccess(result)
            } catch (e: JSONException) {
                Log.e(settings.tag, "JSONException: " + e.message)
                listener.onError("")
            } catch (e: IOException) {
                Log.e(settings.tag, "IOException: " + e.message)
                listener.onError("")
            }
        } else {
            val resp = response.errorBody()
            var message = ""
            try {
                val json = JSONObject(resp!!.string())
                message = json.getString("message")
            } catch (e: JSONException) {
                Log.e(settings.tag, "App1 JSONException = " + e.message)
            } catch (e: IOException) {
                Log.e(settings.tag, "App1 IOException = " + e.message)
            }

            listener.onError(message)
        }

    }

    override fun onFailure(call: Call<PixlabResponse>, t: Throwable) {
        // Exception(t).message is t.toString(), so the log shows the throwable's class name and
        // its message.
        Log.e(settings.tag, "onFailure = " + Exception(t).message)
        listener.onError("")
    }
}
