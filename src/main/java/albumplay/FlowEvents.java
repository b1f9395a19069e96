package albumplay;

/**
 * What the closure play page tells its flow and controllers (the Observers it adds): a change of
 * network or of its type, a phone call ringing, starting (also during an ad) and ending, a change
 * of the audio output, the start of a play to report, and a reset for the next video.
 */
public class FlowEvents {
    public static final String NETWORK_CHANGED = "FlowEvents.NETWORK_CHANGED";
    public static final String NETWORK_TYPE_CHANGED = "FlowEvents.NETWORK_TYPE_CHANGED";
    public static final String CALL_EVENT_RING = "FlowEvents.CALL_EVENT_RING";
    public static final String CALL_EVENT_START = "FlowEvents.CALL_EVENT_START";
    public static final String CALL_EVENT_START_IN_AD = "FlowEvents.CALL_EVENT_START_IN_AD";
    public static final String ON_CALL_STATE_IDLE = "FlowEvents.ON_CALL_STATE_IDLE";
    public static final String AUDIO_STATE_CHANGED = "FlowEvents.AUDIO_STATE_CHANGED";
    public static final String PLAY_START = "FlowEvents.PLAY_START";
    public static final String REPORT_PLAY_START = "FlowEvents.REPORT_PLAY_START";
    public static final String RESET = "FlowEvents.RESET";
}
