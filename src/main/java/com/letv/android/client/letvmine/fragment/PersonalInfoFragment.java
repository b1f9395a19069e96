/*
 * Shows the signed-in user's profile page (avatar, nickname, masked login account and membership
 * expiry rows) and lets the user change the password, nickname or avatar. onCreateView inflates
 * the page into a PublicLoadLayout. onViewCreated then runs initViews, which finds every widget
 * and hands the constructor's UserBean to bindUser. Taps arrive in onClick, and results come back
 * in onActivityResult, where request codes 3, 4 and 5 chain a gallery pick or camera shot into a
 * crop and then dispatch the cropped file path as message 1926. refTag records which editor was
 * opened, so onResume can send one return statistic.
 */
package com.letv.android.client.letvmine.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.commonlib.view.RoundImageView;
import com.letv.android.client.letvmine.R;
import com.letv.android.client.letvmine.activity.ModifyNicknameActivity;
import com.letv.loginsdk.view.HeadPicPopupWindow;
import com.letv.core.bean.TimestampBean;
import com.letv.core.bean.UserBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.io.File;
import java.io.IOException;

/**
 * 个人信息
 */
@SuppressLint("ValidFragment")
public class PersonalInfoFragment extends LetvBaseFragment implements View.OnClickListener {
    private TextView headTitle;
    private TextView modifyPwdView;
    private TextView modifyNicknameView;
    private TextView modifyHeadImageView;
    private LinearLayout modifyNicknameLayout;
    private TextView loginAccount;
    private RoundImageView headImage;
    private PublicLoadLayout loadLayout;
    private ImageView vipTag;
    private TextView svipExpireTime;
    private TextView vipExpireTime;
    private TextView vipExpireTimeText;
    private TextView svipExpireTimeText;
    private LinearLayout vipInfo;
    private LinearLayout svipInfo;
    // 修改头像需要用的控制类和裁切完成后的bitmap
    private HeadPicPopupWindow imageSelector;
    /**
     * Content URI built through FileProvider for a gallery pick on API 24+. Request code 5 reads
     * the bitmap from it when the crop output file cannot be decoded.
     */
    private Uri cameraUri;
    /**
     * Cropped avatar handed to saveHeadBitmap. It stays null if neither the output file, cameraUri
     * nor the Intent yields an image.
     */
    private Bitmap bitmap;


    /**
     * Profile being displayed. Each bindUser call replaces it, and a returned nickname edits it in
     * place.
     */
    private UserBean user;
    // 用于处理返回后的埋点
    private String refTag;

    /**
     * The user must be non-null: initViews passes it to bindUser, which reads its fields without
     * checks.
     */
    public PersonalInfoFragment(UserBean item) {
        this.user = item;
    }

