/*
 * Shows an ad over a host layout with a per-second countdown, and removes the ad when the
 * countdown runs out or the user closes it. The constructor inflates the view and attaches it to
 * the host. onAdLoaded or onAdShown then fills in the title, background image and vendor logo and
 * sets the number of seconds. A Handler message re-posts itself every second, updating the time
 * label and a close hint until the close text appears, and calls dismiss at zero. Every exit goes
 * through dismiss, which stops the ticks, empties the host and sends LeMessageManager one of two
 * message ids, chosen by whether the close was a click.
 */
package ad.style;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.letvadthird.R;
import com.letv.core.bean.melraTia.AdBodyBean;
import com.letv.core.bean.melraTia.AdDataBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

import app.melratia.AdCallback;

/**
 * 播放结束倒计时广告
 */
public class CountDownEndAd extends BaseAdStyle {

    private RelativeLayout rootLayout;
    private TextView titleView;
    private TextView detailIconView;
    private ImageView backgroundImage;
    private TextView pauseTextView;
    private TextView fromTextView;
    private ImageView adImage;
    private View countDownLayout;
    private TextView timeTextView;
    private TextView countDownTextView;
    private View contentView;
    private ViewGroup container;
	private String logTag2 = "CountDownEnd";
    /**
     * Set by dismiss and checked on every tick, so a message already queued when the ad closes
     * does nothing; startCountDown clears it again.
     */
    private boolean isDismissed = false;// 广告是否已关闭
    private boolean isVideoAd;
    /**
     * Message what-value for the one-second tick; dismiss removes pending ticks by this value.
     */
    private final int countDownMessage = 33; //倒计时处理
    /**
     * Seconds still to show; the tick writes it to the time label and then decrements it, so a
     * 15-second ad shows 15 down to 1 and dismisses on the tick that finds 0.
     */
    private int remainingSeconds = 0; //3接到播放广告倒计时
    /**
     * Starts at 5 and drops by one on each tick while the hint is showing; startCountDown does not
     * reset it, so a restarted countdown carries on from where the hint left off.
     */
    private int closeHintSeconds = 5; //1关闭广告的文字提示
    /**
     * Once remainingSeconds has fallen to this value, the tick shows the close text and taps on
     * the countdown area close the ad; it is set in startCountDown.
     */
    private int canClickSeconds = 0; //2是否可以关闭广告

    /**
     * Handler() binds to the looper of the thread that builds this object, so the ad must be
     * constructed on a thread that has one, normally the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == countDownMessage) {
                LogInfo.log(logTag2, "countdown time=" + remainingSeconds + " ,mCanClickCountDownTime==" + canClickSeconds);
                if (!isDismissed) {
                    if (remainingSeconds > 0) {
                    	// Example with 15 seconds and canClickSeconds 10: the ticks at 15, 14, 13,
                    	// 12 and 11 show the hints 5 to 1, and from 10 onward the close text
                    	// replaces them.
                    	if (closeHintSeconds >= 0 && remainingSeconds > canClickSeconds) {
	                        countDownTextView.setText(closeHintSeconds + context.getResources().getString(R.string.count_down_end_othertext));
                    		closeHintSeconds --;
	                    }else {
	                        showCloseText();
	                    }
                        // Pads single digits, so 9 shows as 09.
                        if (remainingSeconds < 10) {
                            timeTextView.setText("0" + remainingSeconds);
                        } else {
                            timeTextView.setText(remainingSeconds + "");
                        }
                        // The next tick is posted before the decrement; the tick that finds 0 does
                        // not reschedule and closes the ad instead.
                        sendEmptyMessageDelayed(countDownMessage, 1000);
                        remainingSeconds --;
                    }else {
                        dismiss(false);
                    }
                }
            }
        }
    };
    /**
     * layout must not be null, because initView adds the inflated view to it straight away.
     */
    public CountDownEndAd(Context context, RelativeLayout layout) {
        this.context = context;
        this.container = layout;
        initView();
    }

    /**
     * 关闭广告
     */
    final void dismiss(boolean isClick) {
    	LogInfo.log("ad_third", logTag2 + "isClick==" + isClick+ " ,mIsVideoAD=" +isVideoAd);
        // Dropping queued ticks and setting isDismissed together stop the countdown, even for a
        // tick that is already being delivered.
        handler.removeMessages(countDownMessage);
        isDismissed = true;
        if(container != null) {
            container.removeAllViews();
        }
        // Nulling the host makes a second dismiss skip removeAllViews, although it still sends a
        // message.
        container = null;
        // The id tells listeners whether the close came from a touch (the touch callback or
        // onRecycle) or from a timeout, a countdown tap or onStart.
        if (isClick) {
            LeMessageManager.getInstance().sendMessageByRx(21006);
        } else {
            LeMessageManager.getInstance().sendMessageByRx(21005);
        }

    }

