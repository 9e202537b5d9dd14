/*
 * Returns the slice for an inclusive IntRange, so 2..4 gives chars 2 through 4.
 */
package text.util

class SequenceMapper(val sequence: CharSequence) : Function1<IntRange, CharSequence> {
	override operator fun invoke(range: IntRange): CharSequence = this.sequence.subSequence(range.first, range.last + 1)
}
