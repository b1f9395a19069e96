/*
 * Builds a share panel of five icons for a live-stream item and sends the chosen share through the
 * matching platform helper. The constructor inflates the layout and wires every icon to onClick,
 * which picks a target and calls one of the shareTo methods. Each of those asks buildShareParam
 * for a parameter object, built from buildTitle and buildPageUrl, and skips the share when it gets
 * null. The context must be a FragmentActivity, because every share path casts it to one.
 */
package app.bratenix;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.letv.android.client.commonlib.bean.ShareStatisticInfoBean;
import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.android.client.share.R;
import com.letv.core.BaseApplication;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.LiveRemenListBean.LiveRemenBaseBean;
import com.letv.core.utils.ToastUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import app.share2.QqSdkManager;
import app.share2.QQShareHelper;
import app.share2.QzoneShare;
import app.share2.WeChatShareHelper;
import app.share2.WeiboShare;
import app.share3.ShareAppUtils;

/**
 * 分享面板
 */
public class SharePanel implements OnClickListener {

	/**
	 * Used for inflation, toasts and strings. The share paths cast it to Activity or
	 * FragmentActivity, so any other Context type throws ClassCastException on click.
	 */
	private Context context;

	private ImageView wxTimelineIcon;
	private ImageView weixinIcon;
	private ImageView sinaIcon;
	private ImageView qzoneIcon;
	private ImageView tencentIcon;
	private View rootView;

	/**
	 * Item to share. Only a LiveRemenBaseBean yields share parameters; any other type, or null,
	 * makes every share a silent no-op.
	 */
	private LetvBaseBean bean;

	public SharePanel(Context context, LetvBaseBean bean) {
		this.context = context;
		this.bean = bean;
		initViews();
	}

	/**
	 * 分享QQ空间
	 */
	private void shareToQzone() {
		// Without QQ SSO support the user gets an install hint and nothing is shared.
		if (!QqSdkManager.getTencent(BaseApplication.getInstance()).isSupportSSOLogin((Activity)context)) {
			ToastUtils.showToast(context, context.getString(R.string.share_qq_install_hint));
			return;
		}
		// The type codes passed to buildShareParam are 0 WeChat timeline, 1 WeChat friend, 2
		// Weibo, 3 QQ zone and 4 QQ, as chosen by the five callers.
		ShareConfig.GenericShareParam param = buildShareParam(3);
		if (param != null) {
			QzoneShare.getInstance().share((FragmentActivity) context, param, PageIdConstant.brateNixPage);
		}
	}

	private void shareToSina() {
		ShareConfig.GenericShareParam param = buildShareParam(2);
		if (param != null) {
			WeiboShare.getInstance().share((FragmentActivity) context, param, PageIdConstant.brateNixPage);
		}
	}

	/**
	 * 分享QQ
	 */
	private void shareToQq() {
		// Same SSO gate as shareToQzone, so QQ and QQ zone both stop early when the check returns
		// false.
		if (!QqSdkManager.getTencent(BaseApplication.getInstance()).isSupportSSOLogin((Activity)context)) {
			ToastUtils.showToast(context, context.getString(R.string.share_qq_install_hint));
			return;
		}
		ShareConfig.GenericShareParam param = buildShareParam(4);
		if (param != null) {
			QQShareHelper.getInstance().share((FragmentActivity) context, param, PageIdConstant.brateNixPage);
		}
	}

	/**
	 * 分享微信好友与朋友圈
	 */
	private void shareToWeixin(boolean isFriendCircle) {
		// True maps to type 0 and the timeline, false to type 1 and a friend chat; the same flag
		// is passed on to shareToWeChat.
		ShareConfig.GenericShareParam param = buildShareParam(isFriendCircle ? 0 : 1);
		if (param != null) {
			WeChatShareHelper.shareToWeChat((FragmentActivity) context, param, isFriendCircle, PageIdConstant.brateNixPage);
		}
	}

	/**
	 * 构建视频分享的标题
	 */
	private String buildTitle(LiveRemenBaseBean bean) {

		String title = bean.title;
		// 如果是体育频道VS模式,则标题为:主队 VS 客队
		if (TextUtils.equals(bean.ch, "letv_live_sports") && TextUtils.equals(bean.isVS, "1")) {
			// Both checks use TextUtils.equals, so null fields just fail the match. For example,
			// ch "letv_live_sports", isVS "1", home "A" and guest "B" give "A VS B".
			return bean.home + " VS " + bean.guest;
		}
		return title;
	}

