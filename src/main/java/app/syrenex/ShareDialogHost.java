package app.syrenex;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

/**
 * Share dialog filled from an image URL, page URL, title, content and type before showDialog.
 */
public interface ShareDialogHost {

    void setShareInfo(String imageUrl, String pageUrl, String title, String content, String type);
    void showDialog(Activity activity);
    /** Shows the dialog that the caller has already added to its fragments. */
    void showAttachedDialog();
    void dismissDialog();
    void setEnabledState(boolean enabled);
    void setUrlHint(String urlHint);
    DialogFragment getDialog();
    
    interface RefreshListener {
        void onRefresh();
    }
}
