/*
 * Shows the download list as a grid of DownloadJobProxy items and lets the user edit, delete and
 * tune downloads through the DownloadService. Each onResume binds the service. When the connection
 * arrives, the activity registers itself as the download observer, groups all jobs with
 * DownloadUtils and installs a fresh DownloadAdapter. After that, onDownloadChanged callbacks
 * refresh the grid and the storage bar, and onPause undoes the registration and unbinds. The
 * fields isFinish (edit mode), isShowFolder and folderId (which level is shown) and mAdapter are
 * shared by every handler. Removals and task-count changes are posted to mHandler and call through
 * downIbinder, so they need the service to be connected.
 */
package com.letv.android.client.pad.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.adapter.DownloadAdapter;
import com.letv.android.client.pad.domain.LocalSize;
import com.letv.android.client.pad.download.DownloadJob;
import com.letv.android.client.pad.download.DownloadJobProxy;
import com.letv.android.client.pad.download.DownloadObserver;
import com.letv.android.client.pad.download.DownloadUtils;
import com.letv.android.client.pad.download.ExternalStorage;
import com.letv.android.client.pad.preference.Preferences;
import com.letv.android.client.pad.service.DownloadService;
import com.letv.android.client.pad.utils.DialogUtils;
import com.letv.android.client.pad.utils.FlurryUtil;
import com.letv.android.client.pad.widget.TabBarController;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the title-bar views and as the observer that receives the
 * full job list together with the current storage sizes.
 */
public class DownloadActivity extends BaseActivity implements OnClickListener, DownloadObserver<DownloadJob, LocalSize> {

    /** download adapter */
    DownloadAdapter mAdapter = null;

    /** whether the list is in edit mode */
    boolean isFinish = false;

    /** gridView download content */
    GridView gridview_content;

    /**
     * Made visible by updateGridView when the current list is null or empty, and hidden otherwise.
     */
    LinearLayout layout_no_data;
    /**
     * Filled with the used share of storage, as a whole percentage out of a fixed maximum of 100.
     */
    ProgressBar progressbar_storage;
    TextView tvAllStorage;
    TextView tvLeftStorage;

    /**
     * Reads 编辑 normally and 完成 in red while in edit mode; a click while it reads 完成 leaves edit
     * mode through afterDelete.
     */
    TextView btnEdit;
    TextView btnSetting;

    TextView localTextView;
    /**
     * Hidden by the first updateGridView call, so it stays visible until the first list has been
     * shown.
     */
    LinearLayout loadingLayout;// 加载动画
    /**
     * Both popups are rebuilt every time their button is clicked, and each field holds the latest
     * one.
     */
    PopupWindow popupEdit;
    PopupWindow popupSetting;
    /**
     * Visible only while a folder's contents are shown.
     */
    TextView btnBack;

    /**
     * Created during field initialisation on the UI thread, so posted runnables run there on a
     * later pass of its message loop.
     */
    Handler mHandler = new Handler();
    List<DownloadJob> jobList = null;
    int currentPage = 0;
    int totalNum = 0;
    final int SIZE_OF_PAGE = 30;

    /**
     * Read from the "notNet" intent extra, which defaults to true; when it is false, the back key
     * at the top level opens the exit dialog instead of finishing.
     */
    private boolean isNetWork = true;

