/*
 * Wraps one public boolean field named header, set in the constructor.
 */
package app.event;

public class HeaderFlag {
    public boolean header;

    public HeaderFlag(boolean header) {
        this.header = header;
    }
}
