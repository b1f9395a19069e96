package app.melratia;

/**
 * Told when the user clicks a third-party ad, before the ad leaves the app.
 */
public interface AdClickHandler {

    void onClicked();
}
