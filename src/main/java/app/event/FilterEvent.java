/*
 * Carries an integer action code; ChannelFilterPresenter posts one with value 1.
 */
package app.event;

public class FilterEvent {
    public int action;

    public FilterEvent(int action) {
        this.action = action;
    }
}
