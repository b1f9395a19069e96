/*
 * Carries a single public integer index, supplied at construction and mutable afterward.
 */
package app.event;

public class IndexHolder {
    public int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
