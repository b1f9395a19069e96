package callback;

/**
 * An adapter whose items the user can drag into another order: told each move.
 */
public interface ItemMoveCallback {

    void onItemMove(int fromPosition, int toPosition);
}
