package app.resource

import android.util.Log

import com.pelbevex.libs.resource.api.models.DataResponse
import com.pelbevex.libs.resource.api.models.GetDataListener
import com.pelbevex.libs.resource.api.models.ResourceStyle
import com.pelbevex.libs.resource.api.models.frameart.FrameArtResponse
import com.pelbevex.libs.resource.api.models.frameart.GetFrameArtListener
import com.pelbevex.libs.resource.api.models.sticker.GetStickerListener
import com.pelbevex.libs.resource.api.models.sticker.StickerResponse

import java.io.IOException
import java.util.Objects

import org.json.JSONException
import org.json.JSONObject

import zf.a0_2
import zf.b0_2
import zf.b_2
import zf.d_2

/**
 * Subclassing HttpClientHolder guarantees client is built before this init block reads it.
 */
class ResourceService : HttpClientHolder() {
    val api: DataApi
    /**
     * Shared log tag for the nested callbacks and the separate callback classes in this package.
     */
    val tag = ResourceService::class.java.simpleName

    init {
        val builder = b0_2.b_2()
        builder.a("https://resources.example/")
        val httpClient = client
        // Throws NullPointerException with "client == null" if client were unset; superclass init
        // order keeps it set.
        Objects.requireNonNull(httpClient, "client == null")
        builder.b = httpClient
        // Gson converter is added straight to the builder's converter list
        builder.d.add(ag.a_2(sc.h_2()))
        val retrofit = builder.b()
        // api is created once per ResourceService and reused by every fetch below.
        api = retrofit.b(DataApi::class.java)
    }

    fun fetchResource(getDataListener: GetDataListener, resourceStyle: ResourceStyle) {
        // No else branch, so adding a ResourceStyle value stops compilation until it is mapped
        // here.
        val call = when (resourceStyle) {
            ResourceStyle.BACKGROUND -> api.getBackgrounds()
            ResourceStyle.FRAME -> api.getFrames()
            ResourceStyle.SKY -> api.getSkies()
        }
        // All three styles decode to DataResponse, so one DataCallback type serves them.
        call.k0(DataCallback(getDataListener, this))
    }

    fun fetchFrameArt(getFrameArtListener: GetFrameArtListener) {
        // When getFrameArts returns null, no callback is created and the listener hears nothing.
        api.getFrameArts()?.k0(FrameArtCallback(getFrameArtListener, this))
    }

    fun fetchStickers(getStickerListener: GetStickerListener) {
        api.getStickers().k0(StickerCallback(getStickerListener, this))
    }

    /**
     * Each response ends in one listener call: the data, "data = null", the server's "message", or
     * an empty string.
     */
    class FrameArtCallback(
        val getFrameArtListener: GetFrameArtListener,
        val resourceService: ResourceService,
    ) : d_2<FrameArtResponse> {
        override fun a(call: b_2<FrameArtResponse>, response: a0_2<FrameArtResponse>) {
            if (response.a()) {
                try {
                    val data = response.b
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
                // Stays empty if the error body cannot be read, is not JSON, or has no "message"
                // key.
                var error = ""
                try {
                    error = JSONObject(response.c.d()).getString("message")
                } catch (e3: JSONException) {
                    Log.e(resourceService.tag, "App1 JSONException = " + e3.message)
                } catch (e4: IOException) {
                    Log.e(resourceService.tag, "App1 IOException = " + e4.message)
                }
                this.getFrameArtListener.onError(error)
            }
        }

        override fun b(call: b_2<FrameArtResponse>, t: Throwable) {
            // Exception(t).message equals t.toString(), so the log shows the throwable's class
            // name and message.
            Log.e(resourceService.tag, "onFailure = " + Exception(t).message)
            this.getFrameArtListener.onError("")
        }
    }

    /**
     * Unlike FrameArtCallback, a successful response with a null body reaches neither onSuccess
     * nor onError.
     */
    class DataCallback(
        val getDataListener: GetDataListener,
        val dataService: ResourceService,
    ) : d_2<DataResponse> {
        override fun a(call: b_2<DataResponse>, response: a0_2<DataResponse>) {
            if (response.a()) {
                try {
                    val data: DataResponse? = response.b
                    // Returns without notifying the listener.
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
                val errorBody = response.c

                // Any read or parse failure yields an empty message, which is still passed to
                // onError.
                val error = try {
                    JSONObject(errorBody.d()).getString("message")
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

        override fun b(call: b_2<DataResponse>, t: Throwable) {
            Log.e(dataService.tag, "onFailure = " + Exception(t).message)
            getDataListener.onError("")
        }
    }

    /**
     * Same outcomes as DataCallback, for sticker responses.
     */
    class StickerCallback(
        val listener: GetStickerListener,
        val dataService: ResourceService,
    ) : d_2<StickerResponse> {
        override fun a(call: b_2<StickerResponse>, response: a0_2<StickerResponse>) {
            if (response.a()) {
                try {
                    val data: StickerResponse? = response.b
                    // Returns without notifying the listener.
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
                val errorBody = response.c
                val error = try {
                    JSONObject(errorBody.d()).getString("message")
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

        override fun b(call: b_2<StickerResponse>, t: Throwable) {
            // The log carries the throwable's class name, since Exception(t).message is
            // t.toString().
            Log.e(dataService.tag, "onFailure = " + Exception(t).message)
            listener.onError("")
        }
    }
}
