package app.melratia;

import android.view.View;

/**
 * Splash ad that exposes its view; bind supplies the event callback and click handler.
 */
public interface SplashAd2
{

    View getView();

    void bind(AdCallback callback, AdClickHandler adClickHandler);
}
