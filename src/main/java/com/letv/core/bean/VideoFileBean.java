/*
 * Holds the playback backend's per-file stream data: named stream fields, per-category arrays
 * indexed by play level, subtitle and audio-track maps, and a stream result code. Each category
 * array is sized by the play-level table, so slot m matches level PLAY_LEVEL.ARR[m].
 * getVideoSchedulingAddress walks one such array outward from a starting slot. It feeds every
 * non-empty stream into a DDUrlsResultBean and returns the first one it meets, with its level.
 * VideoSchedulingAddress carries one stream's main URL, three backup URLs and metadata, and
 * SchedulingAddressLevel pairs such a stream with its level.
 */
package com.letv.core.bean;

import android.text.TextUtils;

import com.letv.core.AlbumStreamTestSwitches;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.PlayUtils;

import java.util.HashMap;

public class VideoFileBean implements LetvBaseBean {

	/**
	 * <p>Title: VideoFileBean.java</p>
	 * <p/>
	 * <p>Description: 文件基本信息类</p>
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * All seven category arrays are allocated with this length, so slot m of each lines up with
	 * level PLAY_LEVEL.ARR[m]; changing the level table resizes every array.
	 */
	public static final int ADDRESS_COUNT = PlayUtils.PLAY_LEVEL.ARR.length;// 池子拿到的码流的级别个数
	/**
	 * 是否是降级成功
	 */
	public boolean isDeclineStream = false;

	// 播放后台接口返回的其中一个码流
	public VideoSchedulingAddress mp4_180;
	public VideoSchedulingAddress mp4_350;
	public VideoSchedulingAddress mp4_720p;
	public VideoSchedulingAddress mp4_1000;
	public VideoSchedulingAddress mp4_1080p3m;
	public VideoSchedulingAddress mp4_1300;
	public VideoSchedulingAddress mp4_2k;
	public VideoSchedulingAddress mp4_4k;
	public VideoSchedulingAddress mp4_180_h265;
	public VideoSchedulingAddress mp4_350_h265;
	public VideoSchedulingAddress mp4_1000_h265;
	public VideoSchedulingAddress mp4_1300_h265;
	public VideoSchedulingAddress mp4_720p_h265;
	public VideoSchedulingAddress mp4_2k_h265;
	public VideoSchedulingAddress mp4_1080p3m_h265;
	public VideoSchedulingAddress mp4_4k_m_h265;
	public VideoSchedulingAddress mp4_720p_db; // 720p带6声道码流
	public VideoSchedulingAddress mp4_1300_db;// 1300带6声道码流
	public VideoSchedulingAddress mp4_800_db;// 800带6声道码流

	public boolean isErr;

	/********************************************* 码流分类相关 *********************************************/

	// 码流分类数组
	public VideoSchedulingAddress[] normalAddressArr = new VideoSchedulingAddress[ADDRESS_COUNT];// 普通码流的数组
	public VideoSchedulingAddress[] dolbyAddressArr = new VideoSchedulingAddress[ADDRESS_COUNT];// 杜比码流的数组
	public VideoSchedulingAddress[] panoramaAddressArr = new VideoSchedulingAddress[ADDRESS_COUNT];// 全景码流的数组
	public VideoSchedulingAddress[] drmAddressArr = new VideoSchedulingAddress[ADDRESS_COUNT];// DRM码流的数组
	public VideoSchedulingAddress[] dtsAddressArr = new VideoSchedulingAddress[ADDRESS_COUNT];// DTS码流的数组
	public VideoSchedulingAddress[] stream3DAddressArr = new VideoSchedulingAddress[ADDRESS_COUNT];// 3D码流的数组
	/**
	 * Every slot starts as null, and both checkAddressWidthTss and getVideoSchedulingAddress skip
	 * null slots rather than failing on them.
	 */
	public VideoSchedulingAddress[] h265AddressArr = new VideoSchedulingAddress[ADDRESS_COUNT];// H.265码流的数组

	/***************** 编码用的string字幕、音轨map start *****************/
	public HashMap<String, String> subtitleMap;
	public HashMap<String, String> defaultSubtitleMap;
	public HashMap<String, String> defaultAudioTrackMap;
	/***************** 编码用的string字幕、音轨map end *****************/

	public String mmsid;
	/**
	 * 如果降级返回的码流层级
	 */
	public String declineStreamLevel;
	/**
	 * 状态
	 */
	public String status;
	/**
	 * 文件大小
	 */
	public String filesize;
	/**
	 * 当前码流层级
	 */
	public String currentRate;
	/**
	 * 结果信息
	 */
	public String message;
	public String country;//客户端IP所在国家
	public boolean isIpEnable;//当前IP状态，是否可以播放

