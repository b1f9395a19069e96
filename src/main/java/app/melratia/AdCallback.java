package app.melratia;

/**
 * Events from a shown ad back to its host, plus show and click reporting.
 */
public interface AdCallback {

    void onShown();

    void onSkip();

    void onError(String message);

    void onFinish();

    void onResume();

    void onPause();

    void onClosed();

    void reportShow(final String[] urls, String from, String movieLength);

    void reportClick(String[] urls, String sourceID, String hpcs, String vendor);
}
