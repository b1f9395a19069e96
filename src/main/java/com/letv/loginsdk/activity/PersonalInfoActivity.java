/*
 * Shows and edits the signed-in account's profile. It loads the profile for the uid passed in the
 * launch extras and fills the text views and the head image. The user can change nickname, gender,
 * birthday, region and head picture, open the password and login-record web pages, or sign out.
 * onCreate wraps the layout in a loading page and calls initViews, which finds the views, then
 * bindClickListeners, which wires clicks, applies the static pageMode and finally calls
 * requestUserInfo. Each edit goes through a popup window or a child activity, then an AccountApi
 * update whose callback writes the new value into its view only on success. For the head picture,
 * onActivityResult hands an image to headImageDialog for cropping under request codes 3 and 4,
 * then uploads the cropped result under code 5.
 */
package com.letv.loginsdk.activity;

import common.AppConstants;
import common.ImageLoader;
import common.Logger2;
import common.NetworkUtils2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import app.account2.AccountApi;
import app.account2.EventListener;
import account.HeadImageUploader;
import account.bind.LoginApiHolder;
import app.account.SimpleCallback;
import app.config.SdkGlobals;
import app.dispatch.ApiCall;
import app.dispatch.NetworkManager2;
import app.dispatch.ApiResponse;
import app.cache.RequestListener2;
import app.model.Profile;
import app.model.RequestConfig;
import app.model.StringArrayMap;
import app.model.TokenBean;
import app.request.RequestBuilder;
import app.request.RequestFactory;
import app.parser.RegionParser;
import app.account.AccountSession;
import account.util.AgnesReporter;
import account.util.LoginUiUtils;
import account.util.LoginUtils;

import com.letv.loginsdk.R;
import com.letv.loginsdk.activity.webview.LoginWebViewLauncher;
import com.letv.loginsdk.view.AddressPopWindow;
import com.letv.loginsdk.view.DatePopWindow;
import com.letv.loginsdk.view.GenderPopWindow;
import com.letv.loginsdk.view.HeadPicPopupWindow;
import com.letv.loginsdk.view.PromptDialog;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.commonlib.view.RoundImageView;

import java.io.File;
import java.util.Calendar;

/**
 * Personal info activity.
 */