	/**
	 * Holds one of the STREAM_CODE_* constants below, which getStreamErrCodeDesc turns into text;
	 * as an int field it reads 0, STREAM_CODE_SUCCESS, until assigned.
	 */
	public int streamErrCode;// 码流返回错误码，便于客户端显示码流错误信息
	public static final int STREAM_CODE_SUCCESS = 0;// 返回的是客户端传递的码流，并且成功
	public static final int STREAM_CODE_NO_ANY_STREAM = 1;// 无可用码流（DRM片没DRM码流） -- 不可以播
	public static final int STREAM_CODE_DOWNGRADE_SUCCESS = 2;// 无客户端传的码流，降级到同组内其他码流 -- 可以播
	public static final int STREAM_CODE_DOWNGRADE_OTHER_STREAM_SUCCESS = 3;// 特殊码流，无客户端传的码流，降级到普通码流 -- 可以播
	public static final int STREAM_CODE_AUTH_FAIL_DOWNGRADE_SUCCESS = 4;// 付费码流鉴权失败，降到免费码流 -- 可以播
	public static final int STREAM_CODE_AUTH_FAIL_DOWNGRADE_FAIL = 5;// 付费码流鉴权失败，无法降到免费码流 -- 不可以播


	public boolean isErr() {
		return isErr;
	}

	/**
	 * Returns this so the call can be chained after construction.
	 */
	public VideoFileBean setErr(boolean isErr) {
		this.isErr = isErr;
		return this;
	}

	/**
	 * The same-named getter does not return this string; it parses it into an int slot index.
	 */
	public void setDeclineStreamLevel(String declineStreamLevel) {
		this.declineStreamLevel = declineStreamLevel;
	}

	/**
	 * 测试用：按AlbumStreamTestSwitches中的开关，把被关闭的普通码流地址替换成无效地址
	 */
	public void checkAddressWidthTss() {
		// Slots 4 down to 0 are handled in turn, each by its own group of switches (720, super,
		// high, standard, low). A null slot is skipped. Each of the four URL fields is overwritten
		// with the same fixed address string only when its switch is off, so a URL whose switch is
		// on keeps its server value.
		if (normalAddressArr[4] != null) {
			if (!AlbumStreamTestSwitches.s720Main) {
				normalAddressArr[4].mainUrl = "http://www.aa.com";
			}
			if (!AlbumStreamTestSwitches.s720Back0) {
				normalAddressArr[4].backUrl0 = "http://www.aa.com";
			}
			if (!AlbumStreamTestSwitches.s720Back1) {
				normalAddressArr[4].backUrl1 = "http://www.aa.com";
			}
			if (!AlbumStreamTestSwitches.s720Back2) {
				normalAddressArr[4].backUrl2 = "http://www.aa.com";
			}
		}
		if (normalAddressArr[3] != null) {
			if (!AlbumStreamTestSwitches.sSuperMain) {
				normalAddressArr[3].mainUrl = "http://www.aa.com";
			}
			if (!AlbumStreamTestSwitches.sSuperBack0) {
				normalAddressArr[3].backUrl0 = "http://www.aa.com";
			}
			if (!AlbumStreamTestSwitches.sSuperBack1) {
				normalAddressArr[3].backUrl1 = "http://www.aa.com";
			}
			if (!AlbumStreamTestSwitches.sSuperBack2) {
				normalAddressArr[3].backUrl2 = "http://www.aa.com";
			}
		}
		if (normalAddressArr[2] != null) {
			if (!AlbumStreamTestSwitches.sHighMain) {
				normalAddressArr[2].mainUrl = "http://www.aa.com";
			}
			if (!AlbumStreamTestSwitches.sHighBack0) {
				normalAddressArr[2].backUrl0 = "http://www.aa.com";
			}
			if (!AlbumStreamTestSwitches.sHighBack1) {
				normalAddressArr[2].backUrl1 = "http://www.aa.com";
			}
			if (!AlbumStreamTestSwitches.sHighBack2) {
				normalAddressArr[2].backUrl2 = "http://www.aa.com";
			}
		}
		if (normalAddressArr[1] != null) {
			if (!AlbumStreamTestSwitches.sStandardMain) {
				normalAddressArr[1].mainUrl = "http://www.aa.com";
			}
			if (!AlbumStreamTestSwitches.sStandardBack0) {
				normalAddressArr[1].backUrl0 = "http://www.aa.com";
			}
			if (!AlbumStreamTestSwitches.sStandardBack1) {
				normalAddressArr[1].backUrl1 = "http://www.aa.com";
			}
			if (!AlbumStreamTestSwitches.sStandardBack2) {
				normalAddressArr[1].backUrl2 = "http://www.aa.com";
			}
		}
		if (normalAddressArr[0] != null) {
			if (!AlbumStreamTestSwitches.sLowMain) {
				normalAddressArr[0].mainUrl = "http://www.aa.com";
			}
			if (!AlbumStreamTestSwitches.sLowBack0) {
				normalAddressArr[0].backUrl0 = "http://www.aa.com";
			}
			if (!AlbumStreamTestSwitches.sLowBack1) {
				normalAddressArr[0].backUrl1 = "http://www.aa.com";
			}
			if (!AlbumStreamTestSwitches.sLowBack2) {
				normalAddressArr[0].backUrl2 = "http://www.aa.com";
			}
		}
	}

