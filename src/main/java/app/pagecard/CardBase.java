/*
 * Root of card objects, with a position index that starts at -1.
 */
package app.pagecard;

public class CardBase {
    public int index = -1;
}
