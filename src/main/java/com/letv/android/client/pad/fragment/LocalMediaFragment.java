/*
 * Builds the grid when the view is created and starts a scan task that walks external storage on a
 * background thread and hands each matching file to the main thread, which appends it to the
 * adapter. When the scan ends or is cancelled, the loading indicator is hidden and either the
 * empty tip or a count toast appears. After a finished scan, or after the last file is deleted, a
 * host that is a LocalMediaActivity has its setting control enabled only while files are listed.
 * The isEdit flag, changed through setEdit, is read by both the adapter and the item-click
 * listener. In edit mode rows show a close button that deletes the file, and taps no longer open
 * the player. removeAll deletes every listed file, each on its own thread, and empties the grid.
 */
package com.letv.android.client.pad.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.activity.LocalMediaActivity;
import com.letv.android.client.pad.download.DownloadUtils;
import com.letv.android.client.pad.download.ExternalStorage;
import com.letv.android.client.pad.utils.FileUtils;
import com.letv.android.client.pad.utils.LocalUtils;
import com.letv.android.client.pad.utils.Utils;
import com.letv.android.client.pad.widget.Toast;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the playable audio and video files found on external storage, filled by a background
 * scan while the fragment's view lives, with an edit mode in which files can be deleted from disk.
 */
public class LocalMediaFragment extends Fragment implements AbsListView.OnScrollListener {
    /**
     * Backed by a list that starts empty; scan results are appended one at a time, so its count
     * grows while the scan runs.
     */
    FileAdapter mAdapter;
    GridView mGridView;
    LinearLayout loadingView;//首次加载
    LinearLayout loadingMoreView;//加载更多

    Context mContext;
    PopupWindow popupEdit;

    /**
     * Created and started anew in each onCreateView and cancelled in onDestroyView, so each new
     * view gets a fresh scan.
     */
    ScanVideoTask task = null;//扫描本地视频

    View tvNoDataTip;

    /**
     * Bound to the looper of the thread that constructs the fragment; thumbnail threads post their
     * results through it so that image views are set on that thread.
     */
    private Handler mHandler = new Handler();

