/*
 * Gathers unrelated helpers behind one class that has no fields and implements many callback
 * interfaces. Its instance methods turn key objects into serialized key records and back, log or
 * pass values through, and rotate a sticker view's matrix. The companion object holds shared
 * instances, attribute-id arrays and static utilities. The Parcel writers build length-framed
 * fields: writeObjectHeader writes a header and a zero placeholder and returns where the content
 * starts, the caller writes the content, and finishObjectHeader must then get that position to
 * back-fill the length, while writeSizedParcelable frames each element of an array or list the
 * same way. The other statics convert collections to arrays, filter and reduce array-like values
 * through callbacks, map integers to and from states and policies, measure two-pointer gestures,
 * read a stored set of Uri entries, hand callables to executors and adjust views, layouts and
 * drawables.
 */
package androidx.activity

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.allViews

import app.ads.d2_2

import com.pelbevex.photo.collage.R
import com.applovin.exoplayer2.l.b0_2
import com.applovin.impl.mediation.h0_2
import com.google.android.gms.internal.ads.a02
import com.google.android.gms.internal.ads.a12
import com.google.android.gms.internal.ads.ai0
import com.google.android.gms.internal.ads.az1
import com.google.android.gms.internal.ads.b62
import com.google.android.gms.internal.ads.b82
import com.google.android.gms.internal.ads.bb_2
import com.google.android.gms.internal.ads.bk1
import com.google.android.gms.internal.ads.c42
import com.google.android.gms.internal.ads.f62
import com.google.android.gms.internal.ads.f72
import com.google.android.gms.internal.ads.g82
import com.google.android.gms.internal.ads.hn0
import com.google.android.gms.internal.ads.i92
import com.google.android.gms.internal.ads.ic0
import com.google.android.gms.internal.ads.jb2
import com.google.android.gms.internal.ads.k22
import com.google.android.gms.internal.ads.k62
import com.google.android.gms.internal.ads.k82
import com.google.android.gms.internal.ads.ka2
import com.google.android.gms.internal.ads.l32
import com.google.android.gms.internal.ads.li
import com.google.android.gms.internal.ads.m12
import com.google.android.gms.internal.ads.n12
import com.google.android.gms.internal.ads.r22
import com.google.android.gms.internal.ads.r32
import com.google.android.gms.internal.ads.rz1
import com.google.android.gms.internal.ads.s82
import com.google.android.gms.internal.ads.sn
import com.google.android.gms.internal.ads.u12
import com.google.android.gms.internal.ads.u22
import com.google.android.gms.internal.ads.v0_2
import com.google.android.gms.internal.ads.vm0
import com.google.android.gms.internal.ads.w32
import com.google.android.gms.internal.ads.x32
import com.google.android.gms.internal.ads.x92
import com.google.android.gms.internal.ads.yn
import com.google.android.gms.internal.ads.zd0
import com.google.android.gms.internal.measurement.ba_2
import com.google.android.gms.internal.measurement.e_2
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.h_2
import com.google.android.gms.internal.measurement.i_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.t4_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.play_billing.d0_2
import com.google.android.gms.internal.play_billing.m2_2
import com.google.android.gms.internal.play_billing.n2_2

import f8.d1_2

import app.work.k_2

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.ThreadPoolExecutor

import o9.g2_2
import o9.i2_2

import org.json.JSONException
import org.json.JSONObject

import app.runnables.x_2
import app.runnables.z

/**
 * With no properties, every instance, including the many shared ones in the companion, behaves the
 * same, and callers reach these methods through whichever implemented interface they hold.
 */
class ParcelWriter() : hn0, bk1, ai0, u22, r32, l32, r22, n6.b_2, o3.a_2, nb.a_2, g2_2 {

    constructor(i: Int) : this()

    /**
     * Casts the argument to JSONObject, so an argument of another type throws ClassCastException.
     * It passes a fixed heading and then the object's text, indented two spaces per level, to
     * d1_2.k, and returns the same instance unchanged.
     */
    @Throws(JSONException::class)
    public override fun a_6(arg: Any?): Any? {
        val jSONObject = arg as JSONObject
        d1_2.k("Ad request signals:")
        d1_2.k(jSONObject.toString(2))
        return jSONObject
    }

    public override fun b_6(): d2_2? {
        return null
    }

    public override fun c(stickerView: w3.i_2, event: MotionEvent) {
    }

