/*
 * Iterates an Int progression from start toward end by step, stopping after it has returned
 * exactly end.
 */
package util.ranges

import java.util.NoSuchElementException

internal class IntProgressionIterator(start: Int, end: Int, val step: Int) : IntIterator() {
    private val finalElement = end
    private var hasNext: Boolean = if (step > 0) start <= end else start >= end
    private var next = if (hasNext) start else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Reaching end clears hasNext; for start 1, end 3 and step 1 it yields 1, 2, 3, and a
        // further call throws.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
