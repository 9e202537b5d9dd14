/*
 * Adds String helpers that delegate to java.lang.String methods, plus a replace that rebuilds the
 * string around every non-overlapping match.
 */
package text.util

fun String.endsWithSuffix(suffix: String): Boolean = (this as java.lang.String).endsWith(suffix)

/**
 * A null receiver equals only a null other.
 */
fun String?.equalsIgnoreCase(other: String?): Boolean =
  if (this == null) other == null else (this as java.lang.String).equalsIgnoreCase(other)

fun String.isBlank(): Boolean = (this as CharSequence).isBlank()

// The string being searched is passed after the offsets and the length.
fun regionMatches(thisOffset: Int, otherOffset: Int, length: Int, receiver: String, other: String, ignoreCase: Boolean): Boolean =
  if (!ignoreCase) (receiver as java.lang.String).regionMatches(thisOffset, other, otherOffset, length)
  else (receiver as java.lang.String).regionMatches(ignoreCase, thisOffset, other, otherOffset, length)

/**
 * With ignoreCase, compares prefix.length chars starting at startIndex against the whole prefix.
 */
fun String.startsWithAt(startIndex: Int, prefix: String, ignoreCase: Boolean): Boolean = if (!ignoreCase) (this as java.lang.String).startsWith(prefix, startIndex) else regionMatches(startIndex, 0, prefix.length, this, prefix, ignoreCase)

fun String.startsWithPrefix(prefix: String, ignoreCase: Boolean): Boolean = if (!ignoreCase) (this as java.lang.String).startsWith(prefix) else regionMatches(0, 0, prefix.length, this, prefix, true)
fun String.startsWith(prefix: String): Boolean {
	return startsWithPrefix(prefix, false)
}

/**
 * Example: "abcabc".replace("bc", "X") finds 1, then searches from 3 and finds 4, then none,
 * giving "aXaX"; "ab".replace("", "-") gives "-a-b-".
 */
fun String.replace(oldValue: String, newValue: String): String {
	var idx = this.indexOf(oldValue, 0, false)
	if (idx < 0) return this
	val oldLen = oldValue.length
	// Advance by at least one character so an empty oldValue still makes progress.
	val incr = if (oldLen >= 1) oldLen else 1
	val len = this.length - oldLen + newValue.length
	// A negative sum can only come from Int overflow.
	if (len < 0) throw OutOfMemoryError()
	val sb = StringBuilder(len)
	val start = 0
	var i = start
	do {
		sb.append(this, i, idx).append(newValue)
		i = idx + oldLen
		// Without this, an empty oldValue matched at the end would be found again at the end on
		// every pass.
		if (idx >= this.length) break
		idx = this.indexOf(oldValue, idx + incr, false)
	} while (idx > 0)
	sb.append(this, i, this.length)
	return sb.toString()
}