    /**
     * Writes its message only when Log.isLoggable reports that level 3 (Log.DEBUG) is enabled for
     * the tag.
     */
    public override fun e(bundle: Bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    /**
     * Builds a serialized record for an AES-CTR-HMAC AEAD key from an rz1 key. The AES-CTR part
     * gets parameters built from parameters.c and the key bytes from key.o. The HMAC part gets
     * parameters from a02.c(parameters) and the key bytes from key.p. Both parts are set on one
     * outer builder, whose byte form w32.a wraps with the type URL. A keyObject of another class
     * fails the cast with ClassCastException.
     */
    @Throws(GeneralSecurityException::class)
    public override fun f(keyObject: yn): w32 {
        val key = keyObject as rz1
        // Touching the field makes sure the serialization class is initialized.
        a02.a
        // Each nested message is built bottom-up: first the parameters, then the key that holds
        // them, then the outer key that holds both parts. Every setter call on a builder's b field
        // comes right after that builder's h() call.
        val aeadKeyBuilder = b62.y()
        val aesCtrKeyBuilder = f62.y()
        val aesCtrParamsBuilder = k62.y()
        val parameters = key.n
        val paramValue: Int = parameters.c
        aesCtrParamsBuilder.h()
        k62.B(aesCtrParamsBuilder.b as k62, paramValue)
        val aesCtrParams = aesCtrParamsBuilder.e() as k62
        aesCtrKeyBuilder.h()
        f62.D(aesCtrKeyBuilder.b as f62, aesCtrParams)
        // The key bytes go to x92.z in full, from offset 0 to their size.
        val aesKeyBytes: ByteArray = key.o.n()
        val aesKeyValue = x92.z(aesKeyBytes, 0, aesKeyBytes.size)
        aesCtrKeyBuilder.h()
        f62.E(aesCtrKeyBuilder.b as f62, aesKeyValue)
        val aesCtrKey = aesCtrKeyBuilder.e() as f62
        aeadKeyBuilder.h()
        b62.E(aeadKeyBuilder.b as b62, aesCtrKey)
        val hmacKeyBuilder = f72.y()
        val hmacParams = a02.c(parameters)
        hmacKeyBuilder.h()
        f72.F(hmacKeyBuilder.b as f72, hmacParams)
        val hmacKeyBytes: ByteArray = key.p.n()
        val hmacKeyValue = x92.z(hmacKeyBytes, 0, hmacKeyBytes.size)
        hmacKeyBuilder.h()
        f72.G(hmacKeyBuilder.b as f72, hmacKeyValue)
        val hmacKey = hmacKeyBuilder.e() as f72
        aeadKeyBuilder.h()
        b62.F(aeadKeyBuilder.b as b62, hmacKey)
        // The outer message's byte form goes out with the type URL, a value derived from
        // parameters.e, and key.r.
        return w32.a(
            "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey",
            (aeadKeyBuilder.e() as b62).a(),
            2,
            a02.d(parameters.e),
            key.r
        )
    }

    /**
     * Resets E to the contents of q, then post-rotates it around point C by the negated f() of the
     * current sticker and hands it to v.n. Because set overwrites E each time, repeated events do
     * not add up: an f() of 30 always yields a rotation of -30 about C.
     */
    public override fun g(stickerView: w3.i_2, event: MotionEvent) {
        val matrix = stickerView.E
        matrix.set(stickerView.q)
        val rotation: Float = -stickerView.getCurrentSticker().f()
        val pivot = stickerView.C
        matrix.postRotate(rotation, pivot.x, pivot.y)
        stickerView.v.n(matrix)
    }

    /**
     * Passes params through untouched, whatever the config.
     */
    public override fun h(params: b6.x_2, config: z5.h_2): b6.x_2 {
        return params
    }

    public override fun i(stickerView: w3.i_2, event: MotionEvent) {
    }

    /**
     * Parses the parameters of a KMS AEAD key. A wrong type URL throws IllegalArgumentException,
     * while bytes that fail to parse, or a B() value other than g82.RAW, throw
     * GeneralSecurityException. On success only the B() field of the parsed format goes into the
     * m12 result.
     */
    @Throws(GeneralSecurityException::class)
    public override fun j(serialization: x32): az1 {
        // Touching the field makes sure the serialization class is initialized.
        n12.a
        val parameters = serialization.b

        if (parameters.D() != "type.googleapis.com/google.crypto.tink.KmsAeadKey") {
            throw IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: " + parameters.D())
        } else {
            val kmsAeadKeyFormat: b82

            try {
                // The jb2 is attached as the cause, so the underlying parse message stays in the
                // stack trace.
                kmsAeadKeyFormat = b82.A(parameters.C(), ka2.c)
            } catch (e: jb2) {
                throw GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e)
            }

            // The message names both the rejected B() value and the parsed format's string form.
            if (parameters.B() != g82.RAW) {
                throw GeneralSecurityException(
                    h0_2.d(
                        "Only key templates with RAW are accepted, but got ", "${parameters.B()}", " with format ", "$kmsAeadKeyFormat"
                    )
                )
            } else {
                return m12(kmsAeadKeyFormat.B())
            }
        }
    }

