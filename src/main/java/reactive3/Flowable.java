/*
 * Reads the default buffer size from a system property and adapts any Publisher into a Flowable.
 */
package reactive3;

import adapters.PublisherAdapter;
import app.mellara.RxJavaPlugins;
import java.util.Objects;
import reactivestreams.Publisher;

public abstract class Flowable<T> implements Publisher<T> {
    /**
     * Default buffer size.
     */
    static final int bufferSize;

    /**
     * Get property and set value to bufferSize
     */
    static {
        // An unset or non-integer property gives 128, and values below 1 are raised to 1; for
        // example, 0 becomes 1.
        bufferSize = Math.max(1, Integer.getInteger("rx3.buffer-size", 128));
    }

    public static <T> Flowable<T> fromPublisher(Publisher<? extends T> source) {
        // A Flowable is not wrapped again. A null source fails the instanceof test and reaches
        // requireNonNull, which throws a NullPointerException.
        if (source instanceof Flowable) {
            return RxJavaPlugins.onAssembly((Flowable<T>) source);
        }
        Objects.requireNonNull(source, "publisher is null");
        return RxJavaPlugins.onAssembly(new PublisherAdapter<>(source));
    }

}