    /**
     * Shown before a remove-all and dismissed by onDownloadChanged, or by doRemoveAll when a
     * folder has nothing to remove.
     */
    ProgressDialog waitDialog = null;
    /**
     * "0" in folderId means the top level, and showFolder replaces it with the proxy's special id.
     * The reconnect and change handlers treat the view as a folder when isShowFolder is true or
     * folderId is anything other than "0".
     */
    boolean isShowFolder = false;
    String folderId = "0";
    /**
     * Set by showFolder and cleared after a folder remove-all; no other shown code reads it.
     */
    DownloadJobProxy folderProxy = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_page);
        // Registers this activity with ActivityManager's open-activity list and marks it active;
        // the back key and onDestroy undo these registrations.
        ActivityManager.unFinishActivitys.add(this);
        ActivityManager.setmActiveActivity(this);
        this.isNetWork = getIntent().getBooleanExtra("notNet", true);
        fillUI();
        TextView title = (TextView) findViewById(R.id.titlebar_title);
        title.setText("下载中心");
        // Fills the storage bar straight from external storage, before the service is bound, so
        // the bar has values at once; onServiceConnected later overwrites them.
        LocalSize localSize = ExternalStorage.defaultInstance().getAllSize();
        updateStorage(localSize);
    }

    private void fillUI() {
        btnEdit = (TextView) findViewById(R.id.btn_edit);
        btnSetting = (TextView) findViewById(R.id.btn_setting);
        btnBack = (TextView) findViewById(R.id.btn_back);
        gridview_content = (GridView) findViewById(R.id.download_gridview);
        layout_no_data = (LinearLayout) findViewById(R.id.ll_no_download);
        progressbar_storage = (ProgressBar) findViewById(R.id.progessbar_storage);
        tvAllStorage = (TextView) findViewById(R.id.all_storage_text);
        tvLeftStorage = (TextView) findViewById(R.id.left_storage_text);
        loadingLayout = (LinearLayout) findViewById(R.id.loading);
        localTextView = (TextView) findViewById(R.id.local_view);
        btnEdit.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        localTextView.setOnClickListener(this);
    }

    private void updateStorage(LocalSize localSize) {
        progressbar_storage.setMax(100);
        // Used blocks times 100, divided by total blocks in float arithmetic, then truncated. For
        // example, 1000 total blocks with 250 left gives 750*100/1000 = 75.
        float progress = ((float) (localSize.getIntAllSDCardBlock() - localSize.getIntLeaveblockCount()) * 100) / localSize.getIntAllSDCardBlock();
        progressbar_storage.setProgress((int) progress);
        // The labels use the string forms of the sizes, while the bar uses the integer forms.
        tvAllStorage.setText("总量：" + localSize.getAllSDCardBlock());
        tvLeftStorage.setText("/剩余：" + localSize.getLeaveblockCount());
    }

    /**
     * Requires mAdapter to be set already; every caller installs a new adapter or relies on the
     * one from onServiceConnected.
     */
    private void updateGridView(List<DownloadJobProxy> jobs) {
        mAdapter.setList(jobs);
        mAdapter.notifyDataSetChanged();
        // With nothing to show, edit is greyed and disabled whether or not edit mode is on.
        if (jobs == null || jobs.size() == 0) {
            layout_no_data.setVisibility(View.VISIBLE);
            btnEdit.setText("编辑");
            btnEdit.setTextColor(getResources().getColor(R.color.gray));
            btnEdit.setClickable(false);
        } else {
            layout_no_data.setVisibility(View.GONE);
            // In edit mode the button is left untouched, so it keeps its red 完成 label across
            // refreshes.
            if (!isFinish) {
                btnEdit.setText("编辑");
                btnEdit.setTextColor(getResources().getColor(R.color.white));
                btnEdit.setClickable(true);
            }
        }
        loadingLayout.setVisibility(View.GONE);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Switches to local media and closes this screen rather than stacking on top of it.
        case R.id.local_view:
            ActivityManager.gotoLocalMediaActivity(this);
            finish();
            break;
        case R.id.btn_back:
            backFromFolder();
            break;
        case R.id.btn_edit:
            if (isFinish) {
                afterDelete();
            } else {
                showEditPopwindow();
            }
            break;
        case R.id.btn_setting:
            showSettingPopwindow();
            break;
        default:
            break;
        }
    }

    /**
     * Returns to the top level by regrouping every job from the service and installing a new
     * adapter. It needs downIbinder to be connected.
     */
    private void backFromFolder() {
        isShowFolder = false;
        folderId = "0";
        btnBack.setVisibility(View.INVISIBLE);
        List<DownloadJob> jobList = downIbinder.getAllDownloadJobs();
        List<DownloadJobProxy> proxyList = DownloadUtils.getDownloadJobProxyList(jobList);
        mAdapter = new DownloadAdapter(this, proxyList);
        gridview_content.setAdapter(mAdapter);
        updateGridView(proxyList);
        updateStorage(downIbinder.getSDCardInfo());
        // 如果是编辑状态
        if (isFinish) {
            if (mAdapter.getCount() == 0) {
                btnEdit.setText("编辑");
                btnEdit.setTextColor(getResources().getColor(R.color.gray));
                btnEdit.setClickable(false);
            } else {
                btnEdit.setText("完成");
                btnEdit.setTextColor(getResources().getColor(R.color.red));
                btnEdit.setClickable(true);
            }
            mAdapter.setisEdit(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Not cancelable, so it stays up until the removal's change callback or doRemoveAll closes it.
     */
    private void showWaitDialog() {
        waitDialog = new ProgressDialog(DownloadActivity.this);
        waitDialog.setMessage(getString(R.string.deleting_all_local));
        waitDialog.setCancelable(false);
        waitDialog.show();
    }

    /**
     * Only leaves edit mode; it deletes nothing. The label is 编辑 in both branches, and only its
     * colour tells an empty list (gray) from a non-empty one (white).
     */
    private void afterDelete() {
        isFinish = false;
        mAdapter.setisEdit(false);
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getCount() == 0) {
            btnEdit.setText("编辑");
            btnEdit.setTextColor(getResources().getColor(R.color.gray));
        } else {
            btnEdit.setText("编辑");
            btnEdit.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Inside a folder only that folder's jobs are removed; on the top level every download is
     * removed. The folder's jobs are looked up by folderId from the service each time, and the
     * wait dialog is closed at once when there is nothing left to remove.
     */
    private void doRemoveAll() {
        // The posted top-level removeAll does not close the wait dialog itself; that is left to
        // onDownloadChanged.
        if (isShowFolder) {
            List<DownloadJobProxy> proxyList = DownloadUtils.getDownloadJobProxyFolder(downIbinder.getAllDownloadJobs(), folderId);
            if (proxyList == null || proxyList.isEmpty()) {
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
            } else {
                for (DownloadJobProxy proxy : proxyList) {
                    removeDownloadJobProxy(proxy);
                }
            }
            folderProxy = null;
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    downIbinder.getDownloadManager().removeAll();
                }
            });
        }
    }

    /**
     * Posted to mHandler, so the removal runs after the current event has been handled rather than
     * inside it.
     */
    public void removeDownloadJob(final DownloadJob job) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                downIbinder.getDownloadManager().removeDownload(job);
            }
        });
    }

    /**
     * All jobs of the proxy are removed one after another inside a single posted runnable.
     */
    public void removeDownloadJobProxy(final DownloadJobProxy proxy) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadJob job : proxy.getJobs()) {
                    downIbinder.getDownloadManager().removeDownload(job);
                }
            }
        });
    }

    /**
     * Expands one proxy into its own jobs using the single-argument overload. A reconnect instead
     * rebuilds the folder from all jobs and folderId, which is why folderId is stored here.
     */
    public void showFolder(DownloadJobProxy proxy) {
        folderProxy = proxy;
        List<DownloadJobProxy> proxyList = DownloadUtils.getDownloadJobProxyFolder(proxy.getJobs());
        mAdapter = new DownloadAdapter(this, proxyList);
        gridview_content.setAdapter(mAdapter);
        updateGridView(proxyList);

        isShowFolder = true;
        folderId = proxy.getSpecialId();
        btnBack.setVisibility(View.VISIBLE);
        // The new adapter needs edit mode applied again when the user opens a folder while
        // editing.
        if (isFinish) {
            mAdapter.setisEdit(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both methods hand the job's DownLoadInfo to the service binder rather than acting on the job
     * directly.
     */
    public void restartDownload(DownloadJob job) {
        downIbinder.serviceDown(job.getDownLoadInfo());
    }

    public void pauseDownload(DownloadJob job) {
        downIbinder.pause(job.getDownLoadInfo());
    }

    /**
     * A job with state 1 but no task is set back to state 0 in three places: the job, its info,
     * and the provider record keyed by video id, which stores the state as the string "0". This
     * keeps all three in step.
     */
    public void checkJobStatus(DownloadJob mJob) {
        if ((mJob.getTask() == null) && (mJob.getmDownState() == 1)) {
            mJob.setmDownState(0);
            mJob.getDownLoadInfo().setDownState(0);
            String videoid = mJob.getDownLoadInfo().getVideoid();
            downIbinder.getDownloadProvider().updateDownState(videoid, "0");
        }
    }

    /**
     * Builds a new edit popup on each call. "Delete" enters edit mode, and "remove all" asks for
     * confirmation, then shows the wait dialog and runs doRemoveAll.
     */
    private void showEditPopwindow() {

        // The button is greyed while the popup is open; the touch interceptor below turns it white
        // again on any touch.
        btnEdit.setText("编辑");
        btnEdit.setTextColor(getResources().getColor(
                R.color.gray));
        // 下载显示 编辑内容
        View viewEdit = getLayoutInflater().inflate(
                R.layout.popup_download_edit, null);
        Button btnDetele = (Button) viewEdit.findViewById(R.id.btn_delete);
        btnDetele.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons act only while the popup is still showing, which ignores a late
                // click after dismissal.
                if (popupEdit != null && popupEdit.isShowing()) {
                    popupEdit.dismiss();
                    btnEdit.setText("完成");
                    btnEdit.setTextColor(getResources().getColor(
                            R.color.red));
                    // Touches reach the interceptor before the click fires. Pressing delete
                    // therefore sets the label to white 编辑 first, and then this click sets it to
                    // red 完成.
                    isFinish = true;
                    mAdapter.setisEdit(true);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        Button btnRemoveAll = (Button) viewEdit.findViewById(R.id.btn_remove_all);

        btnRemoveAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupEdit != null && popupEdit.isShowing()) {
                    popupEdit.dismiss();

                    new AlertDialog.Builder(DownloadActivity.this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle(R.string.exit_msg_title)
                            .setMessage(R.string.remove_all_alert)
                            .setPositiveButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.dismiss();
                                            showWaitDialog();
                                            doRemoveAll();
                                        }
                                    })
                            .setNegativeButton(R.string.cancle,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                }
            }
        });

        // 设置编辑框
		int w = getResources().getInteger(R.integer.popupwindow_download_edit_w);
		// The popup's size and position offsets come from integer resources, so layouts can differ
		// per screen configuration.
		int h = getResources().getInteger(R.integer.popupwindow_download_edit_h);
		popupEdit = new PopupWindow(viewEdit, w, h);
        popupEdit.setOutsideTouchable(true);
        popupEdit.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        Drawable popup_bg = getResources().getDrawable(
                R.drawable.edit_popup_bg);
        
        popupEdit.setBackgroundDrawable(popup_bg);
        popupEdit.setFocusable(true);
        // Returns false so the touch still reaches the popup's buttons; it only restores the edit
        // button and closes the popup on an outside touch.
        popupEdit.setTouchInterceptor(new OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                
                btnEdit.setText("编辑");
                btnEdit.setTextColor(getResources().getColor(
                        R.color.white));
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupEdit.dismiss();
                }
                return false;
            }
        });

        int left = getResources().getInteger(R.integer.popupwindow_download_edit_left);
        int top = getResources().getInteger(R.integer.popupwindow_download_edit_top);
        // Placed with bottom gravity, offset from the edit button's left and top by the resource
        // values.
        popupEdit.showAtLocation(btnEdit, Gravity.BOTTOM, btnEdit
                .getLeft() - left, btnEdit.getTop() + top);

    }

    /**
     * Closes the settings popup before posting the change, so the popup is gone before the manager
     * is touched.
     */
    private void changeThreadNum(final int num) {
        popupSetting.dismiss();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                downIbinder.getDownloadManager().setRunninTaskCounts(num);
            }
        });
    }

    /**
     * Hides all three markers and then shows the one for num. Any value outside 1 to 3 leaves none
     * shown.
     */
    private void changeSelectedNum(View view, int num) {
        View imageView1 = view.findViewById(R.id.imageview_thread_1);
        View imageView2 = view.findViewById(R.id.imageview_thread_2);
        View imageView3 = view.findViewById(R.id.imageview_thread_3);
        imageView1.setVisibility(View.INVISIBLE);
        imageView2.setVisibility(View.INVISIBLE);
        imageView3.setVisibility(View.INVISIBLE);
        switch (num) {
        case 1:
            imageView1.setVisibility(View.VISIBLE);
            break;
        case 2:
            imageView2.setVisibility(View.VISIBLE);
            break;
        case 3:
            imageView3.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
    }

    /**
     * Built again on each call. The marker starts from the task count stored in Preferences, and
     * each row updates the marker, closes the popup and posts the new count (1, 2 or 3).
     */
    private void showSettingPopwindow() {
        btnSetting.setText("设置");
        btnSetting.setTextColor(getResources().getColor(
                R.color.gray));
        // 设置对话框
        final View view = getLayoutInflater().inflate(
                R.layout.popup_download_setting, null);
        View firstView = view.findViewById(R.id.layout_thread_1);
        firstView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSelectedNum(view, 1);

                changeThreadNum(1);
            }
        });
        View secondView = view.findViewById(R.id.layout_thread_2);
        secondView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSelectedNum(view, 2);
                changeThreadNum(2);
            }
        });
        View thirdView = view.findViewById(R.id.layout_thread_3);
        thirdView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSelectedNum(view, 3);
                changeThreadNum(3);
            }
        });

        int checkNum = Preferences.getTaskCounts(this);
        changeSelectedNum(view, checkNum);
		int w = getResources().getInteger(R.integer.popupwindow_download_setting_w);
		int h = getResources().getInteger(R.integer.popupwindow_download_setting_h);
		popupSetting = new PopupWindow(view, w, h);
		popupSetting.setOutsideTouchable(true);
		popupSetting.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		Drawable popup_bg = getResources().getDrawable(
                R.drawable.setting_popup_bg);
        popupSetting.setBackgroundDrawable(popup_bg);
        popupSetting.setFocusable(true);
		popupSetting.setTouchInterceptor(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
                btnSetting.setText("设置");
                btnSetting.setTextColor(getResources().getColor(
                        R.color.white));
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupSetting.dismiss();
				}
				return false;
			}
		});
		
		int left = getResources().getInteger(R.integer.popupwindow_download_setting_left);
		int top = getResources().getInteger(R.integer.popupwindow_download_setting_top);
		
		popupSetting.showAtLocation(btnSetting, Gravity.BOTTOM, btnSetting
		        .getLeft() - left, btnSetting.getTop() + top);
    }

    /**
     * Null until the first connection. Every method that calls it, except onPause, assumes the
     * service is connected.
     */
    private DownloadService.DownIBinder downIbinder = null;

    private ServiceConnection mSConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downIbinder = (DownloadService.DownIBinder) service;
            // Posted so that observer registration and the grid rebuild run on the UI thread after
            // the connection callback returns.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    downIbinder.getDownloadManager().registerDownloadObserver(
                            DownloadActivity.this);
                    List<DownloadJob> jobList = downIbinder
                            .getAllDownloadJobs();
                    // Rebuilds the folder view from all jobs and folderId, so a reconnect while
                    // inside a folder stays in that folder.
                    if (isShowFolder || !folderId.equals("0")) {
                        List<DownloadJobProxy> proxyList = DownloadUtils.getDownloadJobProxyFolder(jobList, folderId);
                        mAdapter = new DownloadAdapter(DownloadActivity.this, proxyList);
                        gridview_content.setAdapter(mAdapter);
                        updateGridView(proxyList);
                        updateStorage(downIbinder.getSDCardInfo());
                    } else {
                        List<DownloadJobProxy> proxyList = DownloadUtils.getDownloadJobProxyList(jobList);
                        mAdapter = new DownloadAdapter(DownloadActivity.this, proxyList);
                        gridview_content.setAdapter(mAdapter);
                        updateGridView(proxyList);
                        updateStorage(downIbinder.getSDCardInfo());
                    }
                }
            });

        }

        // Leaves downIbinder as it is; nothing here reacts to the service going away.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Refreshes storage and then the grid for whichever level is shown. Closing the wait dialog
     * here is what ends a remove-all.
     */
    @Override
    public void onDownloadChanged(ArrayList<DownloadJob> allList, LocalSize localSize) {
        updateStorage(localSize);
        updateGridView(DownloadUtils.getDownloadJobProxyList(allList));
        if (isShowFolder || !folderId.equals("0")) {
            updateGridView(DownloadUtils.getDownloadJobProxyFolder(allList, folderId));
        } else {
            updateGridView(DownloadUtils.getDownloadJobProxyList(allList));
        }
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * Calls the three-argument Context.bindService; BIND_AUTO_CREATE creates the service if it is
     * not running.
     */
    public void bindService() {
        Intent intent = new Intent(DownloadActivity.this, DownloadService.class);
        bindService(intent, mSConnection, Context.BIND_AUTO_CREATE);
    }

    public void unBindService() {
        unbindService(mSConnection);
    }

    /**
     * Undoes the listener and observer set up by the connection, then releases the binding made in
     * onResume. If the service never connected, nothing is unbound.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (downIbinder != null) {
            downIbinder.getDownloadManager().setEmptyDownUpdateListener();
            downIbinder.getDownloadManager().deregisterDownloadObserver();
            unBindService();
        }
    }

    @Override
    protected void onDestroy() {
        // Only clears the active-activity mark; removal from the open-activity list happens on the
        // back key.
        super.onDestroy();
        isNetWork = true;
        ActivityManager.clearActiveActivity(this);
    }

    /**
     * Back always counts as handled. Inside a folder it goes up one level; at the top level it
     * finishes or shows the exit dialog, depending on isNetWork.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isShowFolder) {
                backFromFolder();
            } else {
                if (isNetWork) {
                    ActivityManager.clearActiveActivity(this);
                    ActivityManager.unFinishActivitys.remove(this);
                    finish();
                } else {
                    DialogUtils.showExitDialog(this);
                }
            }
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binds again on every resume, and the connection callback rebuilds the list, so changes
        // made while paused are shown.
        bindService();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityManager.setmActiveActivity(this);
        // Highlights the download tab and resets the edit button to a white 编辑 label each time the
        // screen becomes visible.
        TabBarController.updateButtonBar(this, R.id.downloadtab);
        btnEdit.setText("编辑");
        btnEdit.setTextColor(getResources()
                .getColor(R.color.white));
        FlurryUtil.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the Flurry session that onStart opened.
        FlurryUtil.onStop(this);
    }

}
