/*
 * Carries one mutable integer count, supplied when the object is constructed.
 */
package app.event;

public class CountHolder {
    public int count;

    public CountHolder(int count) {
        this.count = count;
    }
}
