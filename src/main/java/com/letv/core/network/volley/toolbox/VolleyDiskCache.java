package com.letv.core.network.volley.toolbox;

import android.text.TextUtils;

import com.letv.core.BaseApplication;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.listener.VolleyCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.io.ByteArrayOutputStream;

/**
 * 磁盘缓存：把网络返回的原始文本存为文件，下次同样的请求先从文件读出再解析。文件名取构造时给的 key，
 * 没有 key 时取请求地址。
 */
public class VolleyDiskCache implements VolleyCache<String> {

    private static final String CACHE_DIR = "volley";

    private final String mKey;

    public VolleyDiskCache() {
        this(null);
    }

    public VolleyDiskCache(String key) {
        mKey = key;
    }

    /** The flag is accepted as the callers pass it; a file cache is what this class always keeps. */
    public VolleyDiskCache(String key, boolean isFileCache) {
        this(key);
    }

    private File getFile(VolleyRequest<?> request) {
        String key = mKey;
        if (TextUtils.isEmpty(key)) {
            if (request == null || TextUtils.isEmpty(request.getUrl())) {
                return null;
            }
            key = Integer.toHexString(request.getUrl().hashCode());
        }
        File dir = new File(BaseApplication.getInstance().getCacheDir(), CACHE_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, key.replaceAll("[^A-Za-z0-9_.-]", "_"));
    }

    @Override
    public synchronized void add(VolleyRequest<?> request, String data) {
        File file = getFile(request);
        if (file == null || TextUtils.isEmpty(data)) {
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public synchronized String get(VolleyRequest<?> request) {
        File file = getFile(request);
        if (file == null || !file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return new String(bos.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