	/**
	 * 把降级码流名称转换为级别下标，比如"mp4_180"返回0，未知的返回1
	 *
	 * @return
	 */
	public int getDeclineStreamLevel() {
		// equalsIgnoreCase accepts any letter case and a null field. For example, "MP4_1000" gives
		// 2, while null, empty or names such as "mp4_720p" fall to the default branch and give 1,
		// the same as "mp4_350".
		if ("mp4_180".equalsIgnoreCase(declineStreamLevel)) {
			return 0;
		} else if ("mp4_350".equalsIgnoreCase(declineStreamLevel)) {
			return 1;
		} else if ("mp4_1000".equalsIgnoreCase(declineStreamLevel)) {
			return 2;
		} else if ("mp4_1300".equalsIgnoreCase(declineStreamLevel)) {
			return 3;
		} else  {
			return 1;
		}
	}

	/**
	 * 从当前级别依次降到最低级别，再从当前级别的下一级依次升到最高级别，<br>
	 * 把所有非空码流加入dDUrlsResultBean的码流列表，<br>
	 * 返回第一个找到的非空码流及其级别，都为空时返回null<br>
	 *
	 * @param arr 码流数组
	 * @param index 当前级别下标
	 * @param dDUrlsResultBean 收集码流列表的bean
	 * @return
	 */
	public SchedulingAddressLevel getVideoSchedulingAddress(VideoSchedulingAddress[] arr, int index,
	                                                        DDUrlsResultBean dDUrlsResultBean) {
		// Stays null until the first non-empty slot is met, and later finds are only added to the
		// list. The returned stream is therefore the nearest one at or below index, or else the
		// nearest one above it.
		SchedulingAddressLevel address = null;

		// 按当前级降到最低
		for (int m = index; m >= 0; m--) {
			// Example: with index 2 and non-empty slots only at 0 and 3, this loop visits 2, 1, 0
			// and records slot 0 with level PLAY_LEVEL.ARR[0]. The next loop then adds slot 3, so
			// both streams reach dDUrlsResultBean in the order 0, 3.
			VideoSchedulingAddress schedulingAddress = (VideoSchedulingAddress) BaseTypeUtils.getElementFromArray(arr,
					m);
			if (schedulingAddress == null || schedulingAddress.isStreamEmpty()) {
				continue;
			} else {
				if (address == null) {
					address = new SchedulingAddressLevel(schedulingAddress, BaseTypeUtils.getElementFromIntArray(
							PlayUtils.PLAY_LEVEL.ARR, m));
				}
				// dDUrlsResultBean is dereferenced only here and in the matching call below, so it
				// must be non-null whenever arr holds any non-empty stream.
				dDUrlsResultBean.addStreamList(schedulingAddress, m);
			}
		}
		// 这个再按当前降的下一个级到 最高
		for (int m = index + 1; m < PlayUtils.PLAY_LEVEL.ARR.length; m++) {
			// Iteration runs up to the level table length, not arr.length, and never revisits
			// slots at or below index.
			VideoSchedulingAddress schedulingAddress = (VideoSchedulingAddress) BaseTypeUtils.getElementFromArray(arr,
					m);
			if (schedulingAddress == null || schedulingAddress.isStreamEmpty()) {
				continue;
			} else {
				if (address == null) {
					address = new SchedulingAddressLevel(schedulingAddress, BaseTypeUtils.getElementFromIntArray(
							PlayUtils.PLAY_LEVEL.ARR, m));
				}
				dDUrlsResultBean.addStreamList(schedulingAddress, m);
			}
		}
		// Null means no visited slot had any of its four playback URLs set.
		return address;
	}

	/**
	 * 播放后台返回地址的一个码流数据bean
	 */
	public static class VideoSchedulingAddress implements LetvBaseBean {

