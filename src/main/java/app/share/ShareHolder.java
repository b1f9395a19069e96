/*
 * Holds one Share object in a single, eagerly created, process-wide instance that callers set and
 * read through getInstance.
 */
package app.share;

import com.letv.core.bean.Share;

public class ShareHolder {
    /**
     * Public as well as returned by getInstance, so both routes reach the same object.
     */
    public static final ShareHolder instance = new ShareHolder();
    private Share share;
    private boolean shareEnabled;

    public static ShareHolder getInstance() {
        return instance;
    }

    public Share getShare() {
        return this.share;
    }

    public void setShareEnabled(boolean enabled) {
        this.shareEnabled = enabled;
    }

    public void setShare(Share share) {
        this.share = share;
    }
}
