/*
 * Pairs a long durationMillis value with a text string, both public and mutable.
 */
package app.event;

public class DurationText {
    public long durationMillis;
    public String text;

    public DurationText(long durationMillis, String text) {
        this.durationMillis = durationMillis;
        this.text = text;
    }
}
