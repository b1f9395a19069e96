package app.sequence

/*
 *  TransformingSequence
 */

class TransformingSequence<T, R>
constructor(private val sequence: Sequence<T>, private val transformer: (T) -> R) : Sequence<R> {

    // 重写了 Sequence 的 iterator()，返回了新的东西
    override fun iterator(): Iterator<R> = object : Iterator<R> {    // 内部类的匿名类对象
        // The upstream iterator is taken once per iterator() call. The transform runs lazily, once
        // for each next(), and never for skipped items.
        private val iterator = sequence.iterator()          // 上游 sequence 的 Iterator 对象

        // override 方法，给外部使用的接口
        override fun next(): R = transformer(iterator.next())   // 对上游 iterator 的 next() 结果应用 transformer
        override fun hasNext(): Boolean = iterator.hasNext()
    }
}
