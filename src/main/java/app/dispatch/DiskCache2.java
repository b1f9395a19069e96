package app.dispatch;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The account api's response cache on disk: text entries by key, in a size-limited LRU cache.
 */
public class DiskCache2 {

    private final DiskLruCache mCache;

    private DiskCache2(DiskLruCache cache) {
        mCache = cache;
    }

    /** The cache in dir, or null when it can not be opened. */
    public static DiskCache2 open(File dir, int appVersion, int valueCount, long maxSize) {
        try {
            return new DiskCache2(DiskLruCache.open(dir, appVersion, valueCount, maxSize));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Editor edit(String key) throws IOException {
        DiskLruCache.Editor editor = mCache.edit(key);
        return editor == null ? null : new Editor(editor);
    }

    public Snapshot get(String key) throws IOException {
        DiskLruCache.Snapshot snapshot = mCache.get(key);
        return snapshot == null ? null : new Snapshot(snapshot);
    }

    public static class Editor {
        private final DiskLruCache.Editor mEditor;

        Editor(DiskLruCache.Editor editor) {
            mEditor = editor;
        }

        public void set(int index, String value) throws IOException {
            mEditor.set(index, value);
        }

        public void commit() throws IOException {
            mEditor.commit();
        }
    }

    public static class Snapshot {
        private final DiskLruCache.Snapshot mSnapshot;

        Snapshot(DiskLruCache.Snapshot snapshot) {
            mSnapshot = snapshot;
        }

        public InputStream getFile(int index) {
            return mSnapshot.getInputStream(index);
        }
    }
}
