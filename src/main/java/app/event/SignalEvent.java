/*
 * Has no fields and only an empty constructor, so its instances carry no data.
 */
package app.event;

public class SignalEvent {
    public SignalEvent() {
    }
}
