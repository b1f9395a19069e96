package com.letv.android.client.videotransfer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.activity.BaseBatchDelActivity;
import com.letv.android.client.videotransfer.R;
import com.letv.download.bean.DownloadVideo;
import com.letv.download.manager.DownloadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/** The received-finished detail: an album's videos that came by transfer and are finished; a tap on one whose file is gone drops its row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class ReceivedFinishDetailFragmentTest {

    /** A batch-delete screen holding the detail, as the received-videos pages hold it. */
    public static class Host extends BaseBatchDelActivity {
        ReceivedFinishDetailFragment detail;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_download_main);
            detail = new ReceivedFinishDetailFragment();
            Bundle args = new Bundle();
            args.putLong("albumId", 77);
            detail.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, detail).commitNow();
        }

        @Override public void showEditMode() { detail.showEditMode(); }
        @Override public void showEditEntry() { detail.showEditEntry(); }
        @Override public void refreshCheckStates() { detail.refreshCheckStates(); }
        @Override public int getSelectedCount() { return detail.getSelectedCount(); }
        @Override public boolean isEmpty() { return detail.isEmpty(); }
        @Override public void onSelectAll() { detail.onSelectAll(); }
        @Override public void onDelete() { detail.onDelete(); }
        @Override public void onClick(View v) { }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void row(long vid, String name, int state, int from) {
        DownloadVideo video = new DownloadVideo();
        video.setVid(vid);
        video.setAid(77);
        video.setName(name);
        video.setState(state);
        video.setFrom(from);
        video.setTransferType(1);
        video.setFilePath("/sdcard/letv/received");
        DownloadManager.INSTANCE.saveVideo(video);
    }

    @Test
    public void listsTheAlbumsReceivedVideosAndDropsOneWhoseFileIsGone() throws Exception {
        row(7701, "received clip", 4, 1);
        row(7702, "downloaded here", 4, 0);
        row(7703, "still coming", 1, 1);

        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        ListView list = controller.get().detail.getView().findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        View item = list.getAdapter().getView(0, null, list);
        assertEquals("received clip", ((TextView) item.findViewById(R.id.name)).getText().toString());

        item.performClick();
        waitFor(() -> DownloadManager.INSTANCE.getDownloadVideo(7701) == null);
        assertNull(DownloadManager.INSTANCE.getDownloadVideo(7701));
        controller.pause().stop().destroy();
    }
}
