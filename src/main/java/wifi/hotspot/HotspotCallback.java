/*
 * Callback told that the local hotspot is up, followed by its SSID.
 */
package wifi.hotspot;

public interface HotspotCallback {
    void onHotspotReady();

    void onHotspotSsid(String ssid);
}
