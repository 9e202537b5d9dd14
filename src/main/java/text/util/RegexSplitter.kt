package text.util

import java.io.Serializable
import java.util.regex.Pattern

class RegexSplitter(regex: String) : Serializable {
    val pattern: Pattern = Pattern.compile(regex)

    /**
     * Splits the specified [input] around matches of the regex held by this splitter's pattern.
     *
     * @return List of String values between matches of this splitter's pattern in this input, or the whole input if the pattern isn't found.
     */
    fun split(input: String): List<String> {
        TextSearch.checkLimit(0)
        val matcher = pattern.matcher(input)
        if (!matcher.find())
            // Without a match, the result is a one-element list holding the whole input.
            return listOf(input.toString())

        var index = 0
        val result = ArrayList<String>(10)
        do {
            // A match at index 0 gives a leading empty string.
            result.add(input.subSequence(index, matcher.start()).toString())
            index = matcher.end()
        } while (matcher.find())

        // The trailing part is always added, even when empty, so "a,b," split on "," gives ["a",
        // "b", ""].
        result.add(input.subSequence(index, input.length).toString())
        return result
    }

    override fun toString(): String = pattern.toString()
}
