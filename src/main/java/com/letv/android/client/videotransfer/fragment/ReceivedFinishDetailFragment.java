/*
 * Shows the finished transfers of one album, read through a cursor loader from the download store,
 * and lets the user play, select or delete them. onCreate reads the album id and host activity,
 * then onViewCreated attaches a FinishVideoAdapter to the list and starts loader 1, whose query
 * filters by that id. onLoadFinished swaps each loaded cursor into the adapter and switches
 * between the list and the empty tip. The adapter's selection set is shared state: row clicks and
 * select-all fill it, getSelectedCount reports its size, and deleteSelectedVideos removes every
 * video in it on a background thread before leaving edit mode.
 */
package com.letv.android.client.videotransfer.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.letv.android.client.commonlib.activity.BaseBatchDelActivity;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.utils.CursorLoader;
import com.letv.android.client.videotransfer.R;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.download.bean.DownloadVideo;
import com.letv.download.manager.DownloadFileNameHelper;
import com.letv.download.manager.DownloadManager;

import app.provider.ItemColumns;

import debug.DebugLog2;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 下载完成详情
 */
public class ReceivedFinishDetailFragment extends ReceivedDetailBaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Stays 0 until onCreate reads the "albumId" argument; the loader query, isEmpty and the
     * post-delete watch update all depend on it.
     */
    private long albumId = 0;
    private boolean editing = false;
    private FinishVideoAdapter videoAdapter;
    /**
     * Host activity cast in onCreate; bindView reads its edit-mode and all-selected flags, so rows
     * must not bind before onCreate has run.
     */
    private BaseBatchDelActivity batchActivity;
    private int loadCount = 0;

    /**
     * onPreExecute shows the dialog on the UI thread, doInBackground removes each selected video
     * by vid off that thread, and onPostExecute leaves edit mode, hides the dialog and refreshes
     * the album's watch state; any exception in that last step is printed rather than thrown.
     */
    @TargetApi(3)
    private void deleteSelectedVideos() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                Set<DownloadVideo> selectedVideos = videoAdapter.getSelectedVideos();
                // A Collections.synchronizedSet must be locked by hand while it is iterated;
                // holding the lock stops UI-thread clicks from changing the set in the middle of
                // the loop.
                synchronized (selectedVideos) {
                    for (DownloadVideo video : selectedVideos) {
                        DownloadManager.INSTANCE.removeDownloadVideo(video.getVid());
                    }
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                activity.toggleDialog();
            }

            @Override
            protected void onPostExecute(Void result) {
                try {
                    activity.exitEditMode();
                    activity.dismissDialog();
                    DownloadManager.INSTANCE.updateDownloadAlbumWatchByAid(albumId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Turns each cursor row into a DownloadVideo and keeps the selection as those objects, so
     * contains and remove match rows only through DownloadVideo's equals and hashCode;
     * auto-requery is off and new data arrives through swapCursor.
     */
    public class FinishVideoAdapter extends CursorAdapter {
        private Set<DownloadVideo> selectedVideos = Collections.synchronizedSet(new HashSet<DownloadVideo>());

        public FinishVideoAdapter(Context context, Cursor c) {
            super(context, c, false);
        }

        public int getSelectedCount() {
            return selectedVideos.size();
        }

        public Set<DownloadVideo> getSelectedVideos() {
            return selectedVideos;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // newView stores the holder as the view tag, and rows are skipped when the tag or the
            // parsed video is missing.
            final ViewHolder2 holder = (ViewHolder2) view.getTag();
            final DownloadVideo video = DownloadManager.INSTANCE.getDownloadVideo(cursor);
            if (holder != null && video != null) {
                // Checkboxes show only while the host activity reports edit mode.
                holder.checkBox.setVisibility(batchActivity.isEditMode() ? View.VISIBLE : View.GONE);
                // A row looks checked if the activity's all-selected flag is set or its video is
                // in the set; the Boolean tag mirrors that state.
                if (batchActivity.isAllSelected() || selectedVideos.contains(video)) {
                    holder.checkBox.setImageResource(R.drawable.selected_red);
                    holder.checkBox.setTag(true);
                } else {
                    holder.checkBox.setImageResource(R.drawable.select_none);
                    holder.checkBox.setTag(false);
                }
                // The placeholder goes in before the asynchronous download so that a recycled row
                // never keeps showing the previous row's poster.
                holder.posterImage.setImageResource(R.drawable.poster_defualt_pic4);
                ImageDownloader.getInstance().download(holder.posterImage, video.getPicUrl());
                holder.nameText.setText(video.getName());
                if (video.isWatch()) {
                    holder.statusText.setVisibility(View.GONE);
                } else {
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText(R.string.never_watched);
                }
                holder.sizeText.setText(LetvUtils.getGBNumber(video.getTotalsize(), 1));
                // The listener is rebuilt on every bind so it captures this row's video and holder
                // rather than those of an earlier row that used the same view.
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // When isPageActive() is true, a click toggles selection instead of
                        // playing; for example, with 3 rows and 2 already selected, selecting the
                        // third passes (3, true) to updateSelection.
                        if (isPageActive()) {
                            if (!selectedVideos.contains(video)) {
                                selectedVideos.add(video);
                                holder.checkBox.setImageResource(R.drawable.selected_red);
                            } else {
                                selectedVideos.remove(video);
                                holder.checkBox.setImageResource(R.drawable.select_none);
                            }
                            activity.updateSelection(selectedVideos.size(), selectedVideos.size() == getCount());
                        } else {
                            // Transfer type 0 resolves the file through DownloadFileNameHelper
                            // from the path, new flag, vid, aid and ord, while any other type
                            // simply joins the file path and the video name.
                            File file = null;
                            if (video.getTransferType() == 0) {
                                file = DownloadFileNameHelper.PathResolver.getDownloadFile(video.getFilePath(), video.isNew(), video.getVid(), video.getAid(), video.getOrd());
                            } else {
                                file = new File(video.getFilePath(), video.getName());
                            }
                            DebugLog2.Companion.v(" download2 video click not play file exists " + file.exists() + " path  : " + file.getAbsolutePath() + " filePath exists : " + new File(video.getFilePath()).exists());
                            // Playback starts only for an existing file: type 0 opens the player
                            // with aid and vid through createDownload, and other types open the
                            // absolute file path through createLocal.
                            if (file.exists()) {
                                if (video.getTransferType() == 0) {
                                    StatisticsUtils.setActionProperty("-", -1, PageIdConstant.downloadFinishPage);
                                    LeMessageManager.getInstance().dispatchMessage(
                                            new LeMessage(1, new AlbumPlayActivityConfig(ReceivedFinishDetailFragment.this.context).createDownload(video.getAid(), video.getVid(),
                                                    11, PageIdConstant.downloadFinishPage)));

                                } else {
                                    StatisticsUtils.setActionProperty("-", -1, PageIdConstant.localPage);
                                    LogInfo.LogStatistics("扫描本地视屏的播放");
                                    LeMessageManager.getInstance().dispatchMessage(
                                            new LeMessage(1, new AlbumPlayActivityConfig(getActivity()).createLocal(file.getAbsolutePath(), 1)));
                                }
                                // The watched flag is written only on the first play, so later
                                // plays skip the store update.
                                if (!video.isWatch()) {
                                    DownloadManager.INSTANCE.updateDownloadWatched(video.getAid(), video.getVid());
                                }
                            } else {
                                // A missing file gets a toast and has its download record deleted,
                                // which drops it from this list on the next load.
                                UIsUtils.showToast(R.string.download_file_no_exist);
                                DownloadManager.INSTANCE.deleteDownloadVideoed(video.getAid(), video.getVid());
                            }
                        }

                    }
                });
                // INVISIBLE keeps the arrow's space in the layout, so row content stays aligned
                // with other lists that use the same item layout.
                holder.arrowView.setVisibility(View.INVISIBLE);
            }

        }

        /**
         * 全选或清空选择
         */
        public void setAllChecked(boolean isChecked) {
            // Clearing first makes deselect-all leave an empty set and makes select-all start
            // fresh; with 5 rows, select-all ends with exactly 5 videos selected.
            selectedVideos.clear();
            if (isChecked) {
                for (int i = 0; i < getCount(); i++) {
                    Cursor cursor = (Cursor) getItem(i);
                    selectedVideos.add(DownloadManager.INSTANCE.getDownloadVideo(cursor));
                }
            }
            // Rebinding every visible row brings the checkbox icons in line with the new set.
            notifyDataSetChanged();
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with no parent, so the root's layout params come from the list when the
            // view is added.
            View view = inflater.inflate(R.layout.item_select_video, null);
            ViewHolder2 holder = new ViewHolder2();
            holder.checkBox = (ImageView) view.findViewById(R.id.checkbox);
            holder.posterImage = (ImageView) view.findViewById(R.id.image);
            holder.nameText = (TextView) view.findViewById(R.id.name);
            holder.countText = (TextView) view.findViewById(R.id.video_count);
            holder.sizeText = (TextView) view.findViewById(R.id.video_size);
            holder.moreInfoText = (TextView) view.findViewById(R.id.more_info);
            holder.statusText = (TextView) view.findViewById(R.id.status_text);
            holder.arrowView = view.findViewById(R.id.arrow);
            holder.itemView = view;
            view.setTag(holder);
            return view;
        }

        private class ViewHolder2 {
            public ImageView checkBox;
            public ImageView posterImage;
            public TextView nameText, countText, sizeText;
            public TextView moreInfoText;
            public TextView statusText;
            public View arrowView;
            public View itemView;
        }
    }

    @Override
    public void showEditEntry() {
        loadData();
    }

    @Override
    public void showEditMode() {
        StatisticsUtils.statisticsActionInfo(context, PageIdConstant.downloadFinishPage, "0", "e32", "edit", 6, null);
    }

    /**
     * Emptiness is asked of the download store for this album, not of the adapter's current
     * cursor.
     */
    @Override
    public boolean isEmpty() {
        return !DownloadManager.INSTANCE.isHasDownloadAlbumVideo(albumId);
    }

    @Override
    public void onDelete() {
        deleteSelectedVideos();
    }

    @Override
    public FinishVideoAdapter getAdapter() {
        return videoAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.batchActivity = (BaseBatchDelActivity) getActivity();
        albumId = getArguments().getLong("albumId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.fragment_videotransfer_list, null);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int arg0, Bundle arg1) {
        // albumId is a long, so only digits are concatenated; for album 123 the filter reads "<aid
        // column> = 123 and state = 4 and <source column> = 1", and rows come back sorted by ord
        // ascending.
        String whereStr = DownloadManager.INSTANCE.getCOLUMN_AID() + " = " + albumId + " and state = 4 and " + ItemColumns.Companion.create().getSourceFromColumn() + " = 1";
        return new CursorLoader(context, DownloadManager.INSTANCE.getDOWNLOAD_VIDEO_URI(), null, whereStr, null, "ord asc ");
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @TargetApi(11)
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor arg1) {
        // A null or closed cursor is never bound; the loader is forced to query again instead.
        if (arg1 == null || arg1.isClosed()) {
            if (loader != null) {
                loader.forceLoad();
            }
        } else {
            if (listView.getVisibility() == View.GONE) {
                listView.setVisibility(View.VISIBLE);
            }

            // Any change in row count leaves edit mode, including the first load, when the adapter
            // still has 0 rows and the cursor has, for example, 5.
            if (arg1.getCount() != videoAdapter.getCount()) {
                // 代表已删除完毕
                activity.exitEditMode();
            }
            if (videoAdapter != null) {
                videoAdapter.swapCursor(arg1);
            }
            // Buffered debug log lines are flushed 4000 ms after each successful load.
            listView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    DebugLog2.Companion.flush();
                }
            }, 4000);
            updateEmptyState(arg1);
        }

    }

    /**
     * A non-empty cursor shows the list; a null or empty one shows the tip and also leaves edit
     * mode, since nothing is left to select.
     */
    public void updateEmptyState(Cursor arg1) {

        if (videoAdapter == null) {
            return;
        }
        if (arg1 != null && arg1.getCount() != 0) {
            nullTipLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            nullTipLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            activity.exitEditMode();
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter starts with no cursor; rows appear only after the loader delivers one to
        // onLoadFinished.
        videoAdapter = new FinishVideoAdapter(activity, null);
        listView.setAdapter(videoAdapter);
        // Loader id 1 is registered on the activity's LoaderManager, and initLoader reuses an
        // existing loader with that id instead of creating a new one.
        getActivity().getSupportLoaderManager().initLoader(1, null, this);
    }

    /**
     * Only switches visibility based on what the adapter already holds; it starts no new query.
     */
    @Override
    public void loadData() {
        if (videoAdapter == null) {
            nullTipLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            if (videoAdapter.isEmpty()) {
                nullTipLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                nullTipLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSelectAll() {
        if (videoAdapter != null) {
            videoAdapter.setAllChecked(true);
        }
    }

    /**
     * Passing false clears every selection and rebinds the rows.
     */
    @Override
    public void refreshCheckStates() {
        if (videoAdapter != null) {
            videoAdapter.setAllChecked(false);
        }
    }

    /**
     * Reports 0 before onViewCreated has created the adapter.
     */
    @Override
    public int getSelectedCount() {
        int count = 0;
        if (videoAdapter != null) {
            count = videoAdapter.getSelectedCount();
        }
        return count;
    }

}
