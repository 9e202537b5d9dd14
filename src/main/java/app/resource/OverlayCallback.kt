/*
 * Delivers the overlay effect list to a GetFilterListener in the same way FilterCallback does for
 * filters, since both requests decode into EffectDataResponse. A success with a body calls
 * onSuccess; an HTTP error reply or a transport failure calls onError with the server message or
 * an empty string. The OverlayFilterListener taken by the constructor is kept as a
 * GetFilterListener.
 */
package app.resource

import android.util.Log

import app.collage.editor.OverlayFilterListener

import com.pelbevex.libs.resource.api.models.effect.EffectDataResponse
import com.pelbevex.libs.resource.api.models.effect.GetFilterListener

import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

class OverlayCallback(listener: OverlayFilterListener, val filterService: ResourceService) :
    Callback<EffectDataResponse> {
    val listener: GetFilterListener = listener

    override fun onResponse(call: Call<EffectDataResponse>, response: Response<EffectDataResponse>) {
        if (response.isSuccessful) {
            try {
                val effectDataResponse = response.body() ?: return
                listener.onSuccess(effectDataResponse)
            } catch (e: JSONException) {
                Log.e(filterService.tag, "JSONException: " + e.message)
                listener.onError("")
            } catch (e: IOException) {
                Log.e(filterService.tag, "IOException: " + e.message)
                listener.onError("")
            }
        } else {
            // Left empty when reading or parsing the error body fails, so onError still runs once;
            // a plain-text body instead of JSON yields "".
            var errorString = ""

            try {
                val errorJson = response.errorBody()!!.string()
                errorString = JSONObject(errorJson).getString("message")
            } catch (e: JSONException) {
                Log.e(filterService.tag, "App1 JSONException = " + e.message)
            } catch (e: IOException) {
                Log.e(filterService.tag, "App1 IOException = " + e.message)
            }
            listener.onError(errorString)
        }
    }

    override fun onFailure(call: Call<EffectDataResponse>, t: Throwable) {
        // Exception(t).message equals t.toString(), so the log shows the cause's class name
        // followed by its message.
        Log.e(filterService.tag, "onFailure = " + Exception(t).message)
        listener.onError("")
    }
}
