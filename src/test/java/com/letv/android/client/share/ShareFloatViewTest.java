package com.letv.android.client.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.letv.android.client.commonlib.bean.ShareStatisticInfoBean;
import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.android.client.commonlib.messagemodel.ShareFloatProtocol;
import com.letv.android.client.share.activity.SinaShareActivity;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.share3.ShareResultDispatcher;

/**
 * The player's share layer (message 702, as the album and live players ask for it): a platform of
 * its grid shares the share in hand through that platform's SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareFloatViewTest {

    private FragmentActivity player;
    private ShareFloatProtocol layer;
    private String cover;

    @Before
    public void openLayer() throws Exception {
        player = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LeMessage message = new LeMessage(702);
        message.setContext(player);
        LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(message);
        assertTrue(LeResponseMessage.checkResponseMessageValidity(response, ShareFloatProtocol.class));
        layer = (ShareFloatProtocol) response.getData();
        ((ViewGroup) player.findViewById(android.R.id.content)).addView(layer.getView());

        File file = new File(player.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        cover = file.getPath();
        layer.initView(new ShareConfig.GenericShareParam(1, "Night train", "a short film", "http://m.video.example/v/7.html",
                cover, "video", new ShareStatisticInfoBean()));
        layer.show();
        assertTrue(layer.isShowing());
    }

    /** The grid's entry of a platform, drawn into a recycled row or a new one. */
    private View row(int platform, View recycled) {
        GridView grid = (GridView) layer.getView().findViewById(R.id.share_float_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ((Integer) grid.getAdapter().getItem(i) == platform) {
                return grid.getAdapter().getView(i, recycled, grid);
            }
        }
        throw new AssertionError("no platform " + platform);
    }

    /** Taps the grid's entry of a platform: 0 moments, 1 WeChat, 2 Weibo, 3 Qzone, 4 QQ, 6 Facebook, 7 copy link. */
    private void tap(int platform) {
        row(platform, null).findViewById(R.id.share_platform_icon).performClick();
    }

    @Test
    public void weiboGetsTheTextLinkAndPicture() {
        int before = WBAPIFactory.POSTS.size();
        tap(2);
        assertFalse(layer.isShowing());
        Intent started = shadowOf(player).getNextStartedActivity();
        assertEquals(SinaShareActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<SinaShareActivity> weibo = Robolectric.buildActivity(SinaShareActivity.class, started).setup();

        assertEquals(before + 1, WBAPIFactory.POSTS.size());
        WeiboMultiMessage post = WBAPIFactory.POSTS.get(before);
        assertEquals("Night train a short film http://m.video.example/v/7.html?ref=share&sm=2&sc=0", post.textObject.text);
        assertEquals(cover, post.imageObject.imagePath);
        weibo.destroy();
    }

    @Test
    public void weiboSharesFromARowRecycledFromWeChat() {
        // WeChat is not installed here, so its row is disabled; the grid hands that row on to Weibo
        View recycled = row(2, row(1, null));
        recycled.findViewById(R.id.share_platform_icon).performClick();
        assertFalse(layer.isShowing());
        assertEquals(SinaShareActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void facebookGetsTheLinkAndReportsTheResult() {
        int before = ShareDialog.POSTED.size();
        tap(6);
        assertFalse(layer.isShowing());
        assertEquals(before + 1, ShareDialog.POSTED.size());
        ShareLinkContent link = (ShareLinkContent) ShareDialog.POSTED.get(before);
        assertEquals("Night train", link.getContentTitle());
        assertEquals("http://m.video.example/v/7.html?ref=share&sm=6&sc=0", link.getContentUrl().toString());

        // Facebook's web dialog comes back to the player, which hands its result on
        ShareResultDispatcher.onActivityResult(ShareDialog.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("post_id", "p1"));
        assertEquals("已分享", ShadowToast.getTextOfLatestToast());
    }
}
