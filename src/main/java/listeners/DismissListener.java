package listeners;

/**
 * Told when a dialog is dismissed.
 */
public interface DismissListener {
    void onDismissed(boolean dismissed);
}
