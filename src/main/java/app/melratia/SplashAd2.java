package app.melratia;

import android.view.View;

/**
 * Splash ad that exposes its view; loadAd supplies the event callback and click handler.
 */
public interface SplashAd2
{

    View getView();

    void loadAd(AdCallback callback, AdClickHandler adClickHandler);
}
