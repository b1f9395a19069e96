/*
 * Shows a pre-roll ad with a per-second countdown in a host layout and tells the caller's
 * AdBanner.AdCallback when it finishes. The constructor inflates the view and adds it to the host
 * when one is given. onAdLoaded or onAdShown fills in the title, background and vendor logo and
 * sets the length. A Handler message re-posts itself once a second to update the time label and
 * calls dismiss at zero. dismiss stops the ticks, empties the host and calls onAdFinish, and any
 * tap on the countdown area triggers it.
 */
package ad.style;

import android.content.Context;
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
import com.letv.core.utils.LogInfo;

import app.syrenex.AdBanner;
import app.melratia.AdCallback;

/**
 * 片头广告
 */
public class CountDownFrontAd extends BaseAdStyle {

    private RelativeLayout rootLayout;
    private TextView titleView;
    private TextView detailIconView;
    private ImageView backgroundImage;
    private TextView pauseTextView;
    private TextView fromTextView;
    private ImageView adImage;
    private View countDownLayout;
    private TextView countDownTextView;
    private View contentView;
    private ViewGroup container;
	private String logTag3 = "CountDownFrontAd";
	/**
	 * Optional; when it is null, the finish and progress notifications are skipped.
	 */
	private AdBanner.AdCallback frontAdListener;
    /**
     * Set by dismiss so that a tick already queued is ignored; startCountDown clears it again.
     */
    private boolean isDismissed = false;// 广告是否已关闭
    private boolean isVideoAd;
    private final int countDownMessage = 33; //倒计时处理
    /**
     * Seconds still to show; each tick displays the value and then decrements it, dismissing on
     * the tick that finds 0.
     */
    private int remainingSeconds = 0; //3接到播放广告倒计时
    private int closeHintSeconds = 5; //1关闭广告的文字提示
    private int canClickSeconds = 0; //2是否可以关闭广告

    /**
     * Handler() binds to the constructing thread's looper, so this object must be created on a
     * thread that has one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == countDownMessage) {
                if (!isDismissed) {
                    if (remainingSeconds > 0) {
                        // Pads single digits, so 7 shows as 07.
                        if (remainingSeconds < 10) {
                            countDownTextView.setText("0" + remainingSeconds);
                        } else {
                            countDownTextView.setText(remainingSeconds + "");
                        }
                        sendEmptyMessageDelayed(countDownMessage, 1000);
                        remainingSeconds --;
                    } else {
                        dismiss(false);
                    }
                }
            }
        }
    };

    /**
     * layout may be null; the view is then left unattached and can still be fetched through
     * getAdView.
     */
    public CountDownFrontAd(Context context, RelativeLayout layout,AdBanner.AdCallback frontAdListener) {
        this.context = context;
        this.container = layout;
        this.frontAdListener = frontAdListener;
        initView();
    }

    /**
     * 关闭广告
     */
    final void dismiss(boolean isClick) {
    	LogInfo.log("ad_third", logTag3 + "isClick==" + isClick+ " ,mIsVideoAD=" +isVideoAd);
        // Removing queued ticks and setting the flag stop the countdown; the host is emptied only
        // on the first call, since it is nulled afterwards.
        handler.removeMessages(countDownMessage);
        isDismissed = true;
        if(container != null) {
            container.removeAllViews();
        }
        container = null;
        // Called on every close, click or not, so isClick only shows up in the log.
        if (frontAdListener != null) {
        	frontAdListener.onAdFinish();
		}
    }

    private void initView() {
		contentView = LayoutInflater.from(context).inflate(R.layout.layout_countdown_front,
				null);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.ad_third_root);
        //设置文本、图片和图片链接
        titleView = (TextView) contentView.findViewById(R.id.ad_title);
        backgroundImage = (ImageView) contentView.findViewById(R.id.ad_img_background);
        if (container != null) {
            container.addView(contentView);
        }
        pauseTextView = (TextView) contentView.findViewById(R.id.pause_ad_textview);
        fromTextView = (TextView) contentView.findViewById(R.id.ad_from);
        adImage = (ImageView) contentView.findViewById(R.id.ad_img);
        countDownLayout = contentView.findViewById(R.id.countdown_layout);
        countDownTextView = (TextView) contentView.findViewById(R.id.countdown_time_textview);
        detailIconView = (TextView) contentView.findViewById(R.id.ad_detail_icon);
    }

    private void startCountDown(int time) {
        isDismissed = false;
        countDownLayout.setVisibility(View.VISIBLE);
        // Only short counts get the padded initial text, and the check reads remainingSeconds;
        // longer counts wait for the first tick, which runs immediately.
        if (remainingSeconds < 10) {
            countDownTextView.setText("0" + time);
        }
        handler.sendEmptyMessage(countDownMessage);
        // There is no close threshold here: any tap on the countdown area dismisses.
        countDownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            		dismiss(false);
            }
        });
    }

    @Override
    public void onRecycle() {
        // Recycling closes the ad, and the listener is told it finished, as on any other close.
        dismiss(true);
    }

    @Override
    public void onAdLoaded(AdBodyBean adBodyBean,Boolean showAdlable,AdCallback adCallback,boolean isUltraDefinition) {
        LogInfo.log("ad_third", logTag3 + "show");
        // Only the first data item is used; a null item returns early, and an empty list throws
        // from get(0).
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
		setupTouchListener(adBodyBean, contentView, adCallback, new CountDownFrontCallback(this));
    }

    @Override
    public void onAdShown(AdDataBean adDataBean,String vendorName,boolean is4KVideoFormat) {
        LogInfo.log("ad_third", logTag3 + "show");
        this.isVideoAd = is4KVideoFormat;
        rootLayout.setVisibility(View.VISIBLE);
        titleView.setText(adDataBean.title);
        //设置倒计时
        if (!is4KVideoFormat) {
			// The length is a configured string; Integer.parseInt throws NumberFormatException if
			// it is not a whole number.
			remainingSeconds = Integer.parseInt(PreferencesManager.getInstance().getFrontAdTime()); //倒计时时长取自配置
            startCountDown(remainingSeconds);
            if (frontAdListener != null) {
                // Reports progress -1 to the listener right after the countdown starts.
                frontAdListener.onAdProgress(-1);
			}
        }else {
            // Video ads count from this value only once onStop runs.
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
        // Starting playback closes the ad and reports it finished.
        dismiss(false);
    }

    @Override
    public void onStop() {
        // Fades the background, hides it after one second, and starts the countdown from
        // remainingSeconds.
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
}
