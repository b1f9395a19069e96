/*
 * Carries a single public String, text, set at construction and mutable afterward.
 */
package app.event;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
