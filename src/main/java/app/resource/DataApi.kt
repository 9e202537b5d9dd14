package app.resource

import cg.f_2

import com.pelbevex.libs.resource.api.models.DataResponse
import com.pelbevex.libs.resource.api.models.drip.DripResponse
import com.pelbevex.libs.resource.api.models.effect.EffectDataResponse
import com.pelbevex.libs.resource.api.models.frame.PhotoFrameResponse
import com.pelbevex.libs.resource.api.models.frameart.FrameArtResponse
import com.pelbevex.libs.resource.api.models.pattern.PatternResponse
import com.pelbevex.libs.resource.api.models.pixlab.PixlabResponse
import com.pelbevex.libs.resource.api.models.spiral.SpiralResponse
import com.pelbevex.libs.resource.api.models.sticker.StickerResponse

import zf.b_2

interface DataApi {
    @f_2("ApiNew/background_tiny_v2.json")
    fun getBackgrounds(): b_2<DataResponse>

    @f_2("ApiNew/frame_tiny.json")
    fun getFrames(): b_2<DataResponse>

    @f_2("ApiNew/sky_tiny.json")
    fun getSkies(): b_2<DataResponse>

    /**
     * This is the only nullable return in this interface; fetchFrameArt guards it with ?. and
     * otherwise never calls back.
     */
    @f_2("ApiNew/frame_art_template.json")
    fun getFrameArts(): b_2<FrameArtResponse>?

    @f_2("ApiNew/photo_drip_tiny.json")
    fun getDrips(): b_2<DripResponse>

    /**
     * Overlays and filters both decode to EffectDataResponse, so either result type fits both
     * OverlayCallback and FilterCallback.
     */
    @f_2("ApiNew/photo_overlay_tiny_v2.json")
    fun getPhotoOverlays(): b_2<EffectDataResponse>

    @f_2("ApiNew/patterns.json")
    fun getPatterns(): b_2<PatternResponse>

    @f_2("ApiNew/photo_filter_tiny.json")
    fun getPhotoFilters(): b_2<EffectDataResponse>

    @f_2("ApiNew/photo_spiral_tiny.json")
    fun getSpirals(): b_2<SpiralResponse>

    @f_2("ApiNew/photo_pixlab_tiny.json")
    fun getPixlabs(): b_2<PixlabResponse>

    @f_2("ApiNew/photo_sticker_v2.json")
    fun getStickers(): b_2<StickerResponse>

    @f_2("")
    fun getPhotoFrames(): b_2<PhotoFrameResponse>
}
