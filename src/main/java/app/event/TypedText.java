/*
 * Pairs an integer type code with a String text, both public and mutable.
 */
package app.event;

public class TypedText {
    public int type;
    public String text;

    public TypedText(int type, String text) {
        this.type = type;
        this.text = text;
    }
}
