/*
 * Builds one Retrofit instance on the OkHttpClient inherited from HttpClientHolder and exposes the
 * DataApi proxy it creates. Each fetch method picks an endpoint, enqueues the Call asynchronously
 * and pairs it with a nested callback that turns the reply into listener calls. The superclass
 * init runs first, so the client exists before this init reads it. The tag field is the log tag
 * that every callback in this package takes from the service.
 */
package app.resource

import android.util.Log

import com.pelbevex.libs.resource.api.models.DataResponse
import com.pelbevex.libs.resource.api.models.GetDataListener
import com.pelbevex.libs.resource.api.models.ResourceStyle
import com.pelbevex.libs.resource.api.models.frameart.FrameArtResponse
import com.pelbevex.libs.resource.api.models.frameart.GetFrameArtListener
import com.pelbevex.libs.resource.api.models.sticker.GetStickerListener
import com.pelbevex.libs.resource.api.models.sticker.StickerResponse

import com.google.gson.Gson

import java.io.IOException
import java.util.Objects

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.converter.gson.GsonConverterFactory

class ResourceService : HttpClientHolder() {
    /**
     * Exposed as a plain field for Java callers, with no getter.
     */
    @JvmField
    val api: DataApi
    val tag = ResourceService::class.java.simpleName

    init {
        val builder = Retrofit.Builder()
        // The system property resource.base.url points the app at another server (a stand-in).
        builder.baseUrl(System.getProperty("resource.base.url", "https://resources.example/"))
        // Reads the client built in HttpClientHolder's init; requireNonNull stops construction
        // with "client == null" if it were absent.
        val httpClient = client
        Objects.requireNonNull(httpClient, "client == null")
        builder.client(httpClient)
        // Gson converter is added to the builder's converter list
        builder.addConverterFactory(GsonConverterFactory.create(Gson()))
        // Replies reach the listeners on the main thread, as Retrofit delivers them on a device.
        builder.callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
        val retrofit = builder.build()
        api = retrofit.create(DataApi::class.java)
    }

    /**
     * The when is an expression, so it must name every ResourceStyle entry, and a new style fails
     * to compile until it gets an endpoint here. All three branches yield Call<DataResponse>, so
     * one DataCallback serves them.
     */
    fun fetchResource(getDataListener: GetDataListener, resourceStyle: ResourceStyle) {
        val call = when (resourceStyle) {
            ResourceStyle.BACKGROUND -> api.getBackgrounds()
            ResourceStyle.FRAME -> api.getFrames()
            ResourceStyle.SKY -> api.getSkies()
        }
        // enqueue returns at once; DataCallback runs later, after the reply or failure arrives.
        call.enqueue(DataCallback(getDataListener, this))
    }

    fun fetchFrameArt(getFrameArtListener: GetFrameArtListener) {
        // If getFrameArts returns null, nothing is enqueued and the listener is never called.
        api.getFrameArts()?.enqueue(FrameArtCallback(getFrameArtListener, this))
    }

    fun fetchStickers(getStickerListener: GetStickerListener) {
        api.getStickers().enqueue(StickerCallback(getStickerListener, this))
    }

    /**
     * Reports a successful reply with no body as "data = null", unlike DataCallback and
     * StickerCallback, which return silently in that case.
     */
    class FrameArtCallback(
        val getFrameArtListener: GetFrameArtListener,
        val resourceService: ResourceService,
    ) : Callback<FrameArtResponse> {
        override fun onResponse(call: Call<FrameArtResponse>, response: Response<FrameArtResponse>) {
            if (response.isSuccessful) {
                // The body is decoded before onResponse runs, so these catches only see
                // JSONException or IOException thrown from the listener's onSuccess.
                try {
                    val data = response.body()
                    if (data != null) {
                        this.getFrameArtListener.onSuccess(data)
                    } else {
                        this.getFrameArtListener.onError("data = null")
                    }
                } catch (e: JSONException) {
                    Log.e(resourceService.tag, "JSONException: " + e.message)
                    this.getFrameArtListener.onError("")
                } catch (e2: IOException) {
                    Log.e(resourceService.tag, "IOException: " + e2.message)
                    this.getFrameArtListener.onError("")
                }
            } else {
                var error = ""
                try {
                    // Keeps only the "message" string of the JSON error body; if the body is not
                    // JSON or lacks that key, error stays "" and onError still runs.
                    error = JSONObject(response.errorBody()!!.string()).getString("message")
                } catch (e3: JSONException) {
                    Log.e(resourceService.tag, "App1 JSONException = " + e3.message)
                } catch (e4: IOException) {
                    Log.e(resourceService.tag, "App1 IOException = " + e4.message)
                }
                this.getFrameArtListener.onError(error)
            }
        }

        override fun onFailure(call: Call<FrameArtResponse>, t: Throwable) {
            Log.e(resourceService.tag, "onFailure = " + Exception(t).message)
            this.getFrameArtListener.onError("")
        }
    }

