package app.resource

import android.util.Log

import app.callbacks.FrameListListener

import com.pelbevex.libs.resource.api.models.frame.GetFrameListener
import com.pelbevex.libs.resource.api.models.frame.PhotoFrameResponse

import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

import zf.a0_2
import zf.b_2
import zf.d_2

/**
 * Stores the FrameListListener only as GetFrameListener; no other members of it are reached.
 */
class PhotoFrameCallback(
    listener: FrameListListener,
    val resourceService: ResourceService
) : d_2<PhotoFrameResponse> {
    val listener: GetFrameListener = listener

    override fun a(call: b_2<PhotoFrameResponse>, response: a0_2<PhotoFrameResponse>) {
        if (response.a()) {
            try {
                val responseBody = response.b
                if (responseBody != null) {
                    listener.onSuccess(responseBody)
                } else {
                    // A null body becomes onError("data = null") rather than being dropped.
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
            // Stays empty if reading the error body or finding its "message" key fails; onError
            // gets it either way.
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

    override fun b(call: b_2<PhotoFrameResponse>, t: Throwable) {
        // Exception(t).message is t.toString(), so the class name appears in the log.
        Log.e(resourceService.tag, "onFailure = ${Exception(t).message}")
        listener.onError("")
    }
}
