package com.letv.android.client.view;

import android.app.Activity;
import android.view.View;

import com.letv.android.client.activity.MainActivity;

/**
 * Builds the home page's popup layers. The retain layer is the one the home page asks on back:
 * while it is shown, the event closes it instead of leaving the app; else the event opens the
 * exit retain dialog (ExitRetainDialog), whose exit button leaves the app.
 */
public class HomePopupFactory {

    public PopupViewContract createRetainPopup() {
        return new RetainPopup();
    }

    private static class RetainPopup implements PopupViewContract {
        private PopupViewCallback listener;
        private Activity activity;
        private String posId;
        private boolean showing;

        @Override
        public boolean handleViewEvent(View view) {
            if (!showing) {
                if (!(activity instanceof MainActivity)) {
                    return false;
                }
                new ExitRetainDialog(activity, ((MainActivity) activity).getHomePopupManager()).show();
                return true;
            }
            hideView();
            return true;
        }

        @Override
        public void showView() {
            showing = true;
            if (listener != null) {
                listener.onShow();
                listener.onSelect(posId);
            }
        }

        @Override
        public void hideView() {
            if (showing && listener != null) {
                listener.onDismiss();
            }
            showing = false;
        }

        @Override
        public void setListener(PopupViewCallback listener) {
            this.listener = listener;
        }

        @Override
        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void setPosId(String posId) {
            this.posId = posId;
        }
    }
}
