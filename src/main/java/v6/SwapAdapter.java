package v6;

/**
 * A list whose items swap places while one is dragged over another (ItemDragHelperCallback).
 */
public interface SwapAdapter {
    void onItemSwap(int fromPosition, int toPosition);
}
