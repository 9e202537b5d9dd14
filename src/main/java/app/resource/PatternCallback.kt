/*
 * Passes the result of the pattern request to a GetPatternListener, which the constructor receives
 * as a CollagePatternCallback. Unlike the drip, filter and overlay callbacks, a successful reply
 * with no body is reported as the error "data = null", so an empty success still reaches the
 * listener. Error replies pass on the server's "message" field, and transport failures pass an
 * empty string.
 */
package app.resource

import android.util.Log

import app.callbacks.CollagePatternCallback

import com.pelbevex.libs.resource.api.models.pattern.GetPatternListener
import com.pelbevex.libs.resource.api.models.pattern.PatternResponse

import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

class PatternCallback(listener: CollagePatternCallback, val patternService: ResourceService) :
    Callback<PatternResponse> {
    val listener: GetPatternListener = listener

    override fun onResponse(call: Call<PatternResponse>, response: Response<PatternResponse>) {
        if (response.isSuccessful) {
            try {
                val patternResponse = response.body()
                if (patternResponse != null) {
                    listener.onSuccess(patternResponse)
                } else {
                    listener.onError("data = null")
                }
            } catch (e: JSONException) {
                Log.e(patternService.tag, "JSONException: " + e.message)
                listener.onError("")
            } catch (e: IOException) {
                Log.e(patternService.tag, "IOException: " + e.message)
                listener.onError("")
            }
        } else {
            var errorString = ""

            try {
                // The error body is read as a string and parsed as JSON, and only its "message"
                // string is kept; for example {"message":"limit"} gives "limit".
                val errorJson = response.errorBody()!!.string()
                errorString = JSONObject(errorJson).getString("message")
            } catch (e: JSONException) {
                Log.e(patternService.tag, "App1 JSONException = " + e.message)
            } catch (e: IOException) {
                Log.e(patternService.tag, "App1 IOException = " + e.message)
            }
            listener.onError(errorString)
        }
    }

    override fun onFailure(call: Call<PatternResponse>, t: Throwable) {
        Log.e(patternService.tag, "onFailure = " + Exception(t).message)
        listener.onError("")
    }
}
