package app.syrenex;

import android.app.Dialog;

/**
 * What a red packet's share asks the share window for: the dialog it opens over, and the title,
 * text and address to share.
 */
public class ShareParams {
    public Dialog dialog;
    public String title;
    public String content;
    public String url;

    public ShareParams(Dialog dialog, String title, String content, String url) {
        this.dialog = dialog;
        this.title = title;
        this.content = content;
        this.url = url;
    }
}
