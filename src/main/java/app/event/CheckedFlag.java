/*
 * Wraps one public boolean that is set through the constructor and stays mutable afterward.
 */
package app.event;

public class CheckedFlag {
    public boolean checked;

    public CheckedFlag(boolean checked) {
        this.checked = checked;
    }
}
