package liveevent;

/**
 * Base of the live player's bus events: liveId is the request tag of the player that sent it, so a
 * player can drop the events of another player on the same bus.
 */
public class BaseEvent {
    public long liveId;

    public BaseEvent() {
    }

    public BaseEvent(long liveId) {
        this.liveId = liveId;
    }
}
