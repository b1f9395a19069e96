/*
 * Shows game entries in a looping pager, one page per HomeMetaData, and can advance itself every
 * 10 seconds. createItemView builds each page from game_center_block_item and binds its images,
 * texts and two click targets. Auto-scroll is a self-repeating Handler message. startAutoScroll
 * arms it once, each handled message scrolls and posts the next, onDetachedFromWindow clears
 * pending messages, and onAttachedToWindow re-arms them if auto-scroll was started. No call turns
 * autoScrolling off again.
 */
package com.letv.android.home.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.view.LoopViewPager;
import com.letv.android.home.R;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.SportGameJumpBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.UIsUtils;
import com.letv.core.view.listener.TouchListenerUtil;

/***
 * 游戏中心大运营位
 * */
public class GameCenterViewPager extends LoopViewPager<HomeMetaData> {

    /**
     * One message code serves every send, remove and handler check, so removeMessages clears
     * exactly the scroll messages.
     */
    private final int messageWhat = 1;
    private Handler scrollHandler;
    private boolean autoScrolling = false;
    private final int scrollIntervalMs = 10000;

    @Override
    protected void onPageScrolled(int position, int positionOffset) {

    }

    public GameCenterViewPager(Context context) {
        this(context, null);
    }

    public GameCenterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The no-argument Handler binds to the looper of the thread that constructs the view.
        scrollHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == messageWhat) {
                    scrollToNext();
                    // Posting again after each scroll keeps a fixed 10000 ms period between page
                    // changes until the messages are removed.
                    sendEmptyMessageDelayed(messageWhat, scrollIntervalMs);
                }
            }
        };
    }

    @Override
    protected View createItemView(final HomeMetaData data, int position, int rawPosition) {
        // A null item still yields an empty View, so this position gets a blank page.
        if (data == null) {
            return new View(context);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.game_center_block_item, null);
        RelativeLayout ll = (RelativeLayout) view.findViewById(R.id.game_center_block);
        ImageView gameIcon = (ImageView) view.findViewById(R.id.game_icon);
        TextView gameTitle = (TextView) view.findViewById(R.id.game_title);
        TextView gameSubTitle = (TextView) view.findViewById(R.id.game_sub_title);
        TextView gameDesc = (TextView) view.findViewById(R.id.game_desc);
        Button gameInstallBtn = (Button) view.findViewById(R.id.game_install_btn);
        TouchListenerUtil.setOnTouchListener(gameInstallBtn);

        ImageView gameTag = (ImageView) view.findViewById(R.id.game_tag);

        // The icon uses pic400_300 with 26 dp rounded corners and the tag uses pic169; both fall
        // back to the same default poster.
        ImageDownloader.getInstance().download(gameIcon, data.pic400_300, R.drawable.poster_defualt_pic4, new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.CORNER, UIsUtils.dipToPx(26)));
        ImageDownloader.getInstance().download(gameTag, data.pic169, R.drawable.poster_defualt_pic4);
        gameTitle.setText(data.nameCn);
        gameSubTitle.setText(data.subTitle);
        gameDesc.setText(data.subLabel);
        // The install button passes type 1 to jumpToGame and the whole block passes type 0.
        gameInstallBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToGame(data, 1);
            }
        });

        ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToGame(data, 0);
            }
        });
        return view;
    }

    public void jumpToGame(HomeMetaData data, int type) {
        SportGameJumpBean jumpBean = new SportGameJumpBean();
        jumpBean.type = "100";
        jumpBean.IsFromMain = true;
        jumpBean.shortLink = type == 1 ? "gameid=" + data.shorDesc + "&gameaction=download&gamepage=gamedetail" : "gameid=" + data.shorDesc + "&gamepage=gamedetail";

    }

    public void startAutoScroll() {
        // The flag makes repeated calls harmless: only the first call posts a message.
        if (!autoScrolling) {
            autoScrolling = true;
            scrollHandler.sendEmptyMessageDelayed(messageWhat, scrollIntervalMs);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrolling) {
            // Removing before sending leaves at most one pending scroll message after re-attach
            // and restarts the full 10 s wait.
            scrollHandler.removeMessages(messageWhat);
            scrollHandler.sendEmptyMessageDelayed(messageWhat, scrollIntervalMs);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing messages on detach stops scrollToNext while the view is off screen;
        // autoScrolling stays true, so the next attach resumes scrolling.
        scrollHandler.removeMessages(messageWhat);
        super.onDetachedFromWindow();
    }
}
