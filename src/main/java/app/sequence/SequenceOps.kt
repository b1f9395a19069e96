/*
 * Implements the helpers that the extension functions delegate to: viewing a sequence as an
 * Iterable, mapping it lazily through TransformingSequence, and copying it into lists.
 */
package app.sequence

/**
 * sequence operations
 */
object SequenceOps {

    inline fun <T, C : MutableCollection<in T>> Sequence<T>.toCollection(destination: C): C {
        for (item in this) {
            destination.add(item)
        }
        return destination
    }

    // 装饰器？装饰 Sequence 为 Iterable
    fun <T> asIterable(sequence: Sequence<T>): Iterable<T> = object : Iterable<T> {
        // Each loop asks the sequence for a fresh iterator, so a once-only sequence throws on the
        // second loop.
        override fun iterator() = sequence.iterator()
    }

    fun <T, R> map(sequence: Sequence<T>, transform: (T) -> R): Sequence<R> {
        return TransformingSequence(sequence, transform)
    }

    fun <T> toList(sequence: Sequence<T>): List<T> {
        return toMutableList(sequence).toList()
    }

    fun <T> toMutableList(sequence: Sequence<T>) : List<T> {
        return sequence.toCollection(ArrayList<T>())
    }
}
