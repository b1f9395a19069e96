/*
 * Declares a showable panel that exposes its View, follows resume, pause and destroy, reports to a
 * PanelCallback and is bound to five values including an isRotate flag.
 */
package app.syrenex;

import android.view.View;

public interface CallbackPanel {
    View getView();
    void onDestroy();
    void hide();
    boolean isShowing();
    void show();
    void onResume();
    void onPause();
    void setCallback(PanelCallback callback);
    void bindData(String bit, String pid, String title, String id, boolean isRotate);
    void setInteractive(boolean enable);
}
