/*
 * Mutable holder for one public boolean field, assigned after default construction.
 */
package app.event;

public class ChangedFlag {
    public boolean changed;
}
