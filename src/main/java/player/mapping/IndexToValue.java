package player.mapping;

/**
 * Provides the value for the given index.
 */
public interface IndexToValue {
	/** 对index的值进行转换 */
	 int indexToValue(int index);
}
