/*
 * Shows the locally downloaded videos through a LocalMediaFragment, together with a storage usage
 * bar, a button that opens the download screen and an edit button. The edit button works as a
 * two-step toggle. The first click opens a popup offering delete or remove-all. Choosing delete
 * puts the fragment into edit mode and relabels the button "完成", and the next click leaves edit
 * mode through afterDelete. Remove-all asks for confirmation, calls fragment.removeAll inside a
 * wait dialog and then refreshes the storage bar.
 */
package com.letv.android.client.pad.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.LocalSize;
import com.letv.android.client.pad.download.ExternalStorage;
import com.letv.android.client.pad.fragment.LocalMediaFragment;
import com.letv.android.client.pad.utils.FlurryUtil;
import com.letv.android.client.pad.widget.TabBarController;

public class LocalMediaActivity extends BaseActivity implements View.OnClickListener {

    TextView downloadTextView;

    TextView settingTextView;

    LocalMediaFragment fragment;

    /**
     * True while the fragment is in edit mode after "delete" was chosen; it decides whether the
     * edit button ends editing or opens the popup.
     */
    boolean isFinish = false;
    
    /**
     * Rebuilt on every showEditPopwindow call; the popup's button handlers act only while this
     * instance is still showing.
     */
    PopupWindow popupEdit;

    TextView allStorage;

    TextView leftStorage;

    ProgressBar mProgressBar;

    ProgressDialog waitDialog = null;
        
