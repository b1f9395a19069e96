/*
 * Shows a bottom popup menu for choosing a head picture from the gallery or the camera, or for
 * cancelling. A click sets cameraMode and, once runtime permissions are checked, starts either a
 * gallery pick with request code 3 or a camera capture with request code 4. The capture writes
 * into cameraUri and tempFile, which prepareOutputUri fills. The results go back to the activity
 * passed in. From there, cropImage starts the system crop action with request code 5, writing into
 * outputUri and outputFile, and saveHeadBitmap stores a bitmap on external storage. Below Android
 * Q, files are made in the app's pictures directory and shared by FileProvider or file URI. From Q
 * on, an empty MediaStore image row is inserted and its file path is looked up.
 */
package com.letv.loginsdk.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import com.letv.loginsdk.R;

import common.Logger2;

import app.account.SimpleCallback;

import account.util.LoginUiUtils;
import account.util.LoginUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the click listener for its own three menu entries. The activity given to the constructor
 * starts every activity and makes every permission request.
 */
public class HeadPicPopupWindow extends PopupWindow implements OnClickListener {

    private View contentView;
    private TextView selectFromImageView;
    private TextView selectFromCameraView;
    private TextView cancelView;
    private Activity activity;
    /**
     * File of the pending camera capture, paired with cameraUri. When cropImage runs with concat
     * set below Q it reads this file, so takePhoto must have prepared it first.
     */
    private File tempFile;
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * True only after the camera entry is clicked. toggle, the gallery entry and the cancel entry
     * all reset it to false.
     */
    public boolean cameraMode;
    /**
     * Fixed when the popup is built. prepareOutputUri and cropImage use it to choose between
     * MediaStore insertion and app-specific files.
     */
    private boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    /**
     * Crop destination, set either directly by cropImage or through prepareOutputUri(true). If it
     * is null, no crop is started.
     */
    public Uri outputUri;
    public File outputFile;
    /**
     * Camera destination from prepareOutputUri(false). takePhoto launches the camera only when it
     * is non-null.
     */
    public Uri cameraUri;

