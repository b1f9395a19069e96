/*
 * Wraps one public boolean, scrolling, supplied at construction and mutable afterward.
 */
package app.event;

public class ScrollFlag {
    public boolean scrolling;

    public ScrollFlag(boolean scrolling) {
        this.scrolling = scrolling;
    }
}
