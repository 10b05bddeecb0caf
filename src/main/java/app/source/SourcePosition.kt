/*
 * A line and column pair, compared by value, with (-1, -1) as the NONE marker.
 */
package app.source

import java.io.Serializable

class SourcePosition(val line: Int, val column: Int) :  Serializable {
    companion object {
        @JvmStatic
        val NONE: SourcePosition = SourcePosition(-1, -1)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SourcePosition) return false
        if (line != other.line) return false
        return column == other.column
    }

    /**
     * For example, (2, 3) hashes to 65, and NONE hashes to -32.
     */
    override fun hashCode(): Int =
        31 * line + column


    override fun toString(): String = "Position(line=$line, column=$column)"
}
