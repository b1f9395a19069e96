/*
 * Declares show, dismiss and an is-showing check.
 */
package app.syrenex;

public interface Showable {
    boolean isShowing();
    void show();
    void dismiss();
}
