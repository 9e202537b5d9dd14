package app.resource

import android.util.Log

import app.collage.editor.DripResponseListener

import com.pelbevex.libs.resource.api.models.drip.DripResponse
import com.pelbevex.libs.resource.api.models.drip.GetDripListener

import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

import zf.a0_2
import zf.b_2
import zf.d_2

/**
 * Stores the DripResponseListener only as GetDripListener, which limits calls to onSuccess and
 * onError.
 */
class DripCallback(
    listener: DripResponseListener,
    val resourceService: ResourceService
) : d_2<DripResponse> {
    val listener: GetDripListener = listener

    override fun a(call: b_2<DripResponse>, response: a0_2<DripResponse>) {
        if (response.a()) {
            try {
                val responseBody = response.b
                if (responseBody != null) {
                    listener.onSuccess(responseBody)
                } else {
                    // A null body returns here with no listener call at all, unlike
                    // PhotoFrameCallback.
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
            // Stays empty if the error body cannot be read, is not JSON, or lacks "message".
            var errorString = ""

            try {
                val errorBody = response.c
                val errorJson = errorBody.d()
                errorString = JSONObject(errorJson).getString("message")
            } catch (e: JSONException) {
                Log.e(resourceService.tag, "App1 JSONException = " + e.message)
            } catch (e: IOException) {
                Log.e(resourceService.tag, "App1 IOException = " + e.message)
            }
            listener.onError(errorString)
        }
    }

    override fun b(call: b_2<DripResponse>, t: Throwable) {
        // Logs t.toString() via Exception(t).message.
        Log.e(resourceService.tag, "onFailure = ${Exception(t).message}")
        listener.onError("")
    }
}
