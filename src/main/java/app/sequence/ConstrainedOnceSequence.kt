package app.sequence

import java.util.concurrent.atomic.AtomicReference

/**
 * 简要实现 Sequence，提供 constrainOnce() 中包装 sequence 的迭代器仅被消费一次的功能。
 * 再次调用 iterator() 时抛出 IllegalStateException 异常。
 */
class ConstrainedOnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {

    private val sequenceRef = AtomicReference(sequence)

    override fun iterator(): Iterator<T> {
        // getAndSet swaps in null atomically, so even with concurrent callers only one gets the
        // wrapped sequence and every later call throws.
        val sequence = sequenceRef.getAndSet(null)
            ?: throw IllegalStateException("This sequence can be consumed only once.")

        return sequence.iterator()
    }
}
