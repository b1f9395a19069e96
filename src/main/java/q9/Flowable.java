package q9;

public abstract class Flowable<T> implements wb.a_2<T> {
    // Buffer size from the "rx2.buffer-size" system property, at least 1, default 128
    static final int bufferSize = Math.max(1, Integer.getInteger("rx2.buffer-size", 128));
    
    /**
     * Returns the given source as this type, wrapping it when it is not one already
     * @param source the source to wrap
     * @return the source as this type
     */
    public static <T> Flowable<T> fromPublisher(wb.a_2<? extends T> source) {
        if (source instanceof Flowable) {
            Flowable<T> flowable = (Flowable<T>) source;
            return w9.a_2.b(flowable);
        }
        s9.a_2.a(source, "source is null");
        return w9.a_2.b(new t9.a_2<>(source));
    }
}
