/*
 * Carries one public boolean named reset, set through the constructor and mutable afterward.
 */
package app.event;

public class ResetFlag {
    public boolean reset;

    public ResetFlag(boolean reset) {
        this.reset = reset;
    }
}
