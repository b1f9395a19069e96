package com.letv.android.client.letvdownloadpagekotlinlib.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.commonlib.config.MyDownloadActivityConfig;
import com.letv.android.client.letvdownloadpagekotlinlib.R;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.download.bean.DownloadAlbum;
import com.letv.download.bean.DownloadVideo;
import com.letv.download.manager.DownloadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** The detail pages of my downloads: an album's finished videos (message 1503) and the local videos. */
@RunWith(RobolectricTestRunner.class)
public class DownloadDetailActivityTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A downloaded file and its row, finished (state 4). */
    private static DownloadVideo finished(long aid, long vid, String name) throws Exception {
        DownloadVideo video = new DownloadVideo();
        video.setVid(vid);
        video.setAid(aid);
        video.setName(name);
        video.setDownloadUrl("http://video.example.com/download/episode.mp4");
        DownloadManager.INSTANCE.addDownload(video);
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        DownloadVideo row = DownloadManager.INSTANCE.getDownloadVideo(vid);
        File file = new File(row.getFileFullPath());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Files.readAllBytes(new File("stubs/data/download/episode.mp4").toPath()));
        }
        row.setState(4);
        row.setDownloaded(file.length());
        row.setTotalsize(file.length());
        DownloadManager.INSTANCE.saveVideo(row);
        return row;
    }

    @Test
    public void albumDetailListsFinishedVideoAndDeletesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadVideo video = finished(91, 3001, "episode 3");
        DownloadAlbum album = new DownloadAlbum();
        album.setAid(91);
        album.setAlbumTitle("album 91");

        LeMessageManager.getInstance().dispatchMessage(app, new LeMessage(1503, album));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadDetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<DownloadDetailActivity> controller = Robolectric.buildActivity(DownloadDetailActivity.class, intent).setup();
        DownloadDetailActivity activity = controller.get();
        assertEquals("album 91", ((TextView) activity.findViewById(R.id.common_nav_title)).getText().toString());
        ListView list = activity.findViewById(R.id.list);
        ListAdapter rows = list.getAdapter();
        assertEquals(1, rows.getCount());
        DownloadingMainItem row = (DownloadingMainItem) rows.getView(0, null, list);
        assertEquals("episode 3", ((TextView) row.findViewById(R.id.title)).getText().toString());

        activity.findViewById(R.id.common_nav_right_text).performClick();
        row.performClick();
        Thread.sleep(250);
        activity.findViewById(R.id.common_button_delete).performClick();
        waitFor(() -> DownloadManager.INSTANCE.getDownloadVideo(3001) == null);
        assertNull(DownloadManager.INSTANCE.getDownloadVideo(3001));
        assertFalse(new File(video.getFileFullPath()).exists());
        assertEquals(0, rows.getCount());
        controller.pause().stop().destroy();
    }

    /** The phone's media index as Android keeps it: here, the one mp4 the test puts in. */
    public static class MediaIndex extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            File file = new File(path);
            cursor.addRow(new Object[] {file.getName(), path, file.length(), 60000L, "video/mp4", 640, 360});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void localVideosRowOpensTheVideosOfThePhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadVideo video = finished(92, 3002, "episode 4");
        MediaIndex.path = video.getFileFullPath();
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(MediaIndex.class).create(info);

        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new MyDownloadActivityConfig(app).create(1)));
        ActivityController<DownloadActivity> main = Robolectric.buildActivity(DownloadActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ListView mainList = main.get().findViewById(R.id.list);
        ListAdapter mainRows = mainList.getAdapter();
        mainRows.getView(mainRows.getCount() - 1, null, mainList).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadDetailActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<DownloadDetailActivity> controller = Robolectric.buildActivity(DownloadDetailActivity.class, intent).setup();
        DownloadDetailActivity activity = controller.get();
        DownloadLocalDetailFragment fragment = (DownloadLocalDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ListView list = fragment.getView().findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.name);
        assertEquals(new File(video.getFileFullPath()).getName(), name.getText().toString());
        assertEquals(activity.getString(R.string.local), ((TextView) activity.findViewById(R.id.common_nav_title)).getText().toString());
        controller.pause().stop().destroy();
        main.pause().stop().destroy();
    }
}
