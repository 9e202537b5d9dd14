package app.resource

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

abstract class HttpClientHolder {
    val client: OkHttpClient

    /**
     * client is assigned here, so it is set before any subclass init block reads it.
     */
    init {
        val builder = OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        // Timeouts of 5, 10 and 30 seconds (connect, write, read), set on the builder
        builder.connectTimeout(5L, unit)
        builder.writeTimeout(10L, unit)
        builder.readTimeout(30L, unit)
        client = builder.build()
    }
}
