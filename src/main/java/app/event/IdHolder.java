/*
 * Carries a single public integer id, supplied at construction and mutable afterward.
 */
package app.event;

public class IdHolder {
    public int id;

    public IdHolder(int id) {
        this.id = id;
    }
}
