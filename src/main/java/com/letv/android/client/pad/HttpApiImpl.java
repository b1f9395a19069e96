/*
 * Turns client features such as home and channel listings, album and video details, search,
 * account, payment, live TV and play statistics into HTTP requests to the backend, and returns the
 * parsed domain objects. Most methods fill a positional path template with their arguments plus
 * AppSetting.PCODE and AppSetting.CLIENT_VERSION, then add a host through fullUrl, fullVrsUrl or
 * fullUrl_msg. They build the request with mHttpApi and pass it to doHttpRequest with a fresh
 * parser, casting the result to the return type. The static isTest flag is read every time a host
 * is built and can route those hosts to a test server; templates that already hold a full host
 * ignore it. The play and download statistics methods rewrite AppSetting.UUID before sending, and
 * sentVV and readImageFromNet open their own connections instead of using the shared client.
 */
package com.letv.android.client.pad;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.pad.domain.AboutUs;
import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.domain.BalanceData;
import com.letv.android.client.pad.domain.Basedomain;
import com.letv.android.client.pad.domain.CanPlayResult;
import com.letv.android.client.pad.domain.CancelData;
import com.letv.android.client.pad.domain.ChannelPageData;
import com.letv.android.client.pad.domain.ConsumeData;
import com.letv.android.client.pad.domain.Episode;
import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.domain.HomePageData;
import com.letv.android.client.pad.domain.HotWords;
import com.letv.android.client.pad.domain.LiveChannelData;
import com.letv.android.client.pad.domain.LiveEpqData;
import com.letv.android.client.pad.domain.PayDetail;
import com.letv.android.client.pad.domain.Payment;
import com.letv.android.client.pad.domain.PaymentOrderId;
import com.letv.android.client.pad.domain.PaymentResult;
import com.letv.android.client.pad.domain.PaymentUserBalance;
import com.letv.android.client.pad.domain.ProductPackageInfo;
import com.letv.android.client.pad.domain.PushData;
import com.letv.android.client.pad.domain.RealLink;
import com.letv.android.client.pad.domain.RealPlayUrlInfo;
import com.letv.android.client.pad.domain.RechangeData;
import com.letv.android.client.pad.domain.SearchData;
import com.letv.android.client.pad.domain.SearchSuggets;
import com.letv.android.client.pad.domain.Share;
import com.letv.android.client.pad.domain.SoftwareData;
import com.letv.android.client.pad.domain.SubChannels;
import com.letv.android.client.pad.domain.SubjectPageData;
import com.letv.android.client.pad.domain.TimerParser;
import com.letv.android.client.pad.domain.TimestampBean;
import com.letv.android.client.pad.domain.TkInfo;
import com.letv.android.client.pad.domain.UserInfo;
import com.letv.android.client.pad.domain.Video;
import com.letv.android.client.pad.domain.VideoFile;
import com.letv.android.client.pad.domain.VipProductData;
import com.letv.android.client.pad.error.LetvVideoException;
import com.letv.android.client.pad.error.LetvVideoParseException;
import com.letv.android.client.pad.http.AbstractHttpApi;
import com.letv.android.client.pad.http.HttpApi;
import com.letv.android.client.pad.http.HttpApiWithAuth;
import com.letv.android.client.pad.parser.AboutUsParser;
import com.letv.android.client.pad.parser.AlbumEpisodeParser;
import com.letv.android.client.pad.parser.AlbumParser;
import com.letv.android.client.pad.parser.BalanceDataParser;
import com.letv.android.client.pad.parser.BasedomainParser;
import com.letv.android.client.pad.parser.CanPlayResultParser;
import com.letv.android.client.pad.parser.CancelDataParser;
import com.letv.android.client.pad.parser.ChannelPageDataParser;
import com.letv.android.client.pad.parser.ConsumeParser;
import com.letv.android.client.pad.parser.HomeDataParser;
import com.letv.android.client.pad.parser.HotWordsParser;
import com.letv.android.client.pad.parser.LiveChannelParser;
import com.letv.android.client.pad.parser.LiveEpqParser;
import com.letv.android.client.pad.parser.LiveRealParser;
import com.letv.android.client.pad.parser.PayDetailParser;
import com.letv.android.client.pad.parser.PaymentOrderIdParser;
import com.letv.android.client.pad.parser.PaymentParser;
import com.letv.android.client.pad.parser.PaymentResultParser;
import com.letv.android.client.pad.parser.PaymentUserBalanceParser;
import com.letv.android.client.pad.parser.ProductPackageInfoParser;
import com.letv.android.client.pad.parser.PushDataParser;
import com.letv.android.client.pad.parser.RealPlayUrlInfoParser;
import com.letv.android.client.pad.parser.RechangeDataParser;
import com.letv.android.client.pad.parser.SearchDataParser;
import com.letv.android.client.pad.parser.SearchSuggetParser;
import com.letv.android.client.pad.parser.ShareLinkParser;
import com.letv.android.client.pad.parser.SoftwareParser;
import com.letv.android.client.pad.parser.SpecialDataParser;
import com.letv.android.client.pad.parser.SubChannelParser;
import com.letv.android.client.pad.parser.TkInfoParser;
import com.letv.android.client.pad.parser.TopDataParser;
import com.letv.android.client.pad.parser.UserInfoParser;
import com.letv.android.client.pad.parser.VideoFileParser;
import com.letv.android.client.pad.parser.VideoParser;
import com.letv.android.client.pad.parser.VipProductParser;
import com.letv.android.client.pad.parser.VipSearchConditionDataParser;
import com.letv.android.client.pad.parser.VipVideoStatusParser;
import com.letv.android.client.pad.preference.Preferences;
import com.letv.android.client.pad.utils.MD5;
import com.letv.android.client.pad.utils.StatisticsUtil;
import com.letv.android.client.pad.utils.Utils;
import com.letv.core.bean.LetvBaseBean;
import com.letv.http.bean.LetvDataHull;
import com.letv.http.impl.LetvHttpBaseParameter;
import com.letv.http.impl.LetvHttpTool;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * One shared instance is used through the static httpApiImpl field. Its fields are set once in the
 * constructor, and no request method assigns them afterwards, so calls differ only by their
 * arguments and by the static isTest switch.
 */
public class HttpApiImpl {
	/**
	 * Built during class initialization from whatever LetvApplication.getInstance() returns at
	 * that moment, so the first use of this class fixes the Context that HttpApiWithAuth receives.
	 */
	public static HttpApiImpl httpApiImpl = new HttpApiImpl(LetvApplication.getInstance());
	/**
	 * Static switch shared by every instance. fullUrl(boolean, ...), fullVrsUrl, loginUrl and
	 * RegisterUrl read it on each call, so changing it through redirectRequest affects only
	 * requests built afterwards.
	 */
	private static boolean isTest;
	/**
	 * The scheme plus AppSetting.domain, captured once in the constructor. Only fullUrl(String),
	 * which the statistics calls use, reads it, and isTest has no effect on it.
	 */
	private final String mApiBaseUrl;
	/**
	 * Created once by AbstractHttpApi.createHttpClient and passed into mHttpApi, so every request
	 * sent through mHttpApi shares this client.
	 */
	private final DefaultHttpClient mHttpClient;
	/**
	 * Builds the HttpGet and HttpPost objects and runs them. doHttpRequest pairs the response with
	 * the given parser; doHttpGet and doHttpPost are used where the response is returned as a
	 * String or ignored.
	 */
	private HttpApi mHttpApi;
	
	/**
	 * Base URL for play statistics. dc_statictics_vv appends its '&'-joined fields directly after
	 * the '?', with no key names.
	 */
	private static final String DC_URL_API_VV = "http://dc.letv.com/m/p?";
	/**
	 * Base URL for download statistics, completed by dc_statictics_download in the same '&'-joined
	 * form without key names.
	 */
	private static final String DC_URL_DOWNLOAD = "http://dc.letv.com/m/d?";
	
