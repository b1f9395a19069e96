/*
 * Creates an Observable2 by null-checking the source, wrapping it in a SourceAdapter and passing
 * the result through RxJavaPlugins.onAssembly.
 */
package reactive3;

import creators.SourceAdapter;
import app.mellara.RxJavaPlugins;
import java.util.Objects;

public abstract class Observable2<T> {

    public static <T> Observable2<T> create(Source<T> initiator) {
        Objects.requireNonNull(initiator, "source is null");
        return RxJavaPlugins.onAssembly(new SourceAdapter<>(initiator));
    }
}
