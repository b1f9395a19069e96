package app.sequence

/**
 * sequence builders
 */
object SequenceBuilders {

    // 通过迭代器生成 sequence
    fun <T> fromIterator(iterator: Iterator<T>): Sequence<T> {
        // Every iterator() call here would return the same, already advanced iterator, so the
        // wrapper makes a second pass throw instead.
        return constrainOnce(object : Sequence<T> {
            override fun iterator(): Iterator<T> = iterator
        })
    }

    /**
     * 针对 sequence 的类型判断
     */
    fun <T> constrainOnce(sequence: Sequence<T>): Sequence<T> {
        // 经过 constrainOnce() 包装的 sequence 只会被消费一次
        // 如果不是 ConstrainedOnceSequence 类型，那就返回包装后的新类型
        // 如果本身是，那直接返回原值即可
        return (sequence as? ConstrainedOnceSequence<T>) ?: ConstrainedOnceSequence(sequence)
    }
}
