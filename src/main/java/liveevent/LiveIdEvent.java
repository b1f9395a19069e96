package liveevent;

/**
 * Asks the player of this live id to go on playing (sent when remote playback stops).
 */
public class LiveIdEvent extends BaseEvent {
    public LiveIdEvent(long liveId) {
        super(liveId);
    }
}
