/*
 * Bridges callers to a music content provider for bookmark and download requests, running each
 * provider call on its own worker thread and bringing the outcome back through a Handler. The add
 * and delete entry points first check the network and then the supported component version,
 * showing an update dialog when the version is not supported, before starting a BookmarkTask or
 * DownloadInsertTask. Each worker produces one of the int message codes, which the Handler turns
 * into a toast and callbacks on the registered BookmarkListener or DownloadListener2 objects.
 * In-flight insert and delete tasks are kept in maps keyed by song id, so a repeat request for the
 * same id is ignored until the first finishes. release cancels tasks and drops listeners, the
 * Handler and the Context, and getInstance builds a fresh manager whenever a different Context is
 * passed.
 */
package app.music;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.letv.android.client.commonlib.R;
import com.letv.android.client.commonlib.view.UpdateInfoDialog;
import com.letv.core.utils.EUIVersionUtil;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MusicSyncManager {

    // Message codes, also returned by the provider tasks as their results
    private final int wrongCodeError = 0;
    private final int wrongCode1 = 1;
    private final int wrongCode2 = 2;
    private final int wrongCode3 = 3;
    /**
     * Codes 1, 2, 3 and 9 come from the provider's error URIs; 4, 5 and 8 are successes; 6 is a
     * delete that removed no rows; 7 and 10 carry a list of query results instead of a song id.
     */
    private final int insertAttentionSuccess = 4;
    private final int deleteAttentionSuccess = 5;
    private final int deleteAttentionFailed = 6;
    private final int refreshBookmarks = 7;
    private final int insertDownloadSuccess = 8;
    private final int downloadWrongCode1 = 9;
    private final int refreshDownloads = 10;
    /**
     * Keyed by the id string exactly as the caller passed it. ConcurrentHashMap is used because
     * worker threads remove their own entries while the calling thread adds new ones.
     */
    private Map<String, BookmarkTask> bookmarkTasks;
    private Map<String, DownloadInsertTask> downloadTasks;
    /**
     * Only handleMessage iterates these lists; there is no per-listener removal, only release
     * clears them.
     */
    private List<BookmarkListener> bookmarkListeners;
    private List<DownloadListener2> downloadListeners;
    /**
     * The no-argument Handler binds to the Looper of the thread that first builds the manager, so
     * toasts and listener callbacks run there even though the tasks send from worker threads.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            // Messages already queued when release runs are still delivered, and this flag drops
            // them before they reach the now-null listener lists.
            if (released) {
                return;
            }
            switch (msg.what) {
                case refreshBookmarks:
                    for (BookmarkListener l : bookmarkListeners) {
                        // obj is the List of id strings built by a query task, or an empty list
                        // when the version check failed.
                        l.onBookmarksLoaded((List)msg.obj);
                    }
                    break;
                case refreshDownloads:
                    for (DownloadListener2 l : downloadListeners) {
                        l.onDownloadsLoaded((List)msg.obj);
                    }
                    break;
                // startBookmark sends this code with sendEmptyMessage, so obj is null there and
                // listeners receive a null songId. Both the added and deleted callbacks fire
                // because insert and delete share this code.
                case wrongCode1:
                    ToastUtils.showToast( R.string.half_screen_music_wrong_code_1);
                    for (BookmarkListener l : bookmarkListeners) {
                        l.onBookmarkAdded(false, (String)msg.obj);
                        l.onBookmarkDeleted(false, (String)msg.obj);
                    }
                    break;
                case downloadWrongCode1:
                    ToastUtils.showToast( R.string.half_screen_music_wrong_code_1);
                    for (DownloadListener2 l : downloadListeners) {
                        l.onDownloadAdded(false, (String)msg.obj);
                    }
                    break;
                case wrongCode2:
                    ToastUtils.showToast( R.string.half_screen_music_wrong_code_2);
                    for (BookmarkListener l : bookmarkListeners) {
                        l.onBookmarkAdded(false, (String)msg.obj);
                    }                
                    break;
                case wrongCode3:
                    ToastUtils.showToast( R.string.half_screen_music_wrong_code_3);
                    for (DownloadListener2 l : downloadListeners) {
                        l.onDownloadAdded(false, (String)msg.obj);
                    } 
                    break;                
                case insertAttentionSuccess:
                    ToastUtils.showToast(R.string.half_screen_music_insert_attention_success);
                    for (BookmarkListener l : bookmarkListeners) {
                        l.onBookmarkAdded(true, (String)msg.obj);
                    }
                    break;
                case deleteAttentionSuccess:
                    ToastUtils.showToast( R.string.half_screen_music_detete_attention_success);
                    for (BookmarkListener l : bookmarkListeners) {
                        l.onBookmarkDeleted(true, (String)msg.obj);
                    }
                    break;
                case deleteAttentionFailed:
                    ToastUtils.showToast( R.string.half_screen_music_detete_attention_failed);
                    for (BookmarkListener l : bookmarkListeners) {
                        l.onBookmarkDeleted(false, (String)msg.obj);
                    }
                    break;
                case insertDownloadSuccess:
                    ToastUtils.showToast( R.string.half_screen_music_insert_download_success);
                    for (DownloadListener2 l : downloadListeners) {
                        l.onDownloadAdded(true, (String)msg.obj);
                    }
                    break;
                // Only a toast is shown here. A listener waiting on an add that threw or returned
                // an unrecognised URI gets no callback.
                case wrongCodeError:
                    ToastUtils.showToast( R.string.half_screen_music_wrong_code_error );
                    break;
            }
        }
    };

    /**
     * These three strings are passed together to EUIVersionUtil.isSupportTheVersion by
     * checkVersion.
     */
    private final String musicVersion = "5.5.208D";
    private final String bookmarkVersion = "5.0.017E";
    private final String downloadVersion = "5.0.006S";
    
    private static MusicSyncManager instance;

    private Context context;
    
    private UpdateInfoDialog updateDialog;
    
    private MusicSyncManager(Context context) {
        this.context = context;
        bookmarkTasks = new ConcurrentHashMap<String, BookmarkTask>();
        downloadTasks = new ConcurrentHashMap<String, DownloadInsertTask>();
        bookmarkListeners = new ArrayList<BookmarkListener>();
        downloadListeners = new ArrayList<DownloadListener2>();
    }

    public static synchronized MusicSyncManager getInstance(Context context) {
        if (instance == null) {
            instance = new MusicSyncManager(context);
        } else if (instance.context != context) {
            instance.release();
            instance = new MusicSyncManager(context);
        }
        return instance;
    }
    
    private boolean released = false;
    
    /**
     * needAlert is true for user-triggered add and delete calls and false for the list fetches, so
     * fetches fail silently with an empty result instead of a dialog.
     */
    private boolean checkVersion(boolean needAlert) {
        boolean support = EUIVersionUtil.isSupportTheVersion(musicVersion, bookmarkVersion, downloadVersion);
        if (!support) {
            if (needAlert) {
                showUpdateDialog();
            }
            return false;
        }
        return true;
    }
    
    private void startBookmark(String id, boolean attention) {
        if (StringUtils.equalsNull(id)) {
            handler.sendEmptyMessage(wrongCode1);
            return;
        }
        // A second request for an id whose task is still running is ignored without any callback.
        if (!bookmarkTasks.containsKey(id)) {
            try {
                // The map key stays the original string, so "007" and "7" both become song 7 but
                // can run as two separate tasks. Non-numeric input such as "abc" is reported as
                // wrongCode1.
                int songId = Integer.parseInt(id);
                BookmarkTask task = new BookmarkTask(songId, attention);
                bookmarkTasks.put(id, task);
                
                task.start();
            } catch (NumberFormatException e) {
                handler.sendEmptyMessage(wrongCode1);
                e.printStackTrace();
            }
        }
    }
    
    /**
     * The map is scanned for the task by value because the task holds only its parsed int id, not
     * the key string. The map is null after release.
     */
    private static void removeBookmarkTask(Map<String, BookmarkTask> tasks, BookmarkTask t) {
        if (tasks == null) {
            return;
        }
        for (Map.Entry<String, BookmarkTask> e : tasks.entrySet()) {
            if (t.equals(e.getValue())) {
                tasks.remove(e.getKey());
                break;
            }
        }
    }
    
    private static void removeDownloadTask(Map<String, DownloadInsertTask> tasks, DownloadInsertTask t) {
        if (tasks == null) {
            return;
        }
        for (Map.Entry<String, DownloadInsertTask> e : tasks.entrySet()) {
            if (t.equals(e.getValue())) {
                tasks.remove(e.getKey());
                break;
            }
        }
    }
    
    public void addBookmark(String id) {
        // The network check runs first, so with no network only the no-network toast appears and
        // the version dialog is never reached.
        if (checkNetwork() && checkVersion(true)) {
            startBookmark(id, true);
        }
    }
    
    public void deleteBookmark(String bookmarkId) {
        if (checkNetwork() && checkVersion(true)) {
            startBookmark(bookmarkId, false);
        }
    }
    
    private void showUpdateDialog() {
        // The dialog is built once and reused; release dismisses it and clears the reference.
        if (updateDialog == null) {
            updateDialog = new UpdateInfoDialog(context);
            updateDialog.setMessage(context.getString(R.string.component_system_update_related_info));
            updateDialog.setConfirmText(context.getString(R.string.component_system_update_confirm));
            updateDialog.setCancelText(context.getString(R.string.component_system_update_cancel));
        }
        updateDialog.showDialog();
    }
    
    /**
     * Returns the availability and also shows a toast when the network is down, so callers need
     * not show their own.
     */
    public boolean checkNetwork() {
        boolean networkAvailable = NetworkUtils.isNetworkAvailable();
        if (!networkAvailable) {
            ToastUtils.showToast(R.string.net_no);
        }
        return networkAvailable;
    }
    
    /**
     * No network check is made here. When the version is unsupported, listeners still get
     * onBookmarksLoaded with an empty list through the Handler, so they are called on the same
     * thread either way.
     */
    public void fetchBookmarkIds(List<String> ids) {
        if (checkVersion(false)) {
            BookmarkQueryTask task = new BookmarkQueryTask(ids);
            task.start();
        } else {
            List<String> resultIds = new ArrayList<String>();
            Message message = new Message();
            message.what = refreshBookmarks;
            message.obj = resultIds;
            handler.sendMessage(message);
        }
    }
    
    public void fetchDownloadIds(List<String> ids) {
        if (checkVersion(false)) {
            DownloadQueryTask task = new DownloadQueryTask(ids);
            task.start();
        } else {
            List<String> resultIds = new ArrayList<String>();
            Message message = new Message();
            message.what = refreshDownloads;
            message.obj = resultIds;
            handler.sendMessage(message);
        }
    }
    
    public void addDownload(String songId) {
        if (checkNetwork() && checkVersion(true)) {
            // An empty id is reported as downloadWrongCode1, which makes only the download
            // listeners fire.
            if (StringUtils.equalsNull(songId)) {
                handler.sendEmptyMessage(downloadWrongCode1);
                return;
            }
            // Unlike bookmarks, the id is not parsed, and it is stored in the provider values as a
            // string.
            if (!downloadTasks.containsKey(songId)) {
                DownloadInsertTask task = new DownloadInsertTask(songId);
                downloadTasks.put(songId, task);
                task.start();
            }
        }
    }
    
    /**
     * Reads the provider's bookmark rows and posts their ids as a refreshBookmarks message.
     */
    class BookmarkQueryTask extends Thread {

        private final String bookmarkUri = "content://com.letv.music/bookmark/song";
        
        private final String idKey = "id";
        
        private final String idsSelection;
        
        public BookmarkQueryTask(List<String> ids) {
            // The whole id list is joined by StringUtils.getSplicing into one string and sent as
            // the single selection argument with a null selection clause.
            idsSelection = StringUtils.getSplicing(ids);
        }
        
        private List<String> queryBookmarkIds() {
            String authority = "content://com.letv.music/bookmark/song";
            ContentResolver resolver = context.getContentResolver();
            Uri uri = Uri.parse(authority);
            Cursor cursor = resolver.query(uri, new String[]{"id"}, null, new String[]{idsSelection}, null);
            List<String> ids = new ArrayList<String>();
            try {
                while (cursor != null && cursor.moveToNext()) {
                    // The first column is read as a long and turned back into a decimal string, so
                    // ids come back in canonical form, for example "007" returns as "7".
                    long id = cursor.getLong(0);
                    ids.add(String.valueOf(id));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return ids;
        }
        
        /**
         * Any exception, including a null context after release, is only printed, and no refresh
         * message is sent in that case.
         */
        public void run() {
            try {
                List<String> ids = queryBookmarkIds();
                Message message = new Message();
                message.what = refreshBookmarks;
                message.obj = ids;
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Same query as BookmarkQueryTask against the download path, posting refreshDownloads.
     */
    class DownloadQueryTask extends Thread {

        private final String downloadUri = "content://com.letv.music/download/song";
        
        private final String idKey = "id";
        
        private final String idsSelection;
        private boolean cancelled;

        public DownloadQueryTask(List<String> ids) {
            idsSelection = StringUtils.getSplicing(ids);
            cancelled = false;
        }
        
        private List<String> queryDownloadIds() {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = Uri.parse(downloadUri);
            Cursor cursor = resolver.query(uri, new String[]{idKey}, null, new String[]{idsSelection}, null);
            List<String> ids = new ArrayList<String>();
            try {
                while (cursor != null && cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    ids.add(String.valueOf(id));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return ids;
        }
        
        public void run() {
            try {
                List<String> ids = queryDownloadIds();
                // When the cancelled flag is set the result is dropped before reaching the
                // Handler.
                if (cancelled) {
                    return;
                }
                Message message = new Message();
                message.what = refreshDownloads;
                message.obj = ids;
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Inserts or deletes one bookmark on a worker thread and reports a message code plus the id
     * string.
     */
    class BookmarkTask extends Thread {

        private final String bookmarkUriPrefix = "content://com.letv.music/bookmark/song/";
        private final String errorUri1 = "content://com.letv.music/error/1";
        private final String errorUri2 = "content://com.letv.music/error/2";
        private final String bookmarkUri = "content://com.letv.music/bookmark/song";
        
        private final String idKey = "id";
        
        private final int resultNone = 0;
        
        private final int bookmarkId;
        
        private final boolean insertMode;
        private boolean cancelled;

        public BookmarkTask(int bookmarkId, boolean insertMode) {
            this.bookmarkId = bookmarkId;
            this.insertMode = insertMode;
            cancelled = false;
        }
        
        private int deleteBookmark() {
            // For bookmarkId 42 this deletes the path ending in /bookmark/song/42. A row count of
            // 0 maps to deleteAttentionFailed, and any larger count maps to
            // deleteAttentionSuccess.
            String bookmarkUri = bookmarkUriPrefix + bookmarkId;
            ContentResolver resolver = context.getContentResolver();
            Uri uri = Uri.parse(bookmarkUri);
            int r = resolver.delete(uri, null, null);
            if (r == 0) {
                return deleteAttentionFailed;
            } else {
                return deleteAttentionSuccess;
            }
        }
        
        private int insertBookmark() {
            String authority = bookmarkUri;
            ContentResolver resolver = context.getContentResolver();
            Uri uri = Uri.parse(authority);
            ContentValues values = new ContentValues();
            values.put(idKey, bookmarkId);
            Uri methodRet = resolver.insert(uri, values);
            // The two exact error URIs are checked before the prefix test. A returned URI that
            // matches none of the three yields resultNone, which is the same value as
            // wrongCodeError.
            if (errorUri1.equals(methodRet.toString())) {
                return wrongCode1;
            }
            if (errorUri2.equals(methodRet.toString())) {
                return wrongCode2;
            }
            if (methodRet.toString().indexOf(bookmarkUriPrefix) != -1) {
                return insertAttentionSuccess;
            }
            return resultNone;
        }
        
        public void run() {
            // resultNone equals wrongCodeError, so when insert or delete throws, the generic error
            // toast is what the user sees.
            int result = resultNone;
            try {
                if (insertMode) {
                    result = insertBookmark();
                } else {
                    result = deleteBookmark();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The field is copied to a local because release can set it to null from the
                // Handler's thread while this worker is running.
                Handler h = handler;
                if (!cancelled && h != null) {
                    Message message = new Message();
                    message.what = result;
                    message.obj = String.valueOf(bookmarkId);
                    h.sendMessage(message);

                    // The entry is removed only when a result was sent. On the cancelled path
                    // release has already cleared the map and set it to null.
                    removeBookmarkTask(bookmarkTasks, this);
                }
            }
        }
        
        public void cancel() {
            cancelled = true;
        }
    }
    
    /**
     * Inserts one download request and reports the outcome under the song id string.
     */
    class DownloadInsertTask extends Thread {
        
        private final String downloadUri = "content://com.letv.music/download/song";
        private final String errorUri1 = "content://com.letv.music/error/1";
        private final String errorUri3 = "content://com.letv.music/error/3";
        private final String idKey = "id";
        private final String songId;
        private boolean cancelled;

        public DownloadInsertTask(String songId) {
            this.songId = songId;
            cancelled = false;
        }
        
        private int insertDownload() {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = Uri.parse(downloadUri);
            ContentValues values = new ContentValues();
            values.put(idKey, songId);
            Uri methodRet = resolver.insert(uri, values);
            // Success is tested first by looking for the download path anywhere in the returned
            // URI. The error URIs do not contain that path, so they fall through to the
            // exact-match checks; anything else becomes wrongCodeError.
            if (methodRet.toString().indexOf(downloadUri) != -1) {
                return insertDownloadSuccess;
            }
            if (errorUri1.equals(methodRet.toString())) {
                return downloadWrongCode1;
            }
            if (errorUri3.equals(methodRet.toString())) {
                return wrongCode3;
            }
            return wrongCodeError;
        }
        
        public void run() {
            // 0 is wrongCodeError, so an exception during the insert shows the generic error
            // toast.
            int result = 0;
            try {
                result = insertDownload();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                Handler h = handler;
                if (!cancelled && h != null) {
                    Message message = new Message();
                    message.what = result;
                    message.obj = songId;
                    h.sendMessage(message);
                }

                // Unlike BookmarkTask, the entry is removed even when cancelled. After release the
                // map is null and removeDownloadTask returns at once.
                removeDownloadTask(downloadTasks, this);
            }
        }
        
        public void cancel() {
            cancelled = true;
        }
    }
    
    /**
     * Ends this manager's use. Tasks already running are flagged so their results are discarded,
     * and later public calls on this instance are not supported because the maps, lists and
     * context are gone.
     */
    public void release() {
        released = true;
        // Workers read this field in their finally blocks, so a null here stops them from posting.
        handler = null;
        if (bookmarkListeners != null) {
            bookmarkListeners.clear();
            bookmarkListeners = null;
        }
        if (downloadListeners != null) {
            downloadListeners.clear();
            downloadListeners = null;
        }
        if (bookmarkTasks != null) {
            for (Map.Entry<String, BookmarkTask> e : bookmarkTasks.entrySet()) {
                BookmarkTask t = e.getValue();
                t.cancel();
            }
            bookmarkTasks.clear();
            bookmarkTasks = null;
        }
        if (downloadTasks != null) {
            for (Map.Entry<String, DownloadInsertTask> e : downloadTasks.entrySet()) {
                DownloadInsertTask d = e.getValue();
                d.cancel();
            }
            downloadTasks.clear();
            downloadTasks = null;
        }
        if (updateDialog != null) {
            updateDialog.dismissDialog();
            updateDialog = null;
        }
        // Clearing the context also makes getInstance treat the next caller's Context as new.
        context = null;
    }
    
    /**
     * Callbacks run on the Handler's thread. songId is the id string, which is null for the
     * empty-id failure path.
     */
    public interface BookmarkListener {
        void onBookmarkAdded(boolean success, String songId);
        void onBookmarkDeleted(boolean success, String songId);
        void onBookmarksLoaded(List<String> bookmarks);
    }
    
    /**
     * onDownloadAdded is called for success, for downloadWrongCode1 and for wrongCode3, but not
     * for wrongCodeError.
     */
    public interface DownloadListener2 {
        void onDownloadAdded(boolean success, String songId);
        void onDownloadsLoaded(List<String> downloads);
    }
    
    /**
     * The same listener can be added twice and would then be called twice per message.
     */
    public void addBookmarkListener(BookmarkListener l) {
        bookmarkListeners.add(l);
    }
    
    public void addDownloadListener(DownloadListener2 l) {
        downloadListeners.add(l);
    }
}
