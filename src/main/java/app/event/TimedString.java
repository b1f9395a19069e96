/*
 * Pairs a long timeMillis with a String value, both held in public fields.
 */
package app.event;

public class TimedString {
    public long timeMillis;
    public String value;

    public TimedString(long timeMillis, String value) {
        this.timeMillis = timeMillis;
        this.value = value;
    }
}