    private void initView() {
		contentView = LayoutInflater.from(context).inflate(R.layout.layout_countdown_end,
				null);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.ad_third_root);
        //设置文本、图片和图片链接
        titleView = (TextView) contentView.findViewById(R.id.ad_title);
        backgroundImage = (ImageView) contentView.findViewById(R.id.ad_img_background);
        // The view is added before the remaining children are looked up; this requires a non-null
        // container.
        container.addView(contentView);
        pauseTextView = (TextView) contentView.findViewById(R.id.pause_ad_textview);
        fromTextView = (TextView) contentView.findViewById(R.id.ad_from);
        adImage = (ImageView) contentView.findViewById(R.id.ad_img);
        countDownLayout = contentView.findViewById(R.id.countdown_layout);
        timeTextView = (TextView) contentView.findViewById(R.id.countdown_time_textview);
        countDownTextView = (TextView) contentView.findViewById(R.id.countdown_textview);
        // Starts with the 5-second hint, matching the initial closeHintSeconds.
        countDownTextView.setText("5" + context.getResources().getString(R.string.count_down_end_othertext));
        detailIconView = (TextView) contentView.findViewById(R.id.ad_detail_icon);
    }

    private void startCountDown(int time) {
        isDismissed = false;
        countDownLayout.setVisibility(View.VISIBLE);
        //计算可点击关闭时的剩余秒数
        if (remainingSeconds > 5) {
            canClickSeconds = time - 5;
        }else {
            canClickSeconds = 5;
        }
        timeTextView.setText("" + time);
        // Countdowns of 5 seconds or less show the close text at once instead of the hint.
        if (time <= 5) {
            showCloseText();
        }
        // The first tick is delivered without delay, and each later tick follows one second after
        // the previous one.
        handler.sendEmptyMessage(countDownMessage);
        countDownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Taps before the close point are ignored.
            	if (remainingSeconds <= canClickSeconds) {
            		dismiss(false);
				}
            }
        });
    }

    private void showCloseText() {
        countDownTextView.setText(context.getResources().getString(R.string.count_down_end));
        Drawable drawable = context.getResources().getDrawable(R.drawable.countdown_close);
        countDownTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        countDownTextView.setCompoundDrawablePadding(UIsUtils.dipToPx(4.0f));
    }

    @Override
    public void onAdLoaded(AdBodyBean adBodyBean,Boolean showAdlable,AdCallback adCallback,boolean isUltraDefinition) {
        LogInfo.log("ad_third", logTag2 + "show");
        // Only the first data item is used; a null item skips the whole setup, while an empty list
        // throws from get(0).
        AdDataBean adDataBean = adBodyBean.data.get(0);
        if (adDataBean == null) {
            return;
        }
        rootLayout.setVisibility(View.VISIBLE);
        titleView.setText(adDataBean.title);
        detailIconView.setVisibility(View.VISIBLE);
        //设置倒计时
        remainingSeconds = 15;
        startCountDown(15); //第一次广告默认展示15s
        if (adDataBean.img.length > 0) {
            ImageDownloader.getInstance().download(backgroundImage, adDataBean.img[0], R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY);
        }
        // 展示推广图片
        bindAdLogo(pauseTextView, fromTextView, adImage, adBodyBean.vendor);
		//处理点击
		setupTouchListener(adBodyBean, contentView, adCallback, new CountDownEndCallback(this));
    }

    @Override
    public void onAdShown(AdDataBean adDataBean,String vendorName,boolean is4KVideoFormat) {
        LogInfo.log("ad_third", logTag2 + "show");
        //记录已展示型广告次数_永真
        PreferencesManager.getInstance().setFrontAdApperYZCount(PreferencesManager.getInstance().getFrontAdApperYZCount() - 1);
        this.isVideoAd = is4KVideoFormat;
        rootLayout.setVisibility(View.VISIBLE);
        titleView.setText(adDataBean.title);
        detailIconView.setVisibility(View.VISIBLE);
        //设置倒计时
        if (!is4KVideoFormat) {
            remainingSeconds = 15; //第一次广告默认展示15s
            startCountDown(15);
        }else {
            remainingSeconds = adDataBean.countdown;
        }
        if (adDataBean.img.length > 0) {
            ImageDownloader.getInstance().download(backgroundImage, adDataBean.img[0], R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY);
        }
        // 展示推广图片
        bindAdLogo(pauseTextView, fromTextView, adImage, vendorName);
    }

	@Override
	public View getAdView() {
		return contentView;
	}

    @Override
    public void onStart() {
        // Starting playback closes the ad as a non-click.
        dismiss(false);
    }

    @Override
    public void onStop() {
        // Fades the background image, hides it after a one-second delay, then resumes the
        // countdown from remainingSeconds, which is the first start for video ads.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.gradually);
        backgroundImage.startAnimation(anim);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backgroundImage.setVisibility(View.GONE);
            }
        }, 1000);
        startCountDown(remainingSeconds);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRecycle() {
        // Recycling reports the close as a click.
        dismiss(true);
    }
}
