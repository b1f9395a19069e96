package mellenor;

// Interface for user statuc changed
public interface UserStatusCallback extends Any {
	// called when the user goes offline
	public void offline(boolean networdidError);

	// called when the user is online again
	public void online();
}
