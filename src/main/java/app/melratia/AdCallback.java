package app.melratia;

/**
 * Events of a loaded ad reported back to its host: request, exposure, details, clicks and app
 * downloads.
 */
public interface AdCallback {

    void onRequestBegin();

    void onRequestPresent();

    void onAdExposure();

    void onAdInfo(String[] url, String title, String subtitle, String type);

    void onAdDetails(String[] url, String title, String subtitle);

    void onAdClick();

    void onAdClickWithParam(String param);

    void onBeginDownload();

    void onDownloadSuccess();
}
