package ui;

/**
 * A card of the half play page that shows an ad, and loads it again when asked.
 */
public interface RefreshableAdCard {
    void refreshAd();
}
