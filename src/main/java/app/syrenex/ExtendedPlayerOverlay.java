/*
 * Adds two single-method checks to PlayerOverlay, one for availability and one for visibility.
 */
package app.syrenex;

public interface ExtendedPlayerOverlay extends PlayerOverlay {
    interface AvailabilityCheck {
        boolean isAvailable();
    }

    interface VisibilityCheck {
        boolean isVisible();
    }
}
