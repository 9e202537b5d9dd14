/*
 * Inclusive Int range with step 1 whose equality, hash and text depend only on first and last.
 */
package util.ranges

class IntRange(
    start: Int,
    end: Int,
) : IntProgression(start, end, 1) {
    override fun equals(other: Any?): Boolean {
        if (other is IntRange) {
            // All empty ranges are equal, so 1..0 equals 5..2, which is why hashCode returns -1
            // for every empty range.
            if (isEmpty() && other.isEmpty()) return true
            return first == other.first && last == other.last
        }
        return false
    }

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first + last)

    override fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Int. */
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
