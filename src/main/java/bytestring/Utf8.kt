package bytestring

/**
 * Returns the number of bytes used to encode the slice of `string` as UTF-8.
 *
 * @param beginIndex the index of the first character to encode, defaults to the beginning of the
 * string.
 * @param endIndex the index past of the last character to encode, defaults to the end of the
 * string.
 */
fun String.utf8Size(beginIndex: Int = 0, endIndex: Int = length): Long {
  if (beginIndex < 0) throw IllegalArgumentException("beginIndex < 0: $beginIndex")
  if (endIndex < beginIndex) {
    throw IllegalArgumentException("endIndex < beginIndex: $endIndex < $beginIndex")
  }
  if (endIndex > length) {
    throw IllegalArgumentException("endIndex > string.length: $endIndex > $length")
  }

  var result = 0L
  var i = beginIndex
  // 1 byte below U+0080, 2 below U+0800, 3 for other non-surrogates, 4 for a surrogate pair.
  // Example: "a€😀" is 1 + 3 + 4 = 8.
  while (i < endIndex) {
    val c = this[i]

    when {
      c < '\u0080' -> {
        result++
        i++
      }
      c < '\u0800' -> {
        result += 2
        i++
      }
      c < '\ud800' || c > '\udfff' -> {
        result += 3
        i++
      }
      else -> {
        // c is a surrogate.
        val low = (if (i + 1 < endIndex) this[i + 1] else 0.toChar())
        if (c > '\udbff' || low < '\udc00' || low > '\udfff') {
          result++ // A lone surrogate, counted as a single byte.
          i++
        } else {
          result += 4 // A valid surrogate pair. Encoded as a 4-byte UTF-8 value.
          i += 2
        }
      }
    }
  }
  return result
}
