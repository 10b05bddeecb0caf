/*
 * Represents a byte string whose bytes are spread over several arrays and read in place instead of
 * being copied into one array. The directory holds, in its first half, the cumulative end offset
 * of each segment within the whole string and, in its second half, the start index inside that
 * segment's array. Range methods and getByte find the first segment with SegmentLookup.find and
 * walk forward from it. digest, hashCode and joinSegments walk all segments in order, and text
 * conversions and toString go through a joined plain ByteString.
 */
package bytestring

import segmentlookup.SegmentLookup
import java.security.MessageDigest
import kotlin.math.min

/**
 * The superclass gets an empty array, and the overrides here read segments and directory instead.
 * Example: 4 bytes of array A from index 2, then 3 bytes of array B from index 0, give directory
 * [4, 7, 2, 0] and a size of 7.
 */
class SegmentedByteString(
  private val segments: Array<ByteArray>,
  private val directory: IntArray
) : ByteString(ByteString.EMPTY.data) {

  /**
   * Builds a fresh joined copy on each read, so each caller that uses it pays for a full copy.
   */
  private val toPlainByteString: ByteString
    get() = ByteString(joinSegments())

  private fun writeReplace(): Any {
    return toPlainByteString // Force the segmented byte string to be a plain byte string.
  }

  fun getDirectory() = directory

  fun getSegments() = segments

  override fun internalArray(): ByteArray {
    return joinSegments()
  }

  /**
   * Appends byteCount bytes starting at offset as Segment views, one per segment touched; each
   * view holds the segment's own array, passed without copying.
   */
  override fun write(buffer: Buffer, offset: Int, byteCount: Int) {
    var offset = offset
    val segmentCount = segments.size
    val e = offset + byteCount
    var s = SegmentLookup.find(this, offset)
    while (offset < e) {
      // segmentPos is the string offset where segment s begins, taken from the previous segment's
      // cumulative end.
      val segmentPos = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentPos
      val src1 = directory[segmentCount + s]
      // Stops at the end of this segment or of the requested range, whichever comes first, so only
      // the first and last segments can be partial.
      val copyLength = min(e, segmentPos + segmentSize) - offset

      val start1 = src1 + offset - segmentPos
      val end1 = start1 + copyLength
      val segment = Segment(
        bytes = segments[s],
        start = start1,
        endExclusive = end1,
        isShared = true,
        isOwner = false
      )
      val head = buffer.head
      // An empty buffer gets a one-element circular list; otherwise the new segment is linked
      // after head.prev, the tail, which keeps byte order.
      if (head == null) {
        segment.prev = segment
        segment.next = segment
        buffer.head = segment
      } else {
        head.prev!!.push(segment)
      }

      offset += copyLength

      s++
    }
    // The size grows once, by the full count, after all segments are linked.
    buffer.size += byteCount
  }

  override fun base64(): String {
    return toPlainByteString.base64()
  }

  override fun hex(): String {
    return toPlainByteString.hex()
  }

  override fun toAsciiLowercase(): ByteString {
    return toPlainByteString.toAsciiLowercase()
  }

  override fun digest(algorithm: String): ByteString {
    val messageDigest = MessageDigest.getInstance(algorithm)
    val segmentCount = segments.size
    var s = 0
    var previousSegmentIndex = 0
    while (s < segmentCount) {
      val segmentPos = directory[segmentCount + s]
      val nextSegmentIndex = directory[s]
      // Each segment feeds only its used slice: it starts at the segment's start index and runs
      // for the gap between consecutive cumulative ends.
      messageDigest.update(segments[s], segmentPos, nextSegmentIndex - previousSegmentIndex)
      previousSegmentIndex = nextSegmentIndex
      s++
    }
    val digestBytes = messageDigest.digest()
    return ByteString(digestBytes)
  }

  override fun getByte(pos: Int): Byte {
    // The bounds check uses the total size, which is the last cumulative end,
    // directory[segments.size - 1].
    checkOffsetAndCount(
      directory[segments.size - 1].toLong(),
      pos.toLong(),
      1L
    )
    val segment = SegmentLookup.find(this, pos)
    val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
    val start = directory[segments.size + segment]
    // With directory [4, 7, 2, 0], pos 5 falls in segment 1, so it reads index 5 - 4 + 0 = 1 of B.
    return segments[segment][pos - segmentOffset + start]
  }

  override fun byteSize() = directory[segments.size - 1]

  /**
   * Copies each segment's used slice into one array of length size, in segment order.
   */
  fun joinSegments(): ByteArray {
    val result = ByteArray(size)
    val segmentCount = segments.size
    var outPos = 0
    var previousSegmentIndex = 0
    for (i in 0 until segmentCount) {
      val segmentPos = directory[segmentCount + i]
      val nextSegmentIndex = directory[i]
      val src = segments[i]
      val segmentSize = nextSegmentIndex - previousSegmentIndex
      src.copyInto(
        destination = result,
        destinationOffset = outPos,
        startIndex = segmentPos,
        endIndex = segmentPos + segmentSize
      )
      outPos += segmentSize
      previousSegmentIndex = nextSegmentIndex
    }
    return result
  }

  override fun rangeEquals(
    offset: Int,
    other: ByteString,
    otherOffset: Int,
    byteCount: Int
  ): Boolean {
    var offset = offset
    var otherOffset = otherOffset
    // A negative offset, or a range running past this string's end, returns false instead of
    // throwing.
    if (offset < 0 || offset > size - byteCount) return false

    val segmentCount = segments.size
    val end = offset + byteCount
    var s = SegmentLookup.find(this, offset)

    while (offset < end) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val nextSegmentOffset = directory[s]
      val segmentSize = nextSegmentOffset - segmentOffset
      val start = directory[segmentCount + s]
      val copyLength = min(end, segmentOffset + segmentSize) - offset
      val start2 = start + offset - segmentOffset
      // Each piece is matched by other against a slice of the segment array, and then both offsets
      // advance by copyLength.
      if (!other.rangeEquals(otherOffset, segments[s], start2, copyLength)) return false

      otherOffset += copyLength
      offset += copyLength
      s++
    }
    return true
  }

  override fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
    var offset = offset
    var otherOffset = otherOffset
    // Both ranges are bounds-checked, and any out-of-range input returns false.
    if (offset < 0 || offset > size - byteCount || otherOffset < 0 ||
      otherOffset > other.size - byteCount
    ) return false

    val segmentCount = segments.size
    val end = offset + byteCount
    var s = SegmentLookup.find(this, offset)

    while (offset < end) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val nextSegmentOffset = directory[s]
      val segmentSize = nextSegmentOffset - segmentOffset
      val start = directory[segmentCount + s]
      val copyLength = min(end, segmentOffset + segmentSize) - offset
      val start2 = start + offset - segmentOffset
      val end2 = start2 + copyLength
      if (!arrayRangeEquals(segments[s], start2, other, otherOffset, end2 - start2)) return false

      otherOffset += copyLength
      offset += copyLength
      s++
    }
    return true
  }

  override fun equals(other: Any?): Boolean {
    return when {
      other === this -> true
      // Sizes must match before the whole range is compared.
      other is ByteString -> other.size == size && rangeEquals(0, other, 0, size)
      else -> false
    }
  }

  override fun hashCode(): Int {
    // The cached value 0 means the hash is not yet computed, so a string whose hash is 0
    // recomputes it on every call.
    var result = hashCode
    if (result != 0) return result

    result = 1
    val segmentCount = segments.size
    var s = 0
    var previousSegmentIndex = 0
    while (s < segmentCount) {
      val segmentPos = directory[segmentCount + s]
      val nextSegmentIndex = directory[s]
      val data = segments[s]
      val segmentSize = nextSegmentIndex - previousSegmentIndex
      for (i in segmentPos until segmentPos + segmentSize) {
        // Starts from 1 and multiplies by 31 for each byte, crossing segment boundaries as if the
        // bytes were contiguous.
        result = result * 31 + data[i]
      }
      previousSegmentIndex = nextSegmentIndex
      s++
    }
    hashCode = result
    return result
  }

  override fun toString(): String {
    return toPlainByteString.toString()
  }
}
