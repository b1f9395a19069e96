/*
 * Holds optional global hooks that can replace Flowable and Observable2 instances as they are
 * assembled. Each onAssembly method reads its volatile hook once into a local and returns the
 * source unchanged when the hook is null. Otherwise it passes the source through applyHook and
 * returns the hook's result. The hook fields are package-private, so only code in this package can
 * set them.
 */
package app.mellara;

import functions.Function;
import reactive3.Flowable;
import reactive3.Observable2;

public final class RxJavaPlugins {

    /**
     * Hook that onAssembly applies to each Flowable; volatile so that a hook set on one thread is
     * seen by others.
     */
    @SuppressWarnings("rawtypes")
    static volatile Function<? super Flowable, ? extends Flowable> onObservableAssembly;

    /**
     * Hook that onAssemblySingle applies to each Observable2.
     */
    @SuppressWarnings("rawtypes")
    static volatile Function<? super Observable2, ? extends Observable2> onSingleAssembly;

    static <T, R> R applyHook(Function<T, R> f, T t) {
        try {
            return f.apply(t);
        } catch (Throwable ex) {
            throw exceptions.ExceptionHelper.wrapOrThrow(ex);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> Flowable<T> onAssembly(Flowable<T> source) {
        // The field is read once so that the null check and the call use the same hook even if
        // another thread changes it in between.
        Function<? super Flowable, ? extends Flowable> f = onObservableAssembly;
        if (f != null) {
            return (Flowable<T>) applyHook(f, source);
        }
        return source;
    }


    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> Observable2<T> onAssemblySingle(Observable2<T> source) {
        Function<? super Observable2, ? extends Observable2> f = RxJavaPlugins.onSingleAssembly;
        if (f != null) {
            return (Observable2<T>) applyHook(f, source);
        }
        return source;
    }

}
