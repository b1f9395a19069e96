package album.half.comment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;

/**
 * The half page's comment editor: a box at the bottom of the page to type a comment or a reply.
 * Send hands the text to the play page the way the barrage's input does
 * (AlbumPlayActivity.sendToFragment), which posts it as a reply while a comment's replies show
 * and as a comment otherwise.
 */
public class CommentInputController {

    private final AlbumPlayActivity activity;
    private Dialog dialog;
    private EditText editText;
    /** The vote side the comment is for (0 a plain comment), sent as bundle_key_vote. */
    private int type;

    public CommentInputController(AlbumPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * @param hint     the box's hint
     * @param username the user replied to, if any
     * @param id       the comment replied to, if any
     * @param back     the box goes when the page goes back
     * @param display  the box shows the text typed before
     * @param fromVote the comment answers a vote (type is its side)
     */
    public void showCommentInput(int type, String hint, String username, String id, boolean back, boolean display, boolean fromVote) {
        this.type = type;
        if (dialog == null) {
            createDialog();
        }
        if (!display) {
            editText.setText("");
        }
        editText.setHint(hint);
        dialog.setCancelable(back);
        dialog.show();
    }

    private void createDialog() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(activity);
        layout.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(activity);
        sendButton.setText(R.string.barrage_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        layout.addView(sendButton);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    private void send() {
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("comment_content", text);
        bundle.putBoolean("is_comment", true);
        bundle.putInt("bundle_key_vote", type);
        activity.sendToFragment(bundle);
    }

    /** The reply was taken: the box empties and goes. */
    public void onReplySuccess() {
        if (editText != null) {
            editText.setText("");
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
