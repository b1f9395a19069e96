/*
 * Declares calls that show a tip or a message, optionally against an Activity, and expose a
 * DialogFragment.
 */
package app.syrenex;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

public interface DialogOpener {
    void showTip(String tip);
    void showMessage(String message);
    DialogFragment getDialog();
    void show(Activity activity, String message);
}