    private void initViews() {
        headTitle = (TextView) loadLayout.findViewById(R.id.head_title);
        headImage = (RoundImageView) loadLayout.findViewById(R.id.pim_head);
        loginAccount = (TextView) loadLayout.findViewById(R.id.login_account);

        // 添加登录账号的显示
        PreferencesManager sm = PreferencesManager.getInstance();
        // The account row stays hidden unless a mobile or an email is stored. The mobile wins when
        // both exist, so the masked email shows only when the mobile is empty.
        if (!TextUtils.isEmpty(sm.getUserMobile()) || !TextUtils.isEmpty(sm.getEmail())) {
            loginAccount.setVisibility(View.VISIBLE);
            String account = "";
            if (TextUtils.isEmpty(sm.getUserMobile())) {
                account = maskEmail(sm.getEmail());
            } else {
                account = maskPhone(sm.getUserMobile());
            }
            loginAccount.setText(mContext.getResources().getString(R.string.current_login_account) + account);
        }
        vipTag = (ImageView) loadLayout.findViewById(R.id.vip_tag);
        vipExpireTimeText = (TextView) loadLayout.findViewById(R.id.pim_vip_expire_time_text);
        svipExpireTimeText = (TextView) loadLayout.findViewById(R.id.pim_svip_expire_time_text);
        // When isInHongKong() is true, the two expiry labels replace the layout's default text.
        if (LetvUtils.isInHongKong()) {
            vipExpireTimeText.setText(R.string.hongkong_normal_vip);
            svipExpireTimeText.setText(R.string.hongkong_super_vip);
        }
        vipInfo = (LinearLayout) loadLayout.findViewById(R.id.vip_info);
        svipInfo = (LinearLayout) loadLayout.findViewById(R.id.svip_info);
        svipExpireTime = (TextView) loadLayout.findViewById(R.id.pim_svip_expire_time);
        vipExpireTime = (TextView) loadLayout.findViewById(R.id.pim_vip_expire_time);

        modifyHeadImageView = (TextView) loadLayout.findViewById(R.id.pim_modify_headimage);
        modifyHeadImageView.setOnClickListener(this);

        modifyNicknameLayout = (LinearLayout) loadLayout.findViewById(R.id.modify_nickname_layout);
        modifyNicknameView = (TextView) loadLayout.findViewById(R.id.pim_modify_nickname);
        modifyNicknameView.setOnClickListener(this);

        modifyPwdView = (TextView) loadLayout.findViewById(R.id.pim_modify_pwd);
        modifyPwdView.setOnClickListener(this);

        if (LetvUtils.isInHongKong()) {
            modifyNicknameLayout.setVisibility(View.GONE);
        }

        // bindUser uses every view found above, so this call must stay last.
        bindUser(user);
    }

