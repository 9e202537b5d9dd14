/*
 * Throws IllegalArgumentException naming the value when limit is negative; zero passes.
 */
package text.util

/** Argument checks for the text splitting helpers. */
object TextSearch {
    @JvmStatic
    fun checkLimit(limit: Int) {
        require(limit >= 0) { "Limit must be non-negative, but was $limit" }
    }
}
