/*
 * Turns the outcome of the drip request into calls on a GetDripListener. A decoded body goes to
 * onSuccess, while an HTTP error reply or a transport failure goes to onError with the server's
 * "message" text or an empty string. The ResourceService passed in supplies only the log tag.
 */
package app.resource

import android.util.Log

import app.collage.editor.DripResponseListener

import com.pelbevex.libs.resource.api.models.drip.DripResponse
import com.pelbevex.libs.resource.api.models.drip.GetDripListener

import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

class DripCallback(
    listener: DripResponseListener,
    val resourceService: ResourceService
) : Callback<DripResponse> {
    /**
     * The constructor takes a DripResponseListener but keeps it as a GetDripListener, so the first
     * type must extend the second.
     */
    val listener: GetDripListener = listener

    override fun onResponse(call: Call<DripResponse>, response: Response<DripResponse>) {
        if (response.isSuccessful) {
            try {
                val responseBody = response.body()
                if (responseBody != null) {
                    listener.onSuccess(responseBody)
                } else {
                    // A successful reply with an empty body ends here, so the listener hears
                    // neither success nor error.
                    return
                }
            } catch (e: JSONException) {
                Log.e(resourceService.tag, "JSONException: " + e.message)
                listener.onError("")
            } catch (e: IOException) {
                Log.e(resourceService.tag, "IOException: " + e.message)
                listener.onError("")
            }
        } else {
            // Stays empty when the error body is not JSON or has no "message" string; for
            // {"message":"Not found"} the listener gets "Not found".
            var errorString = ""

            try {
                val errorBody = response.errorBody()
                val errorJson = errorBody!!.string()
                errorString = JSONObject(errorJson).getString("message")
            } catch (e: JSONException) {
                Log.e(resourceService.tag, "App1 JSONException = " + e.message)
            } catch (e: IOException) {
                Log.e(resourceService.tag, "App1 IOException = " + e.message)
            }
            listener.onError(errorString)
        }
    }

    override fun onFailure(call: Call<DripResponse>, t: Throwable) {
        Log.e(resourceService.tag, "onFailure = ${Exception(t).message}")
        listener.onError("")
    }
}
