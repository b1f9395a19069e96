/*
 * Copies a URL to the system clipboard with a confirmation toast, and builds a share URL by
 * checking the concrete ShareParam subclass. Album and hot shares build an album URL from pid and
 * vid, live shares build a live URL, and generic shares use their own target URL.
 */
package app.share3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.letv.android.client.commonlib.messagemodel.ShareConfig.AlbumShareParam;
import com.letv.android.client.commonlib.messagemodel.ShareConfig.GenericShareParam;
import com.letv.android.client.commonlib.messagemodel.ShareConfig.HotShareParam;
import com.letv.android.client.commonlib.messagemodel.ShareConfig.LiveShareParam;
import com.letv.android.client.commonlib.messagemodel.ShareConfig.ShareParam;
import com.letv.android.client.share.R;
import com.letv.core.BaseApplication;
import com.letv.core.bean.VideoBean;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.ToastUtils;

public class ShareHelper {

    /**
     * The clip is created with a null label, and the success toast shows after the clip is set.
     */
    public static void copyToClipboard(String shareUrl) {
        ClipboardManager clipboardManager = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, shareUrl);
        clipboardManager.setPrimaryClip(clip);
        ToastUtils.showToast(StringUtils.getString(R.string.copy_success));
    }

    /**
     * A null or unrecognised parameter falls through every branch and yields "".
     */
    public static String getShareUrl(ShareParam param) {
        String shareUrl = "";
        if (param instanceof AlbumShareParam) {
            AlbumShareParam albumShareParam = (AlbumShareParam) param;
            // The album id comes from albumInfo and the video id from videoBean; both are cast to
            // int, so values above the int range would be truncated.
            shareUrl = ShareAppUtils.getAlbumShareUrl((int) albumShareParam.albumInfo.pid, (int) albumShareParam.videoBean.vid);
        } else if (param instanceof LiveShareParam) {
            LiveShareParam liveShareParam = (LiveShareParam) param;
            shareUrl = ShareAppUtils.getLiveShareUrl(liveShareParam.launchMode, liveShareParam.liveType, liveShareParam.liveId, -1, 0);
        } else if (param instanceof HotShareParam) {
            VideoBean videoBean = ((HotShareParam) param).videoBean;
            // Unlike the album branch, both ids come from the same video bean.
            shareUrl = ShareAppUtils.getAlbumShareUrl((int) videoBean.pid, (int) videoBean.vid);
        } else if (param instanceof GenericShareParam) {
            shareUrl = ((GenericShareParam) param).targetUrl;
        }
        return shareUrl;
    }
}
