package mellenor;

// Interface for record log
public interface LoggerInterface extends Any {
	/**
	 * level is a raw long and the message arrives as bytes.
	 */
	public void logCallback(long level, byte[] log);
}