    private void bindUser(UserBean user) {
        this.user = user;

        String picture = user.picture;
        // The tag holds the last avatar URL requested, so rebinding the same URL (case ignored)
        // skips the download. Clearing the tag when showing the default image makes the next real
        // URL load again.
        String oldpic = (String) headImage.getTag();
        if (!TextUtils.isEmpty(picture)) {
            if (TextUtils.isEmpty(oldpic) || !oldpic.equalsIgnoreCase(picture)) {
                ImageDownloader.getInstance().download(headImage, picture);
                headImage.setTag(picture);
            }
        } else {
            headImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.bg_head_default));
            headImage.setTag(null);
        }

        String nickname = user.nickname;
        if (TextUtils.isEmpty(nickname)) {
            nickname = getResources().getString(R.string.letv_user);
        }
        headTitle.setText(nickname);

        // The membership rows appear only when isvip is exactly the string "1", and vipInfo must
        // then be non-null. Any other value, including null, hides both rows.
        boolean vipUser = "1".equals(user.isvip);
        if (vipUser) {
            vipInfo.setVisibility(View.VISIBLE);
            svipInfo.setVisibility(View.VISIBLE);
            if (user.vipInfo.vipType == 2) {
                // 4A现金会员信息
                svipExpireTimeText.setVisibility(View.VISIBLE);
                svipExpireTime.setVisibility(View.VISIBLE);
                svipExpireTime.setText(StringUtils.timeString(user.vipInfo.seniorcanceltime));
                // The regular row is hidden when canceltime is 0, equals seniorcanceltime, or is
                // already past. Server time is multiplied by 1000 to compare in milliseconds: a
                // server time of 1,700,000,000 becomes 1,700,000,000,000, and any lower canceltime
                // hides the row.
                if (user.vipInfo.canceltime == 0 || user.vipInfo.canceltime == user.vipInfo.seniorcanceltime || user.vipInfo.canceltime < TimestampBean.getTm().getCurServerTime() * 1000L) {
                    vipExpireTimeText.setVisibility(View.GONE);
                    vipExpireTime.setVisibility(View.GONE);
                    vipInfo.setVisibility(View.GONE);
                } else {
                    vipExpireTimeText.setVisibility(View.VISIBLE);
                    vipExpireTime.setVisibility(View.VISIBLE);
                    vipExpireTime.setText(StringUtils.timeString(user.vipInfo.canceltime));
                }
            } else {
                // 普通会员和4A会员信息
                svipExpireTimeText.setVisibility(View.GONE);
                svipExpireTime.setVisibility(View.GONE);
                svipInfo.setVisibility(View.GONE);
                // Any vipType other than 2 shows only the regular row, with canceltime; the senior
                // row was hidden just above.
                vipExpireTime.setText(StringUtils.timeString(user.vipInfo.canceltime));
            }
        } else {
            vipInfo.setVisibility(View.GONE);
            svipInfo.setVisibility(View.GONE);
        }
        // The tag is made visible for every user, member or not. Message 1409 hands the view to
        // whatever handles that message.
        vipTag.setVisibility(View.VISIBLE);
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1409, vipTag));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The nickname result is checked independently of the request code. The new name is read
        // from preferences, not from the Intent, and an empty value leaves the title and user
        // unchanged.
        if (resultCode == ModifyNicknameActivity.resultCodeModified) {
            PreferencesManager sm = PreferencesManager.getInstance();
            String newNickName = sm.getNickName();
            if (!TextUtils.isEmpty(newNickName)) {
                user.nickname = newNickName;
                headTitle.setText(newNickName);
            }
        }

        // 修改头像的逻辑：3 相册选图，4 拍照，5 裁剪
        if (requestCode == 3) {
            // A cancelled gallery pick returns no Intent.
            if (data == null) {
                return;
            }
            try {
                Uri imageUri = data.getData();
                // On API 24+ the picked content URI is resolved to a file path and rewrapped
                // through FileProvider before cropping. A null path makes new File throw, and
                // getUriForFile throws for a file outside the provider's configured paths; the
                // catch turns either into a failure toast.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String imagePath = getImagePath(imageUri);
                    File cameraFile = new File(imagePath);
                    cameraUri = FileProvider.getUriForFile(mContext, "com.letv.android.client.pad", cameraFile);
                    imageSelector.cropImage(cameraUri, false);
                } else {
                    imageSelector.cropImage(imageUri, false);
                }
            } catch (Exception e) {
                ToastUtils.showToast(R.string.update_head_image_failure);
                LogInfo.log("modifyHead Exception : " + e);
            }
        } else if (requestCode == 4) {
            String state = Environment.getExternalStorageState();
            // The camera result is cropped from the selector's own cameraUri, not from data, and
            // only while external storage is mounted.
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                imageSelector.cropImage(imageSelector.cameraUri, true);
            } else {
                ToastUtils.showToast("请确认已经插入SD卡");
                return;
            }
        } else if (requestCode == 5) {
            // Below API 24 the cropped bitmap travels in the Intent, so a missing Intent ends
            // here. On 24+ the crop writes to outputFile, so data may be null.
            if ((data == null) && (android.os.Build.VERSION.SDK_INT < 24)){
                return;
            }
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 适配于 7.0 以上版本的 bitmap 获得方式
                bitmap = BitmapFactory.decodeFile(imageSelector.outputFile.getPath());
                // The fallback uses cameraUri, which this class sets only for a gallery pick. An
                // IOException leaves bitmap null, and that null still goes to saveHeadBitmap.
                if (bitmap == null) {
                    try {
                        if (cameraUri != null && !TextUtils.isEmpty(cameraUri.toString())) {
                            bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),cameraUri);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (data != null) {
                // 适配于 7.0 以下版本的 bitmap 获得方式
                bitmap = data.getParcelableExtra("data");
            }
            LogInfo.log("modifyHead REQUEST_CODE_CROP--bmap : " + bitmap);
            String path = imageSelector.saveHeadBitmap(bitmap);

            // When saveHeadBitmap returns an empty path, the raw crop output file's path is
            // dispatched instead.
            if (TextUtils.isEmpty(path)) {
                path = imageSelector.outputFile.getPath();
            }

            // The 1927 task is registered before 1926 is dispatched, so it is already in place
            // when a 1927 message arrives. It logs a statistic and loads the message's string data
            // into the avatar view.
            LeMessageManager.getInstance().registerTask(new LeMessageTask(1927, new LeMessageTask.TaskRunnable() {

                @Override
                public LeResponseMessage run(LeMessage message) {
                    StatisticsUtils.statisticsActionInfo(mContext, "124", "19", "hp01", null, -1, null);
                    ImageDownloader.getInstance().download(headImage, (String) message.getData());
                    return null;
                }

            }));
            StatisticsUtils.statisticsActionInfo(mContext, PageIdConstant.myInfoPage, "19", null, null, -1, "ref=modifymyavatar");
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1926, path));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Password change starts by dispatching message 1931 with the activity. refTag makes
        // onResume log the return.
        if (id == R.id.pim_modify_pwd) {
            StatisticsUtils.statisticsActionInfo(mContext, PageIdConstant.myMessagePage,
                    "0", "mm01", "密码", -1, null);
            // 修改密码
            LeMessageManager.getInstance().dispatchMessage(getActivity(),new LeMessage(1931));
            refTag = "modifypassword";
        } else if (id == R.id.pim_modify_nickname) {
            StatisticsUtils.statisticsActionInfo(mContext, PageIdConstant.myMessagePage,
                    "0", "mm01", "昵称", -1, null);
            // 修改昵称
            String nickname = user.nickname;
            if (TextUtils.isEmpty(nickname)) {
                nickname = getResources().getString(R.string.letv_user);
            }
            ModifyNicknameActivity.start(getActivity(), nickname);
            refTag = "modifynickname";
        } else if (id == R.id.pim_modify_headimage) {
            // Avatar editing does nothing while LetvConfig.isLeading() is true.
            if (LetvConfig.isLeading()) {
                return;
            }
            StatisticsUtils.statisticsActionInfo(mContext, PageIdConstant.myMessagePage,
                    "0", "mm01", "头像", -1, null);
            // 修改头像
            LeMessageManager.getInstance().registerTask(new LeMessageTask(1928, new LeMessageTask.TaskRunnable() {

                @Override
                public LeResponseMessage run(LeMessage message) {
                    if (imageSelector != null) {
                        // 6.0以上版本添加权限验证逻辑
                        if (android.os.Build.VERSION.SDK_INT >= 23) {
                            if (imageSelector.cameraMode) {
                                imageSelector.requestCameraPermission();
                            } else {
                                imageSelector.pickImageFromGallery();
                            }
                        } else if (imageSelector.cameraMode) {
                            imageSelector.takePhoto();
                        } else {
                            imageSelector.pickImageFromGallery();
                        }
                    }
                    return null;
                }
            }));
            // A new selector is created on each tap and replaces the field the task reads at run
            // time, so the task always acts on the window just shown.
            imageSelector = new HeadPicPopupWindow(getActivity());
            imageSelector.toggle(loadLayout);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The statistic is sent once per return: refTag is cleared after logging, so later resumes
        // with no new edit send nothing.
        if (!TextUtils.isEmpty(refTag)) {
            StatisticsUtils.statisticsActionInfo(mContext, PageIdConstant.myInfoPage, "19", null, null, -1, "ref=" + refTag);
            refTag = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * 根据 Uri 查询图片的文件路径
     */
    public String getImagePath(Uri uri) {
        // Reads the DATA column of the first row. The method returns null when the resolver gives
        // no cursor, and the finally block closes the cursor on every other path.
        String[] proj = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = mContext.getContentResolver().query(uri, proj, null, null, null);
        if (cursor == null) {
            return null;
        } else {
            try {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String imagePath = cursor.getString(columnIndex);
                return imagePath;
            } finally {
                cursor.close();
            }
        }
    }

    private String maskEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return null;
        }
        return email.replaceAll("(\\w{2})(\\w+)(\\w{2})(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1**$3$4");
    }

    private String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        // Keeps the first three and last four digits and replaces the middle run with four
        // asterisks: "12345678901" becomes "123****8901". Fewer than eight digits do not match and
        // come back unchanged.
        return phone.replaceAll("(\\d{3})(\\d+)(\\d{4})", "$1****$3");
    }

    @Override
    public int getContainerId() {
        return R.id.setting_center_viewpage;
    }

    @Override
    public String getTagName() {
        return "PersonalInfoFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page is kept in loadLayout, and initViews finds every widget through it.
        loadLayout = PublicLoadLayout.createPage(getActivity(), R.layout.personal_info_fragment_layout);
        return loadLayout;
    }

}
