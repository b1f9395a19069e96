/*
 * Declares a single back-press hook whose boolean result the caller reads after asking.
 */
package app.syrenex;

public interface BackPressHandler {
    boolean handleBackPress();
}
