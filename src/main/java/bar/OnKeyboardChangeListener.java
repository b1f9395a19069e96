/*
 * Callback reporting whether the keyboard is shown and its height.
 */
package bar;

public interface OnKeyboardChangeListener {
    void onKeyboardChanged(boolean isShow, int keyboardHeight);
}