		private static final long serialVersionUID = 1L;
		/**
		 * 主码流
		 */
		public String mainUrl;
		/**
		 * 备用码流1
		 */
		public String backUrl0;
		/**
		 * 备用码流2
		 */
		public String backUrl1;
		/**
		 * 备用码流3
		 */
		public String backUrl2;
		public String adMainUrl;
		public String adDuration;
		/**
		 * 码流大小
		 */
		public long filesize;
		/**
		 * 存储路径
		 */
		public String storepath;

		public String token;
		public String drmToken;
		public String vtype;

		/***************** 编码用的音轨map *****************/
		public HashMap<String, String> audioTracksMap;

		/**
		 * Copies metadata only, never a playback URL; vtype becomes the target's streamLevel, and
		 * storepath is read through getStorepath.
		 */
		public void copyDDUrlsResultBean(DDUrlsResultBean info) {
			info.storepath = getStorepath();
			info.filesize = filesize;
			info.token = token;
			info.streamLevel = vtype;
			info.drmToken = drmToken;
			info.adMainUrl = adMainUrl;
			info.adDuration = adDuration;
		}

		/**
		 * Each URL getter turns an empty string into null, so callers see a single value for
		 * absent. The setters store their argument unchanged, empty string included.
		 */
		public String getMainUrl() {
			if (!TextUtils.isEmpty(mainUrl)) {
				return mainUrl;
			}
			return null;
		}

		public void setMainUrl(String url) {
			this.mainUrl = url;
		}

		public String getBackUrl0() {
			if (!TextUtils.isEmpty(backUrl0)) {
				return backUrl0;
			}
			return null;
		}

		public void setBackUrl0(String url) {
			this.backUrl0 = url;
		}

		public String getBackUrl1() {
			if (!TextUtils.isEmpty(backUrl1)) {
				return backUrl1;
			}
			return null;
		}

		public void setBackUrl1(String url) {
			this.backUrl1 = url;
		}

		public String getBackUrl2() {
			if (!TextUtils.isEmpty(backUrl2)) {
				return backUrl2;
			}
			return null;
		}

		public void setBackUrl2(String url) {
			this.backUrl2 = url;
		}

		public String getStorepath() {
			return storepath;
		}

		public void setStorepath(String url) {
			this.storepath = url;
		}

		@Override
		public String toString() {
			// Prints one label followed by the four values separated by newlines; the main URL
			// follows the label with no separator.
			return "mainUrl--filesize---storepath---adMainUrl" + mainUrl + "\n" + filesize + "\n" + storepath + "\n" + adMainUrl;
		}

		/**
		 * 判断如果mainurl、backurl0、backurl1和backurl2都是null或""，认为是空地址
		 *
		 * @return
		 */
		public boolean isStreamEmpty() {
			// A stream counts as empty only when all four playback URLs are null or empty.
			// adMainUrl, storepath and filesize play no part, so a stream carrying only an ad URL
			// still counts as empty.
			if (TextUtils.isEmpty(mainUrl) && TextUtils.isEmpty(backUrl0) && TextUtils.isEmpty(backUrl1)
					&& TextUtils.isEmpty(backUrl2)) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Any code outside 0 to 5 leaves desc as the empty string, never null.
	 */
	public String getStreamErrCodeDesc() {
		String desc = "";
		switch (streamErrCode) {
			case STREAM_CODE_SUCCESS:
				desc = "返回的是客户端传递的码流，并且成功";
				break;
			case STREAM_CODE_NO_ANY_STREAM:
				desc = "无可用码流（DRM片没DRM码流）   --不可以播";
				break;
			case STREAM_CODE_DOWNGRADE_SUCCESS:
				desc = "无客户端传的码流，降级到同组内其他码流 --可以播";
				break;
			case STREAM_CODE_DOWNGRADE_OTHER_STREAM_SUCCESS:
				desc = "特殊码流，无客户端传的码流，降级到普通码流  --可以播";
				break;
			case STREAM_CODE_AUTH_FAIL_DOWNGRADE_SUCCESS:
				desc = "付费码流鉴权失败，降到免费码流   --可以播";
				break;
			case STREAM_CODE_AUTH_FAIL_DOWNGRADE_FAIL:
				desc = "付费码流鉴权失败，无法降到免费码流   --不可以播";
				break;
			default:
				break;
		}
		return desc;
	}

	/**
	 * Holds the level value read from PLAY_LEVEL.ARR, not the array slot index, as
	 * getVideoSchedulingAddress builds it.
	 */
	public static class SchedulingAddressLevel {
		public int level;
		public VideoSchedulingAddress address;

		public SchedulingAddressLevel(VideoSchedulingAddress address, int level) {
			super();
			this.address = address;
			this.level = level;
		}
	}

}
