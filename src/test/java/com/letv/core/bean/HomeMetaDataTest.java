package com.letv.core.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home page's items: an item of the api's JSON read into HomeMetaData and played as a video. */
@RunWith(RobolectricTestRunner.class)
public class HomeMetaDataTest {

    @Test
    public void parsesItemAndConvertsToVideo() throws Exception {
        JSONObject item = new JSONObject("{\"pid\":10001,\"vid\":20001,\"cid\":2,\"at\":1,\"nameCn\":\"Album one\","
                + "\"subTitle\":\"sub\",\"pic400*225\":\"http://127.0.0.1/p.jpg\",\"is_rec\":\"1\",\"duration\":\"95\","
                + "\"isPanoramicView\":1,\"episode\":\"12\"}");
        HomeMetaData data = HomeMetaData.parse(item, true);
        assertEquals(10001, data.pid);
        assertEquals(20001, data.vid);
        assertEquals("Album one", data.nameCn);
        assertEquals("http://127.0.0.1/p.jpg", data.getPic("pic400_225"));
        assertEquals("", data.getPic("noSuchPicture"));
        assertTrue(data.isRec());
        assertTrue(data.isPanorama());
        assertTrue(data.gotoList.contains(data.at));

        VideoBean video = data.convertToVideoBean();
        assertEquals(20001, video.vid);
        assertEquals(10001, video.pid);
        assertEquals(2, video.cid);
        assertEquals(95, video.duration);
        assertEquals("12", video.episode);
    }

    @Test
    public void textIdBecomesPidAndNullGivesNull() throws Exception {
        HomeMetaData data = HomeMetaData.parse(new JSONObject("{\"id\":\"300\",\"at\":5}"));
        assertEquals(300, data.pid);
        HomeMetaData live = HomeMetaData.parse(new JSONObject("{\"id\":\"live_7\",\"at\":5}"));
        assertEquals(0, live.pid);
        assertFalse(live.isRec());
        assertNull(HomeMetaData.parse(null));
    }

    @Test
    public void redirectOfBlock() throws Exception {
        RedirectData redirect = HomeMetaData.parserRedirectData(
                new JSONObject("{\"redirectType\":3,\"redirectUrl\":\"http://127.0.0.1/more\"}"));
        assertEquals(3, redirect.redirectType);
        assertEquals("http://127.0.0.1/more", redirect.redirectUrl);
        assertEquals("", redirect.redirectCid);
    }
}