    public static LocalMediaFragment newInstance() {
        LocalMediaFragment f = new LocalMediaFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.local_media_page, container, false);
        mContext = getActivity();
        mGridView = (GridView) v.findViewById(R.id.local_media_gridview);
        mAdapter = new FileAdapter(getActivity(), new ArrayList<File>());
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(itemClickListener);
        tvNoDataTip = v.findViewById(R.id.ll_no_local);
        loadingView = (LinearLayout) v.findViewById(R.id.center_loading);
        loadingMoreView = (LinearLayout) v.findViewById(R.id.loading);
        task = new ScanVideoTask();
        task.execute();
        return v;
    }

    class ScanVideoTask extends AsyncTask<Void, File, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the walk starts and hidden in both onPostExecute and onCancelled, so it
            // does not stay visible after the task ends.
            loadingView.setVisibility(View.VISIBLE);
        }
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Any exception thrown during the walk ends it early; files already published stay
                // listed, and onPostExecute still runs with the partial result.
                File f = new File(ExternalStorage.defaultInstance().getSDCardPath());
                eachAllMedias(f);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            loadingView.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
            // For example, a scan that publishes three files leaves a count of 3, enables the
            // host's setting control and toasts the number 3, while zero files show the tip and
            // disable the control.
            if (mAdapter.getCount() == 0) {
                tvNoDataTip.setVisibility(View.VISIBLE);
                Activity a = getActivity();
                if (a instanceof LocalMediaActivity) {
                    ((LocalMediaActivity)a).setSettingClickable(false);
                }
            } else {
                Activity a = getActivity();
                if (a instanceof LocalMediaActivity) {
                    ((LocalMediaActivity)a).setSettingClickable(true);
                }
                Toast.makeText(getActivity(),"共扫描到"+mAdapter.getCount()+"个本地文件",Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            loadingView.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
            if (mAdapter.getCount() == 0) {
                tvNoDataTip.setVisibility(View.VISIBLE);
            } else if (isAdded()) {
                Toast.makeText(getActivity(),"共扫描到"+mAdapter.getCount()+"个本地文件",Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onProgressUpdate(File... values) {
            // publishProgress is called with exactly one file each time, so only values[0] is
            // read; each arrival redraws the grid at once.
            mAdapter.add(values[0]);
            mAdapter.notifyDataSetChanged();
        }

        /**
         * Recursively walks the directory and publishes every readable media file,
         * skipping the app's own storage directory; a cancelled scan walks no further.
         */
        public void eachAllMedias(File f) {
            // Checked on entry to every directory, so a cancel stops further descent, though the
            // loop over the current directory's entries still finishes.
            if (isCancelled()) return;
            if (f != null && f.exists() && f.isDirectory()) {
                File[] files = f.listFiles();
                // listFiles gives null for a directory it cannot list; such a directory is skipped
                // with all of its contents.
                if (files != null) {
                    for (File file : f.listFiles()) {
                        String currentPath = null;
                        if (file.isDirectory()) {
                            currentPath = file.getAbsolutePath() + File.separator;
                            // A directory whose path, with a trailing separator added, contains
                            // the app storage path is skipped together with all its
                            // subdirectories.
                            if (!currentPath.contains(ExternalStorage.defaultInstance().getPath())) {
                                eachAllMedias(file);
                            }
                        } else {
                            // Only existing, readable files that FileUtils.isVideoOrAudio accepts
                            // are published; each one reaches onProgressUpdate on the main thread.
                            if (file.exists() && file.canRead() && FileUtils.isVideoOrAudio(file))
                                publishProgress(file);
                        }
                    }
                }
            }
        }
    }

    /**
     * Caches a row's child views on the row's tag, so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        ImageView mImageView;
        TextView name, size, time;
        ImageView mCloseView;
    }

    class FileAdapter extends ArrayAdapter<File> {

        public FileAdapter(Context ctx, ArrayList<File> list) {
            // Resource id 0 is passed because getView inflates its own row layout and never uses
            // the adapter's default text binding.
            super(ctx, 0, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.local_media_item, null);
                holder = new ViewHolder();
                holder.mImageView = (ImageView) convertView.findViewById(R.id.icon_imageview);
                holder.name = (TextView) convertView.findViewById(R.id.name_textview);
                holder.size = (TextView) convertView.findViewById(R.id.size_textview);
                holder.time = (TextView) convertView.findViewById(R.id.time_textview);
                holder.mCloseView = (ImageView) convertView.findViewById(R.id.item_close);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final File f = getItem(position);
            final ViewHolder holder1 = holder;
            // A thumbnail is built on a new thread each time a row is bound, and the result is
            // posted back to the main thread. Because rows are recycled, the image view is tagged
            // with its file: a row that now shows another file drops its old image, and a late
            // result for a file the row no longer shows is not set.
            if (!f.equals(holder.mImageView.getTag())) holder.mImageView.setImageDrawable(null);
            holder.mImageView.setTag(f);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap b = LocalUtils.getLocalVideoBitmap(mContext, f);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (b != null && f.equals(holder1.mImageView.getTag())) holder1.mImageView.setImageBitmap(b);
                        }
                    });
                }
            }).start();

            holder.name.setText(f.getName());
            holder.size.setText(DownloadUtils.getMbString(FileUtils.getFileSizes(f)));
            holder.time.setText(Utils.timeString(f.lastModified()));
            // Edit mode is read at bind time, so setEdit has to call notifyDataSetChanged for
            // visible rows to show or hide their close buttons.
            if (isEdit) {
                holder.mCloseView.setVisibility(View.VISIBLE);
            } else {
                holder.mCloseView.setVisibility(View.GONE);
            }
            // A new listener is attached at every bind, so a recycled row's close button acts on
            // the file the row shows now.
            holder.mCloseView.setOnClickListener(new RemoveFileListener(convertView, f));
            return convertView;
        }
    }

    /**
     * Holds the row view to animate and the file to delete, both fixed when the row was bound.
     */
    class RemoveFileListener implements View.OnClickListener {
        View view;
        File f;

        public RemoveFileListener(View v, File f) {
            view = v;
            this.f = f;
        }

        @Override
        public void onClick(View v) {
            Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.scale_out_in);
            // The file is removed only in onAnimationEnd, so the row stays on screen until the
            // scale animation finishes.
            view.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The entry leaves the grid at once while the disk deletion runs on its own
                    // thread; the row is gone whether or not the deletion succeeds.
                    mAdapter.remove(f);
                    mAdapter.notifyDataSetChanged();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            f.delete();
                        }
                    }).start();
                    // Removing the last file follows the empty-scan path: the tip is shown and the
                    // host's setting control is disabled.
                    if (mAdapter.getCount() == 0) {
                        tvNoDataTip.setVisibility(View.VISIBLE);
                        Activity a = getActivity();
                        if (a instanceof LocalMediaActivity) {
                            ((LocalMediaActivity)a).setSettingClickable(false);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the scan when the fragment's view goes; a brief leave of the screen lets it run on.
        if (task != null)
            task.cancel(true);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {// 主列表位置监听
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Outside edit mode a tap opens the local player with the file's absolute path and
            // name; in edit mode taps do nothing and deletion goes through the close button.
            if (!isEdit) {
                File f = mAdapter.getItem(position);
                ActivityManager.gotoLocalPlayActivity(getActivity(), f.getAbsolutePath(), f.getName());
            }
        }
    };

    /**
     * Read by the adapter and the item-click listener; change it through setEdit so that rows are
     * rebound.
     */
    boolean isEdit = false;
    boolean isFinish = false;

    /**
     * Must be called after onCreateView, because mAdapter is created there.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns 0 before the view is created, when there is no adapter yet.
     */
    public int getAdapterSize() {
        if (mAdapter != null)
            return mAdapter.getCount();
        return 0;
    }

    public void removeAll() {
        // Each file gets its own deletion thread; the file references are taken before clear, so
        // emptying the adapter does not affect the pending deletes.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final File f = mAdapter.getItem(i);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    f.delete();
                }
            }).start();
        }
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        // After clear the count is 0, so the tip is shown and the host's setting control is
        // disabled, as when a scan finds nothing.
        if (mAdapter.getCount() == 0) {
            tvNoDataTip.setVisibility(View.VISIBLE);
            Activity a = getActivity();
            if (a instanceof LocalMediaActivity) {
                ((LocalMediaActivity)a).setSettingClickable(false);
            }
        }
    }
}
