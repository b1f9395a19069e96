/*
 * Keeps a source, cast to the invariant element type, together with a fixed context.
 */
package app.context

import fa.g_2
import wa.b_2
import wb.a_2

internal class ContextWrapper<T>(source: b_2<out T>, private val context: g_2): a_2<T> {
    @Suppress("UNCHECKED_CAST")
    private val upstream: b_2<T> = source as b_2<T>
}
