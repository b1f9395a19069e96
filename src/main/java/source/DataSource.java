package source;

/**
 * A source of data of type T that holds a resource until it is released.
 */
public interface DataSource<T> {

    /** Frees what the source holds. */
    void release();
}
