package player.mapping;

/**
 * Provides the label for the given index.
 */
public interface IndexToLabel {
	/** 将值转换为标签显示的字符串 */
	String indexToLabel(int index);
}
