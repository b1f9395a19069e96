package com.letv.android.client.letvsetting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.letvsetting.R;
import com.letv.core.utils.FileUtils;
import com.letv.core.utils.ToastUtils;

import java.io.File;

/**
 * 清除缓存: shows how much the pictures kept on disk take and deletes them on request.
 */
public class ImageCacheClearActivity extends LetvBaseActivity implements OnClickListener {

    private TextView cacheSizeText;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ImageCacheClearActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_image_cache_clear_layout);
        cacheSizeText = (TextView) findViewById(R.id.image_cache_size);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.image_cache_clear_btn).setOnClickListener(this);
        showCacheSize();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        } else if (view.getId() == R.id.image_cache_clear_btn) {
            delete(new File(FileUtils.getBitmapCachePath(this)), false);
            showCacheSize();
            ToastUtils.showToast(this, R.string.setting_cache_cleared);
        }
    }

    private void showCacheSize() {
        long size = sizeOf(new File(FileUtils.getBitmapCachePath(this)));
        cacheSizeText.setText(getString(R.string.setting_cache_size, size / (1024f * 1024f)));
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void delete(File file, boolean self) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (self) {
            file.delete();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return ImageCacheClearActivity.class.getSimpleName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[0];
    }
}
