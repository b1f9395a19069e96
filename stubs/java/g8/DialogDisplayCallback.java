/*
 * Stand-in for the red-packet SDK (not in the tree nor in any registry): only the members the app calls.
 */
package g8;

public interface DialogDisplayCallback {
    void onDismiss();
    void onShow();
}
