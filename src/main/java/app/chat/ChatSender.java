/*
 * Builds chat and barrage send URLs from user input and the stored login token, then issues them
 * as uncached network requests. The parsed ChatRecordBean result goes to the one registered
 * callback. Both public send methods differ only in how the URL is built and both end in
 * sendRequest, which gives every request the same tag. setCallback2 should be called before
 * sending, because a result that arrives while the callback is null is dropped.
 */
package app.chat;

import com.letv.core.api.LetvRequest;
import com.letv.core.api.UserCenterApi;
import com.letv.core.bean.BarrageBean;
import com.letv.core.bean.ChatRecordBean;
import com.letv.core.bean.DataHull;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.ChatSendParser;

public class ChatSender {
	/**
	 * Read by the response handler when each response arrives, not when the request is made, so
	 * replacing it also redirects results still in flight.
	 */
	private ChatCallback callback;
	private void sendRequest(String url) {
		// Requests already queued under the same tag are cancelled before the new one is added, so
		// a quick second send drops the first.
		Volley.getQueue().cancelWithTag("send_message");
		new LetvRequest<ChatRecordBean>().setUrl(url)
		.setCache(new VolleyNoCache())
		.setParser(new ChatSendParser())
		.setTag("send_message")
		.setCallback(new SimpleResponse<ChatRecordBean>() {
			@Override
			public void onNetworkResponse(VolleyRequest<ChatRecordBean> request, ChatRecordBean result, DataHull hull, VolleyResponse.NetworkResponseState state) {
				// Responses that arrive before any callback is set, or after it has been set to
				// null, are ignored.
				if(callback != null){
					callback.onMessageReceived(result);
				}
			}
		}).add();
	}
	
	public void sendBarrageMessage(BarrageBean danmuSettingBean,String url){
		// Logged-out users send an empty token instead of the stored one. The current time in
		// milliseconds goes into the URL as a string.
		String sso_tk = PreferencesManager.getInstance().isLogin() ? PreferencesManager.getInstance().getSso_tk() : "";
		String request = UserCenterApi.getInstance().getSendChatBarrageMessage(url, danmuSettingBean.txt, sso_tk, false, String.valueOf(System.currentTimeMillis()), danmuSettingBean.color, danmuSettingBean.font, danmuSettingBean.position+"", "6");
		sendRequest(request);
	}
	
	public void sendChatMessage(String chat,String nickname,String url){
		String sso_tk = PreferencesManager.getInstance().isLogin() ? PreferencesManager.getInstance().getSso_tk() : "";
		String request = UserCenterApi.getInstance().getSendChatMessage(url, chat, sso_tk, false, String.valueOf(System.currentTimeMillis()),nickname);
		sendRequest(request);
	}
	
	public void setCallback2(ChatCallback callback){
		this.callback = callback;
	}
	
	public interface ChatCallback{
		public void onMessageReceived(ChatRecordBean result);
	}
}