	/**
	 * Templates here use positional specifiers such as %1$s, so the arguments passed to
	 * String.format must follow the slot numbers, not the order in which the segment names appear.
	 * The host is added later by one of the fullUrl helpers.
	 */
	private static final String URL_API_HOME = "/android/mod/mob/ctl/padhome/act/index/markid/0/pcode/%1$s/version/%2$s.mindex.html"; // 大首页数据
	/**
	 * Twelve slots. getVrsAlbums passes areaid into the ar slot (%3$s) and date into yr (%4$s),
	 * which reverses its own parameter order; ph and pt come from the MOBILE_SYSTEM_* constants.
	 */
	private static final String URL_API_CHANNEL_ALBUMS = "/android/mod/mob/ctl/listalbum/act/index/src/1/cg/%1$s/sc/%2$s/ar/%3$s/yr/%4$s/vt/%5$s/or/%6$s/pn/%7$s/ps/%8$s/ph/%9$s/pt/%10$s/pcode/%11$s/version/%12$s.mindex.html"; // 从频道首页获取专辑分页数据

	private static final String URL_API_TOP ="/android/mod/minfo/ctl/top/act/index/cid/%1$s/pcode/%2$s/version/%3$s.mindex.html";//榜单数据
	private static final String URL_API_SPECIAL_ALBUMS = "/android/mod/minfo/ctl/special/act/index/sid/%1$s/pcode/%2$s/version/%3$s.mindex.html"; // 专题数据
	/**
	 * Query-string template served by the dynamic host. String.format writes the keyword into wd
	 * with no encoding step in this class, and keys such as cg and anum are sent with empty
	 * values.
	 */
	private static final String URL_API_SEARCH =  "/android/dynamic.php?mod=mob&ctl=searchmix&act=index&src=1&cg=&wd=%1$s&anum=&ph=&pt=&ver=&pn=%2$s&ps=%3$s&pcode=%4$s&version=%5$s"; // 搜索接口
	
	private static final String URL_API_VRS_EPISODE = "/android/mod/mob/ctl/listvideo/act/index/cg/%1$s/sc/%2$s/ar/%3$s/yr/%4$s/vt/%5$s/or/%6$s/pn/%7$s/ps/%8$s/pcode/%9$s/version/%10$s.mindex.html"; // vrs剧集列表
	private static final String URL_API_VRS_ALBUMS = "/android/mod/mob/ctl/videolist/act/detail/id/%1$s/vid/%2$s/b/%3$s/s/%4$s/o/%5$s/m/%6$s/pcode/%7$s/version/%8$s.mindex.html"; // vrs专辑视频列表
	private static final String URL_API_VRS_ALBUM_DETAIL = "/android/mod/mob/ctl/album/act/detail/id/%1$s/pcode/%2$s/version/%3$s.mindex.html"; // vrs专辑详情
	private static final String URL_API_VRS_ALBUM_VIDEO = "/android/mod/mob/ctl/video/act/detail/id/%1$s/pcode/%2$s/version/%3$s.mindex.html"; // vrs专辑视频

	private static final String URL_API_PTV_EPISODE_DETAIL = "/android/mod/minfo/ctl/videowww/act/detail/id/%1$s/pcode/%2$s/version/%3$s.mindex.html"; //ptv专辑
	private static final String URL_API_PTV_FUNS_EPISODE = "/android/mod/minfo/ctl/ent/act/index/orderby/%1$s/start/%2$s/num/%3$s/pcode/%4$s/version/%5$s.mindex.html"; //ptv粉丝专辑列表
	private static final String URL_API_SUB_CHANNEL = "/android/mod/mob/ctl/filter/act/index/pcode/%1$s/version/%2$s.mindex.html"; // VRS板块数据
	private static final String URL_API_SEARCH_SUGGEST = "/android/dynamic.php?mod=minfo&ctl=suggest&act=index&keyword=%1$s&num=%2$s&pcode=%3$s&version=%4$s"; // 搜索建议
	private static final String URL_API_SEARCH_HOT_WORDS = "/android/mod/minfo/ctl/hotwords/act/index/num/%1$s/pcode/010110000/version/5.2.mindex.html"; // 热词列表
	private static final String URL_API_FEADBACK = "/android/dynamic.php?mod=minfo&ctl=feedback&act=post&pcode=%1$s&version=%2$s"; // 反馈意见
	private static final String URL_API_ABOUTUS = "/android/mod/version/ctl/about/act/ourinfo/language/%1$s/pcode/%2$s/version/%3$s.mindex.html";// 关于我们
	/**
	 * A relative path with no leading slash, joined to mApiBaseUrl by fullUrl(String). The
	 * key-value pairs are passed to doHttpGet separately.
	 */
	private static final String URL_API_STATICTICS = "mindex.phtml?mod=stat&ctl=info&act=add&";
	private static final String URL_API_VIP_ALBUMS = "/android/mod/minfo/ctl/yuanxianlist/act/index/pf/%1$s/cid/%2$s/itemid/%3$s/date/%4$s/areaid/%5$s/allowmonth/%6$s/orderby/%7$s/sort/%8$s/start/%9$s/num/%10$s/pcode/%11$s/version/%12$s.mindex.html"; //vip首页数据
	private static final String URL_API_VIP_ALBUM_DETAIL = "/android/mod/minfo/ctl/video/act/detail/id/%1$s/pcode/%2$s/version/%3$s.mindex.html"; // 全集专辑详情
	private static final String URL_API_SOFTWARE = "/android/mod/external/ctl/soft/act/indexv1/pcode/%1$s/version/%2$s.mindex.html"; // 软件更新
	private static final String URL_API_VRS_EPISODE_DETAIL = "/android/mod/minfo/ctl/videoinfo/act/detail/id/%1$s/pcode/%2$s/version/%3$s.mindex.html";//通用单个视频详情接口
	public static final String URL_API_TIME_INFO = "/android/dynamic.php?mod=mob&ctl=timestamp&act=timestamp&pcode=%1$s&version=%2$s";// 获取服务器时间的接口

	public static final String URL_API_VIP__SUB_CHANNEL = "/android/mod/minfo/ctl/type/act/yuanxian/pcode/%1$s/version/%2$s.mindex.html";// VIP板块数据接口

	/**
	 * The id key appears twice. getPushData fills the first one with the message id and leaves the
	 * third slot as an empty string.
	 */
	public static final String URL_API_PUSH_DATA = "/android/index.php?mod=minfo&ctl=pushmsg&act=index&id=%1$s&dev_id=%2$s&id=%3$s&pcode=%4$s&version=%5$s";// 推送接口
	/**
	 * Dispatch template with eight slots. getVideoFile passes mmsid, playId, tss, pcode, version,
	 * tm, key and vid in exactly this slot order.
	 */
	public static final String URL_API_VIDEOFILE_INFO = "/android/dynamic.php?mmsid=%1$s&playid=%2$s&tss=%3$s&pcode=%4$s&version=%5$s&tm=%6$s&key=%7$s&vid=%8$s&ctl=videofile&mod=minfo&act=index";// 调度接口
	
	public static final String URL_API_SHARE_URL = "/android/mod/minfo/ctl/linkshare/act/index/pcode/%1$s/version/%2$s.mindex.html";// 分享链接
	/**
	 * Full templates like this one carry their own host, so neither isTest nor the fullUrl helpers
	 * ever change them.
	 */
	private static final String URL_API_PAY_DETAIL_URL = "http://dynamic.pay.app.m.letv.com/android/dynamic.php?mod=mob&ctl=albumpay&act=detail&id=%1$s&pcode=%2$s&version=%3$s"; // 付费剧集的详情
	private static final String URL_API_CAN_PLAY_URL = "http://dynamic.pay.app.m.letv.com/android/dynamic.php?mod=passport&ctl=index&act=getService&pid=%1$s&uname=%2$s&userid=%3$s&end=%4$s&storepath=%5$s&pcode=%6$s&version=%7$s"; // 可以播放吗？
	public static final String FULL_URL_VIP_ISPLAY = "/android/dynamic.php?mod=passport&ctl=index&act=getService&pid=%1$s&uname=%2$s&end=%3$s&pcode=%4$s&version=%5$s"; // 是否vip可播
	private static final String URL_API_GET_PAYMENT_RESULT = "/android/dynamic.php?mod=passport&ctl=index&act=getPayResult&merOrder=%1$s&pcode=%2$s&version=%3$s";//返回支付结果
	private static final String URL_API_BALANCE_QUERY = "/android/dynamic.php?mod=passport&ctl=index&act=queryrecord&username=%1$s&query=02&day=0&pcode=%2$s&version=%3$s" ;
	/**
	 * Every fixed value here (deptno 130, payType ledian, service consume, pid 0, productid 0,
	 * empty activityId) is also put into the signed parameter set in payment(). Changing one side
	 * without the other makes the signature describe values different from those actually sent.
	 */
	private static final String URL_API_PAYMENT = "http://dynamic.pay.app.m.letv.com/android/dynamic.php?mod=passport&ctl=index&act=offline&deptno=130&username=%1$s&commodity=%2$s&price=%3$s&merOrder=%4$s&payType=ledian&service=consume&signature=%5$s&pid=0&productid=0&svip=%6$s&activityId=&pcode=%7$s&version=%8$s" ;
	public static final String URL_VIP_PRODUCT = "/android/mod/minfo/ctl/vipproduct/act/index/pcode/%1$s/version/%2$s.mindex.html";
	
