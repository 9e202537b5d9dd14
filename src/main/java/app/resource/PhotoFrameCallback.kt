/*
 * Reports the photo frame list request to a GetFrameListener, which the constructor receives as a
 * FrameListListener. A decoded body goes to onSuccess and an empty successful body goes to
 * onError("data = null"). An error status is reported with the "message" of its JSON body, and a
 * transport failure with an empty string.
 */
package app.resource

import android.util.Log

import app.callbacks.FrameListListener

import com.pelbevex.libs.resource.api.models.frame.GetFrameListener
import com.pelbevex.libs.resource.api.models.frame.PhotoFrameResponse

import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

class PhotoFrameCallback(
    listener: FrameListListener,
    val resourceService: ResourceService
) : Callback<PhotoFrameResponse> {
    val listener: GetFrameListener = listener

    override fun onResponse(call: Call<PhotoFrameResponse>, response: Response<PhotoFrameResponse>) {
        if (response.isSuccessful) {
            // JSONException or IOException thrown from inside the listener's onSuccess is logged
            // and turned into an empty error; other exception types are not caught here.
            try {
                val responseBody = response.body()
                if (responseBody != null) {
                    listener.onSuccess(responseBody)
                } else {
                    listener.onError("data = null")
                }
            } catch (e: JSONException) {
                Log.e(resourceService.tag, "JSONException: " + e.message)
                listener.onError("")
            } catch (e: IOException) {
                Log.e(resourceService.tag, "IOException: " + e.message)
                listener.onError("")
            }
        } else {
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

    override fun onFailure(call: Call<PhotoFrameResponse>, t: Throwable) {
        // Timeouts from the HttpClientHolder client (5 s connect, 10 s write, 30 s read) and
        // network errors arrive here; the log text is t.toString() through the wrapping Exception.
        Log.e(resourceService.tag, "onFailure = ${Exception(t).message}")
        listener.onError("")
    }
}
