/*
 * Callbacks through which the play flow reports loading, VIP status, IP errors with their area,
 * error jumps, in-flow and request failures, and an automatic web jump for a video. Two queries
 * report whether the error tag or loading is currently shown.
 */
package app.view;

import com.letv.android.client.commonlib.view.PlayLoadLayout;
import com.letv.core.bean.VideoBean;

public interface PlayLoadCallback {

    void ipError(String ip, PlayLoadLayout.IpErrorArea handleTag);

    void finish();

    void loading();

    void loading(boolean isShow, String breakPointForPos, boolean hasVideo);

    void loading(String loadingInfo);

    void setIsVip(boolean isVip);

    void jumpError(String code, String msg, boolean needFinish);

    void jumpError(int code);

    boolean isErrorTagShow();

    boolean isLoadingShow();

    void onErrorInPlayFlow(String code, String msg, String url);

    void requestError(String code, String msg, String url);

    void autoJumpWeb(VideoBean videoBean);
}