    /**
     * Rebuilds a key object from a serialized XChaCha20Poly1305 record. The type URL is checked
     * first, then the bytes in serializedKey.c are parsed and the version x() must be 0. The key
     * bytes from B().g() are then combined with a value derived from serializedKey.e and with
     * serializedKey.f into the u12 result.
     */
    @Throws(GeneralSecurityException::class)
    override fun k(serialization: c42): yn {
        // A serialization of any class other than w32 fails this cast with ClassCastException
        // before the type URL is read.
        val serializedKey = serialization as w32
        // Touching the field makes sure the serialization class is initialized.
        k22.a
        if (serializedKey.a != "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") {
            throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseKey")
        }
        try {
            val keyProto = k82.A(serializedKey.c, ka2.c)
            if (keyProto.x() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            return u12.C(k22.a(serializedKey.e), bb_2.j(keyProto.B().g()), serializedKey.f)
        } catch (e: jb2) {
            throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
        }
    }

    override fun b_4(): Any? {
        // Touching the field makes sure the flag holder class is initialized.
        i2_2.a
        return ba_2.b.b().i()
    }

    /**
     * Any argument that is not a vm0, null included, makes the cast throw before j() is reached.
     */
    public override fun a_7(arg: Any?) {
        (arg as vm0).j()
    }

    /**
     * Builds the s82 result from two parts of an a12 key: b() of key.o.b read as an i92, and
     * key.p.b(). Either cast throws if the runtime type differs.
     */
    @Throws(GeneralSecurityException::class)
    public override fun f_5(keyObject: yn): Any {
        val key = keyObject as a12
        return s82((key.o.b as i92).b(), key.p.b())
    }

    /**
     * The shared ParcelWriter instances are separate objects of a class with no state, so they can
     * stand in for each other except where identity is compared. In each IntArray, an attribute's
     * position in the list is its index.
     */
    companion object {
        @JvmField
        public val ADAPTER_A: ParcelWriter = ParcelWriter()
        @JvmField
        public val NO_OP_SERIALIZER: sn = sn(1)
        @JvmField
        public val LISTENER_C: li = li(2)
        @JvmField
        public val INSTANCE_D: ParcelWriter = ParcelWriter()
        @JvmField
        public val CONVERTER_E: ic0 = ic0(2)
        @JvmField
        public val CONVERTER_F: ic0 = ic0(4)
        @JvmField
        public val INSTANCE_G: ParcelWriter = ParcelWriter()
        @JvmField
        public val INSTANCE_H: ParcelWriter = ParcelWriter()
        @JvmField
        public val HELPER_I: zd0 = zd0(7)
        @JvmField
        public val INSTANCE_N: ParcelWriter = ParcelWriter()
        @JvmField
        public val INSTANCE_O: ParcelWriter = ParcelWriter()
        @JvmField
        public val INSTANCE_P: ParcelWriter = ParcelWriter()
        @JvmField
        public val INSTANCE_Q: ParcelWriter = ParcelWriter()
        @JvmField
        public val PARCEL_R: m2_2 = m2_2()
        @JvmField
        public val PARCEL_S: n2_2 = n2_2()
        /**
         * Holds a single entry, so orientation is index 0.
         */
        @JvmField
        public val ORIENTATION_ATTRS: IntArray = intArrayOf(android.R.attr.orientation)
        /**
         * Position gives each attribute's index: lottie_autoPlay is 1, lottie_loop is 11 and
         * lottie_useCompositionFrameRate is 19. Inserting or reordering entries shifts every later
         * index.
         */
        @JvmField
        public val LOTTIE_ATTRS: IntArray = intArrayOf(
            R.attr.lottie_asyncUpdates,
            R.attr.lottie_autoPlay,
            R.attr.lottie_cacheComposition,
            R.attr.lottie_clipToCompositionBounds,
            R.attr.lottie_colorFilter,
            R.attr.lottie_defaultFontFileExtension,
            R.attr.lottie_enableMergePathsForKitKatAndAbove,
            R.attr.lottie_fallbackRes,
            R.attr.lottie_fileName,
            R.attr.lottie_ignoreDisabledSystemAnimations,
            R.attr.lottie_imageAssetsFolder,
            R.attr.lottie_loop,
            R.attr.lottie_progress,
            R.attr.lottie_rawRes,
            R.attr.lottie_renderMode,
            R.attr.lottie_repeatCount,
            R.attr.lottie_repeatMode,
            R.attr.lottie_speed,
            R.attr.lottie_url,
            R.attr.lottie_useCompositionFrameRate
        )
        @JvmField
        public val CONDITION_FALSE_TAG: p5.a_2 = p5.a_2("CONDITION_FALSE", 3)
        @JvmField
        public val INSTANCE_Y: ParcelWriter = ParcelWriter()
        @JvmField
        public val INSTANCE_Z: ParcelWriter = ParcelWriter()
        /**
         * Three flags, all false at creation. Every caller shares this one array, so a write by
         * one is seen by all.
         */
        @JvmField
        public val FLAGS_B: BooleanArray = BooleanArray(3)
        /**
         * Zero-length array that toObjectArray returns for empty input. Having no slots, it can be
         * shared without callers affecting each other.
         */
        @JvmField
        public val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)
        /**
         * Index 0 is the border color, 1 the border size and 2 the selector.
         */
        @JvmField
        public val ALPHA_SLIDER_ATTRS: IntArray = intArrayOf(
            R.attr.borderColor_AlphaSlideBar,
            R.attr.borderSize_AlphaSlideBar,
            R.attr.selector_AlphaSlideBar
        )
        /**
         * Uses the same layout as ALPHA_SLIDER_ATTRS: index 0 is the border color, 1 the border
         * size and 2 the selector.
         */
        @JvmField
        public val BRIGHTNESS_SLIDER_ATTRS: IntArray = intArrayOf(
            R.attr.borderColor_BrightnessSlider,
            R.attr.borderSize_BrightnessSlider,
            R.attr.selector_BrightnessSlider
        )
        /**
         * Ten entries in this order, so palette is index 5 and selector_size index 9.
         */
        @JvmField
        public val PALETTE_ATTRS: IntArray = intArrayOf(
            R.attr.actionMode,
            R.attr.debounceDuration,
            R.attr.flag_alpha,
            R.attr.flag_isFlipAble,
            R.attr.initialColor,
            R.attr.palette,
            R.attr.preferenceName,
            R.attr.selector,
            R.attr.selector_alpha,
            R.attr.selector_size
        )

        /**
         * Euclidean distance between the first two pointers. The event must carry at least two
         * pointers, because getX(1) throws IllegalArgumentException otherwise. Pointers at (0,0)
         * and (3,4) give 5.
         */
        @JvmStatic
        public fun getPointerSpan(event: MotionEvent): Float {
            val dx: Double = (event.getX(0) - event.getX(1)).toDouble()
            val dy: Double = (event.getY(0) - event.getY(1)).toDouble()
            return Math.sqrt((dy * dy) + (dx * dx)).toFloat()
        }

        /**
         * Returns the ordinal itself for ordinals 0 through 5. Any other ordinal throws
         * NoWhenBranchMatchedException.
         */
        @JvmStatic
        public fun stateToInt(state: k_2): Int {
            when (state.ordinal) {
                0 -> return 0
                1 -> return 1
                2 -> return 2
                3 -> return 3
                4 -> return 4
                5 -> return 5
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Grows the result by half whenever the collection yields more elements than it reported.
        @JvmStatic
        public fun toObjectArray(collection: Collection<*>): Array<Any?> {
            // An empty collection, whether by its size or by an iterator that yields nothing, gets
            // the shared EMPTY_ARRAY instead of a new array.
            val size: Int = collection.size
            if (size == 0) {
                return EMPTY_ARRAY
            }
            val iterator: Iterator<*> = collection.iterator()
            if (!iterator.hasNext()) {
                return EMPTY_ARRAY
            }
            // Starts at the reported size. The loop then trims to the count actually read, or
            // grows if more elements arrive, so a collection whose size changes while it is
            // iterated is still copied exactly.
            var result: Array<Any?> = arrayOfNulls<Any>(size)
            var i: Int = 0
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // Grows by about one and a half: i = 10 gives 31 ushr 1 = 15. When i*3+1
                    // overflows, the shift can give a value no larger than i, and the size is then
                    // capped at 2147483645. Needing room past that cap throws OutOfMemoryError.
                    var newSize: Int = (i * 3 + 1) ushr 1
                    if (newSize <= i) {
                        newSize = 2147483645
                        if (i >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // When fewer elements arrive than were reported, the copy drops the unused
                    // tail: a reported size of 5 with 3 elements read gives a length-3 array.
                    result = Arrays.copyOf(result, i)
                    return result
                }
            }
        }

        // Fills the given array when it is large enough, otherwise a new one of the same component type.
        @JvmStatic
        public fun toTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            var result: Array<Any?> = array
            val size: Int = collection.size
            // For an empty collection the given array itself is returned, with slot 0 set to null
            // when it has any slots, so a reader that stops at the first null sees no elements.
            if (size == 0) {
                if (array.size > 0) {
                    array[0] = null
                }
                return array
            }
            val iterator: Iterator<*> = collection.iterator()
            if (!iterator.hasNext()) {
                if (array.size > 0) {
                    array[0] = null
                }
                return array
            }
            // A too-small array is replaced by a new one of the same component type, created by
            // reflection. Storing an element the component type cannot hold then raises
            // ArrayStoreException.
            if (size <= array.size) {
                result = array
            } else {
                val created: Any = java.lang.reflect.Array.newInstance(array.javaClass.componentType, size)
                result = created as Array<Any?>
            }

            var i: Int = 0

            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    var newSize: Int = (i * 3 + 1) ushr 1
                    if (newSize <= i) {
                        newSize = 2147483645
                        if (i >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                    }
                    // Growth works as in toObjectArray. From here on, result is a copy and no
                    // longer the caller's array.
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // A separate result array is trimmed to the count read. When result is the
                    // caller's array, the slot after the last element is set to null: 3 elements
                    // in a length-5 array leave index 3 null and index 4 untouched. An exactly
                    // filled caller array is returned by the earlier branch with no null marker.
                    if (result !== array) {
                        result = Arrays.copyOf(result, i)
                        return result
                    }

                    array[i] = null
                    return array
                }
            }
        }

        /**
         * The header holds the id in the low 16 bits and 4 in the high 16 bits (262144 is 4 shl
         * 16), matching the four-byte int written next. True becomes 1 and false 0. An id wider
         * than 16 bits spills into the size bits.
         */
        @JvmStatic
        public fun writeBoolean(parcel: Parcel, id: Int, value: Boolean) {
            parcel.writeInt(id or 262144)
            parcel.writeInt(if (value) 1 else 0)
        }

        /**
         * A null bundle writes nothing, not even a header, so the field is absent from the parcel.
         * The other nullable writers below behave the same way.
         */
        @JvmStatic
        public fun writeBundle(parcel: Parcel, id: Int, bundle: Bundle?) {
            if (bundle == null) {
                return
            }
            val enterPosition: Int = writeObjectHeader(id, parcel)
            parcel.writeBundle(bundle)
            finishObjectHeader(enterPosition, parcel)
        }

        @JvmStatic
        public fun writeByteArray(parcel: Parcel, id: Int, bytes: ByteArray?) {
            if (bytes == null) {
                return
            }
            val enterPosition: Int = writeObjectHeader(id, parcel)
            parcel.writeByteArray(bytes)
            finishObjectHeader(enterPosition, parcel)
        }

        @JvmStatic
        public fun writeBinder(parcel: Parcel, id: Int, iBinder: IBinder?) {
            if (iBinder == null) {
                return
            }
            val enterPosition: Int = writeObjectHeader(id, parcel)
            parcel.writeStrongBinder(iBinder)
            finishObjectHeader(enterPosition, parcel)
        }

        /**
         * Uses the same fixed four-byte header as writeBoolean.
         */
        @JvmStatic
        public fun writeInt(parcel: Parcel, id: Int, value: Int) {
            parcel.writeInt(id or 262144)
            parcel.writeInt(value)
        }

        /**
         * 524288 is 8 shl 16, the byte count of the long that follows.
         */
        @JvmStatic
        public fun writeLong(parcel: Parcel, id: Int, value: Long) {
            parcel.writeInt(id or 524288)
            parcel.writeLong(value)
        }

        /**
         * The parcelable writes itself between the header and the back-filled length, so the
         * recorded length covers exactly what writeToParcel produced.
         */
        @JvmStatic
        public fun writeParcelable(parcel: Parcel, id: Int, parcelable: Parcelable?, flags: Int) {
            if (parcelable == null) {
                return
            }
            val enterPosition: Int = writeObjectHeader(id, parcel)
            parcelable.writeToParcel(parcel, flags)
            finishObjectHeader(enterPosition, parcel)
        }

        @JvmStatic
        public fun writeString(parcel: Parcel, id: Int, value: String?) {
            if (value == null) {
                return
            }
            val enterPosition: Int = writeObjectHeader(id, parcel)
            parcel.writeString(value)
            finishObjectHeader(enterPosition, parcel)
        }

        @JvmStatic
        public fun writeStringArray(parcel: Parcel, id: Int, strings: Array<String>?) {
            if (strings == null) {
                return
            }
            val enterPosition: Int = writeObjectHeader(id, parcel)
            parcel.writeStringArray(strings)
            finishObjectHeader(enterPosition, parcel)
        }

        @JvmStatic
        public fun writeStringList(parcel: Parcel, id: Int, list: List<String>?) {
            if (list == null) {
                return
            }
            val enterPosition: Int = writeObjectHeader(id, parcel)
            parcel.writeStringList(list)
            finishObjectHeader(enterPosition, parcel)
        }

        /**
         * Within one length-framed field, writes the element count, then for each element either 0
         * for null or the element's byte size followed by its content. An element whose
         * writeToParcel writes no bytes also gets a prefix of 0, just like null.
         */
        @JvmStatic
        public fun writeParcelableArray(parcel: Parcel, id: Int, parcelables: Array<Parcelable?>?, flags: Int) {
            if (parcelables == null) {
                return
            }
            val enterPosition: Int = writeObjectHeader(id, parcel)
            val length: Int = parcelables.size
            parcel.writeInt(length)

            for (index in 0..<length) {
                val parcelable: Parcelable? = parcelables[index]
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    writeSizedParcelable(parcel, parcelable, flags)
                }
            }
            finishObjectHeader(enterPosition, parcel)
        }