	/**
	 * Test versions of the login and register templates. loginUrl and RegisterUrl choose between
	 * these and the production pair according to isTest.
	 */
	public static final String TEST_FULL_URL_LOGIN = "http://test2.m.letv.com/android/dynamic.php?mod=passport&ctl=index&act=newLogin&pcode=%1$s&version=%2$s";
	public static final String TEST_FULL_URL_REGISTER = "http://test2.m.letv.com/android/dynamic.php?mod=passport&ctl=index&act=addUser&email=%1$s&mobile=%2$s&password=%3$s&nickname=%4$s&gender=%5$s&registService=%6$s&partnerUID=%7$s&vcode=%8$s&pcode=%9$s&version=%10$s";
	public static final String FULL_URL_LOGIN = "http://dynamic.user.app.m.letv.com/android/dynamic.php?mod=passport&ctl=index&act=newLogin&pcode=%1$s&version=%2$s";
	public static final String FULL_URL_REGISTER = "http://dynamic.user.app.m.letv.com/android/dynamic.php?mod=passport&ctl=index&act=addUser&email=%1$s&mobile=%2$s&password=%3$s&nickname=%4$s&gender=%5$s&registService=%6$s&partnerUID=%7$s&vcode=%8$s&pcode=%9$s&version=%10$s";
	
	public static final String FULL_API_NEW_PAY = "/android/dynamic.php?mod=passport&ctl=index&act=newPay&ptype=%1$s&pid=%2$s&vid=%3$s&end=%4$s&uname=%5$s&pcode=%6$s&version=%7$s";// 购买下单接口
	public static final String FULL_URL_RECHANGE_QUERY = "/android/dynamic.php?mod=passport&ctl=index&act=queryrecord&username=%1$s&starttime=%2$s&endtime=%3$s&query=%4$s&day=%5$s&deptid=%6$s&pid=%7$s&productid=%8$s&pcode=%9$s&version=%10$s";//充值接口
	public static final String FULL_URL_CONSUME_QUERY = "/android/dynamic.php?mod=passport&ctl=index&act=sale&status=%1$s&day=%2$s&uname=%3$s&pcode=%4$s&version=%5$s";//消费接口
	public static final String FULL_URL_LIVE_CHANNEL = "/android/mod/mob/ctl/live/act/channel/ct/tv/pcode/%1$s/version/%2$s.mindex.html";//获取直播频道接口
	public static final String FULL_URL_LIVE_EPQ = "/android/dynamic.php?mod=minfo&ctl=live&act=channelInfo&ce=%1$s&d=%2$s&dev_id=%3$s&pcode=%4$s&version=%5$s";//直播频道节目单
	
	public static final String FULL_URL_BALANCE = "/android/dynamic.php?mod=passport&ctl=index&act=queryrecord&username=%1$s&query=%2$s&day=%3$s&pcode=%4$s&version=%5$s";
	public static final String FULL_URL_CANCEL_TIME = "/android/dynamic.php?mod=passport&ctl=index&act=vip&uname=%1$s&end=%2$s&pcode=%3$s&version=%4$s";//取消订单接口
	
	private static final String URL_API_ALLOW_FOREIGN = "http://hot.vrs.letv.com/ip";
	
	public static final String FULL_URL_MODIFY_PASSWORD = "/android/dynamic.php?mod=passport&ctl=index&act=modifyPwd&uid=%1$s&oldpwd=%2$s&newpwd=%3$s&pcode=%4$s&version=%5$s&tk=%6$s";//修改密码接口
	public static final String FULL_URL_GET_CODE = "/android/dynamic.php?mod=passport&ctl=index&act=s_sendMobile&mobile=%1$s&pcode=%2$s&version=%3$s";//发送验证码接口
	public static final String FULL_URL_BIND_MAIL = "/android/dynamic.php?mod=passport&ctl=index&act=sendBindEmail&uid=%1$s&email=%2$s&pcode=%3$s&version=%4$s";//邮箱绑定接口
	public static final String FULL_URL_CHANGE_MOBILE = "/android/dynamic.php?mod=passport&ctl=index&act=modifyMobile&uid=%1$s&mobile=%2$s&pcode=%3$s&version=%4$s";//更改绑定手机号接口
	/**
	 * An absolute template, so ticket comparison always goes to the user host whatever isTest
	 * says.
	 */
	public static final String FULL_URL_COMPARE_TK = "http://dynamic.user.app.m.letv.com/android/dynamic.php?mod=passport&ctl=index&act=clientCheckTicket&tk=%1$s&pcode=%2$s&version=%3$s";//比对tk接口
	public static final String FULL_URL_GET_USERINFO_BY_TK = "/android/dynamic.php?mod=passport&ctl=index&act=getUserByTk&tk=%1$s";//通过tk获取用户信息接口
	
	/**
	 * Sent as ph by getVrsAlbums in both branches; only pt changes between the paid and free
	 * values below.
	 */
	public static final String MOBILE_SYSTEM_PHONE = "420003";
	/**
	 * The paid and free pt values differ only by the leading minus sign.
	 */
	public static final String MOBILE_SYSTEM_PHONE_PAY = "141003";
	public static final String MOBILE_SYSTEM_PHONE_FREE = "-141003";
	public static final String MOBILE_SYSTEM_PHONE_JUMP = "420004";// 直接跳转
	
	
	
	/**
	 * Sets the process-wide test switch. Because fullUrl, fullVrsUrl, loginUrl and RegisterUrl
	 * read it at call time, the shared instance does not need to be recreated.
	 */
	public static void redirectRequest(boolean isTest) {
		HttpApiImpl.isTest = isTest;
	}
	/**
	 * Picks the host for most endpoints. In test mode it returns the test host for both static and
	 * dynamic calls; otherwise isStatic chooses the static host for .mindex.html paths or the
	 * dynamic host for query-string endpoints. The second argument is a path that has already been
	 * formatted.
	 */
	private static String fullUrl(boolean isStatic, String url_api_dc_vv) {
		if (isTest) {
			return "http://test2.m.letv.com" + url_api_dc_vv;
		}
		return isStatic ? "http://"+"static.app.m.letv.com" + url_api_dc_vv : "http://"+"dynamic.app.m.letv.com" + url_api_dc_vv;
	}
	
	
	/**
	 * Makes the same three-way choice as fullUrl but with a separate pair of static and dynamic
	 * hosts. The VRS album, video, episode, sub-channel, dispatch and timestamp calls use it.
	 */
	private static String fullVrsUrl(boolean isStatic, String url_api_dc_vv) {
		if (isTest) {
			return "http://test2.m.letv.com" + url_api_dc_vv;
		}
		return isStatic ? "http://"+"static.meizi.app.m.letv.com" + url_api_dc_vv : "http://"+"dynamic.meizi.app.m.letv.com" + url_api_dc_vv;
	}
	
	
	/**
	 * Push messages use their own host, which isTest never redirects.
	 */
	private static String fullUrl_msg(String url_api_dc_vv) {
		return "http://msg.m.letv.com" + url_api_dc_vv;
	}
	
	/**
	 * Order matters here: the client must exist before HttpApiWithAuth wraps it. AppSetting.domain
	 * is read only once, so later changes to it never reach mApiBaseUrl.
	 */
	public HttpApiImpl(Context context) {
		mHttpClient = AbstractHttpApi.createHttpClient();
		mApiBaseUrl = "http://" + AppSetting.domain;
		mHttpApi = new HttpApiWithAuth(mHttpClient, context);
	}
	
	/** 请求大首页数据 */
	public HomePageData getHomeData()
			throws LetvVideoParseException, LetvVideoException, IOException {
			// Uses the static host. The home path carries only pcode and version, so no caller
			// input changes the request.
			String url = fullUrl(true,
				String.format(URL_API_HOME, AppSetting.PCODE, AppSetting.CLIENT_VERSION));
		Log.d("HYX", "获取首页数据的url:+" + url);
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (HomePageData) mHttpApi.doHttpRequest(httpGet, new HomeDataParser());
	}
	
