/*
 * Pairs a String text with a long timeMillis, both public and set by the constructor.
 */
package app.event;

public class TimedText {
    public String text;
    public long timeMillis;

    public TimedText(String text, long timeMillis) {
        this.text = text;
        this.timeMillis = timeMillis;
    }
}
