package q9;

public abstract class Observable2<T> {
    
    /**
     * Creates an instance from a source
     * @param source the source to use
     * @return the new instance
     */
    public static <T> Observable2<T> create(Source<T> source) {
        s9.a_2.a(source, "source is null");
        return w9.a_2.c(new u9.a_2<T>(source));
    }
}
