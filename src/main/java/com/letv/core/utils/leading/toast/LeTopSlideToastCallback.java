/*
 * Declares two notifications, one when a toast shows and one when it is dismissed.
 */
package com.letv.core.utils.leading.toast;

public interface LeTopSlideToastCallback {
    void onShow();

    void onDismiss();
}