	/**
	 * Fetches the ranking list for one channel id. cid fills the first slot, and TopDataParser
	 * turns the response into SubjectPageData, the same type getSpecialData returns.
	 */
	public SubjectPageData getTopData(String cid)throws Exception{
			String url = fullUrl(true,
				String.format(URL_API_TOP,cid, AppSetting.PCODE, AppSetting.CLIENT_VERSION));
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (SubjectPageData) mHttpApi.doHttpRequest(httpGet, new TopDataParser());

	}
	
	
	/**
	 * Fetches a topic page by sid. It returns the same SubjectPageData type as getTopData but
	 * reads it with SpecialDataParser.
	 */
	public SubjectPageData getSpecialData(String sid)throws Exception{
			String url = fullUrl(true,
				String.format(URL_API_SPECIAL_ALBUMS,sid, AppSetting.PCODE, AppSetting.CLIENT_VERSION));
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (SubjectPageData) mHttpApi.doHttpRequest(httpGet, new SpecialDataParser());

	}
	
	
	/**
	 * Returns a template that is not yet formatted; login fills its pcode and version slots.
	 */
	public String loginUrl(){
			return isTest ? TEST_FULL_URL_LOGIN : FULL_URL_LOGIN;
		}
	/**
	 * Returns the unformatted ten-slot register template, which registerUser fills.
	 */
	public String RegisterUrl(){
			return isTest ? TEST_FULL_URL_REGISTER : FULL_URL_REGISTER;
		}
	
	/**
	 * Fetches a page of channel albums. isVip only chooses pt: true sends 141003 (paid) and false
	 * sends -141003 (free), while ph is 420003 either way. For example, isVip=false with cid "1"
	 * gives a path containing /cg/1/ and ending in /ph/420003/pt/-141003/ before pcode and
	 * version.
	 */
	public ChannelPageData getVrsAlbums(String cid, String itemid,
			String date, String areaid, String orderby, String start, String num,
			String typeId,boolean isVip) throws LetvVideoParseException, LetvVideoException,
			IOException {
		String ph;
		String pt;
		if (isVip) {
			ph = MOBILE_SYSTEM_PHONE;
			pt = MOBILE_SYSTEM_PHONE_PAY;// 付费专辑
		} else {
			ph= MOBILE_SYSTEM_PHONE;
			pt = MOBILE_SYSTEM_PHONE_FREE;// 免费专辑
			
		}
		// typeId goes into the vt slot and orderby into or; start and num then fill pn and ps.
		String url = fullUrl(true,
				String.format(URL_API_CHANNEL_ALBUMS, cid, itemid, areaid, date,
						typeId, orderby, start, num,ph,pt, AppSetting.PCODE,
						AppSetting.CLIENT_VERSION));
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (ChannelPageData) mHttpApi.doHttpRequest(httpGet, new ChannelPageDataParser());
	}
	
	/**
	 * Fetches the episode list of an album from the static host. aid fills the id slot, and the o
	 * slot always receives the constant "-1".
	 */
	public Group<Episode> getListVideo(String aid,String vid,String b,String s,String o,String m)throws LetvVideoParseException, LetvVideoException, IOException{
			String url = fullUrl(true,
				String.format(URL_API_VRS_ALBUMS,aid,vid,b,s,"-1",m,AppSetting.PCODE,AppSetting.CLIENT_VERSION));
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (Group<Episode>) mHttpApi.doHttpRequest(httpGet,new AlbumEpisodeParser());
	}
	
	public ChannelPageData getPTVFunsEpisodes(String xid, String orderby, String start, String num) throws LetvVideoParseException, LetvVideoException,
			IOException {
		
		String url = fullUrl(true, String.format(URL_API_PTV_FUNS_EPISODE, orderby, start, num, AppSetting.PCODE,
				AppSetting.CLIENT_VERSION));
		HttpGet mHttpGet = mHttpApi.createHttpGet(url);
		return (ChannelPageData) mHttpApi.doHttpRequest(mHttpGet, new ChannelPageDataParser());
	}
	
	/**
	 * Uses the same kind of listing path as getVrsAlbums, but on the VRS static host and without
	 * ph and pt. areaid and date are again swapped into the ar and yr slots.
	 */
	public ChannelPageData getVrsEpisodeData(String cid, String itemid,
			String date, String areaid, String orderby, 
			String sort, String start, String num, String typeId)
			throws LetvVideoParseException, LetvVideoException, IOException {
		String url = fullVrsUrl(true,
				String.format(URL_API_VRS_EPISODE, cid, itemid, areaid, date,
						typeId, orderby, start, num, AppSetting.PCODE,
						AppSetting.CLIENT_VERSION));
		HttpGet mHttpGet = mHttpApi.createHttpGet(url);
		return (ChannelPageData) mHttpApi.doHttpRequest(mHttpGet, new ChannelPageDataParser());
	}
	
	/**
	 * VIP listing with twelve slots, filled in the same order as the parameters and followed by
	 * pcode and version.
	 */
	public ChannelPageData getVipAlbums(String pf, String cid,String itemid,String date,
			String areaid,String allowmonth,String orderby,String sort,String start,String num)
			throws LetvVideoParseException, LetvVideoException, IOException{
			String url = fullUrl(true,
				String.format(URL_API_VIP_ALBUMS, pf, cid,itemid,date,areaid,allowmonth,
						orderby,sort,start,num,AppSetting.PCODE,AppSetting.CLIENT_VERSION));
		HttpGet mHttpGet = mHttpApi.createHttpGet(url);
		return (ChannelPageData) mHttpApi.doHttpRequest(mHttpGet, new ChannelPageDataParser());
	}
	
	/**
	 * Mixed search on the dynamic host; keyword, start and count fill wd, pn and ps.
	 */
	public SearchData getSearchAlbums(String keyword, String channelcode, String start, String count)
			throws LetvVideoParseException, LetvVideoException, IOException {
			String url = fullUrl(false,
				String.format(URL_API_SEARCH, keyword, start, count, AppSetting.PCODE,
						AppSetting.CLIENT_VERSION));
		HttpGet mHttpGet = mHttpApi.createHttpGet(url);
		return (SearchData) mHttpApi.doHttpRequest(mHttpGet, new SearchDataParser());
	}
	
	/**
	 * Gets suggestions for a partial keyword from the dynamic host; num is sent under the num key.
	 */
	public SearchSuggets getSearchSuggests(String keyword, String num)
			throws LetvVideoParseException, LetvVideoException, IOException {
			String url = fullUrl(false,
				String.format(URL_API_SEARCH_SUGGEST, keyword, num, AppSetting.PCODE,
						AppSetting.CLIENT_VERSION));
		HttpGet mHttpGet = mHttpApi.createHttpGet(url);
		return (SearchSuggets) mHttpApi.doHttpRequest(mHttpGet, new SearchSuggetParser());
	}
	
	/**
	 * Asks the static host for hot words, putting the count 8 into the first slot.
	 */
	public HotWords getSearchHotWords() throws LetvVideoParseException,
			LetvVideoException, IOException {
			HttpGet mHttpGet = mHttpApi.createHttpGet(fullUrl(true,
				String.format(URL_API_SEARCH_HOT_WORDS, 8, AppSetting.PCODE,
						AppSetting.CLIENT_VERSION)));
		return (HotWords) mHttpApi.doHttpRequest(mHttpGet, new HotWordsParser());
	}
	
	public Album getAlbumDetails(String id,String type) throws LetvVideoParseException,
			LetvVideoException, IOException {
			String url = null;
		if(type.equals("1")){
					url = fullVrsUrl(true,
				String.format(URL_API_VRS_ALBUM_DETAIL, id,
						AppSetting.PCODE, AppSetting.CLIENT_VERSION));
		}
		HttpGet mHttpGet = mHttpApi.createHttpGet(url);
		return (Album) mHttpApi.doHttpRequest(mHttpGet, new AlbumParser());

	}
	
	/**
	 * Fetches the details of a single VRS video by id from the VRS static host.
	 */
	public Video getVideoData(String id) throws LetvVideoParseException,
			LetvVideoException, IOException {
			String url = fullVrsUrl(true,
				String.format(URL_API_VRS_ALBUM_VIDEO, id,
						AppSetting.PCODE, AppSetting.CLIENT_VERSION));
		HttpGet mHttpGet = mHttpApi.createHttpGet(url);
		return (Video) mHttpApi.doHttpRequest(mHttpGet, new VideoParser());
	}
	