    boolean isEdit = false;
    
    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_media_main_page);
        
        // The activity is added to ActivityManager's unfinished list and marked active; onDestroy
        // clears the active mark again.
        ActivityManager.unFinishActivitys.add(this);
        ActivityManager.setmActiveActivity(this);
        
        downloadTextView = (TextView) findViewById(R.id.download_view);
        settingTextView = (TextView) findViewById(R.id.setting_textview);
        mProgressBar = (ProgressBar) findViewById(R.id.progessbar_storage);
        allStorage = (TextView) findViewById(R.id.all_storage);
        leftStorage = (TextView) findViewById(R.id.left_storage);

        downloadTextView.setOnClickListener(this);
        settingTextView.setOnClickListener(this);

        fragment = LocalMediaFragment.newInstance();
        // The fragment reference is kept because the edit button, remove-all and afterDelete all
        // drive it directly.
        getSupportFragmentManager().beginTransaction().replace(R.id.download_main_page_detail, fragment).commit();
        
        TextView tv = (TextView)findViewById(R.id.titlebar_title);
        tv.setText("下载中心");
        // Reads storage at creation; it is read again after videos are removed from this screen.
        updateStorage();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // Marked active again on every start, because another activity may have become active in
        // between; the tab bar highlights the download tab.
        ActivityManager.setmActiveActivity(this);
        TabBarController.updateButtonBar(this, R.id.downloadtab);
        FlurryUtil.onStart(this);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        FlurryUtil.onStop(this);
    }
    
    @Override
    public void onClick(View v) {
        if (v.getId() == downloadTextView.getId()) {
            ActivityManager.gotoDownloadActivity(this, true);
        } else if (v.getId() == settingTextView.getId()) {
            // The same button either finishes an edit in progress or starts one, depending on
            // isFinish.
            if (isFinish) {
                afterDelete();
            } else {
                showEditPopwindow();
            }
        }
    }

    /**
     * Always resets the label to "编辑"; passing false greys it out and disables clicks, and true
     * makes it white and clickable.
     */
    public void setSettingClickable(boolean isClick) {
        settingTextView.setText("编辑");
        if (!isClick) {
            settingTextView.setTextColor(getResources().getColor(R.color.gray));
        } else {
            settingTextView.setTextColor(getResources().getColor(R.color.white));
        }
        settingTextView.setClickable(isClick);
    }

    /**
     * Leaves edit mode and refreshes storage, since items may have been deleted while editing.
     */
    private void afterDelete() {
        isFinish = false;
        fragment.setEdit(false);
        settingTextView.setText("编辑");
        updateStorage();

        // 没有已下载的视频时，编辑按钮显示为灰色
        if (fragment.getAdapterSize() == 0) {
            settingTextView.setTextColor(getResources().getColor(R.color.gray));
        } else {
            settingTextView.setTextColor(getResources().getColor(R.color.white));
        }
    }
        
    private void showEditPopwindow() {
        // Greyed while the popup is open; the touch interceptor below turns it white again.
        settingTextView.setTextColor(getResources().getColor(R.color.gray));
        View viewEdit = getLayoutInflater().inflate(R.layout.popup_download_edit, null);
        Button btnDetele = (Button) viewEdit.findViewById(R.id.btn_delete);
        btnDetele.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The guard makes a tap count only while the popup is visible, so a late tap after
                // dismissal does nothing.
                if (popupEdit != null && popupEdit.isShowing()) {
                    popupEdit.dismiss();
                    settingTextView.setText("完成");
                    settingTextView.setTextColor(getResources().getColor(R.color.red));
                    isFinish = true;
                    fragment.setEdit(true);
                }
            }

        });
        Button btnRemoveAll = (Button) viewEdit.findViewById(R.id.btn_remove_all);
        btnRemoveAll.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (popupEdit != null && popupEdit.isShowing()) {
                    popupEdit.dismiss();
                    new AlertDialog.Builder(LocalMediaActivity.this).setIcon(android.R.drawable.ic_dialog_alert).setTitle(R.string.exit_msg_title)
                            .setMessage(R.string.remove_all_alert).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    // removeAll runs between showing and closing the wait dialog
                                    // in this same handler, and storage is read afterwards so the
                                    // bar reflects the freed space.
                                    showWaitDialog();
                                    fragment.removeAll();
                                    closeWaitDialog();
                                    updateStorage();
                                }
                            }).setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            }).show();

                }
            }
        });
        // Popup size and, further down, its offsets come from integer resources, so layouts can
        // differ per screen configuration.
        int w = getResources().getInteger(R.integer.popupwindow_download_edit_w);
        int h = getResources().getInteger(R.integer.popupwindow_download_edit_h);
        popupEdit = new PopupWindow(viewEdit, w, h);
        popupEdit.setOutsideTouchable(true);
        popupEdit.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        Drawable popup_bg = getResources().getDrawable(R.drawable.setting_popup_bg);
        popupEdit.setBackgroundDrawable(popup_bg);
        popupEdit.setFocusable(true);
        // Any touch that reaches the popup resets the button to a white "编辑"; only touches outside
        // it dismiss the popup, and returning false leaves normal event handling intact.
        popupEdit.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                settingTextView.setText("编辑");
                settingTextView.setTextColor(getResources().getColor(R.color.white));
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupEdit.dismiss();
                }
                return false;
            }
        });

        int left = getResources().getInteger(R.integer.popupwindow_download_edit_left);
        int top = getResources().getInteger(R.integer.popupwindow_local_edit_top);
        // Placed with bottom gravity at the edit button's left minus one resource offset and its
        // top plus another.
        popupEdit.showAtLocation(settingTextView, Gravity.BOTTOM, settingTextView.getLeft() - left, settingTextView.getTop() + top);
    }

    private void showWaitDialog() {
        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage(getString(R.string.deleting_all_local));
        waitDialog.setCancelable(false);
        waitDialog.show();
    }

    /**
     * Safe to call when no dialog is showing; clearing the field makes the next showWaitDialog
     * build a fresh dialog.
     */
    private void closeWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.clearActiveActivity(this);
    }

    /**
     * The bar shows the used share as a percentage: (all blocks − free blocks) × 100 / all blocks.
     * For 1000 total and 250 free blocks that gives 750 × 100 / 1000 = 75. Multiplying by the
     * float 100.0F before dividing keeps the fraction, and the int cast then truncates it.
     */
    private void updateStorage() {
        LocalSize localSize = ExternalStorage.defaultInstance().getAllSize();
        mProgressBar.setMax(100);
        float progress = (localSize.getIntAllSDCardBlock() - localSize.getIntLeaveblockCount()) * 100.0F / localSize.getIntAllSDCardBlock();
        mProgressBar.setProgress((int)progress);
        allStorage.setText("总量：" + localSize.getAllSDCardBlock());
        leftStorage.setText("/剩余：" + localSize.getLeaveblockCount());
    }
}
