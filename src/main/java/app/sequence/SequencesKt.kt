/*
 * Extension-style entry points that forward to SequenceBuilders and SequenceOps; an iterator
 * turned into a sequence can be iterated only once.
 */
package app.sequence

fun <T> Iterator<T>.asSequence(): Sequence<T> {
    return SequenceBuilders.fromIterator(this)
}

inline fun <T> Sequence<T>.asIterable(): Iterable<T> {
    return SequenceOps.asIterable(this)
}

fun <T, R> Sequence<T>.map(transform: (T) -> R): Sequence<R> {
    return SequenceOps.map(this, transform)
}

fun <T> Sequence<T>.toList(): List<T> {
    return SequenceOps.toList(this)
}
