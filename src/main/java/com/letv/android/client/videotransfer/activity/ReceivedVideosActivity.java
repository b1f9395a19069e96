package com.letv.android.client.videotransfer.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.commonlib.activity.BaseBatchDelActivity;
import com.letv.android.client.videotransfer.R;
import com.letv.android.client.videotransfer.fragment.ReceivedFinishDetailFragment;
import com.letv.download.bean.DownloadAlbum;
import com.letv.download.manager.DownloadManager;

/**
 * The videos received by transfer, opened from the entry screen's right-hand title button with no
 * extras: the albums that came by transfer; a tap opens this screen again on one album ("albumId"),
 * which hosts its received videos (ReceivedFinishDetailFragment) with their edit mode.
 */
public class ReceivedVideosActivity extends BaseBatchDelActivity {
    private ReceivedFinishDetailFragment detail;
    private CursorAdapter albums;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_main);
        findViewById(R.id.common_nav_left).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.common_nav_title);
        long albumId = getIntent().getLongExtra("albumId", 0);
        if (albumId != 0) {
            title.setText(getIntent().getStringExtra("title"));
            findViewById(R.id.list).setVisibility(View.GONE);
            detail = (ReceivedFinishDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (detail == null) {
                detail = new ReceivedFinishDetailFragment();
                Bundle args = new Bundle();
                args.putLong("albumId", albumId);
                detail.setArguments(args);
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, detail).commit();
            }
            return;
        }
        title.setText(R.string.nav_video_received);
        Cursor cursor = getContentResolver().query(DownloadManager.INSTANCE.getDOWNLOAD_ALBUM_URI(), null,
                "sourceFrom = ?", new String[]{"1"}, "timestamp desc");
        albums = new CursorAdapter(this, cursor, false) {
            @Override
            public View newView(Context context, Cursor c, ViewGroup parent) {
                return LayoutInflater.from(context).inflate(R.layout.item_select_video, parent, false);
            }

            @Override
            public void bindView(View view, Context context, Cursor c) {
                final DownloadAlbum album = DownloadManager.INSTANCE.getDownloadAlbum(c);
                ((TextView) view.findViewById(R.id.name)).setText(album.getAlbumTitle());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(ReceivedVideosActivity.this, ReceivedVideosActivity.class)
                                .putExtra("albumId", album.getAid()).putExtra("title", album.getAlbumTitle()));
                    }
                });
            }
        };
        ((ListView) findViewById(R.id.list)).setAdapter(albums);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the album list has no edit mode
        if (detail == null) {
            setRightNavVisible(false);
        }
    }

    @Override
    protected void onDestroy() {
        if (albums != null) {
            albums.changeCursor(null);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_nav_left) {
            finish();
        }
    }

    @Override
    public void showEditMode() {
        if (detail != null) detail.showEditMode();
    }

    @Override
    public void showEditEntry() {
        if (detail != null) detail.showEditEntry();
    }

    @Override
    public void refreshCheckStates() {
        if (detail != null) detail.refreshCheckStates();
    }

    @Override
    public int getSelectedCount() {
        return detail == null ? 0 : detail.getSelectedCount();
    }

    @Override
    public boolean isEmpty() {
        return detail == null || detail.isEmpty();
    }

    @Override
    public void onSelectAll() {
        if (detail != null) detail.onSelectAll();
    }

    @Override
    public void onDelete() {
        if (detail != null) detail.onDelete();
    }
}