	/**
	 * Fetches full-set album details from the main static host, read with the same AlbumParser
	 * that getAlbumDetails uses.
	 */
	public Album getVipAlbumDetails(String id) throws LetvVideoParseException,
			LetvVideoException, IOException {
		String url = fullUrl(true, String.format(URL_API_VIP_ALBUM_DETAIL, id,
				AppSetting.PCODE, AppSetting.CLIENT_VERSION));
		HttpGet mHttpGet = mHttpApi.createHttpGet(url);
		return (Album) mHttpApi.doHttpRequest(mHttpGet, new AlbumParser());
		
	}
	
	/**
	 * Asks the dynamic host whether user uname may play product pid. VipVideoStatusParser returns
	 * its answer inside an Album, and only that Album's isPlay flag is returned.
	 */
	public boolean isVipPlay(String pid,String uname,String end) throws LetvVideoParseException, LetvVideoException, IOException{
			String url = fullUrl(false,
				String.format(FULL_URL_VIP_ISPLAY, pid, uname,end,AppSetting.PCODE,
						AppSetting.CLIENT_VERSION));
		HttpGet mHttpGet = mHttpApi.createHttpGet(url);
		Album a = (Album) mHttpApi.doHttpRequest(mHttpGet, new VipVideoStatusParser());
		return a.isPlay();
	}
	
	public SubChannels getSubChannel(String cid) throws LetvVideoParseException,
			LetvVideoException, IOException {
			HttpGet httpGet = mHttpApi.createHttpGet(fullVrsUrl(true,
				String.format(URL_API_SUB_CHANNEL, AppSetting.PCODE,
						AppSetting.CLIENT_VERSION)));
		return (SubChannels) mHttpApi.doHttpRequest(httpGet,new SubChannelParser());
	}
	
	/**
	 * Fetches the VIP filter categories. The result is a SubChannels like getSubChannel's, but it
	 * is read by VipSearchConditionDataParser.
	 */
	public SubChannels getVipSubChannelsData() throws Exception {
			HttpGet httpGet = mHttpApi.createHttpGet(fullUrl(true, String.format(URL_API_VIP__SUB_CHANNEL,  AppSetting.PCODE, AppSetting.CLIENT_VERSION)));
		return (SubChannels) mHttpApi.doHttpRequest(httpGet, new VipSearchConditionDataParser());
	}
	
	/**
	 * AppSetting.LANGUAGE fills the language slot ahead of pcode and version.
	 */
	public AboutUs getAboutUs() throws LetvVideoParseException,
			LetvVideoException, IOException {
			String url = fullUrl(true,
				String.format(URL_API_ABOUTUS, AppSetting.LANGUAGE, AppSetting.PCODE,
						AppSetting.CLIENT_VERSION));
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (AboutUs) mHttpApi.doHttpRequest(httpGet, new AboutUsParser());
	}
	
	/**
	 * Checks for updates on the static host; the path holds only pcode and version.
	 */
	public SoftwareData getSoftware() throws Exception {
			String url = fullUrl(true,
				String.format(URL_API_SOFTWARE, AppSetting.PCODE,
						AppSetting.CLIENT_VERSION));
			HttpGet  httpGet  = mHttpApi.createHttpGet(url);
		return (SoftwareData)mHttpApi.doHttpRequest(httpGet,new SoftwareParser());
	}
	
	/**
	 * Joins mApiBaseUrl and a relative path without adding a separator. Only the statistics calls
	 * use this overload.
	 */
	private String fullUrl(String api_url) {
		return mApiBaseUrl + api_url;
	}
	
	/**
	 * Fetches a URL into memory and returns a stream over that copy, or null when anything fails,
	 * including a malformed URI. Each call makes a new DefaultHttpClient and shuts it down before
	 * returning.
	 */
	public static InputStream readImageFromNet(String uri) {
		InputStream inputStream = null;
		try {
			URL u = new URL(uri);
			// Going through toURI makes the URL pass java.net.URI syntax checks; if that fails, it
			// throws and the method returns null.
			HttpGet httpRequest = new HttpGet(u.toURI());

			HttpClient httpClient = new DefaultHttpClient();
			try {
				HttpResponse httpResponse = httpClient.execute(httpRequest);
				HttpEntity httpEntity = httpResponse.getEntity();
				// BufferedHttpEntity reads the whole body into memory. That is why the returned
				// stream stays readable after consumeContent and the connection manager shutdown
				// below.
				BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(httpEntity);
				inputStream = bufHttpEntity.getContent();
				httpResponse.getEntity().consumeContent();
			} finally {
				// Runs whether execute succeeds or throws, so the per-call client never outlives
				// this method.
				httpClient.getConnectionManager().shutdown();
			}
		} catch (Exception e) {
				// Any failure, from parsing the URL to reading the body, gives null, so callers
				// must check for null instead of catching exceptions.
				return null;
		}
		return inputStream;
	}
	
	/**
	 * Sends a device-info report as a GET to the statistics path on mApiBaseUrl and returns the
	 * server's response body as a String. The parameters cover OS, network type, resolution, build
	 * fields, SIM and device identifiers, MAC address, client version, source and partner. Most
	 * values are trimmed, so a null from any of those Utils getters throws a NullPointerException
	 * here.
	 */
	public String info_statictics( Context context) throws LetvVideoParseException, LetvVideoException, IOException{
		return mHttpApi.doHttpGet(fullUrl(URL_API_STATICTICS),
					new BasicNameValuePair("osversion", Build.VERSION.RELEASE.trim()),
					new BasicNameValuePair("accesstype", Utils.getAccessType(context).trim()),
					new BasicNameValuePair("resolution", Utils.getResolution(context)),
					new BasicNameValuePair("brand", Build.BRAND.trim()),
					new BasicNameValuePair("model", Build.MODEL.trim()),
					new BasicNameValuePair("os", "android"),
					new BasicNameValuePair("source", AppSetting.SOURCE),
					new BasicNameValuePair("imei", Utils.getIEMI(context).trim()),
					new BasicNameValuePair("imsi", Utils.getIMSI(context).trim()),
					new BasicNameValuePair("simsn", Utils.getSIMSerialNum(context).trim()),
					new BasicNameValuePair("board", Build.BOARD.trim()),
					new BasicNameValuePair("buildid", Build.ID.trim()),
					new BasicNameValuePair("display", Build.DISPLAY.trim()),
					new BasicNameValuePair("macaddress", Utils.getWifiMacAddress(context).trim()),
					new BasicNameValuePair("clientversion", Utils.getClientVersion(context)),
					new BasicNameValuePair("partner", AppSetting.PARTNER));
	}
	
	/**
	 * Sends a shorter report to the same path and returns the response text. It carries the OS
	 * version, network type, resolution, brand, model, the IMEI value as devid, pcode and version.
	 */
	public String statictics(Context context)
			throws LetvVideoParseException, LetvVideoException, IOException {
		return mHttpApi
				.doHttpGet(
						fullUrl(URL_API_STATICTICS),
						new BasicNameValuePair("osversion", Build.VERSION.RELEASE
								.trim()),
						new BasicNameValuePair("accesstype", Utils
								.getAccessType(context).trim()), new BasicNameValuePair(
								"resolution", Utils.getResolution(context)),
						new BasicNameValuePair("brand", Build.BRAND.trim()),
						new BasicNameValuePair("model", Build.MODEL.trim()),
						new BasicNameValuePair("devid", Utils.getIEMI(context)
								.trim()), new BasicNameValuePair("pcode",
								AppSetting.PCODE), new BasicNameValuePair(
								"version", AppSetting.CLIENT_VERSION));
	}
	
