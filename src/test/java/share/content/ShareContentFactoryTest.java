package share.content;

import static org.junit.Assert.assertEquals;

import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.android.client.share.R;
import com.letv.android.client.share.bean.ShareInfoBean;
import com.letv.core.BaseApplication;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.VideoBean;
import com.letv.core.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The share content of an episode, as the Weibo and WeChat shares ask for it (modes 2 and 0). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ShareContentFactoryTest {

    @Test
    public void episodeShareForWeiboAndWeChat() {
        AlbumInfo album = new AlbumInfo();
        album.pid = 77;
        album.cid = 2;
        album.nameCn = "Long River";
        VideoBean video = new VideoBean();
        video.pid = 77;
        video.vid = 1001;
        video.cid = 2;
        video.nameCn = "Long River";
        video.episode = "3";
        video.subTitle = "The crossing";
        video.videoTypeKey = "180001";
        video.playCount = 25000;
        ShareConfig.AlbumShareParam param = new ShareConfig.AlbumShareParam(1, video, album);

        ShareInfoBean weibo = ShareContentFactory.createShareInfo(param, 2);
        assertEquals(StringUtils.getString(R.string.share_universal_message, "Long River", "http://www.vplay-site.example/ptv/vplay/vplay_77_1001.html"), weibo.getTitle());
        assertEquals("http://www.vplay-site.example/ptv/vplay/vplay_77_1001.html?ref=share&sm=2&sc=0", weibo.getTargetUrl());
        assertEquals("video", weibo.getShareTargetType());

        ShareInfoBean moments = ShareContentFactory.createShareInfo(param, 0);
        assertEquals(StringUtils.getString(R.string.share_message_linkcard_weixin_10k,
                StringUtils.getString(R.string.share_message_linkcard_episode, "Long River", "3"), "The crossing", 2), moments.getTitle());
    }
}
