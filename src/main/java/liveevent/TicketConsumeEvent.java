package liveevent;

/**
 * Sent when a live ticket was spent for the player of this request tag.
 */
public class TicketConsumeEvent extends BaseEvent {
    public TicketConsumeEvent(long liveId) {
        super(liveId);
    }
}
