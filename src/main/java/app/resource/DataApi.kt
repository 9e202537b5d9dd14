/*
 * Declares the Retrofit endpoints for the remote resource catalogues. Each method maps to a GET of
 * a JSON file relative to the base URL set in ResourceService and returns an unexecuted Call,
 * which the caller enqueues with a matching callback. Gson decodes each reply into the model type
 * named in the Call.
 */
package app.resource

import retrofit2.http.GET

import com.pelbevex.libs.resource.api.models.DataResponse
import com.pelbevex.libs.resource.api.models.drip.DripResponse
import com.pelbevex.libs.resource.api.models.effect.EffectDataResponse
import com.pelbevex.libs.resource.api.models.frame.PhotoFrameResponse
import com.pelbevex.libs.resource.api.models.frameart.FrameArtResponse
import com.pelbevex.libs.resource.api.models.pattern.PatternResponse
import com.pelbevex.libs.resource.api.models.pixlab.PixlabResponse
import com.pelbevex.libs.resource.api.models.spiral.SpiralResponse
import com.pelbevex.libs.resource.api.models.sticker.StickerResponse

import retrofit2.Call

interface DataApi {
    /**
     * Background, frame and sky lists share DataResponse, so fetchResource can choose among these
     * three by ResourceStyle and hand all of them to one DataCallback.
     */
    @GET("ApiNew/background_tiny_v2.json")
    fun getBackgrounds(): Call<DataResponse>

    @GET("ApiNew/frame_tiny.json")
    fun getFrames(): Call<DataResponse>

    @GET("ApiNew/sky_tiny.json")
    fun getSkies(): Call<DataResponse>

    /**
     * Only this method returns a nullable Call, so fetchFrameArt reaches it through a safe call.
     */
    @GET("ApiNew/frame_art_template.json")
    fun getFrameArts(): Call<FrameArtResponse>?

    @GET("ApiNew/photo_drip_tiny.json")
    fun loadDrip(): Call<DripResponse>

    @GET("ApiNew/photo_overlay_tiny_v2.json")
    fun getOverlayData(): Call<EffectDataResponse>

    @GET("ApiNew/patterns.json")
    fun getPatterns(): Call<PatternResponse>

    @GET("ApiNew/photo_filter_tiny.json")
    fun getFilterData(): Call<EffectDataResponse>

    @GET("ApiNew/photo_spiral_tiny.json")
    fun getSpiral(): Call<SpiralResponse>

    @GET("ApiNew/photo_pixlab_tiny.json")
    fun getPixlab(): Call<PixlabResponse>

    @GET("ApiNew/photo_sticker_v2.json")
    fun getStickers(): Call<StickerResponse>

    // Retrofit rejects an empty path; "." asks for the base URL itself.
    @GET(".")
    fun getPhotoFrames(): Call<PhotoFrameResponse>
}