    /**
     * Inflates the menu layout into a popup that fills the width and wraps its height. Being
     * focusable and outside-touchable lets a touch outside the menu dismiss it.
     */
    public HeadPicPopupWindow(Activity context) {
        this.activity = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.select_head_pic_popwindow, null);
        setContentView(contentView);

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(drawable);
        bindViews();
    }


    /**
     * Maps a content URI to a file through the MediaStore DATA column. When the query gives no
     * cursor, it falls back to the URI's own path. On an empty cursor, reading the first row
     * throws; inside prepareOutputUri that exception is caught and logged.
     */
    private File getFileFromUri(Activity activity, Uri cameraLibraryUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(cameraLibraryUri, proj, null, null, null);
        String path;
        if (cursor == null) {
            path = cameraLibraryUri.getPath();
        } else {
            try {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(columnIndex);
            } finally {
                // Closed in finally, so the cursor is released even when the column lookup throws.
                cursor.close();
            }
        }
        return new File(path);

    }



    /**
     * Android Q之前的存储方式
     */
    private File createImageFile() {

        // The file name is the time to the second, 14 digits followed by .jpg, so two captures
        // within the same second get the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        /** 获得照片输出路径*/
        File file = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        if (!file.exists()) {
            /** 创建目录*/
            file.mkdir();
        }
        /** 创建文件*/
        File image = new File(file, timeStamp + ".jpg");

        // Checks the volume that holds the new file. null comes back when that volume is not
        // mounted, and prepareOutputUri then leaves the URI null.
        String state = EnvironmentCompat.getStorageState(image);

        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return null;
        }

        return image;
    }


    /**
     * Inserts an image row with empty ContentValues into the external collection when storage is
     * mounted, or the internal one otherwise. The returned content URI is what the camera or crop
     * app writes into.
     */
    private Uri insertImageUri() {
        /** Android Q公共目录存储方式，也就是沙盒的存储方式 */
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return activity.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }


    /**
     * needCrop picks the target. True fills outputUri and outputFile for the crop step. False
     * fills cameraUri and tempFile for the capture step. Any failure is logged, and outputUri and
     * outputFile, or cameraUri, are cleared.
     */
    private void prepareOutputUri(boolean needCrop) {
        try {
            File imageFile;
            Uri imageUri = null;

            // From Q on, the URI handed to other apps is the inserted row, and the file is only
            // derived from it for local reading.
            if (isAndroidQ) {
                //使用的是Android Q的沙盒的方式
                imageUri = insertImageUri();
                imageFile = getFileFromUri(activity, imageUri);
            } else {
                imageFile = createImageFile();
                if (null != imageFile) {
                    /** 创建文件成功*/
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From N on, passing a file URI to another app throws. The file is
                        // therefore shared through a FileProvider whose authority is the package
                        // name, and the manifest must declare a provider with that authority.
                        imageUri = FileProvider.getUriForFile(activity, activity.getPackageName(), imageFile);
                    } else {
                        /** 将File对象转换为Uri*/
                        imageUri = Uri.fromFile(imageFile);
                    }
                }
            }

            // The URI and file are stored as a pair, so later code can read, through the file,
            // what another app wrote through the URI.
            if (needCrop) {
                outputUri = imageUri;
                outputFile = imageFile;
            } else {
                cameraUri = imageUri;
                tempFile = imageFile;
            }


        } catch (Exception e) {
            Logger2.log("modifyHead Exception : " + e);
            if (needCrop) {
                outputUri = null;
                outputFile = null;
            } else {
                cameraUri = null;
            }
        }
    }

    /**
     * All three entries route to onClick, which tells them apart by view identity.
     */
    private void bindViews() {
        selectFromImageView = (TextView) contentView.findViewById(R.id.select_from_image_tv);
        selectFromCameraView = (TextView) contentView.findViewById(R.id.select_from_camera_tv);
        cancelView = (TextView) contentView.findViewById(R.id.cancle_tv);

        selectFromImageView.setOnClickListener(this);
        selectFromCameraView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }


    /**
     * Builds the system crop intent: 1:1 aspect, 150 by 150 output, JPEG format, face detection
     * off. With concat true, uri is the capture just taken and becomes the output itself (Q and
     * up) or is cropped into tempFile. With concat false, a fresh output is prepared.
     */
    @SuppressLint("InlinedApi")
    public void cropImage(Uri uri, boolean concat) {
        Intent intent = new Intent();
		/*HOW-TO: set action*/
        intent.setAction("com.android.camera.action.CROP");
		/*HOW-TO: set data and mimetype*/
        intent.setDataAndType(uri, "image/*");
		/*HOW-TO: enable crop*/
        intent.putExtra("crop", "true");
		/*HOW-TO: aspect X:Y*/
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
		/*HOW-TO: output size*/
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("scale", true);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        // Below N the crop is also asked to return the bitmap in the result extras. From N on,
        // only the EXTRA_OUTPUT target carries the image.
        intent.putExtra("return-data", Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? true : false);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);


        if (concat) {
            if (isAndroidQ) {
                outputUri = uri;
                outputFile = getFileFromUri(activity, uri);
            } else {
                // tempFile is the capture's file, kept by takePhoto with cameraUri.
                outputUri = Uri.fromFile(tempFile);
                outputFile = tempFile;
            }

        } else {
            prepareOutputUri(true);

        }

        // Without an output the crop is not started, as takePhoto does without cameraUri.
        if (outputUri == null) {
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // Putting the output URI in ClipData makes the read and write grant flags apply to it, and
        // not only to the source data URI.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outputUri));
        activity.startActivityForResult(intent, 5);


    }


    /**
     * Collects the camera and storage permissions not yet granted. If any are missing, a prompt is
     * shown, and its onFailure callback requests them with code 2222; takePhoto is not called here
     * in that case. Otherwise, and always below API 23, the photo starts at once.
     */
    public void requestCameraPermission() {

        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList();
            for (int i = 0; i < CAMERA_PERMISSIONS.length; i++) {
                if (!LoginUtils.hasPermission(activity, CAMERA_PERMISSIONS[i])) {
                    permissions.add(CAMERA_PERMISSIONS[i]);
                }
            }

            if (permissions.size() != 0) {
                new PromptDialog(activity).show2().setTitle("相机权限使用说明").setContent("使用扫一扫功能、头像上传/更换、提交问题反馈，需要开启相机、相册使用权限").setListener(new SimpleCallback() {
                    @Override
                    public void onFailure() {
                        super.onFailure();
                        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), 2222);
                    }
                });

            } else {
                takePhoto();
            }

        } else {
            takePhoto();
        }
    }

    /**
     * Prefers the app-specific external files root. It falls back to the shared external storage
     * root when getExternalFilesDir returns null.
     */
    public String getExternalStoragePath() {
        File file = activity.getExternalFilesDir("");
        if (file != null) {
            return file.getAbsolutePath();
        } else {
            return Environment.getExternalStorageDirectory().toString();
        }
    }

    /**
     * Closes the menu first, then asks an image picker for one image. The chosen URI comes back to
     * the activity with request code 3.
     */
    public void pickImageFromGallery() {
        dismiss();

        Intent inetnt = new Intent(Intent.ACTION_PICK);
        inetnt.setType("image/*");

        activity.startActivityForResult(inetnt, 3);
    }

    /**
     * Writes head to a fixed file, head.png, and overwrites it on every call. The data is JPEG at
     * quality 100 even though the name ends in .png. Returns "" for a null bitmap or a write
     * failure.
     */
    public String saveHeadBitmap(Bitmap head) {

        String headPic;
        if (head == null) {
            headPic = "";

        } else {
            // mkdir creates only this last directory level, so the parent from
            // getExternalStoragePath must already exist.
            String externalStorageDir = getExternalStoragePath() + "/SampleLoginSDKHead/";
            File localStorage = new File(externalStorageDir);
            if (!localStorage.exists()) {
                // 创建文件夹
                localStorage.mkdir();
            }
            File mStorageFile = new File(externalStorageDir + "head.png");
            if (!mStorageFile.exists()) {
                try {
                    mStorageFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            FileOutputStream fos = null;
            boolean saved = false;
            try {
                fos = new FileOutputStream(mStorageFile);
                saved = head.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            headPic = saved ? new StringBuilder(externalStorageDir)
                    .append("head.png").toString() : "";

        }
        return headPic;
    }


    /**
     * 显示或隐藏菜单
     */
    public void toggle(View parent) {
        cameraMode = false;
        if (!isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        if (v == selectFromImageView) {

            cameraMode = false;
            // The storage permission check runs only above API level 24. When permissions are
            // missing, the prompt's onFailure callback requests them with code 1111, and the
            // gallery is not opened from here.
            if (Build.VERSION.SDK_INT > 24) {
                List<String> permissions = new ArrayList();
                for (int i = 0; i < STORAGE_PERMISSIONS.length; i++) {
                    if (!LoginUtils.hasPermission(activity, STORAGE_PERMISSIONS[i])) {
                        permissions.add(STORAGE_PERMISSIONS[i]);
                    }
                }

                if (permissions.size() > 0) {
                    new PromptDialog(activity).show2().setTitle("存储权限使用说明").setContent("提交问题反馈或者使用播放本地视频功能时，需要开启存储、相册存储使用权限").setListener(new SimpleCallback() {
                        @Override
                        public void onFailure() {
                            super.onFailure();
                            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), 1111);
                        }
                    });

                } else {
                    pickImageFromGallery();
                }
            } else {
                pickImageFromGallery();
            }
        } else if (v == selectFromCameraView) {
            // Set before the permission flow, so it already holds whether the capture starts now
            // or waits on the permission request.
            cameraMode = true;
            requestCameraPermission();

        } else if (v == cancelView) {
            cameraMode = false;
            dismiss();
        }
    }


    /**
     * Closes the menu, then starts the camera with request code 4, writing into cameraUri. If
     * storage is not mounted, a toast is shown instead. If no output URI could be prepared,
     * nothing starts and no message appears.
     */
    public void takePhoto() {
        dismiss();

        //监测外部存储卡是否存在或者处于挂载状态
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //定义Intent隐式调用
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            prepareOutputUri(false);

            if (cameraUri != null) {
                /** 此方法是传入到相机里 */
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                /** 授予uri写入权限*/
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                activity.startActivityForResult(intent, 4);
            }

        } else {
            LoginUiUtils.showToastText(activity, "请确认已经插入SD卡");
        }

    }


}
