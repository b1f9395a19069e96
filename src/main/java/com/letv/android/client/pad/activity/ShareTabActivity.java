/*
 * Shows which of six sharing accounts are linked for one album, and lets the user link or unlink
 * each of them. onResume calls reflush, which starts an InitTask. The task reads each service's
 * login state into the boolean fields, then calls updateUI to redraw each row's label and check
 * flag. onClick reads the same fields: tapping a row logs in after a network check, and tapping a
 * row's button logs out if the account is linked (then refreshes) or logs in if it is not. A touch
 * that no view consumes closes the activity.
 */
package com.letv.android.client.pad.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.task.UpdateUIAsyncTask;
import com.letv.android.client.pad.utils.AlbumTypeUtils;
import com.letv.android.client.pad.utils.Utils;
import com.letv.android.client.pad.weibo.LetvKaixinShare;
import com.letv.android.client.pad.weibo.LetvRenrenShare;
import com.letv.android.client.pad.weibo.LetvSinaShare;
import com.letv.android.client.pad.weibo.LetvStarShare;
import com.letv.android.client.pad.weibo.LetvTencentQzoneShare;
import com.letv.android.client.pad.weibo.LetvTencentShare;

public class ShareTabActivity extends Activity implements View.OnClickListener {

    /**
     * Each service has a row layout, a button that shows the link state, and a flag image that is
     * visible only while the account is linked. The tencentShare_icon and qqSpace_icon fields are
     * never looked up here, so they stay null.
     */
    private LinearLayout renrenLayout, sinaLayout, dakaLayout, kaixinLayout, tencentShareLayout, qqSpaceLayout;
    private ImageView sinaFlag, dakaFlag, renrenFlag, tencentShare_flag, qqSpace_flag, kaixinFlag;
    private Button sinaText, dakaText, renrenText, tencentShare_text, qqSpace_text_text;
    private ImageView tencentShare_icon, qqSpace_icon;
    private Button kaixinText;
    /**
     * Login states cached by InitTask and read by updateUI and onClick. They are all false until
     * the first task finishes, so an early tap on a button is treated as not linked.
     */
    private boolean sinaIsLogin, renrenIsLogin, dakaIsLogin, tengcentIsLogin, tengcentQzoomIsLogin;
    private boolean kaixinIsLogin;
    private String order;
    /**
     * Read from the launching intent, passed to every login call, and used in findView, where its
     * cid decides whether the daka row is shown.
     */
    Album mAlbum;
    ImageView backBtn;
    Button closeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.share_page);
        // The launching intent must carry extras that hold an Album under "album". findView reads
        // that album's cid, so this assignment has to come before findView.
        mAlbum = (Album) getIntent().getExtras().get("album");
        // Must run after setContentView, because findViewById only searches the layout that was
        // inflated.
        findView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the link state is read again each time the activity comes back
        // to the front, not only at creation.
        this.reflush();
    }

    public void reflush() {
        // When called on the UI thread, runOnUiThread runs the Runnable at once, so the task is
        // always started from the main thread.
        ShareTabActivity.this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                new InitTask(ShareTabActivity.this).execute();
            }
        });
    }

    private void findView() {
        dakaLayout = (LinearLayout) findViewById(R.id.daka_layout);
        tencentShareLayout = (LinearLayout) findViewById(R.id.tencentShare_weibo_layout);
        qqSpaceLayout = (LinearLayout) findViewById(R.id.qqSpace_layout);
        sinaLayout = (LinearLayout) findViewById(R.id.sina_layout);
        renrenLayout = (LinearLayout) findViewById(R.id.renren_layout);
        kaixinLayout = (LinearLayout) findViewById(R.id.kaixin_layout);

        dakaText = (Button) findViewById(R.id.daka_text);
        sinaText = (Button) findViewById(R.id.sina_text);
        renrenText = (Button) findViewById(R.id.renren_text);
        kaixinText = (Button) findViewById(R.id.kaixin_text);
        tencentShare_text = (Button) findViewById(R.id.tencentShare_text);
        qqSpace_text_text = (Button) findViewById(R.id.qqSpace_text);

        dakaFlag = (ImageView) findViewById(R.id.daka_flag);
        sinaFlag = (ImageView) findViewById(R.id.sina_flag);

        tencentShare_flag = (ImageView) findViewById(R.id.tencentShare_flag);
        qqSpace_flag = (ImageView) findViewById(R.id.qqSpace_flag);

        renrenFlag = (ImageView) findViewById(R.id.renren_flag);
        kaixinFlag = (ImageView) findViewById(R.id.kaixin_flag);

        backBtn = (ImageView) findViewById(R.id.btn_back);
        // The back button is hidden, but it still gets a click listener below.
        backBtn.setVisibility(View.GONE);
        closeBtn = (Button) findViewById(R.id.btn_close);
        // 设置监听
        backBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        sinaLayout.setOnClickListener(this);
        renrenLayout.setOnClickListener(this);
        kaixinLayout.setOnClickListener(this);
        dakaLayout.setOnClickListener(this);
        tencentShareLayout.setOnClickListener(this);

        qqSpaceLayout.setOnClickListener(this);
        dakaText.setOnClickListener(this);
        sinaText.setOnClickListener(this);
        renrenText.setOnClickListener(this);
        kaixinText.setOnClickListener(this);
        tencentShare_text.setOnClickListener(this);

        qqSpace_text_text.setOnClickListener(this);
        // The daka row is shown only when the album has a non-null cid that AlbumTypeUtils
        // accepts. A null cid hides the row.
        if (mAlbum.getCid() != null && AlbumTypeUtils.isDakaAvailable(mAlbum.getCid())) {
            dakaLayout.setVisibility(View.VISIBLE);
        } else {
            dakaLayout.setVisibility(View.GONE);
        }
    }

    /**
     * updateId and obj are ignored. For each service the state flag picks either the linked or the
     * unlinked label, and shows or hides the flag to match. If one view throws, the exception is
     * printed and the services after it in this order are left as they were.
     */
    protected void updateUI(int updateId, Object... obj) {
        try {
            if (dakaIsLogin) {
                dakaText.setText(R.string.share_tab_relevance);
                dakaFlag.setVisibility(View.VISIBLE);
            } else {
                dakaText.setText(R.string.share_tab_notrelevance);
                dakaFlag.setVisibility(View.GONE);

            }

            if (sinaIsLogin) {
                sinaText.setText(R.string.share_tab_relevance);
                sinaFlag.setVisibility(View.VISIBLE);
            } else {
                sinaText.setText(R.string.share_tab_notrelevance);
                sinaFlag.setVisibility(View.GONE);

            }

            if (renrenIsLogin) {
                renrenText.setText(R.string.share_tab_relevance);
                renrenFlag.setVisibility(View.VISIBLE);
            } else {
                renrenText.setText(R.string.share_tab_notrelevance);
                renrenFlag.setVisibility(View.GONE);
            }
            if (kaixinIsLogin) {
                kaixinText.setText(R.string.share_tab_relevance);
                kaixinFlag.setVisibility(View.VISIBLE);
            } else {
                kaixinText.setText(R.string.share_tab_notrelevance);
                kaixinFlag.setVisibility(View.GONE);
            }
            if (tengcentIsLogin) {
                tencentShare_text.setText(R.string.share_tab_relevance);
                tencentShare_flag.setVisibility(View.VISIBLE);
            } else {
                tencentShare_text.setText(R.string.share_tab_notrelevance);
                tencentShare_flag.setVisibility(View.GONE);
            }
            if (tengcentQzoomIsLogin) {
                qqSpace_text_text.setText(R.string.share_tab_relevance);
                qqSpace_flag.setVisibility(View.VISIBLE);
            } else {
                qqSpace_text_text.setText(R.string.share_tab_notrelevance);
                qqSpace_flag.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * The meaning of the super constructor arguments (true, false) is set in UpdateUIAsyncTask.
     * The task writes the outer activity's fields directly, so overlapping runs simply overwrite
     * one another.
     */
    private class InitTask extends UpdateUIAsyncTask<Void, Void, Void> {

        public InitTask(Context context) {
            super(context, true, false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a background thread. The results land in the shared fields and are read on
            // the UI thread only after onPostExecute.
            if (LetvSinaShare.isLogin(ShareTabActivity.this)) {
                sinaIsLogin = true;
            } else {
                sinaIsLogin = false;
            }

            if (LetvKaixinShare.isLogin(ShareTabActivity.this)) {
                kaixinIsLogin = true;
            } else {
                kaixinIsLogin = false;
            }

            if (LetvStarShare.isLogin(ShareTabActivity.this)) {
                dakaIsLogin = true;
            } else {
                dakaIsLogin = false;
            }

            if (LetvTencentShare.isLogin(ShareTabActivity.this)) {
                tengcentIsLogin = true;
            } else {
                tengcentIsLogin = false;
            }

            if (LetvTencentQzoneShare.isLogin(ShareTabActivity.this)) {
                tengcentQzoomIsLogin = true;
            } else {
                tengcentQzoomIsLogin = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Renren is checked here, on the UI thread, not in doInBackground. This check still
            // comes before updateUI, so the redraw sees the current renren state.
            if (LetvRenrenShare.isLogin(ShareTabActivity.this)) {
                renrenIsLogin = true;
            } else {
                renrenIsLogin = false;
            }
            // Redraws all six rows from the fields just set. The argument is not used.
            updateUI(0);
            // The superclass hook runs only after the views have been updated.
            super.onPostExecute(result);
        }
    }

    /**
     * Static fields, so the timestamps are shared by every instance of this activity in the
     * process.
     */
    public static long lastClickTime = 0;
    public static long currentClickTime = 0;

    /**
     * Returns true only when more than 1000 ms have passed since the previous call, and it records
     * the current time on every call. For example, calls at t=5000, 5600, 6500 and 7600 return
     * true, false, false (900 ms after 5600) and true.
     */
    public static boolean checkClickEvent() {
        currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime > 1000) {
            lastClickTime = currentClickTime;
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each service has two ids: the row layout, which always tries to log in, and the row's
        // button, which toggles the link based on the cached state.
        switch (v.getId()) {
        case R.id.btn_back:
            this.finish();
            break;
        case R.id.btn_close:
            this.finish();
            break;
        case R.id.daka_layout:
            // Only the row taps check the network first. The button taps call login or logout
            // without that check.
            if (!Utils.netWorkAvailabe(ShareTabActivity.this)) {
                Toast.makeText(ShareTabActivity.this, "当前网络不可用", Toast.LENGTH_LONG).show();
            } else {
                LetvStarShare.login(ShareTabActivity.this, mAlbum);
            }
            break;
        case R.id.daka_text:
            // Uses the state from the last InitTask run. If that task has not finished, this field
            // is still false and a login is started instead.
            if (dakaIsLogin) {
                // After logout, a fresh InitTask re-reads every service. The success toast appears
                // right away, before that task completes.
                LetvStarShare.logout(ShareTabActivity.this);
                // 刷新
                new InitTask(ShareTabActivity.this).execute();
                Toast.makeText(ShareTabActivity.this, "取消关联成功", Toast.LENGTH_SHORT).show();
            } else {
                LetvStarShare.login(ShareTabActivity.this, mAlbum);
            }
            break;
        case R.id.sina_layout:
            if (!Utils.netWorkAvailabe(ShareTabActivity.this)) {
                Toast.makeText(ShareTabActivity.this, "当前网络不可用", Toast.LENGTH_LONG).show();
            } else {
                LetvSinaShare.login(ShareTabActivity.this, mAlbum);
            }
            break;
        case R.id.sina_text:
            // Same toggle as the daka button, using the Sina state and Sina login and logout.
            if (sinaIsLogin) {
                LetvSinaShare.logout(ShareTabActivity.this);
                // 刷新
                new InitTask(ShareTabActivity.this).execute();
                Toast.makeText(ShareTabActivity.this, "取消关联成功", Toast.LENGTH_SHORT).show();
            } else {
                LetvSinaShare.login(ShareTabActivity.this, mAlbum);
            }
            break;

        case R.id.tencentShare_weibo_layout:
            if (!Utils.netWorkAvailabe(ShareTabActivity.this)) {
                Toast.makeText(ShareTabActivity.this, "当前网络不可用", Toast.LENGTH_LONG).show();
            } else {
                LetvTencentShare.login(ShareTabActivity.this, mAlbum);
            }
            break;
        case R.id.tencentShare_text:
            // Same toggle for Tencent Weibo. The refresh re-reads every service, not just this
            // one.
            if (tengcentIsLogin) {
                LetvTencentShare.logout(ShareTabActivity.this);
                // 刷新
                new InitTask(ShareTabActivity.this).execute();
                Toast.makeText(ShareTabActivity.this, "取消关联成功", Toast.LENGTH_SHORT).show();
            } else {
                LetvTencentShare.login(ShareTabActivity.this, mAlbum);
            }
            break;
        case R.id.renren_layout:
            if (!Utils.netWorkAvailabe(ShareTabActivity.this)) {
                Toast.makeText(ShareTabActivity.this, "当前网络不可用", Toast.LENGTH_LONG).show();
            } else {
                LetvRenrenShare.login(ShareTabActivity.this, mAlbum);
            }
            break;
        case R.id.renren_text:
            // Renren's state is refreshed in onPostExecute, so it is updated on the UI thread once
            // the new task completes.
            if (renrenIsLogin) {
                LetvRenrenShare.logout(ShareTabActivity.this);
                // 刷新
                new InitTask(ShareTabActivity.this).execute();
                Toast.makeText(ShareTabActivity.this, "取消关联成功", Toast.LENGTH_SHORT).show();
            } else {
                LetvRenrenShare.login(ShareTabActivity.this, mAlbum);
            }
            break;
        case R.id.kaixin_layout:
            if (!Utils.netWorkAvailabe(ShareTabActivity.this)) {
                Toast.makeText(ShareTabActivity.this, "当前网络不可用", Toast.LENGTH_LONG).show();
            } else {
                LetvKaixinShare.login(ShareTabActivity.this, mAlbum);
            }
            break;
        case R.id.kaixin_text:
            if (kaixinIsLogin) {
                LetvKaixinShare.logout(ShareTabActivity.this);
                // 刷新
                new InitTask(ShareTabActivity.this).execute();
                Toast.makeText(ShareTabActivity.this, "取消关联成功", Toast.LENGTH_SHORT).show();
            } else {
                LetvKaixinShare.login(ShareTabActivity.this, mAlbum);
            }
            break;
        case R.id.qqSpace_layout:
            if (!Utils.netWorkAvailabe(ShareTabActivity.this)) {
                Toast.makeText(ShareTabActivity.this, "当前网络不可用", Toast.LENGTH_LONG).show();
            } else {
                LetvTencentQzoneShare.login(ShareTabActivity.this, mAlbum);
            }
            break;

        case R.id.qqSpace_text:
            // QZone toggle. Its button id is qqSpace_text, while its field is named
            // qqSpace_text_text.
            if (tengcentQzoomIsLogin) {
                LetvTencentQzoneShare.logout(ShareTabActivity.this);
                // 刷新
                new InitTask(ShareTabActivity.this).execute();
                Toast.makeText(ShareTabActivity.this, "取消关联成功", Toast.LENGTH_SHORT).show();
            } else {
                LetvTencentQzoneShare.login(ShareTabActivity.this, mAlbum);
            }
            break;

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Android calls this only for touches that no child view consumed, so a tap outside the
        // rows and buttons closes the page. Returning true marks the event as handled.
        this.finish();
        return true;
    }

}