	/* 意见反馈 */
	public void feedBack( String type,
			String feedback, String email, String mobile) throws LetvVideoParseException, LetvVideoException, IOException {
		// Only pcode and version go into the URL; the feedback itself travels in the POST body.
		String urlString = String.format(URL_API_FEADBACK, AppSetting.PCODE,
				AppSetting.CLIENT_VERSION);
		// Posts to the dynamic host. The body carries the device name, display id, SDK level,
		// manufacturer and model, plus the user's type, text, email and mobile. The response is
		// not returned.
		mHttpApi.doHttpPost(fullUrl(false, urlString),
				new BasicNameValuePair("devid", android.os.Build.DEVICE.trim()),
				new BasicNameValuePair("name", android.os.Build.DISPLAY.trim()),
				new BasicNameValuePair("sysname", "android"),
				new BasicNameValuePair("ysver", android.os.Build.VERSION.SDK),
				new BasicNameValuePair("model", android.os.Build.MANUFACTURER
						.trim()), new BasicNameValuePair("lmodel",
						android.os.Build.MODEL.trim()), new BasicNameValuePair(
						"type", type), new BasicNameValuePair("feedback", feedback),
				new BasicNameValuePair("email", email), new BasicNameValuePair(
						"mobile", mobile), new BasicNameValuePair("pcode",
						AppSetting.PCODE), new BasicNameValuePair("version",
						AppSetting.CLIENT_VERSION));
	}
	
	
	/**
	 * Creates an order for ptype, pid, vid and end for user uname on the dynamic host. The URL is
	 * always filled from AppSetting.PCODE and CLIENT_VERSION, not from the pcode and version
	 * arguments.
	 */
	public PaymentOrderId buildOrderId (String ptype,String pid,String vid,String end,String uname,String pcode,String version) throws Exception{
			String url = fullUrl(false,
				String.format(FULL_API_NEW_PAY,ptype,pid,vid,end,uname,AppSetting.PCODE,
						AppSetting.CLIENT_VERSION));
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (PaymentOrderId) mHttpApi.doHttpRequest(httpGet, new PaymentOrderIdParser());
	}
	
	/**
	 * Key names and fixed values for the offline-payment request. payment() uses these keys both
	 * for the Bundle of signed parameters and for the sort order of the signature string.
	 */
	private static interface PAY_PARAMETERS {
		public static final String MOD_VALUE = "passport";
		public static final String CTL_VALUE = "index";
		public static final String ACT_VALUE = "offline";
		public static final String DEPTNO_KEY = "deptno";
		public static final String USERNAME_KEY = "username";
		public static final String COMMODITY_KEY = "commodity";
		public static final String PRICE_KEY = "price";
		public static final String MERORDER_KEY = "merOrder";
		public static final String PAYTYPE_KEY = "payType";
		public static final String SERVICE_KEY = "service";
		public static final String SIGNATURE_KEY = "signature";
		public static final String PID_KEY = "pid";
		public static final String PRODUCTID_KEY = "productid";
		public static final String SVIP_KEY = "svip";
		public static final String ACTIVITYID_KEY = "activityId";
	}
	
	/**
	 * Key names shared by the request URLs; here they are used only to build the payment
	 * signature.
	 */
	public static interface PUBLIC_PARAMETERS {
		public static final String MOD_KEY = "mod";
		public static final String CTL_KEY = "ctl";
		public static final String CT_KEY = "ct";
		public static final String ACT_KEY = "act";
		public static final String ID_KEY = "id";
		public static final String MARKID_KEY = "markid";
		public static final String PCODE_KEY = "pcode";
		public static final String VERSION_KEY = "version";
	}
	
	/**
	 * Queries the balance with query=02 and day=0 fixed in the template, so only userName varies.
	 */
	public PaymentUserBalance queryUserBalance(String userName) throws LetvVideoParseException, LetvVideoException, IOException{
			String url = fullUrl(false,
				String.format(URL_API_BALANCE_QUERY, userName, AppSetting.PCODE,
						AppSetting.CLIENT_VERSION));
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (PaymentUserBalance) mHttpApi.doHttpRequest(httpGet, new PaymentUserBalanceParser());
	}
	
	/**
	 * Pays for commodity at the given price and returns the server's Payment result. It first
	 * builds a signature over all sixteen request parameters, then puts the same values and that
	 * signature into the absolute payment URL.
	 */
	public Payment payment(String userName,String commodity,int price ,String orderId ,int vip) 
			throws LetvVideoParseException, LetvVideoException, IOException{
			// The Bundle only maps keys to the values that will be signed. It is read back in the
			// loop below and is never sent.
			Bundle params = new Bundle();
		params.putString(PUBLIC_PARAMETERS.MOD_KEY, PAY_PARAMETERS.MOD_VALUE);
		params.putString(PUBLIC_PARAMETERS.CTL_KEY, PAY_PARAMETERS.CTL_VALUE);
		params.putString(PUBLIC_PARAMETERS.ACT_KEY, PAY_PARAMETERS.ACT_VALUE);
		params.putString(PAY_PARAMETERS.DEPTNO_KEY, "130");
		params.putString(PAY_PARAMETERS.USERNAME_KEY, userName);
		params.putString(PAY_PARAMETERS.COMMODITY_KEY, commodity);
		params.putString(PAY_PARAMETERS.PRICE_KEY, price + "");
		params.putString(PAY_PARAMETERS.MERORDER_KEY, orderId);
		params.putString(PAY_PARAMETERS.PAYTYPE_KEY, "ledian");
		params.putString(PAY_PARAMETERS.SERVICE_KEY, "consume");
		params.putString(PAY_PARAMETERS.PID_KEY, "0");
		params.putString(PAY_PARAMETERS.PRODUCTID_KEY, "0");
		params.putString(PAY_PARAMETERS.SVIP_KEY, vip + "");
		params.putString(PAY_PARAMETERS.ACTIVITYID_KEY, "");
		params.putString(PUBLIC_PARAMETERS.PCODE_KEY, AppSetting.PCODE);
		params.putString(PUBLIC_PARAMETERS.VERSION_KEY,AppSetting.CLIENT_VERSION);
			// Lists the sixteen keys to sign. A key put into params but missing here, or the
			// reverse, changes the signed string; a key with no value in params appears as the
			// text "null".
			ArrayList<String> list = new ArrayList<String>();
		list.add(PUBLIC_PARAMETERS.MOD_KEY);
		list.add(PUBLIC_PARAMETERS.CTL_KEY);
		list.add(PUBLIC_PARAMETERS.ACT_KEY);
		list.add(PAY_PARAMETERS.DEPTNO_KEY);
		list.add(PAY_PARAMETERS.USERNAME_KEY);
		list.add(PAY_PARAMETERS.COMMODITY_KEY);
		list.add(PAY_PARAMETERS.PRICE_KEY);
		list.add(PAY_PARAMETERS.MERORDER_KEY);
		list.add(PAY_PARAMETERS.PAYTYPE_KEY);
		list.add(PAY_PARAMETERS.SERVICE_KEY);
		list.add(PAY_PARAMETERS.PID_KEY);
		list.add(PAY_PARAMETERS.PRODUCTID_KEY);
		list.add(PAY_PARAMETERS.SVIP_KEY);
		list.add(PAY_PARAMETERS.ACTIVITYID_KEY);
		list.add(PUBLIC_PARAMETERS.PCODE_KEY);
		list.add(PUBLIC_PARAMETERS.VERSION_KEY);
		// Natural String order is case-sensitive, so the keys are signed in this order: act,
		// activityId, commodity, ctl, deptno, merOrder, mod, payType, pcode, pid, price,
		// productid, service, svip, username, version.
		Collections.sort(list);
			StringBuilder sb = new StringBuilder();
		// The signed string has the form "letv&key=value&...&letv". With the order above it begins
		// "letv&act=offline&activityId=&commodity=" and ends "&version=<CLIENT_VERSION>&letv"; the
		// empty activityId produces "activityId=&".
		sb.append("letv&");
		for (String key : list) {
			String value = params.getString(key);
			sb.append(key).append("=").append(value).append("&");
		}
		sb.append("letv");
		// MD5.toMd5 hashes the raw values, so commodity is signed as given even though the URL
		// below carries its encoded form.
		String signature = MD5.toMd5(sb.toString());
			// Only commodity is URL-encoded, using the one-argument URLEncoder.encode, which
			// applies the platform default charset; userName and orderId are inserted as given.
			// price and vip are ints that %s formats as plain decimals, matching the price + ""
			// and vip + "" strings that were signed.
			String url = String.format(URL_API_PAYMENT,userName,URLEncoder.encode(commodity),price,orderId,signature,vip,AppSetting.PCODE,
										AppSetting.CLIENT_VERSION);
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		Payment payment = (Payment) mHttpApi.doHttpRequest(httpGet, new PaymentParser());
			return payment; 
	}
	
