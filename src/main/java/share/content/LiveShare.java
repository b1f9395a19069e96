/*
 * Describes a share of a live stream identified by liveId and liveType. The title is the program
 * name, wrapped by buildLiveShareText in mode 2; content is the short description of a
 * LiveRemenBaseBean; the image comes from the live bean or, failing that, a bundled default
 * picture written to local storage. Statistics record the live id and a play type chosen from
 * launchMode.
 */
package share.content;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.android.client.share.R;
import com.letv.core.BaseApplication;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.ProgramEntity;
import com.letv.core.utils.FileUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.StoreUtils;

import java.io.File;

import app.share3.ShareAppUtils;
import app.share3.ShareContentUtils;
import app.share3.ShareLinkUtils;

public class LiveShare extends ShareContent2 {
    public String liveId;
    public String liveType;
    public int launchMode;
    public String programName;
    public LetvBaseBean liveBean;

    public LiveShare(ShareConfig.LiveShareParam param, int shareMode) {

        liveId = param.liveId;
        liveType = param.liveType;
        launchMode = param.launchMode;
        programName = param.programName;

        this.shareMode = shareMode;
        liveBean = param.liveBean;

        mediaType = "video";
    }

    /**
     * Returns a local file path, not a URL: if letv.jpg already exists under the share/live
     * restore directory it is reused, otherwise the default drawable is saved there and then
     * recycled. A failed save yields "".
     */
    private String getDefaultImagePath() {
        Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.icon_live_share_default);
        String path = StoreUtils.getLocalRestorePath(BaseApplication.getInstance(), "Letv/share/live/") + "letv.jpg";
        if (new File(path).exists()) {
            return path;
        }
        if (FileUtils.saveBitmap(BaseApplication.getInstance(), bitmap, path)) {
            bitmap.recycle();
            return path;
        }
        return "";
    }


    @Override
    protected String getContent() {
        String description = "";
        // Mode 2 always gets empty content.
        if ( this.shareMode == 2) {
            return description;
        }
        // Only a LiveRemenBaseBean with a non-empty shortDesc supplies content; any other bean, or
        // null, gives "".
        if (this.liveBean != null &&
                this.liveBean instanceof LiveRemenListBean.LiveRemenBaseBean) {
            LiveRemenListBean.LiveRemenBaseBean baseBean = (LiveRemenListBean.LiveRemenBaseBean)this.liveBean;
            if (!TextUtils.isEmpty(baseBean.shortDesc)) {
                description = baseBean.shortDesc;
            }
        }
        return description;


    }


    @Override
    protected String getImageUrl() {
        String imageUrl = "";
        // A LiveRemenBaseBean supplies typeICON and a ProgramEntity its viewPic; other or missing
        // beans, or an empty value, fall through to the default image path.
        if (this.liveBean != null) {
            if (this.liveBean instanceof LiveRemenListBean.LiveRemenBaseBean) {
                LiveRemenListBean.LiveRemenBaseBean baseBean = (LiveRemenListBean.LiveRemenBaseBean)this.liveBean;
                imageUrl = baseBean.typeICON;
            } else if (this.liveBean instanceof ProgramEntity) {
                ProgramEntity event = (ProgramEntity)this.liveBean;
                imageUrl = event.viewPic;
            }
        }
        if (TextUtils.isEmpty(imageUrl)) {
           imageUrl = getDefaultImagePath();
            return imageUrl;
        }
        return  imageUrl;
    }

    @Override
    protected void prepareStatistics() {
        statisticInfo.lid = liveId;
        // playType is 2 when LetvUtils.isLunboOrWeishi(launchMode) holds and 1 otherwise.
        if (LetvUtils.isLunboOrWeishi(launchMode)) {
            statisticInfo.playType = 2;
        } else {
            statisticInfo.playType = 1;
        }
        statisticInfo.sharefragId = "h223";
        statisticInfo.shareCompleteFragId = "s10";
        statisticInfo.sc = ShareContentUtils.getShareWebType();
    }

    @Override
    protected String getLinkUrl() {
        String url ="";
        // Mode 6 uses getLiveLink with a fixed 3 and "facebook"; other modes let getLiveShareUrl
        // build the URL from launchMode, type, id and mode.
        if (shareMode == 6) {
            url = ShareLinkUtils.getLiveLink(3, liveType, liveId, "facebook");
        } else {
            url = ShareAppUtils.getLiveShareUrl(launchMode,liveType,liveId,shareMode,0);
        }
        return  url;
    }

    @Override
    protected String getTitle() {
        if (shareMode == 2) {
            return ShareAppUtils.buildLiveShareText(programName);
        }else {
            return programName;
        }

    }
}
