package app.syrenex;

/**
 * The album player's callback handed to the watch-and-buy overlay (WatchAndBuyAlbumProtocol
 * .setAlbumCallback); the player implements no member of it.
 */
public interface AlbumCallback {
}