	/**
	 * Polls the dynamic host for the result of order orderId.
	 */
	public PaymentResult getPaymentResult(String orderId) throws LetvVideoParseException, LetvVideoException, IOException{
			String url = fullUrl(false, String.format(URL_API_GET_PAYMENT_RESULT, orderId,AppSetting.PCODE,AppSetting.CLIENT_VERSION));
		HttpGet httpGet = mHttpApi.createHttpGet(url); 
		return (PaymentResult) mHttpApi.doHttpRequest(httpGet, new PaymentResultParser());
	}
	
	
	/**
	 * Sends a download statistic made of '&'-joined fields: network type, uid, the fixed code 610,
	 * a millisecond timestamp, the new UUID, cid_pid_vid, "1.0" and the device id. For example,
	 * with uid "u1", did "d1", timestamp 1000, cid 2, pid 3 and vid 4 the tail is
	 * "<type>&u1&610&1000&d1_1000&2_3_4&1.0&d1".
	 */
	public void dc_statictics_download(Context context,String cid, String pid,String vid)throws Exception{
			
			StringBuffer sb = new StringBuffer();
			// Preferences.getUserInfo() must return an object here; a null uid is appended as the
			// text "null".
			String uid = Preferences.getUserInfo().getUid();
			String did = Utils.getDid(context);
			String timestemp = String.valueOf(System.currentTimeMillis());
			// Overwrites the shared AppSetting.UUID, so later reports that read it, such as
			// dc_statictics_action, carry this download's id until another report replaces it.
			AppSetting.UUID = did +"_"+ timestemp;
		sb.append(Utils.getAccessType(context)).append("&")
			.append(uid).append("&")
			.append("610").append("&")
			.append(timestemp).append("&")
			.append(AppSetting.UUID).append("&")
			.append(cid).append("_")
			.append(pid).append("_")
			.append(vid).append("&")
			.append("1.0").append("&")
			.append(did);
		// Spaces are removed from the whole field string before it is appended, so a value
		// containing spaces cannot split the URL.
		String url = DC_URL_DOWNLOAD + sb.toString().replace(" ", "");
		mHttpApi.doHttpGet(url);
	}
	
	/**
	 * Sends a play statistic whose fields are joined by '&' in a fixed order: network type, uid,
	 * cid, vinfo, ddurl, playurl, status, "0_0_"+utime, "-", playedTime, from, UUID, err, maliu.
	 * Position is the only thing that identifies a field, so the order must not change.
	 */
	public void dc_statictics_vv(Context context,String cid, String vinfo,
			String ddurl, String playurl, String status, String utime,
			String playedTime, String from, String err, String maliu)
			throws LetvVideoParseException, LetvVideoException, IOException {
			// utime travels inside a composite field; for utime "35" the field is "0_0_35".
			String s = "0_0_" + utime;
		// A null maliu is sent as "-", the same placeholder used for the constant ninth field.
		// Other null arguments are appended as the text "null".
		String s1 = maliu == null ? "-" : maliu;
		String did = Utils.getDid(context);
		String timestemp = String.valueOf(System.currentTimeMillis());
		// Each play report starts a new UUID made of the device id and the current millisecond
		// time, replacing the one set by any earlier report.
		AppSetting.UUID = did + "_" + timestemp;
		String uid = Preferences.getUserInfo().getUid();
		StringBuffer sb = new StringBuffer();
		sb.append(Utils.getAccessType(context)).append("&").append(uid)
				.append("&").append(cid).append("&").append(vinfo).append("&")
				.append(ddurl).append("&").append(playurl).append("&")
				.append(status).append("&").append(s).append("&").append("-")
				.append("&").append(playedTime).append("&").append(from)
				.append("&").append(AppSetting.UUID).append("&").append(err)
				.append("&").append(s1);
		// Sent through sentVV rather than mHttpApi, so the request goes over a bare
		// HttpURLConnection and its response body is never read.
		sentVV(DC_URL_API_VV + sb.toString());
	}
	
