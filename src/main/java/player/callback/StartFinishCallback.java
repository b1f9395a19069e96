package player.callback;

/**
 * A callback for when an event gets started, then finishes.
 */
public interface StartFinishCallback {
	/** Triggered when the event starts. */
	public void onStart();
	/** Triggered when the event ends. */
	public void onFinish();
}
