/*
 * Declares two no-argument callbacks, onShow and onHide, for implementers to react to show and
 * hide events.
 */
package app.callback2;

public interface ActionListener {

    void onShow();

    void onHide();

}
