/*
 * Coroutine exception handler that acts only on API 26 and 27. There it passes exceptions to the
 * handler returned by Thread's static getUncaughtExceptionPreHandler, found by reflection. The
 * lookup result is cached in _preHandler, which starts out holding this instance as a marker for
 * "not yet looked up". A cached null therefore means the method was missing or unusable, and the
 * lookup is not repeated. On all other API levels handleException does nothing.
 */
package app.handler

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ReflectiveExceptionHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    // Holds this instance until the method lookup has run, then the found method or null.
    @Volatile
    private var _preHandler: Any? = this

    // On API 26 and 27, passes the exception to the thread's uncaught-exception pre-handler.
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT in 26..27) {
            val current = _preHandler
            val preHandler = if (current !== this) {
                current as Method?
            } else {
                val method = try {
                    Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler").run {
                        // A method that is not both public and static is treated as missing.
                        takeIf { Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers) }
                    }
                } catch (throwable: Throwable) {
                    null
                }
                _preHandler = method
                method
            }
            // The receiver is null because the method is static; a result that is not an
            // UncaughtExceptionHandler is dropped by the safe cast.
            val result = preHandler?.invoke(null)
            val handler = result as? Thread.UncaughtExceptionHandler
            handler?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
