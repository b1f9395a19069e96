package com.letv.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.letv.core.bean.DDUrlsResultBean;
import com.letv.core.bean.VideoPlayerBean;
import com.letv.core.constant.PlayConstant;
import com.letv.core.parser.VideoPlayerParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The play API's answer parsed into streams, and the dispatch urls chosen for a stream level. */
@RunWith(RobolectricTestRunner.class)
public class PlayUtilsTest {

    private static final String ANSWER = "{\"header\":{\"status\":1},\"body\":{"
            + "\"videoInfo\":{\"vid\":7,\"pay\":0},"
            + "\"videofile\":{\"mmsid\":\"m1\",\"infos\":{"
            + "\"mp4_180\":{\"mainUrl\":\"http://dispatch/low\"},"
            + "\"mp4_350\":{\"mainUrl\":\"http://dispatch/smooth\",\"backUrl0\":\"http://backup/smooth\",\"vtype\":\"13\"}}}}}";

    @Test
    public void nearestLowerStreamFirstAndMissingKindFallsBackToNormal() throws Exception {
        VideoPlayerBean bean = new VideoPlayerParser().doParse(ANSWER);

        // asked for a level above what the answer has: the nearest lower stream, then the lower one
        DDUrlsResultBean urls = PlayUtils.getDDUrls(bean.videoFile, PlayUtils.PLAY_LEVEL.HIGH, false,
                PlayConstant.VideoType.Normal);
        assertEquals(PlayUtils.PLAY_LEVEL.SMOOTH, urls.playLevel);
        assertEquals("13", urls.streamLevel);
        assertEquals("http://dispatch/smooth", urls.getDispatchUrl());
        assertEquals("http://backup/smooth", urls.getDispatchUrl());
        assertEquals("http://dispatch/low", urls.getDispatchUrl());
        assertNull(urls.getDispatchUrl());

        // no Dolby stream in the answer: the normal streams play
        DDUrlsResultBean dolby = PlayUtils.getDDUrls(bean.videoFile, PlayUtils.PLAY_LEVEL.LOW, false,
                PlayConstant.VideoType.Dolby);
        assertEquals(PlayConstant.VideoType.Normal, dolby.videoType);
        assertEquals("http://dispatch/low", dolby.getDispatchUrl());
    }
}
