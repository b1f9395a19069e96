package com.letv.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.letv.core.BaseApplication;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.PlayRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DatabaseTest {

    /** A play record saved through DBManager goes through the content provider to SQLite and reads back; saving it again updates the one row. */
    @Test
    public void playRecordIsStoredAndReadBack() {
        PlayRecord record = new PlayRecord();
        record.albumId = 100;
        record.videoId = 101;
        record.channelId = 2;
        record.title = "Episode 1";
        record.videoTypeKey = "180002";
        record.totalDuration = 2400;
        record.playedDuration = 600;
        DBManager.getInstance().getPlayTrace().savePlayTrace(record, 1, 0, 1000L);
        record.playedDuration = 900;
        DBManager.getInstance().getPlayTrace().savePlayTrace(record, 1, 0, 2000L);

        PlayRecord last = DBManager.getInstance().getPlayTrace().getLastPlayTrace();
        assertEquals(100, last.albumId);
        assertEquals(101, last.videoId);
        assertEquals("Episode 1", last.title);
        assertEquals(900, last.playedDuration);
        assertEquals(1, DBManager.getInstance().getPlayTrace().getAllPlayTrace(0).size());
    }

    /** Watching a channel marks it in the history table; the last watched comes first. */
    @Test
    public void channelHistoryKeepsTheLastWatchedFirst() {
        ChannelHisListHandler history = DBManager.getInstance().getChannelHisListTrace();
        for (String id : new String[]{"1", "2", "3"}) {
            LiveBeanLeChannel channel = new LiveBeanLeChannel();
            channel.channelId = id;
            channel.channelName = "channel " + id;
            history.addToChannelList(channel, "lunbo");
        }
        history.updateHisChannel("3", "lunbo");
        history.updateHisChannel("1", "lunbo");

        assertEquals(3, history.getAllChannelList("lunbo").mLiveBeanLeChannelList.size());
        assertEquals(2, history.getHisChannelList("lunbo").mLiveBeanLeChannelList.size());
        assertEquals("1", history.getLastHisChannel("lunbo").channelId);
        assertEquals(0, history.getAllChannelList("weishi").mLiveBeanLeChannelList.size());
    }

    /** Settings are written to the app's SharedPreferences and read back; unset ones read their defaults. */
    @Test
    public void preferencesAreStoredInSharedPreferences() {
        PreferencesManager preferences = PreferencesManager.getInstance();
        assertEquals(1.0f, preferences.getAlbumPlaySpeed(), 0f);
        assertTrue(preferences.isPush());

        preferences.setAlbumPlaySpeed(1.5f);
        preferences.setIsPush(false);
        preferences.setListenMode(true);

        assertEquals(1.5f, preferences.getAlbumPlaySpeed(), 0f);
        assertFalse(preferences.isPush());
        assertTrue(preferences.getListenModeEnable());
        assertEquals(1.5f, RuntimeEnvironment.getApplication()
                .getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getFloat("albumPlaySpeed", 0f), 0f);
    }
}