	/**
	 * Sends a GET without waiting for any result: it opens a connection, allows up to 5000 ms to
	 * connect, reads only the status code and disconnects. Failures are printed and swallowed, so
	 * callers never see an exception or a result.
	 */
	public void sentVV(String urlStr) {
		// The URL is logged only when LetvConfiguration.getDebug() is true and the string is not
		// empty.
		if (!TextUtils.isEmpty(urlStr) && LetvConfiguration.getDebug()) {
				Log.e("sentVV->", urlStr);
		}
		URL url;
		try {
				url = new URL(urlStr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(5000);
			// openConnection alone sends nothing; asking for the response code is what makes the
			// request go out.
			conn.getResponseCode();
			conn.disconnect();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 行为统计数据 act:行为代码 t:时间 ext:额外参数
	 */
	public void dc_statictics_action(Context context, String act,
			String t, String ext) {
			StringBuffer sb = new StringBuffer();
		sb.append(Utils.getAccessType(context)).append("&").
									append("-").append("&").
									append(act).append("&").
									append(t).append("&").
									append(AppSetting.UUID).append("&");
	}
	
	/**
	 * Returns false at once without sending any request.
	 */
	public boolean isForeignIp() throws LetvVideoParseException,
			LetvVideoException, IOException {
		return false;
	}
	
	/**
	 * Fetches the VIP product list from the static host.
	 */
	public VipProductData getVipProductData()throws Exception{
			HttpGet httpGet = mHttpApi.createHttpGet(fullUrl(true, String.format(URL_VIP_PRODUCT, AppSetting.PCODE, AppSetting.CLIENT_VERSION)));
		return (VipProductData) mHttpApi.doHttpRequest(httpGet, new VipProductParser());
	}
	
	/**
	 * Logs in with a POST to the absolute login template that loginUrl chooses, using the caller's
	 * pcode and version. The body holds the credentials, profile, registration service, a fixed
	 * plat value, the trimmed IMEI as devid, and a sign that StatisticsUtil.generateLoginSignKey
	 * builds from loginname, password, version and that IMEI.
	 */
	public UserInfo login(Context context,String loginname,String password,String profile,String registService,String pcode,String version)throws Exception{
		HttpPost httpPost = mHttpApi.createHttpPost(String.format(loginUrl(),pcode,version),new BasicNameValuePair("loginname",loginname),
																							new BasicNameValuePair("password",password),
																							new BasicNameValuePair("profile",profile),
																							new BasicNameValuePair("registService",registService),
																							new BasicNameValuePair("plat", "mobile_tv"),
																							new BasicNameValuePair("devid", Utils.getIEMI(context).trim()),
																							new BasicNameValuePair("sign", StatisticsUtil.generateLoginSignKey(loginname, password, version,Utils.getIEMI(context).trim())));
		return (UserInfo) mHttpApi.doHttpRequest(httpPost, new UserInfoParser());
	}
	
	public TkInfo getCompareTK() throws Exception {
			String url = String.format(FULL_URL_COMPARE_TK, AppSetting.PCODE,AppSetting.CLIENT_VERSION);
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (TkInfo) mHttpApi.doHttpRequest(httpGet, new TkInfoParser());
	}
	
	/**
	 * Looks up the user for ticket tk on the dynamic host; the path carries no pcode or version.
	 */
	public UserInfo getUserInfoByTk(String tk) throws Exception {
			String url = fullUrl(false, String.format(FULL_URL_GET_USERINFO_BY_TK, tk));
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (UserInfo) mHttpApi.doHttpRequest(httpGet, new UserInfoParser());
	}
	
	/**
	 * Fetches recharge history. Every slot, including pcode and version, comes from the caller in
	 * template order.
	 */
	public RechangeData getRechangeData(String username,String starttime,String endtime, String query,String day,String deptid,String pid,String productid,String pcode,String version)throws Exception{
			String url = fullUrl(false, String.format(FULL_URL_RECHANGE_QUERY,username,starttime,endtime,query,day,deptid,pid,productid,pcode,version));
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (RechangeData) mHttpApi.doHttpRequest(httpGet, new RechangeDataParser());
	}
	/**
	 * Fetches consumption history, with status, day, uname, pcode and version filled in that
	 * order.
	 */
	public ConsumeData getConsumeData(String status,String day,String uname,String pcode,String version)throws Exception{
			String url = fullUrl(false, String.format(FULL_URL_CONSUME_QUERY,status,day,uname,pcode,version));
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (ConsumeData) mHttpApi.doHttpRequest(httpGet, new ConsumeParser());
	}
	
	/**
	 * Registers a user by POST, with all fields in the query string and an empty body; RegisterUrl
	 * picks the test or production template.
	 */
	public Basedomain registerUser(String mail,String mobile, String password, String nickname ,String gendar,String registService,String vcode,String pcode,String version)throws Exception{
			// partnerUID (slot 7) is sent empty. The other nine values follow the template order,
			// with gendar filling the gender slot.
			String url = String.format(RegisterUrl(), mail,mobile,password,nickname,gendar,registService,"",vcode,pcode,version);
		HttpPost httpPost = mHttpApi.createHttpPost(url);
		return (Basedomain) mHttpApi.doHttpRequest(httpPost, new BasedomainParser());
	}
	
	/**
	 * Asks the dynamic host to send a verification code to phone; the reply is a plain Basedomain
	 * status.
	 */
	public Basedomain getVCode(String phone,String pcode,String version)throws Exception{
			String url = fullUrl(false, String.format(FULL_URL_GET_CODE, phone,pcode,version));
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (Basedomain) mHttpApi.doHttpRequest(httpGet, new BasedomainParser());
	}
	
	/**
	 * bindMail, modifyMobile and modifyPassword all return a Basedomain status read by
	 * BasedomainParser.
	 */
	public Basedomain bindMail(String uid,String mail,String pcode,String version)throws Exception{
			String url = fullUrl(false, String.format(FULL_URL_BIND_MAIL, uid,mail,pcode,version));
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (Basedomain) mHttpApi.doHttpRequest(httpGet, new BasedomainParser());
	}
	
	public Basedomain modifyMobile(String uid,String mobile,String pcode,String version)throws Exception{
			String url = fullUrl(false, String.format(FULL_URL_CHANGE_MOBILE, uid,mobile,pcode,version));
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (Basedomain) mHttpApi.doHttpRequest(httpGet, new BasedomainParser());
	}
	/**
	 * Sent as a POST, but every value, including both passwords and tk, sits in the query string
	 * built from the template.
	 */
	public Basedomain modifyPassword(String uid,String oldPwd,String newPwd,String tk)throws Exception{
			String url = fullUrl(false, String.format(FULL_URL_MODIFY_PASSWORD, uid,oldPwd,newPwd,AppSetting.PCODE,AppSetting.CLIENT_VERSION,tk));
		HttpPost httpPost = mHttpApi.createHttpPost(url);
		return (Basedomain) mHttpApi.doHttpRequest(httpPost, new BasedomainParser());
	}
	
	public BalanceData getBalance(String uname,String pcode,String version)throws Exception{
			// Fixed values: for uname "u" the query reads username=u&query=02&day=0.
			String query = "02";
		String day = "0";
		String url = fullUrl(false, String.format(FULL_URL_BALANCE, uname,query,day,pcode,version));
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (BalanceData) mHttpApi.doHttpRequest(httpGet, new BalanceDataParser());
	}
	
	/**
	 * Not affected by isTest, because fullUrl_msg has only one host.
	 */
	public PushData getPushData(String id, String deviceId, String pcode, String version) throws LetvVideoParseException, LetvVideoException,
			IOException{
			// deviceId fills dev_id, and the trailing id slot is left empty.
			String url = fullUrl_msg(String.format(URL_API_PUSH_DATA, id, deviceId, "", pcode, version));
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (PushData) mHttpApi.doHttpRequest(httpGet, new PushDataParser());
	}
	
	/**
	 * end is fixed at "4" for this query.
	 */
	public CancelData getCancelTime(String uname)throws Exception{
			String end = "4";
		String url = fullUrl(false, String.format(FULL_URL_CANCEL_TIME, uname,end,AppSetting.PCODE,AppSetting.CLIENT_VERSION));
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (CancelData) mHttpApi.doHttpRequest(httpGet, new CancelDataParser());
	}
	
	/**
	 * A generic entry into the LetvHttpTool path that does not depend on this instance: each call
	 * makes a new tool, runs the parameter object and returns its data hull.
	 */
	public static <T extends LetvBaseBean,D>   LetvDataHull<T> request(LetvHttpBaseParameter<T, D,?> httpParameter) {
			LetvHttpTool<T> handler = new LetvHttpTool<T>();
		return handler.requsetData(httpParameter);
	}
	

	/**
	 * Uses url exactly as given, with no host prefix, and reads the response with LiveRealParser.
	 */
	public RealLink requestRealLink(int updataId, String url)
			throws Exception {
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (RealLink) mHttpApi.doHttpRequest(httpGet, new LiveRealParser());
	}
	/**
	 * Fetches the live channel list from the static host, using the pcode and version the caller
	 * supplies.
	 */
	public LiveChannelData getLiveChannel(String pcode,String version) throws Exception  {
			String url = fullUrl(true, String.format(FULL_URL_LIVE_CHANNEL, pcode,version));
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (LiveChannelData) mHttpApi.doHttpRequest(httpGet, new LiveChannelParser());
	}

	/**
	 * Fetches one channel's programme list from the dynamic host. week fills the d slot and devId
	 * the dev_id slot.
	 */
	public LiveEpqData getLiveEpq(String channelId,String week,String devId,String pcode,String version) throws Exception {
			String url = fullUrl(false, String.format(FULL_URL_LIVE_EPQ, channelId,week,devId,pcode,version));
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (LiveEpqData) mHttpApi.doHttpRequest(httpGet, new LiveEpqParser());
	}

	/**
	 * Looks up dispatch data on the VRS dynamic host; playId is an int formatted as decimal text.
	 */
	public VideoFile getVideoFile(String mmsid,int playId,String tss,boolean needPay,String tm,String key,String vid) throws Exception {
			String url = fullVrsUrl(false, String.format(URL_API_VIDEOFILE_INFO, mmsid,playId,tss,AppSetting.PCODE,AppSetting.CLIENT_VERSION,tm,key,vid));
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		// needPay and playId are also passed to VideoFileParser, not only placed in the URL.
		return (VideoFile) mHttpApi.doHttpRequest(httpGet, new VideoFileParser(needPay,playId));
	}
	
	/**
	 * Gets the server time from the VRS dynamic host and reads it into a TimestampBean.
	 */
	public TimestampBean getTimer() throws Exception {
			String url =fullVrsUrl(false, String.format(URL_API_TIME_INFO,AppSetting.PCODE,AppSetting.CLIENT_VERSION));
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (TimestampBean) mHttpApi.doHttpRequest(httpGet, new TimerParser());
	}
	
	/**
	 * Requests a URL that is already complete, logging it at info level before sending.
	 */
	public RealPlayUrlInfo getRealPlayUrlInfo(String url) throws Exception{
			Log.i("oyys","url="+url);
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (RealPlayUrlInfo) mHttpApi.doHttpRequest(httpGet, new RealPlayUrlInfoParser());
	}
	
	/**
	 * Fetches the share-link data from the static host.
	 */
	public Share getShareUrls() throws Exception{
			String url = fullUrl(true, String.format(URL_API_SHARE_URL, AppSetting.PCODE,AppSetting.CLIENT_VERSION));
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (Share) mHttpApi.doHttpRequest(httpGet, new ShareLinkParser());
	}
	
	public PayDetail getPayVideoDetail(String id) throws LetvVideoException, IOException {
			// The pay-host template is absolute, so isTest does not apply; id, pcode and version
			// fill it in order.
			String url = String.format(URL_API_PAY_DETAIL_URL, id, AppSetting.PCODE, AppSetting.CLIENT_VERSION);
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (PayDetail) mHttpApi.doHttpRequest(httpGet, new PayDetailParser());
	}
	
	// 包月产品信息
	public ProductPackageInfo requestProductPackage(String up, String vip, String uid) throws LetvVideoException, IOException {
			String url = String.format(URL_API_PAY_DETAIL_URL, AppSetting.PCODE, AppSetting.CLIENT_VERSION);
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (ProductPackageInfo) mHttpApi.doHttpRequest(httpGet, new ProductPackageInfoParser());
	}
	
	// 当前视频是否可播
	public CanPlayResult canPlay(String pid, String end, String username, String uid, String storePath) throws LetvVideoException, IOException {
			// The arguments are reordered to match the slots (pid, username, uid, end, storePath),
			// while the method itself takes end second.
			String url = String.format(URL_API_CAN_PLAY_URL, pid, username, uid, end, storePath, AppSetting.PCODE, AppSetting.CLIENT_VERSION);
		HttpGet httpGet = mHttpApi.createHttpGet(url);
		return (CanPlayResult) mHttpApi.doHttpRequest(httpGet, new CanPlayResultParser());
	}

}
