package app.resource

import java.util.concurrent.TimeUnit

import lf.u_2
import mf.c_2

abstract class HttpClientHolder {
    val client: u_2

    /**
     * client is assigned here, so it is set before any subclass init block reads it.
     */
    init {
        val builder = u_2.a_2()
        val unit = TimeUnit.SECONDS
        // Timeouts of 5, 10 and 30 seconds, written straight into the builder's fields
        builder.v = c_2.b(5L, unit)
        builder.x = c_2.b(10L, unit)
        builder.w = c_2.b(30L, unit)
        client = u_2(builder)
    }
}
