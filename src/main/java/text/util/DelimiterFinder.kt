package text.util

// Finds the next of the given chars from an index, as an (index, length) pair.
class DelimiterFinder(val chars: CharArray, val ignoreCase: Boolean) : Function2<CharSequence, Int, Pair<Int, Int>?> {
	override operator fun invoke(input: CharSequence, index: Int): Pair<Int, Int>? {
		val resultIndex = input.indexOfAny(chars, index, ignoreCase)
		// The length is always 1 because each delimiter is a single char.
		return if (resultIndex < 0) null else kotlin.Pair(resultIndex, 1)
	}
}
