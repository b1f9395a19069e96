/*
 * Carries one public integer page value, set at construction and freely mutable.
 */
package app.event;

public class PageIndex {
    public int page;

    public PageIndex(int page) {
        this.page = page;
    }
}
