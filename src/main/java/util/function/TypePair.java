/*
 * Marker interface that carries two type parameters and declares no methods.
 */
package util.function;

public interface TypePair<T1, T2> {
}
