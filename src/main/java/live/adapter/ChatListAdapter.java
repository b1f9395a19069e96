/*
 * Drives a chat list with one sticky header, where each row is a ChatEntity shown as a colored
 * HTML line with an avatar, and the header is a chat input whose hint starts with an inline icon.
 * New messages are inserted at index 0 through addEntity, so the list shows the newest first.
 * Tapping the header input does not type in place: openChatInput checks login and phone binding,
 * then either posts a chat event on RxBus or dispatches login messages. Text color and background
 * depend on whether the entity's from_id matches the stored user id.
 */
package live.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.live.R;
import com.letv.android.client.live.fragment.half.LivePlayLowerFragment;
import com.letv.core.bean.ChatEntity;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.RxBus;

import java.util.List;

import app.melratia.list.StickyListHeadersAdapter;
import app.util.BindPhoneChecker;
import app.syrenex.LoginParams;

public class ChatListAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    Context context;
    private LayoutInflater inflater;
    /**
     * This list comes from the caller and is not copied, so addEntity changes it in place and it
     * must support add.
     */
    private List<ChatEntity> chatEntities;

    public ChatListAdapter(Context context, List<ChatEntity> chatEntities) {
        this.context = context;
        this.chatEntities = chatEntities;
        inflater = LayoutInflater.from(context);
    }

    public void addEntity(ChatEntity chatEntity){
        if (chatEntity == null) {
            return;
        }
        // Inserting at 0 keeps the newest message at the top, and notifyDataSetChanged then
        // rebinds the visible rows.
        chatEntities.add(0, chatEntity);
        this.notifyDataSetChanged();
    }

    @Override
    public View getHeaderView(int i, View viewXX, ViewGroup viewGroup) {
        InputViewHolder inputViewHolder;
        if (viewXX == null) {
            inputViewHolder = new InputViewHolder();
            viewXX = inflater.inflate(R.layout.layout_live_play_no_start_chat_input, viewGroup, false);
            inputViewHolder.input = (EditText) viewXX.findViewById(R.id.et_chat_input);
            // The two leading spaces are placeholders: the span below replaces the first with the
            // icon, and the second separates the icon from the hint text.
            SpannableStringBuilder sp = new SpannableStringBuilder("  ");
            sp.append(context.getString(R.string.live_play_no_start_et_chat_input_hint));
            Drawable d = context.getResources().getDrawable(R.drawable.live_play_no_start_input);
            // 规定了这个drawable 显示的区域
            d.setBounds(0, 0, d.getIntrinsicWidth(), d
                    .getIntrinsicHeight());
            // ALIGN_BASELINE sets the icon's bottom on the text baseline, so the icon lines up
            // with the hint text.
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
            // 替换文本
            sp.setSpan(span, 0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            inputViewHolder.input.setHint(sp);
            viewXX.setTag(inputViewHolder);

            // These string tags let the input and the divider be looked up with findViewWithTag,
            // while the root view's tag keeps holding the view holder.
            viewXX.findViewById(R.id.et_chat_input).setTag("et_chat_input");
            viewXX.findViewById(R.id.chat_line).setTag("chat_line");

        } else {
            inputViewHolder = (InputViewHolder) viewXX.getTag();
        }
        // The listener is set again on every call, whether the view is new or recycled, and it
        // only forwards to openChatInput.
        inputViewHolder.input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openChatInput();
            }
        });
        return viewXX;
    }

    /**
     * There are three outcomes. A logged-in user with a bound phone gets LiveChatEvent at once. A
     * logged-in user without binding goes through BindPhoneChecker for the CHAT scene, and the
     * event is posted only in onBindSuccess. A user who is not logged in gets message 1921 with a
     * label, followed by message 1904 carrying LoginParams(16).
     */
    private void openChatInput() {
        if (PreferencesManager.getInstance().isLogin() == true) {
            if (PreferencesManager.getInstance().getUserPhoneNumberBindState()) {
                RxBus.getInstance().send(new LivePlayLowerFragment.LiveChatEvent());
            } else {
                // This cast requires the adapter to be built with an Activity context; any other
                // Context throws ClassCastException when an unbound user taps the input.
                new BindPhoneChecker((Activity) context, new BindPhoneChecker.BindListener() {
                    @Override
                    public void onBindSuccess() {
                        RxBus.getInstance().send(new LivePlayLowerFragment.LiveChatEvent());
                    }
                }).checkBindStatus(BindPhoneChecker.BindScene.CHAT);
            }
        } else {
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1921, "直播-聊天室-评论框"));
            LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1904, new LoginParams(16)));
        }
    }

    @Override
    public View getView(int i, View viewXX, ViewGroup viewGroup) {
        // getItem indexes the list directly, so i must lie in 0..getCount()-1.
        final ChatEntity entity = getItem(i);
        ChatViewHolder chatViewHolder;
        if (viewXX == null) {
            chatViewHolder = new ChatViewHolder();
            viewXX = inflater.inflate(R.layout.item_live_play_no_start_chat, viewGroup, false);
            chatViewHolder.background = (RelativeLayout) viewXX.findViewById(R.id.chat_bg);
            chatViewHolder.avatar = (ImageView) viewXX.findViewById(R.id.iv_user_head);
            chatViewHolder.content = (TextView) viewXX.findViewById(R.id.tv_content);
            viewXX.setTag(chatViewHolder);
        } else {
            chatViewHolder = (ChatViewHolder) viewXX.getTag();
        }
        // A null or empty photo URL shows the default head. Otherwise the download uses the
        // default head as its placeholder and rounds the bitmap.
        if (TextUtils.isEmpty(entity.from_photo)) {
            chatViewHolder.avatar.setImageResource(R.drawable.bg_head_default);
        } else {
            ImageDownloader.getInstance().download(chatViewHolder.avatar, entity.from_photo, R.drawable.bg_head_default,
                    new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.ROUND, 0));
        }
        // 他人发送的消息，根据userId来进行区分
        if (!PreferencesManager.getInstance().getUserId().equals(entity.from_id)) {
            // Each user-supplied field passes through htmlText before it is wrapped in font tags,
            // so characters such as < or & appear literally instead of being parsed by
            // Html.fromHtml.
            String from = "<font color='#888888'>" + htmlText(entity.from_username) + ": </font>";
            String message;
            // An mType of "4" turns the message body red; any other type, or null, keeps it
            // near-black.
            if(entity.mType != null && entity.mType.equals("4")) {
                message = "<font color='#E42112'>" + htmlText(entity.message) + "</font>";
            } else {
                message = "<font color='#0B0B0B'>" + htmlText(entity.message) + "</font>";
            }
            Spanned spanned = Html.fromHtml(from + message);
            chatViewHolder.content.setText(spanned);
        } else {
            //自己发送的消息
            String from;
            // Own messages fall back to the locally stored nickname when the entity carries no
            // username.
            if (!TextUtils.isEmpty(entity.from_username)) {
                from = "<font color='#0B0B0B'>" + htmlText(entity.from_username) + ": </font>";
            } else {
                from = "<font color='#0B0B0B'>" + htmlText(PreferencesManager.getInstance().getNickName()) + ": </font>";
            }
            String message;
            if(entity.mType != null && entity.mType.equals("4")) {
                message = "<font color='#E42112'>" + htmlText(entity.message) + "</font>";
            } else {
                message = "<font color='#0B0B0B'>" + htmlText(entity.message) + "</font>";
            }
            Spanned spanned = Html.fromHtml(from + message);
            chatViewHolder.content.setText(spanned);
        }


        // The background is chosen from getLineCount read right after setText. Any count other
        // than 1, including 0, selects the two-line drawable.
        if (!PreferencesManager.getInstance().getUserId().equals(entity.from_id)) {
            if (chatViewHolder.content != null && chatViewHolder.content.getLineCount() == 1) {
                chatViewHolder.background.setBackgroundResource(R.drawable.chat_item_other_bg);
            } else {
                chatViewHolder.background.setBackgroundResource(R.drawable.chat_item_other_bg_2line);
            }
        } else {
            if (chatViewHolder.content != null && chatViewHolder.content.getLineCount() == 1) {
                chatViewHolder.background.setBackgroundResource(R.drawable.chat_item_mine_bg);
            } else {
                chatViewHolder.background.setBackgroundResource(R.drawable.chat_item_mine_bg_2line);
            }
        }
        return viewXX;
    }

    /**
     * String.valueOf turns null into the text "null", which is then escaped. For example, a null
     * username is shown as "null: ".
     */
    private static String htmlText(Object text) {
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    @Override
    public int getCount() {
        return chatEntities.size();
    }

    @Override
    public ChatEntity getItem(int i) {
        return chatEntities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable once addEntity shifts rows down.
        return i;
    }

    private class ChatViewHolder {
        private ImageView avatar;
        private TextView content;
        private RelativeLayout background;
    }

    private class InputViewHolder {
        public EditText input;
    }

    @Override
    public long getHeaderId(int i) {
        // Every row returns the same header id, so the whole list sits under one sticky header,
        // the chat input.
        return 0;
    }
}
