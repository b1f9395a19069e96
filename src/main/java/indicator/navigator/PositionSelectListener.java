package indicator.navigator;

/**
 * Callbacks a title view gets as the selection moves, with enter or leave progress and the scroll
 * direction.
 */
public interface PositionSelectListener {
    void onDeselected(int index, int totalCount);

    void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onSelected(int index, int totalCount);
}