public class PersonalInfoActivity extends Activity implements View.OnClickListener, PopupWindow.OnDismissListener,
        HeadImageUploader.UploadListener, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Account id read from the "uid" extra in initViews; every AccountApi call and the nickname
     * screen receive it.
     */
    private String uid;
    private RelativeLayout nicknameLayout;
    private RelativeLayout modifyPasswordLayout;
    private TextView modifyPasswordLine;
    private TextView modifyPasswordBottomLine;
    private RelativeLayout logoutLayout;
    private TextView logoutLine;
    private TextView logoutBottomLine;
    private TextView nickNameView;
    private TextView genderView;
    private RelativeLayout genderLayout;
    private TextView birthdayView;
    private TextView areaView;

    private RoundImageView headImageView;
    private RelativeLayout addressAreaLayout;
    private RelativeLayout birthdayLayout;
    private Bitmap headBitmap;
    private LinearLayout rootLayout;
    /**
     * Made visible while a popup or picker is open; onDismiss, onResume, onActivityResult and the
     * popup callbacks hide it again.
     */
    private TextView progressView;
    private ImageView backButton;
    /**
     * Region list cached after the first successful fetch in requestAreaData, so later taps on the
     * region row open the picker without another request; null until then.
     */
    private StringArrayMap areaData;

    /**
     * Starts disabled with the disabled drawable, and any edit enables it and turns it blue. A
     * click on it only finishes the activity, the same as back and skip.
     */
    private Button updateButton;
    /**
     * Created anew on each head-image tap; onActivityResult and onRequestPermissionsResult
     * dereference it, so those paths assume the head image row was tapped first.
     */
    private HeadPicPopupWindow headImageDialog;
    /**
     * Null until requestUserInfo succeeds with a non-null profile; the password row checks it
     * before reading the country and region.
     */
    private Profile userInfo;
    private TextView skipView;
    private RelativeLayout personalLoginRecordLayout;

    /**
     * Opens the region picker over rootLayout using the cached areaData, so areaData must be
     * loaded first. The callback hides progressView and calls updateArea only when a province was
     * chosen, so an empty province leaves the profile untouched. Dismissing the window also hides
     * progressView through onDismiss.
     */
    private void showAddressDialog() {
        progressView.setVisibility(View.VISIBLE);
        AddressPopWindow addressPopWindow = new AddressPopWindow(areaData, this, new EventListener() {

            @Override
            public void onResult(String province, String city) {
                Logger2.debug("YDD getAddressArea  == " + province + "  city ==" + city);
                progressView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(province)) {
                    updateArea(province, city);
                }
            }
        });
        addressPopWindow.toggle(rootLayout);
        addressPopWindow.setOnDismissListener(this);
    }

    /**
     * Fetches the region list from the network only and parses it with RegionParser. The loading
     * page is finished for every status, and on SUCCESS with non-null data the result is cached in
     * areaData and the picker opens. A network error or an unavailable network shows the
     * no-network toast, while other statuses and a null payload end silently.
     */
    private void requestAreaData() {
        new RequestBuilder<StringArrayMap>(StringArrayMap.class).setCacheMode(ApiCall.CacheMode.NETWORK_ONLY)
                .setUrl(RequestFactory.get().getAreaUrl()).setParser(new RegionParser())
                .setListener(new RequestListener2<StringArrayMap>() {
                    @Override
                    public void onComplete(ApiCall<StringArrayMap> call, StringArrayMap data, RequestConfig config,
                            ApiResponse.NetworkStatus state) {
                        Logger2.debug("YDD AreaParser NetworkResponseState== " + state);
                        loadLayout.finishLoading();
                        if (state == ApiResponse.NetworkStatus.SUCCESS) {
                            if (data != null) {
                                loadLayout.finishLoading();
                                areaData = data;
                                showAddressDialog();

                            }
                        } else if (state == ApiResponse.NetworkStatus.NETWORK_ERROR
                                || state == ApiResponse.NetworkStatus.NETWORK_NOT_AVAILABLE) {
                            LoginUiUtils.showToastRes(PersonalInfoActivity.this, R.string.net_no);
                        }
                    }
                }).execute();
    }

    /**
     * Loading wrapper created in onCreate around the layout; it must exist before initViews,
     * because requestUserInfo starts it.
     */
    private PublicLoadLayout loadLayout;

    /**
     * Loads the profile for uid behind a full-screen loader and fills the views on success. Only
     * the SUCCESS cache status with a non-null profile updates anything, and any other status
     * shows the no-network toast. Fields that come back empty keep the layout's default text.
     */
    private void requestUserInfo() {
        loadLayout.startLoading(false);
        AccountApi.getInstance().getUserInfoByUid(uid, new RequestListener2<Profile>() {
            @Override
            public void onSuccess(ApiCall<Profile> call, Profile result, RequestConfig config,
                    ApiResponse.CacheStatus status) {
                loadLayout.finishLoading();
                switch (status) {
                    case SUCCESS:
                        if (result != null) {
                            userInfo = result;
                            // getCity feeds nickNameView; an empty value keeps the current text.
                            if (!TextUtils.isEmpty(userInfo.getCity())) {
                                nickNameView.setText(userInfo.getCity());
                            }
                            // Gender code 2 maps to the women label and 1 to the men label, the
                            // same mapping updateGender sends; any other value leaves the view as
                            // it is.
                            if (userInfo.getCount() == 2) {
                                genderView.setText(getString(R.string.personalinfo_women));
                            } else if (userInfo.getCount() == 1) {
                                genderView.setText(getString(R.string.personalinfo_men));
                            }
                            // The literal string "null" is treated as missing, just like an empty
                            // value.
                            if (!TextUtils.isEmpty(userInfo.getStreet()) && !"null".equals(userInfo.getStreet())) {
                                birthdayView.setText(userInfo.getStreet());
                            }
                            // Any display name containing "null", for example "null null", shows
                            // the no-data text instead.
                            if(TextUtils.isEmpty(userInfo.getDisplayName()) || userInfo.getDisplayName().contains("null")){
                                areaView.setText(R.string.personalinfo_no_data);
                            }else{
                                areaView.setText(userInfo.getDisplayName());
                            }
                            // getPhone is passed as the image address, and the bitmap is applied
                            // only if the loader returns one, so a failed load keeps the current
                            // image.
                            ImageLoader.getInstance().loadImage(userInfo.getPhone(), new ImageLoader.ImageCallback() {
                                @Override
                                public void onImageLoaded(Bitmap bitmap) {
                                    if (bitmap != null) {
                                        headImageView.setImageBitmap(bitmap);
                                    }

                                }
                            });

                        }
                        break;
                    default:
                        LoginUiUtils.showToastRes(PersonalInfoActivity.this, R.string.net_no);
                        break;
                }
            }

        });
    }

    private void initViews() {
        // getExtras must be non-null here; both start methods put "uid" and "sso_token" in a
        // bundle before launching.
        uid = getIntent().getExtras().getString("uid");
        // The country-area request runs with a listener that overrides nothing, so this screen
        // ignores its result.
        AccountApi.getInstance().getCountryArea(new RequestListener2<>());

        modifyPasswordLayout = (RelativeLayout) findViewById(R.id.modify_password_layout);
        modifyPasswordLine = (TextView) findViewById(R.id.modify_password_layout_line);
        modifyPasswordBottomLine = (TextView) findViewById(R.id.modify_password_layout_bottomline);

        logoutLayout = (RelativeLayout) findViewById(R.id.logout_layout);
        logoutLine = (TextView) findViewById(R.id.logout_layout_line);
        logoutBottomLine = (TextView) findViewById(R.id.logout_layout_bottomline);

        nicknameLayout = (RelativeLayout) findViewById(R.id.nickname_layout);

        nickNameView = (TextView) findViewById(R.id.nick_name);
        genderView = (TextView) findViewById(R.id.gender_textview);
        birthdayView = (TextView) findViewById(R.id.birthday_textview);
        areaView = (TextView) findViewById(R.id.area_textview);

        headImageView = (RoundImageView) findViewById(R.id.head_iamgeview);
        genderLayout = (RelativeLayout) findViewById(R.id.gender_layout);

        rootLayout = (LinearLayout) findViewById(R.id.personal_info_activity);
        addressAreaLayout = (RelativeLayout) findViewById(R.id.address_area_layout);
        birthdayLayout = (RelativeLayout) findViewById(R.id.birthday_layout);

        backButton = (ImageView) findViewById(R.id.btn_back);

        progressView = (TextView) findViewById(R.id.personal_padding_tv);
        skipView = (TextView) findViewById(R.id.skip_tv);
        updateButton = (Button) findViewById(R.id.update_userinfo_btn);
        personalLoginRecordLayout = (RelativeLayout) findViewById(R.id.personal_login_record_layout);
        // Binding must come after every findViewById call, since bindClickListeners uses these
        // fields and then starts the profile request.
        bindClickListeners();


    }

    // 判断生日是否是在当前日期以前
    private boolean isBeforeToday(String[] userBirthday) {
        // Compares year, then month, then day, so a birthday equal to today counts as before
        // today. Calendar.MONTH is zero-based, hence the +1. For example, a birthday in the
        // current year and month on today's day returns true, and one day later returns false. The
        // array needs at least three numeric parts, or Integer.parseInt throws
        // NumberFormatException, which is not caught here.
        Calendar cal = Calendar.getInstance();
        int curYear = cal.get(Calendar.YEAR);
        int curMonth = cal.get(Calendar.MONTH) + 1;
        int curDay = cal.get(Calendar.DATE);
        int birthdayYear = Integer.parseInt(userBirthday[0]);
        int birthdayMonth = Integer.parseInt(userBirthday[1]);
        int birthdayDay = Integer.parseInt(userBirthday[2]);

        boolean result = false;
        if (birthdayYear < curYear) {
            result = true;
        } else if (birthdayYear == curYear) {
            if (birthdayMonth < curMonth) {
                result = true;
            } else if (birthdayMonth == curMonth) {
                if (birthdayDay <= curDay) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Static, so it is shared by every instance: startForLogin sets 99 and startForModify sets 88
     * just before launching, and bindClickListeners reads it once. The value 88 shows the skip and
     * update controls and hides the password and logout rows.
     */
    public static int pageMode = 99;

    /**
     * Launches this screen with request code 0 in mode 99; an empty uid or token shows a
     * parameter-error toast and launches nothing.
     */
    public static void startForLogin(Activity activity, String uid, String sso_token) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(sso_token)) {
            LoginUiUtils.showToastRes(activity, R.string.bring_paramers_error);
        } else {
            pageMode = 99;
            Intent intent = new Intent(activity, PersonalInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("uid", uid);
            bundle.putString("sso_token", sso_token);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 0);
        }
    }

    /**
     * Same launch and checks as startForLogin, with request code 0, but sets mode 88.
     */
    public static void startForModify(Activity activity, String uid, String sso_token, int update) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(sso_token)) {
            LoginUiUtils.showToastRes(activity, R.string.bring_paramers_error);
        } else {
            pageMode = 88;
            Intent intent = new Intent(activity, PersonalInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("uid", uid);
            bundle.putString("sso_token", sso_token);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 0);
        }
    }

    private void bindClickListeners() {
        modifyPasswordLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        addressAreaLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        headImageView.setOnClickListener(this);
        skipView.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        updateButton.setEnabled(false);
        personalLoginRecordLayout.setOnClickListener(this);
        updateButton.setBackgroundResource(R.drawable.letvloginsdk_btn_disable);
        // The logout row is shown when login is supported, but the mode-88 block below runs
        // afterwards and hides it again, so the order of these two checks matters.
        if (SdkGlobals.isLoginSupported) {
            logoutLayout.setVisibility(View.VISIBLE);
            logoutLine.setVisibility(View.VISIBLE);
            logoutBottomLine.setVisibility(View.VISIBLE);
        }
        if (pageMode == 88) {
            skipView.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.VISIBLE);
            modifyPasswordLayout.setVisibility(View.GONE);
            modifyPasswordLine.setVisibility(View.GONE);
            modifyPasswordBottomLine.setVisibility(View.GONE);
            logoutLayout.setVisibility(View.GONE);
            logoutLine.setVisibility(View.GONE);
            logoutBottomLine.setVisibility(View.GONE);
        }
        // Login records are offered only in the domestic region.
        if(!LoginUtils.isDomesticRegion()){
            personalLoginRecordLayout.setVisibility(View.GONE);
        }
        // The profile request starts last, after every listener is bound.
        requestUserInfo();
    }

    /**
     * Enables the update button before the request, so it turns blue even if the request fails.
     * The province is sent as displayArea and the city as countryArea. On SUCCESS the region view
     * shows both joined by a space, e.g. province "A" and city "B" give "A B"; otherwise a
     * no-network toast appears and the view keeps its old text.
     */
    private void updateArea(final String displayArea, String countryArea) {
        updateButton.setEnabled(true);
        updateButton.setBackgroundResource(R.drawable.letvloginsdk_btn_blue_selecter);
        updateButton.setTextColor(getResources().getColor(R.color.letv_color_ffffff));
        AccountApi.getInstance().updateUserArea(uid, displayArea, countryArea, new RequestListener2<TokenBean>() {
            @Override
            public void onComplete(ApiCall<TokenBean> call, TokenBean bean, RequestConfig config,
                    ApiResponse.NetworkStatus state) {
                if (state != ApiResponse.NetworkStatus.SUCCESS) {
                    LoginUiUtils.showToastRes(PersonalInfoActivity.this, R.string.net_no);
                } else {
                    areaView.setText(displayArea + " " + countryArea);
                }
            }
        });
    }

    /**
     * Sends the "-"-separated date string that isBeforeToday has already checked. The birthday
     * view is set to the same string only on SUCCESS.
     */
    private void updateBirthday(final String dis) {
        updateButton.setEnabled(true);
        updateButton.setBackgroundResource(R.drawable.letvloginsdk_btn_blue_selecter);
        updateButton.setTextColor(getResources().getColor(R.color.letv_color_ffffff));
        AccountApi.getInstance().updateUserBirthday(uid, dis, new RequestListener2<TokenBean>() {

            @Override
            public void onComplete(ApiCall<TokenBean> call, TokenBean result, RequestConfig config,
                    ApiResponse.NetworkStatus state) {
                switch (state) {
                    case SUCCESS:
                        Logger2.debug("updateBirthday success ");
                        birthdayView.setText(dis);
                        break;

                    default:
                        // On failure the toast shows the network error message.
                        LoginUiUtils.showToastRes(PersonalInfoActivity.this, R.string.net_no);
                        break;
                }
            }

        });
    }

    /**
     * Maps the chosen label back to a code: the women string becomes 2 and anything else 1,
     * matching the mapping in requestUserInfo. The view shows the label only after a successful
     * response.
     */
    private void updateGender(final String sex) {
        updateButton.setEnabled(true);
        updateButton.setBackgroundResource(R.drawable.letvloginsdk_btn_blue_selecter);
        updateButton.setTextColor(getResources().getColor(R.color.letv_color_ffffff));
        AccountApi.getInstance().updateUserGender(uid, sex.equals(getString(R.string.personalinfo_women)) ? 2 : 1, new RequestListener2<TokenBean>() {
            @Override
            public void onComplete(ApiCall<TokenBean> call, TokenBean result, RequestConfig config,
                    ApiResponse.NetworkStatus state) {
                if (state != ApiResponse.NetworkStatus.SUCCESS) {
                    LoginUiUtils.showToastRes(PersonalInfoActivity.this, R.string.net_no);
                } else {
                    genderView.setText(sex);
                }
            }
        });
    }

    /**
     * Resolves a content Uri to a file-system path by reading the MediaStore DATA column of the
     * first row. Returns null when the query gives no cursor, and a missing column makes
     * getColumnIndexOrThrow throw IllegalArgumentException. Once a cursor is obtained, the finally
     * block closes it on every path.
     */
    public String getImagePathFromUri(Uri contentUri) {
        String filePath = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(contentUri, filePathColumn, null, null, null);
        if (cursor == null) return null;
        try {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            filePath = cursor.getString(columnIndex);
        } finally {
            cursor.close();
        }
        return filePath;
    }

    @Override
    public void onUploadFailed(String msg) {
        // Prefers the uploader's own message and falls back to the generic head-image failure text
        // when the message is empty or null.
        if (!TextUtils.isEmpty(msg)) {
            LoginUiUtils.showToastText(PersonalInfoActivity.this, msg);
        } else {
            LoginUiUtils.showToastText(PersonalInfoActivity.this, getResources().getString(R.string.personalinfo_update_head_image_failure));
        }
    }

    @Override
    public void onUploadComplete(int code, String iconUrl) {
        // Only code 1 counts as success: the new icon address is loaded and shown if a bitmap
        // comes back. Other codes do nothing here.
        if (code == 1) {
            Logger2.debug("YDD", "updateHeadSuccess status == " + code);
            ImageLoader.getInstance().loadImage(iconUrl, new ImageLoader.ImageCallback() {
                @Override
                public void onImageLoaded(Bitmap bitmap) {
                    if (bitmap != null) {
                        headImageView.setImageBitmap(bitmap);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are dispatched by request code: 0 with a "nickname" extra updates the nickname
        // view, 3 and 4 pass an image to headImageDialog for cropping, and 5 uploads the cropped
        // picture. A cancelled result returns at once, before progressView is hidden.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        progressView.setVisibility(View.GONE);
        if (requestCode == 0 && data != null && data.hasExtra("nickname")) {
            // the nickname page's new nickname
            nickNameView.setText(data.getStringExtra("nickname"));
        } else if (requestCode == 3) {
            if (data == null) {
                return;
            }
            try {
                Uri photoUri = data.getData();
                // On N and later, the picked Uri is turned into a file path and rewrapped with
                // FileProvider, using the package name as authority, before cropping. If the path
                // lookup returns null, new File throws NullPointerException, which the catch below
                // only logs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String srcPath = getImagePathFromUri(photoUri);
                    Uri tempUri = FileProvider.getUriForFile(this, getPackageName(), new File(srcPath));
                    headImageDialog.cropImage(tempUri, false);
                } else {
                    headImageDialog.cropImage(photoUri, false);
                }
            } catch (Exception e) {
                Logger2.debug("modifyHead Exception : " + e);
            }
        } else if (requestCode == 4) {
            // Camera results are cropped from headImageDialog.cameraUri, but only when external
            // storage is mounted; otherwise a toast asks for an SD card.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                LoginUiUtils.showToastText(this, "请确认已经插入SD卡");
            } else {
                try {
                    headImageDialog.cropImage(headImageDialog.cameraUri, true);
                } catch (Exception e) {
                    Logger2.debug("modifyHead Exception : " + e);
                }
            }
        } else if (requestCode == 5) {
            // Below N, the crop result arrives as a bitmap in the "data" extra, so a null intent
            // there leaves nothing to upload. From N on, the bitmap is decoded from
            // headImageDialog.outputFile instead, and data may be null.
            if(data == null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                headBitmap = BitmapFactory.decodeFile(headImageDialog.outputFile.getPath(),
                        options);
            } else {
                if (data != null) {
                    headBitmap = (Bitmap) data.getParcelableExtra("data");
                }
            }
            // If saving the bitmap yields no path, the crop output file is uploaded directly.
            String headPath = headImageDialog.saveHeadBitmap(headBitmap);
            if (TextUtils.isEmpty(headPath)) {
                headPath = headImageDialog.outputFile.getPath();
            }
            // The uploader gets the upload address, the file path and this activity as its
            // listener; the outcome comes back through onUploadComplete or onUploadFailed.
            new HeadImageUploader(RequestFactory.get().getUploadHeadUrl(), headPath, this);
        } else if (resultCode == 4096) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by identity. Most edit rows first check the network and, when it is
        // down, show the no-network toast and stop; the login-record and logout rows skip that
        // check.
        if (v == nicknameLayout) {//nickname
            if (!NetworkUtils2.isNetworkAvailable()) {
                LoginUiUtils.showToastRes(this, R.string.net_no);
                return;
            }
            AgnesReporter.reportKeyValue(AppConstants.pagePrefix + "_page_userinfo_click_Nickname");
            // The update button is enabled before the nickname screen opens, even if the user then
            // changes nothing.
            updateButton.setEnabled(true);
            updateButton.setBackgroundResource(R.drawable.letvloginsdk_btn_blue_selecter);
            updateButton.setTextColor(getResources().getColor(R.color.letv_color_ffffff));
            ModifyNickNameActivity.start((String) nickNameView.getText(), uid, this);
        } else if (v == modifyPasswordLayout) {//modify pwd
            if (!NetworkUtils2.isNetworkAvailable()) {
                LoginUiUtils.showToastRes(this, R.string.net_no);
                return;
            }
            AgnesReporter.reportKeyValue(AppConstants.pagePrefix + "_page_userinfo_click_ResetPassword");
            // The password page needs the loaded profile; without it the no-network toast is
            // shown. A non-empty country or region opens the web page with the session's SSO
            // token, and otherwise the third-party-login tip appears.
            if (userInfo == null) {
                LoginUiUtils.showToastRes(this, R.string.net_no);
                return;
            }
            if (!TextUtils.isEmpty(userInfo.getCountry()) || !TextUtils.isEmpty(userInfo.getRegion())) {
                LoginWebViewLauncher.startModifyPassword(this, AccountSession.getInstance().getSsoToken());
            } else {
                LoginUiUtils.showToastRes(this, R.string.third_part_login_tip);
            }
            return;
        } else if (v == addressAreaLayout) {//address area
            if (!NetworkUtils2.isNetworkAvailable()) {
                LoginUiUtils.showToastRes(this, R.string.net_no);
                return;
            }
            // Reuses cached region data when present; otherwise the loader starts and
            // requestAreaData opens the picker once the data arrives.
            if (areaData != null) {
                showAddressDialog();
            } else {
                loadLayout.startLoading(true);
                requestAreaData();
            }
            return;
        } else if (v == backButton || v == skipView || v == updateButton) {// back
            this.finish();
        } else if (v == birthdayLayout) {// birthday  date picker
            if (!NetworkUtils2.isNetworkAvailable()) {
                LoginUiUtils.showToastRes(this, R.string.net_no);
                return;
            }
            progressView.setVisibility(View.VISIBLE);
            // The picker starts from the current birthday text, and its onError callback carries
            // the chosen date. Only a non-empty value that splits into exactly three "-" parts is
            // checked, and a date after today shows a toast instead of being saved.
            DatePopWindow datePopWindow = new DatePopWindow(birthdayView.getText().toString(), this, new EventListener() {
                @Override
                public void onError(String date) {
                    progressView.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(date)) {
                        String[] userBirthday = date.split("-");
                        if (userBirthday.length == 3) {
                            // 出生日期范围不能超出当前日期
                            if (isBeforeToday(userBirthday)) {
                                updateBirthday(date);
                            } else {
                                LoginUiUtils.showToastText(PersonalInfoActivity.this, getResources().getString(R.string.personalinfo_birthday_over_current_date));
                            }
                        }
                    }
                }
            });
            datePopWindow.toggle(rootLayout);
            datePopWindow.setOnDismissListener(this);
        } else if (v == genderLayout) {// gender
            if (!NetworkUtils2.isNetworkAvailable()) {
                LoginUiUtils.showToastRes(this, R.string.net_no);
                return;
            }
            progressView.setVisibility(View.VISIBLE);
            // Seeded with the current gender label; a non-empty choice is sent through
            // updateGender.
            GenderPopWindow genderPopWindow = new GenderPopWindow(genderView.getText().toString(), this, new EventListener() {

                @Override
                public void onError(String gender) {
                    progressView.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(gender)) {
                        updateGender(gender);
                    }
                }
            });
            genderPopWindow.toggle(rootLayout);
            genderPopWindow.setOnDismissListener(this);

        } else if (v == headImageView) {//change head image
            if (!NetworkUtils2.isNetworkAvailable()) {
                LoginUiUtils.showToastRes(this, R.string.net_no);
                return;
            }
            progressView.setVisibility(View.VISIBLE);
            // The new popup is stored in headImageDialog so later activity and permission results
            // can reach it.
            headImageDialog = new HeadPicPopupWindow(this);
            headImageDialog.toggle(rootLayout);
            headImageDialog.setOnDismissListener(this);
        }  else if (v == personalLoginRecordLayout) {//login record view
            LoginWebViewLauncher.startLoginRecord(this);
        } else if (v == logoutLayout) {//log out
            // The confirm action arrives through the callback's onFailure override. It reports the
            // sign-out, clears the stored login sessions, sets result code 251 for the caller and
            // finishes.
            new PromptDialog(this).show2().setContent(getString(R.string.logout_prompt_dialog_content))
                    .setSureText(getString(R.string.logout_prompt_dialog_yesbutton)).setListener(new SimpleCallback() {
                @Override
                public void onFailure() {
                    super.onFailure();
                    AgnesReporter.reportKeyValue(AppConstants.pagePrefix + "_page_userinfo_click_Signout");
                    LoginApiHolder.getInstance().clearLoginSessions(PersonalInfoActivity.this);
                    setResult(251);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 24 and later, replaces the process VM policy with one built from an empty
        // builder, so no VM-level StrictMode checks stay active for the rest of the process.
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        // The layout is wrapped in a loading page and set as content before initViews, which needs
        // both the views and loadLayout.
        loadLayout = PublicLoadLayout.createPage(this, R.layout.personal_info_activity);
        setContentView(loadLayout);
        AgnesReporter.reportKeyValue(AppConstants.pagePrefix + "_page_userinfo_PV");
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Besides the input-method cleanup, cancels any queued requests under the gender, area and
        // birthday update tags.
        LoginUtils.fixInputMethodLeak(this);
        NetworkManager2.getRequestQueue().cancelAll("updateUserGender");
        NetworkManager2.getRequestQueue().cancelAll("updateUserArea");
        NetworkManager2.getRequestQueue().cancelAll("updateUserBirthday");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any result of -1, which is PERMISSION_DENIED, blocks the action, while an empty result
        // array counts as all granted. Request code 1111 then opens the gallery and 2222 the
        // camera through headImageDialog.
        boolean hasPermissionDismiss = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == -1) {
                hasPermissionDismiss = true;
                break;
            }
        }
        if (!hasPermissionDismiss) {//没有被禁止的权限
            if (requestCode == 1111) {
                headImageDialog.pickImageFromGallery();
            } else if (requestCode == 2222) {
                headImageDialog.takePhoto();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides progressView whenever the screen returns to the foreground, for example from the
        // nickname page or the camera.
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onDismiss() {
        // Called when any of the popups closes, whether or not a value was chosen.
        progressView.setVisibility(View.GONE);
    }

}
