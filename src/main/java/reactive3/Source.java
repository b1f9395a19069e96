/*
 * Type of the source that Observable2.create wraps in a SourceAdapter.
 */
package reactive3;

@FunctionalInterface
public interface Source<T> {

}
