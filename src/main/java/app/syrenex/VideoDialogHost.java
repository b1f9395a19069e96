/*
 * Declares a DialogFragment factory that shows or updates a VideoBean. The type is an int when
 * showing and a String when updating.
 */
package app.syrenex;

import androidx.fragment.app.DialogFragment;

import com.letv.core.bean.VideoBean;

import listeners.DismissListener;

public interface VideoDialogHost {
    DialogFragment createDialog();
    void setCallback(DismissListener callback);
    void showVideo(VideoBean video, int type);
    void updateVideo(String type, VideoBean video);
}
