/*
 * Holds one public boolean, selected, with no constructor, so it starts false.
 */
package app.event;

public class SelectedFlag {
    public boolean selected;
}
