package indicator;

/**
 * Where a tab of an indicator bar lies: its bounds and the bounds of its content (the title text).
 */
public class IndicatorPosition {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public int width() {
        return right - left;
    }
}