    /**
     * Shared by the background, frame and sky requests from fetchResource.
     */
    class DataCallback(
        val getDataListener: GetDataListener,
        val dataService: ResourceService,
    ) : Callback<DataResponse> {
        override fun onResponse(call: Call<DataResponse>, response: Response<DataResponse>) {
            if (response.isSuccessful) {
                try {
                    val data: DataResponse? = response.body()
                    if (data == null) return
                    getDataListener.onSuccess(data)
                } catch (e: JSONException) {
                    Log.e(dataService.tag, "JSONException: " + e.message)
                    getDataListener.onError("")
                } catch (e2: IOException) {
                    Log.e(dataService.tag, "IOException: " + e2.message)
                    getDataListener.onError("")
                }
            } else {
                val errorBody = response.errorBody()

                // try is used as an expression, yielding the parsed message or the "" from
                // whichever catch runs. For an error body {"message":"Bad request"} the listener
                // receives "Bad request"; for an HTML error page JSONObject throws and it receives
                // "".
                val error = try {
                    JSONObject(errorBody!!.string()).getString("message")
                } catch (e: JSONException) {
                    Log.e(dataService.tag, "App1 JSONException = " + e.message)
                    ""
                } catch (e2: IOException) {
                    Log.e(dataService.tag, "App1 IOException = " + e2.message)
                    ""
                }
                getDataListener.onError(error)
            }
        }

        /**
         * Runs when no HTTP reply was decoded, such as on a network error, a timeout or a body
         * that Gson could not convert; the log shows t.toString() through the wrapping Exception.
         */
        override fun onFailure(call: Call<DataResponse>, t: Throwable) {
            Log.e(dataService.tag, "onFailure = " + Exception(t).message)
            getDataListener.onError("")
        }
    }

    /**
     * Handles the sticker list with the same branches as DataCallback, including the silent return
     * on a null body.
     */
    class StickerCallback(
        val listener: GetStickerListener,
        val dataService: ResourceService,
    ) : Callback<StickerResponse> {
        override fun onResponse(call: Call<StickerResponse>, response: Response<StickerResponse>) {
            if (response.isSuccessful) {
                try {
                    val data: StickerResponse? = response.body()
                    if (data == null) return
                    listener.onSuccess(data)
                } catch (e: JSONException) {
                    Log.e(dataService.tag, "JSONException: " + e.message)
                    listener.onError("")
                } catch (e2: IOException) {
                    Log.e(dataService.tag, "IOException: " + e2.message)
                    listener.onError("")
                }
            } else {
                val errorBody = response.errorBody()
                val error = try {
                    JSONObject(errorBody!!.string()).getString("message")
                } catch (e: JSONException) {
                    Log.e(dataService.tag, "App1 JSONException = " + e.message)
                    ""
                } catch (e2: IOException) {
                    Log.e(dataService.tag, "App1 IOException = " + e2.message)
                    ""
                }
                listener.onError(error)
            }
        }

        /**
         * Every transport failure reaches the listener as an empty error string, so callers cannot
         * tell it apart from an error reply without a readable message.
         */
        override fun onFailure(call: Call<StickerResponse>, t: Throwable) {
            Log.e(dataService.tag, "onFailure = " + Exception(t).message)
            listener.onError("")
        }
    }
}
