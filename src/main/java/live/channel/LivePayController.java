/*
 * Turns a live-stream authentication result into either a playback go-ahead or a pay-state event
 * for the pay layout. Callers first fill in the auth result, the featured item or channel, the
 * price info, the lunbo mode and the callback through the setters, then call dispatchPayState.
 * When the result allows playing, the callback gets the token and a 1000 event is posted.
 * Otherwise a PlayStateEvent is posted on RxBus carrying a type code and a LivePayData built from
 * the item or channel. The callback must be set before dispatching a playable result.
 */
package live.channel;

import android.text.TextUtils;

import com.letv.android.client.live.view.LivePayLayout;
import com.letv.core.bean.AuthenticationResult;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LivePriceBean;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.LiveStreamBean;
import com.letv.core.bean.ProgramEntity;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LiveLunboUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StringUtils;

import liveevent.PlayStateEvent;

public class LivePayController {
	private AuthenticationResult authResult;
	private LiveRemenListBean.LiveRemenBaseBean remenItem;
	private LiveBeanLeChannel channel;
	private int lunboMode;
	private LivePriceBean priceInfo;
	private PlayAuthCallback callback;
	public boolean started = false;
	private LiveStreamBean stream;

	/**
	 * Receives the auth token when the authentication result allows playback.
	 */
	public interface PlayAuthCallback {
		public void onSuccess(String data);
	}

	public void dispatchPayState() {
		String title = "";
		String starttime = "";
		int lauchMode = 0;
		int type = 0;
		int canPayCount = 0;
		// 根据鉴权结果确定支付处理类型
		if (authResult == null) {
			if (!LetvUtils.isInHongKong()) {
				type = 1001;
			} else {
				type = 1006;
			}
		} else if (authResult.canPlay()) {
			callback.onSuccess(authResult.token);
			RxBus.getInstance().send(new PlayStateEvent(1000, null));
			return;
		} else {
			// For code 1004, codeType is 1003 when purchases remain and liveStatus is "1", 1005
			// when purchases remain otherwise, and 1002 when none remain. For example, count 2
			// with liveStatus "0" gives 1005.
			String errCode = authResult.code;
			int codeType = 0;
			if (TextUtils.equals("1004", errCode)) {
				canPayCount = authResult.count;
				if (canPayCount > 0) {
					if (authResult.liveStatus.equals("1")) {
						codeType = 1003;
					} else {
						codeType = 1005;
					}
				} else {
					codeType = 1002;
				}
			}
			if (TextUtils.equals("1003", errCode)) {
				if (LetvUtils.isInHongKong()) {
					codeType = 1006;
				} else {
					codeType = 1001;
				}
			}
			// Codes 1011, 1012 and 1013 always map to 1004. Code 1004, or any code while logged
			// out, uses codeType. A logged-in user with any other code gets 1002. A logged-out
			// user with an unlisted code such as "1099" gets type 0.
			if (TextUtils.equals("1011", errCode) || TextUtils.equals("1012", errCode) || TextUtils.equals("1013", errCode)) {
				type = 1004;
			} else if (TextUtils.equals("1004", errCode) || !PreferencesManager.getInstance().isLogin()) {
				type = codeType;
			} else {
				type = 1002;
			}

		}
		// The featured item takes precedence over the channel for launch mode, title and start
		// time. With neither set, the launch mode is 0 and the title and start time are empty.
		if (remenItem != null) {
			lauchMode = LetvUtils.getLaunchMode(remenItem.liveType);
			title = remenItem.title;
			starttime = StringUtils.formatPlayTime(remenItem.getBeginTime());
		} else if (channel != null) {
			// In Hong Kong the lunbo mode keeps the value given to setLunboMode. Elsewhere it is
			// overwritten from the channel: 1 for lunbo, 2 otherwise.
			if (!LetvUtils.isInHongKong()) {
				if (channel.isLunbo()) {
					lunboMode = 1;
				} else {
					lunboMode = 2;
				}
			}
			lauchMode = LiveLunboUtils.getLaunchMode(lunboMode);
			ProgramEntity pre = channel.cur;
			if (pre != null) {
				title = pre.title;
			}

		}
		// canPayCount is nonzero only for code 1004.
		LivePayLayout.LivePayData pData = new LivePayLayout.LivePayData(lauchMode, title, priceInfo, starttime, canPayCount, remenItem);
		RxBus.getInstance().send(new PlayStateEvent(type, pData));

	}

	public void setAuthResult(AuthenticationResult authResult) {
		this.authResult = authResult;
	}

	public void setRemenItem(LiveRemenListBean.LiveRemenBaseBean remenItem) {
		this.remenItem = remenItem;
	}

	public void setCallback(PlayAuthCallback callback) {
		this.callback = callback;
	}

	public void setChannel(LiveBeanLeChannel liveChannel) {
		this.channel = liveChannel;
	}

	public void setPriceBean(LivePriceBean priceBean) {
		this.priceInfo = priceBean;
	}

	public void setLunboMode(int lunboMode) {
		this.lunboMode = lunboMode;
	}

	public void setStream(LiveStreamBean stream) {
		this.stream = stream;
	}

}