        /**
         * Uses the same layout as writeParcelableArray, except that every element is written with
         * flags 0.
         */
        @JvmStatic
        public fun writeParcelableList(parcel: Parcel, id: Int, list: List<Parcelable?>?) {
            if (list == null) {
                return
            }
            val enterPosition: Int = writeObjectHeader(id, parcel)
            val size: Int = list.size
            parcel.writeInt(size)

            for (index in 0..<size) {
                val parcelable: Parcelable? = list.get(index)
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    writeSizedParcelable(parcel, parcelable, 0)
                }
            }
            finishObjectHeader(enterPosition, parcel)
        }

        // Writes the field header with a zero length and returns the position right after it.
        @JvmStatic
        public fun writeObjectHeader(id: Int, parcel: Parcel): Int {
            // -65536 sets all of the high 16 bits, unlike the headers of writeInt and writeLong,
            // where those bits carry a byte count. The zero written next is a placeholder that
            // finishObjectHeader overwrites, so the returned position must be handed to it once
            // the content is written.
            parcel.writeInt(-65536 or id)
            parcel.writeInt(0)
            return parcel.dataPosition()
        }

        /**
         * Renders each byte as printable text. Double quote, single quote and backslash get a
         * leading backslash, 7 through 13 get letter escapes, 32 through 126 stay as characters,
         * and anything else becomes a backslash plus three octal digits. Byte 200 becomes \310 and
         * byte 0 becomes \000, and because the masks read only the low eight bits, -56 also
         * becomes \310.
         */
        @JvmStatic
        public fun escapeBytes(bytes: d0_2): String {
            // The capacity starts at the byte count, which is the output length when nothing needs
            // escaping; escapes make the builder grow.
            val sb: StringBuilder = StringBuilder(bytes.i())

            for (i in 0..<bytes.i()) {
                val byteValue: Int = bytes.g(i).toInt()
                if (byteValue == 34) {
                    sb.append("\\\"")
                } else if (byteValue == 39) {
                    sb.append("\\'")
                } else if (byteValue != 92) {
                    when (byteValue) {
                        7 -> sb.append("\\a")
                        8 -> sb.append("\\b")
                        9 -> sb.append("\\t")
                        10 -> sb.append("\\n")
                        11 -> sb.append("\\v")
                        12 -> sb.append("\\f")
                        13 -> sb.append("\\r")
                        else -> if (byteValue in 32..126) {
                            sb.append(byteValue.toChar())
                        } else {
                            sb.append('\\')
                            sb.append((((byteValue ushr 6) and 3) + 48).toChar())
                            sb.append((((byteValue ushr 3) and 7) + 48).toChar())
                            sb.append(((byteValue and 7) + 48).toChar())
                        }
                    }
                } else {
                    sb.append("\\\\")
                }
            }
            return sb.toString()
        }

        /**
         * Builds a new e_2 from the source entries, keeping a callback result at each index. The
         * callback receives the element, the index wrapped in h_2, and the source.
         */
        @JvmStatic
        public fun filterEntries(
            source: e_2, scope: x3_2, callback: n_2, breakValue: Boolean?, matchValue: Boolean?
        ): e_2 {
            val result: e_2 = e_2()
            val it: Iterator<*> = source.p()
            while (it.hasNext()) {
                // Keys from p() are cast to Int, so any other key type throws ClassCastException.
                // An index for which t() is false is skipped without calling the callback.
                val intValue: Int = it.next() as Int
                if (source.t(intValue)) {
                    val value: o_2 = callback.a(scope, listOf<o_2>(
                        source.n(intValue), h_2(intValue.toDouble()), source
                    ))
                    // A result whose h() equals breakValue stops the scan and returns only the
                    // entries kept so far, without that result. A null matchValue keeps every
                    // other result; otherwise only results whose h() equals it are kept, stored at
                    // the source entry's index.
                    if (value.h() == breakValue) {
                        return result
                    }
                    if (matchValue == null || value.h() == matchValue) {
                        result.s(intValue, value)
                    }
                }
            }
            return result
        }

        // Back-fills the length of the field whose content starts at the given position.
        @JvmStatic
        public fun finishObjectHeader(start: Int, parcel: Parcel) {
            // For content that starts at 108 and ends at 140, this writes 32 at 104, the
            // placeholder just before start, then moves back to 140 so later writes follow the
            // field.
            val dataPosition: Int = parcel.dataPosition()
            parcel.setDataPosition(start - 4)
            parcel.writeInt(dataPosition - start)
            parcel.setDataPosition(dataPosition)
        }

        /**
         * Folds the source into one value through a callback, front to back when forward is true
         * and back to front otherwise. The first argument is the callback, and an optional second
         * argument is the initial value.
         */
        @JvmStatic
        public fun reduceArray(source: e_2, scope: x3_2, arrayList: ArrayList<*>, forward: Boolean): o_2? {
            t4_2.i(arrayList, 1, "reduce")
            t4_2.j(arrayList, 2, "reduce")
            // The first argument is evaluated through scope.b and must come out as an i_2, or
            // IllegalArgumentException is thrown.
            val callback: o_2 = scope.b(arrayList.get(0) as o_2)
            if (callback !is i_2) {
                throw IllegalArgumentException("Callback should be a method")
            }
            var accumulator: o_2?
            if (arrayList.size == 2) {
                accumulator = scope.b(arrayList.get(1) as o_2)
                if (accumulator is g_2) {
                    throw IllegalArgumentException("Failed to parse initial value")
                }
            } else {
                if (source.l() == 0) {
                    throw IllegalStateException("Empty array with no initial value error")
                }
                accumulator = null
            }
            val l: Int = source.l()
            // Forward runs from index 0 to l-1 with step 1, and backward from l-1 down to 0 with
            // step -1. The test (end - index) * step >= 0 serves both directions.
            var index: Int = if (forward) 0 else l - 1

            val step = if (forward) 1 else -1
            val end = if (forward) l - 1 else 0
            // Without an initial value, the element at the starting index seeds the accumulator
            // whether or not t() holds for it, and the loop skips that index. For l = 3, forward
            // seeds with index 0 and visits 1 and 2, while backward seeds with 2 and visits 1 and
            // 0.
            if (accumulator == null) {
                accumulator = source.n(index)
                index += step
            }

            while ((end - index) * step >= 0) {
                // Indexes where t() is false are skipped. Each call receives the accumulator, the
                // element, the index as h_2 and the source, and a g_2 result stops the fold with
                // IllegalStateException.
                if (source.t(index)) {
                    accumulator = callback.a(scope, listOf<o_2?>(
                        accumulator,
                        source.n(index),
                        h_2(index.toDouble()),
                        source
                    ))
                    if (accumulator is g_2) {
                        throw IllegalStateException("Reduce operation failed")
                    }
                }
                index += step
            }
            // With an initial value and an empty source, the loop test fails at once and the
            // initial value is returned unchanged.
            return accumulator
        }

        // Writes the parcelable prefixed with the size it takes in the parcel.
        @JvmStatic
        public fun writeSizedParcelable(parcel: Parcel, parcelable: Parcelable, flags: Int) {
            // The 1 is a placeholder at dataPosition that is later overwritten with the byte
            // count, so readers see the size, never 1. With the placeholder at 16 and content from
            // 20 to 52, it becomes 32 and the position ends at 52.
            val dataPosition: Int = parcel.dataPosition()
            parcel.writeInt(1)
            val dataPosition2: Int = parcel.dataPosition()
            parcelable.writeToParcel(parcel, flags)
            val dataPosition3: Int = parcel.dataPosition()
            parcel.setDataPosition(dataPosition)
            parcel.writeInt(dataPosition3 - dataPosition2)
            parcel.setDataPosition(dataPosition3)
        }

        /**
         * Reads an int count, then for each entry a UTF string parsed as a Uri and a boolean,
         * adding one h2.b_2.a_2 per entry in read order. An empty byte array returns an empty set
         * without opening a stream.
         */
        @JvmStatic
        public fun deserializeUriSet(bytes: ByteArray): LinkedHashSet<h2.b_2.a_2> {
            val linkedHashSet: LinkedHashSet<h2.b_2.a_2> = LinkedHashSet<h2.b_2.a_2>()
            if (bytes.isEmpty()) {
                return linkedHashSet
            }
            ByteArrayInputStream(bytes).use { byteArrayInputStream ->
                try {
                    // ObjectInputStream reads the serialization stream header in its constructor,
                    // so bytes without that header fail at once. Any IOException is printed, and
                    // entries added before it are still returned.
                    ObjectInputStream(byteArrayInputStream).use { objectInputStream ->
                        val readInt: Int = objectInputStream.readInt()

                        // A zero or negative count adds nothing.
                        for (i in 0..<readInt) {
                            val uri: Uri = Uri.parse(objectInputStream.readUTF())
                            val readBoolean: Boolean = objectInputStream.readBoolean()
                            linkedHashSet.add(h2.b_2.a_2(readBoolean, uri))
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return linkedHashSet
        }

        /**
         * Wraps the callable and the completion source in an fd.g_2 and runs it on ed.h_2.d.a. If
         * execute itself throws, the exception goes to completionSource.a instead of propagating,
         * so the caller receives it through the returned value. Throwables that are not Exceptions
         * still propagate.
         */
        @JvmStatic
        public fun submitTask(callable: Callable<*>): fd.f_2<*> {
            val executor: ed.h_2.a_2 = ed.h_2.d.a
            val completionSource = ed.g_2<Any?>()
            try {
                executor.execute(fd.g_2(completionSource, callable))
            } catch (e: Exception) {
                completionSource.a(e)
            }
            return completionSource.a
        }

        /**
         * Works the same way on the ThreadPoolExecutor in ed.h_2.d.b, so a rejection from that
         * pool, such as RejectedExecutionException, ends up in the returned value.
         */
        @JvmStatic
        public fun submitBackgroundTask(callable: Callable<*>): fd.f_2<*> {
            val executor: ThreadPoolExecutor = ed.h_2.d.b
            val completionSource = ed.g_2<Any?>()
            try {
                executor.execute(fd.g_2(completionSource, callable))
            } catch (e: Exception) {
                completionSource.a(e)
            }
            return completionSource.a
        }

        /**
         * Visits the view and every descendant and calls a() on each listener in the holder stored
         * under pooling_container_listener_holder_tag. A view without a holder gets an empty one
         * as that tag, so after a call every visited view carries one.
         */
        @JvmStatic
        public fun notifyPoolingContainers(view: View) {
            for (child in view.allViews) {
                var holder: u0.b_2? = child.getTag(R.id.pooling_container_listener_holder_tag) as u0.b_2?
                if (holder == null) {
                    holder = u0.b_2()
                    child.setTag(R.id.pooling_container_listener_holder_tag, holder)
                }
                val listeners: ArrayList<u0.a_2> = holder.a
                // Listeners are notified from the most recently added one.
                for (i in v0_2.i(listeners) downTo 0) {
                    listeners.get(i).a()
                }
            }
        }

        /**
         * Resets p and q to -1. Then, on each axis where the container's V entry is not 2 and the
         * widget's is 4, it pins both anchors of that axis through system.d and records the span
         * on the widget. So p or q ends as 2 only for axes handled here.
         */
        @JvmStatic
        public fun applyCenteredConstraints(container: v.e_2, system: t.d_2, widget: v.d_2) {
            widget.p = -1
            widget.q = -1
            val i: Int = container.V[0]
            val widgetBehaviors: IntArray = widget.V
            if (i != 2 && widgetBehaviors[0] == 4) {
                val left: v.c_2 = widget.K
                val leftMargin: Int = left.g
                val right: v.c_2 = widget.M
                // The right anchor goes at r() minus the right margin. With r() = 500, a left
                // margin of 16 and a right margin of 24, the anchors land at 16 and 476 and the
                // width is 460, raised to e0 if e0 is larger.
                val rightEdge: Int = container.r() - right.g
                // Each anchor's i is filled from system.k before system.d reads it.
                left.i = system.k(left)
                right.i = system.k(right)
                system.d(left.i, leftMargin)
                system.d(right.i, rightEdge)
                widget.p = 2
                widget.b0 = leftMargin
                widget.X = rightEdge - leftMargin
                val width: Int = widget.X
                val minWidth: Int = widget.e0
                if (width < minWidth) {
                    widget.X = minWidth
                }
            }
            if (container.V[1] != 2 && widgetBehaviors[1] == 4) {
                val top: v.c_2 = widget.L
                val topMargin: Int = top.g
                val bottom: v.c_2 = widget.N
                // The vertical axis uses l() the same way: l() = 800 with margins of 10 and 20
                // gives 10 and 780 and a height of 770, raised to f0 if f0 is larger.
                val bottomEdge: Int = container.l() - bottom.g
                top.i = system.k(top)
                bottom.i = system.k(bottom)
                system.d(top.i, topMargin)
                system.d(bottom.i, bottomEdge)
                // The baseline anchor is also pinned, at d0 plus the top margin, when d0 is
                // positive or j0 equals 8: d0 = 12 with a top margin of 10 places it at 22.
                if (widget.d0 > 0 || widget.j0 == 8) {
                    val baseline: v.c_2 = widget.O
                    baseline.i = system.k(baseline)
                    system.d(baseline.i, widget.d0 + topMargin)
                }
                widget.q = 2
                widget.c0 = topMargin
                widget.Y = bottomEdge - topMargin
                val height: Int = widget.Y
                val minHeight: Int = widget.f0
                if (height < minHeight) {
                    widget.Y = minHeight
                }
            }
        }

        /**
         * Interpolates between the two ARGB colors over 350 ms, and rd.c_2 receives each update
         * together with the image view. The animator is returned unstarted, so the caller must
         * call start().
         */
        @JvmStatic
        public fun animateColorChange(imageView: ImageView, fromColor: Int, toColor: Int): ValueAnimator {
            val colors: Array<Any> = arrayOf(fromColor, toColor)
            val ofObject: ValueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), *colors)
            ofObject.setDuration(350L)
            ofObject.addUpdateListener(rd.c_2(ofObject, imageView))
            return ofObject
        }

        /**
         * True only when every bit of flag is set in value. Value 6 with flag 4 gives true, and
         * with flag 5 gives 4, not 5, so false. A flag of 0 is always true.
         */
        @JvmStatic
        public fun hasFlag(value: Int, flag: Int): Boolean {
            return (value and flag) == flag
        }

        /**
         * Builds a new list on each call, so callers may change it without affecting later calls.
         * The plain add calls put montserrat.ttf, font.ttf, 0.ttf, 1.ttf and 2.otf first and
         * 39.otf and 40.ttf last, and the o_2.k calls pass the names 3.ttf to 38.ttf in groups of
         * four.
         */
        @JvmStatic
        public fun defaultFontFiles(): ArrayList<String> {
            val arrayList: ArrayList<String> = ArrayList<String>()
            arrayList.add("montserrat.ttf")
            arrayList.add("font.ttf")
            arrayList.add("0.ttf")
            arrayList.add("1.ttf")
            arrayList.add("2.otf")
            androidx.activity.o_2.k(arrayList, "3.ttf", "4.ttf", "5.ttf", "6.ttf")
            androidx.activity.o_2.k(arrayList, "7.ttf", "8.ttf", "9.ttf", "10.ttf")
            androidx.activity.o_2.k(arrayList, "11.ttf", "12.ttf", "13.ttf", "14.ttf")
            androidx.activity.o_2.k(arrayList, "15.ttf", "16.ttf", "17.ttf", "18.ttf")
            androidx.activity.o_2.k(arrayList, "19.ttf", "20.ttf", "21.ttf", "22.ttf")
            androidx.activity.o_2.k(arrayList, "23.ttf", "24.ttf", "25.ttf", "26.ttf")
            androidx.activity.o_2.k(arrayList, "27.ttf", "28.ttf", "29.ttf", "30.ttf")
            androidx.activity.o_2.k(arrayList, "31.ttf", "32.ttf", "33.ttf", "34.ttf")
            androidx.activity.o_2.k(arrayList, "35.ttf", "36.ttf", "37.ttf", "38.ttf")
            arrayList.add("39.otf")
            arrayList.add("40.ttf")
            return arrayList
        }

        /**
         * Maps 0 to 1 and 1 to 2. Any other input throws IllegalArgumentException with the value
         * in the message.
         */
        @JvmStatic
        public fun toBackoffPolicy(i: Int): Int {
            var ordinal: Int = 1
            if (i != 0) {
                if (i != 1) {
                    throw IllegalArgumentException(b0_2.a("Could not convert ", i, " to BackoffPolicy"))
                } else {
                    ordinal = 2
                }
            }
            return ordinal
        }

        /**
         * Returns the input plus one for 0 through 4. Input 5 maps to 6 only when
         * Build.VERSION.SDK_INT is at least 30 and throws below that, and any other value throws
         * too.
         */
        @JvmStatic
        public fun toNetworkType(i: Int): Int {
            var ordinal: Int = i
            when (i) {
                0 -> {
                    ordinal = 1
                }
                1 -> {
                    ordinal = 2
                }
                2 -> {
                    ordinal = 3
                }
                3 -> {
                    ordinal = 4
                }
                4 -> {
                    ordinal = 5
                }
                5 -> {
                    if (Build.VERSION.SDK_INT < 30) {
                        throw IllegalArgumentException(b0_2.a("Could not convert ", i, " to NetworkType"))
                    }

                    ordinal = 6
                }
                else -> throw IllegalArgumentException(b0_2.a("Could not convert ", i, " to NetworkType"))
            }
            return ordinal
        }

        /**
         * Maps 0 to 1 and 1 to 2, as toBackoffPolicy does, and rejects every other value, so the
         * initial copy of i is never what gets returned.
         */
        @JvmStatic
        public fun toOutOfQuotaPolicy(i: Int): Int {
            var ordinal: Int = i
            if (i != 0) {
                if (i != 1) {
                    throw IllegalArgumentException(b0_2.a("Could not convert ", i, " to OutOfQuotaPolicy"))
                } else {
                    ordinal = 2
                }
            } else {
                ordinal = 1
            }
            return ordinal
        }

        /**
         * Maps 0 through 5 to the k_2 constants in the order shown. stateToInt returns ordinals,
         * so the two are inverse only if k_2 declares these constants in this same order.
         */
        @JvmStatic
        public fun toWorkState(i: Int): k_2 {
            when (i) {
                0 -> return k_2.ENQUEUED
                1 -> return k_2.RUNNING
                2 -> return k_2.SUCCEEDED
                3 -> return k_2.FAILED
                4 -> return k_2.BLOCKED
                5 -> return k_2.CANCELLED
                else -> throw IllegalArgumentException(b0_2.a("Could not convert ", i, " to State"))
            }
        }

        /**
         * Passes the query to db.m with null as the second argument and returns the resulting
         * cursor, which the caller then holds.
         */
        @JvmStatic
        public fun queryDatabase(db: x_2, query: z): Cursor {
            return db.m(query, null)
        }

        /**
         * Angle of the line from the second pointer to the first, computed with atan2(dy, dx) and
         * given in degrees between -180 and 180. Like getPointerSpan, it needs two pointers.
         * Pointer 0 at (1,1) and pointer 1 at (0,0) give 45.
         */
        @JvmStatic
        public fun getRotationAngle(event: MotionEvent): Float {
            return Math.toDegrees(
                Math.atan2((event.getY(0) - event.getY(1)).toDouble(), (event.getX(0) - event.getX(1)).toDouble())
            ).toFloat()
        }

        /**
         * Creates a new GradientDrawable with the given corner radius and passes it through
         * h0.a_2.g. It hands h0.a_2.b_2.g the color with its alpha multiplied by alphaFactor, then
         * sets the drawable as the layout background. Alpha 255 with a factor of 0.5 gives 127,
         * because toInt truncates 127.5; red, green and blue are kept.
         */
        @JvmStatic
        public fun setTintedBackground(linearLayout: LinearLayout, color: Int, alphaFactor: Float, cornerRadius: Float) {
            val gradientDrawable: GradientDrawable = GradientDrawable()
            gradientDrawable.setCornerRadius(cornerRadius)
            h0.a_2.b_2.g(
                h0.a_2.g(gradientDrawable), Color.argb(
                    (Color.alpha(color) * alphaFactor).toInt(), Color.red(color), Color.green(color), Color.blue(color)
                )
            )
            linearLayout.setBackground(gradientDrawable)
        }

        /**
         * Loads the asset at fonts/ followed by str on every call. A null str becomes fonts/null
         * through string concatenation, and Typeface.createFromAsset throws a RuntimeException
         * when the asset is missing.
         */
        @JvmStatic
        public fun setAssetTypeface(context: Context, textView: TextView, str: String?) {
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + str))
        }
    }
}
