/*
 * Holds the given list of b1_2 values in a read-only property.
 */
package app.translator

import kotlin.reflect.jvm.internal.impl.types.b1_2

class TranslatorList(translators: List<b1_2>) {
    val translators: List<b1_2> = translators
}
