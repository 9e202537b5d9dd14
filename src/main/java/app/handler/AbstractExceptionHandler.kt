/*
 * Declares an abstract main-thread coroutine dispatcher that also implements Delay, under the
 * internal-API opt-in.
 */
package app.handler

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
internal abstract class AbstractExceptionHandler : MainCoroutineDispatcher(), Delay {
}
