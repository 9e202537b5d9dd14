package app.resource

import android.util.Log

import app.collage.editor.OverlayFilterListener

import com.pelbevex.libs.resource.api.models.effect.EffectDataResponse
import com.pelbevex.libs.resource.api.models.effect.GetFilterListener

import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

import zf.a0_2
import zf.b_2
import zf.d_2

/**
 * Stores the OverlayFilterListener only as GetFilterListener, the same type FilterCallback uses.
 */
class OverlayCallback(listener: OverlayFilterListener, val filterService: ResourceService) :
    d_2<EffectDataResponse> {
    val listener: GetFilterListener = listener

    override fun a(call: b_2<EffectDataResponse>, response: a0_2<EffectDataResponse>) {
        if (response.a()) {
            try {
                // A null body leaves via ?: return, with no listener call.
                val effectDataResponse = response.b ?: return
                listener.onSuccess(effectDataResponse)
            } catch (e: JSONException) {
                Log.e(filterService.tag, "JSONException: " + e.message)
                listener.onError("")
            } catch (e: IOException) {
                Log.e(filterService.tag, "IOException: " + e.message)
                listener.onError("")
            }
        } else {
            // Stays empty if the error body cannot be read, is not JSON, or has no "message".
            var errorString = ""

            try {
                val errorJson = response.c.d()
                errorString = JSONObject(errorJson).getString("message")
            } catch (e: JSONException) {
                Log.e(filterService.tag, "App1 JSONException = " + e.message)
            } catch (e: IOException) {
                Log.e(filterService.tag, "App1 IOException = " + e.message)
            }
            listener.onError(errorString)
        }
    }

    override fun b(call: b_2<EffectDataResponse>, t: Throwable) {
        // Exception(t).message is t.toString(), including the throwable's class name.
        Log.e(filterService.tag, "onFailure = " + Exception(t).message)
        listener.onError("")
    }
}
