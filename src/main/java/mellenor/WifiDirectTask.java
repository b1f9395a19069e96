package mellenor;

// Callback to create a task
public interface WifiDirectTask extends Any {
	/**
	 * The task is passed as raw bytes, and decoding them is left to the implementer.
	 */
	public void createTask(byte[] task);
}
