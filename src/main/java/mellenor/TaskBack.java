package mellenor;

// TaskBack responds the caller(Android) to indicate which task be canceled
public interface TaskBack extends Any {
	/**
	 * id is the ID of the task that was cancelled.
	 */
	public void call(String id);
}
