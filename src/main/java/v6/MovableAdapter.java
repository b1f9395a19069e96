package v6;

/**
 * A list whose items the user drags into another order (ItemDragHelperCallback): an item moved from
 * one place to another, and whether it reached the top or the bottom bound of the movable items.
 */
public interface MovableAdapter {
    void onItemMove(int fromPosition, int toPosition, boolean isFromTop, boolean isFromBottom);
}
