package v6;

/**
 * An item of a list sorted by dragging (ItemDragHelperCallback): it is marked while it is dragged
 * and unmarked when it is let go.
 */
public interface DraggableHolder {
    void onItemSelected();

    void onItemClear();
}