	/**
	 * 构建Share页面地址
	 */
	private String buildPageUrl() {
		if (bean instanceof LiveRemenBaseBean) {
			String channel = ((LiveRemenBaseBean) bean).ch;
			String videoId = ((LiveRemenBaseBean) bean).id;
			try {
				// The listed channels keep only the text after the last underscore, so
				// "letv_live_music" becomes "music"; any other channel, including null, becomes
				// "other".
				if (TextUtils.equals(channel, "letv_live_sports") || TextUtils.equals(channel, "letv_live_music")
						|| TextUtils.equals(channel, "letv_live_ent") || TextUtils.equals(channel, "letv_live_brand")
						|| TextUtils.equals(channel, "letv_live_finance")
						|| TextUtils.equals(channel, "letv_live_information")
						|| TextUtils.equals(channel, "letv_live_game")) {
					channel = channel.substring(channel.lastIndexOf("_") + 1);
				} else {
					channel = "other";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Both placeholders are filled by plain text replacement; for channel "sports" and id
			// "123" the link ends in play_sports.html?id=123.
			String url = "http://m.video.example/live/play_{channel}.html?id={id}";
			url = url.replace("{channel}", channel);
			url = url.replace("{id}", videoId);
			return url;
		}
		return null;
	}

	/**
	 * 构建分享参数
	 */
	private ShareConfig.GenericShareParam buildShareParam(int type) {
		ShareConfig.GenericShareParam param = null;
		if (bean instanceof LiveRemenBaseBean) {
			LiveRemenBaseBean b = (LiveRemenBaseBean) bean;
			ShareStatisticInfoBean info = new ShareStatisticInfoBean();
			info.shareCompleteFragId = "s10";
			info.lid = b.id;
			// The statistic info carries the item id and a fixed fragment id. Title, description
			// and link all pass through ShareAppUtils with the same type code, and the item's
			// focus picture is the image.
			param = new ShareConfig.GenericShareParam(3, ShareAppUtils.getShareTitle(buildTitle(b), type),
					ShareAppUtils.getShareDescription(b.description, type),
					ShareAppUtils.buildShareUrl(buildPageUrl(), type, 0), b.focusPic, "video",
					info);
		}
		return param;
	}

	private void initViews() {
		// Inflated without a parent; the caller gets it through getView and attaches it itself.
		rootView = LayoutInflater.from(context).inflate(R.layout.public_share_layout, null);
		wxTimelineIcon = (ImageView) rootView.findViewById(R.id.wx_timeline_icon_invite);
		weixinIcon = (ImageView) rootView.findViewById(R.id.weixin_icon_invite);
		sinaIcon = (ImageView) rootView.findViewById(R.id.sina_icon_invite);
		qzoneIcon = (ImageView) rootView.findViewById(R.id.qzone_icon_invite);
		tencentIcon = (ImageView) rootView.findViewById(R.id.tencent_icon_invite);
		if (WeiboShare.getInstance().isWeiboInstalled()) {
			sinaIcon.setVisibility(View.GONE);
		} else {
			sinaIcon.setVisibility(View.VISIBLE);
		}
		wxTimelineIcon.setOnClickListener(this);
		weixinIcon.setOnClickListener(this);
		sinaIcon.setOnClickListener(this);
		qzoneIcon.setOnClickListener(this);
		tencentIcon.setOnClickListener(this);
	}

	public View getView() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The flag is set on every click before dispatch, even when the id matches no icon.
		BaseApplication.getInstance().isAllowedJumpout = true;
		if (id == R.id.wx_timeline_icon_invite) {
			shareToWeixin(true);
		} else if (id == R.id.weixin_icon_invite) {
			shareToWeixin(false);
		} else if (id == R.id.sina_icon_invite) {
			shareToSina();
		} else if (id == R.id.qzone_icon_invite) {
			shareToQzone();
		} else if (id == R.id.tencent_icon_invite) {
			shareToQq();
		}
	}
}
