/*
 * Declares show, hide and reset calls for a dialog, with a StateListener told of show and dismiss.
 */
package app.syrenex;

public interface DialogController {
    void resetDialog();
    void show();
    void hideDialog();
    void setStateListener(StateListener listener);
    
    interface StateListener {
        void onShow();
        void onDismiss();
    }
}
