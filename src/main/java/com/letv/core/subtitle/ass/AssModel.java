/*
 * Holds one parsed ASS subtitle script in three containers: script-level settings, styles looked
 * up by name, and dialogues ordered by start time. AssParser fills these containers in place
 * through the getters, which return the fields themselves. Readers of the model therefore see the
 * same mutable objects the parser filled. The dialogue map is also reachable as a public field.
 */
package com.letv.core.subtitle.ass;

import com.letv.core.subtitle.base.SubtitleModel;

import java.util.HashMap;
import java.util.TreeMap;

public class AssModel extends SubtitleModel
{
	/**
	 * Same text as the section header that AssParser requires first in a file.
	 */
	public static final String ASS_FILE_FIRST_LINE = "[Script Info]";
	public static final String ASS_FILE_VERSION = "v4.00+";
	private ScriptInfo mScriptInfo = new ScriptInfo();
	/**
	 * Keyed by style name, so a later style with the same name replaces an earlier one.
	 */
	private HashMap<String, Style> mStylesMap = new HashMap<String, Style>();
	/**
	 * Keyed by start time in milliseconds; the parser bumps the key by one on each collision, so
	 * iteration follows playback order.
	 */
	public TreeMap<Integer, Dialogue> mDialoguesMap = new TreeMap<Integer, Dialogue>();

	public TreeMap<Integer, Dialogue> getDialoguesMap() {
		return mDialoguesMap;
	}

	public ScriptInfo getScriptInfo()
	{
		return mScriptInfo;
	}

	public HashMap<String, Style> getStyleMap()
	{
		return mStylesMap;
	}

	public static class ScriptInfo
	{
		public static final int WRAP_STYLE_AUTO = 0;    // 0 - smart wrapping, lines are evenly broken

		public static final int WRAP_STYLE_END_OF_LINE = 1;  // 1 - end-of-line wrapping, only \N breaks

		public static final int WRAP_STYLE_DONT = 2;    // 2 - no word wrapping, \n \N both break

		public static final int WRAP_STYLE_AUTO_LIKE = 3;   // 3 - same as 0, but lower line gets wider



		public String mTitle;							// 标题

		public String mOriginalScript;					// 原始作者

		public String mOriginalTranslation;				// 原始字幕翻译

		public String mOriginalEditing;					// 原始字幕编辑

		public String mOriginalTiming;					// 原始字幕时间轴

		public int mSynchPoint;

		public String mScriptType;						// 脚本类型

		public String mScriptUpdatedBy;					// 脚本更新

		public String mUpdateDetails;					// 更新详情

		public String mCollisions;						// 字幕碰撞检测规则

		public int mPlayResX;							// 字幕脚本渲染的分辨宽(按照视频宽度)

		public int mPlayResY;							// 字幕脚本渲染的分辨高(按照视频高度)

		public int mPlayDepth;

		public String mTimer;							// 音频速度计时器。100表示正常，如果为50就表示播放速率为0.5视频的速率。

		public int mWrapStyle;							// 字幕换行方式


		public String mScaledBorderAndShadow;


		public static final String BORDER_SHADOW_SCALED_NO = "No";


		public static final String BORDER_SHADOW_SCALED_YES = "Yes";





		/**
		 * Sets the defaults that the parser relies on before it reads [Script Info]; mTimer is
		 * later converted to a float, so a script without a Timer line still yields 100.
		 */
		public void reset()
		{
			mCollisions = "Normal";

			mTimer = "100.0000";
		}
	}

	/**
	 * Section header lines, which the parser compares against literal copies of these strings,
	 * ignoring case.
	 */
	public static class Section
	{
		public static final String SCRIPT_INFO = "[Script Info]";
		public static final String V4_PLUS_STYLES = "[V4+ Styles]";
		public static final String EVENTS = "[Events]";
		public static final String FONTS = "[Fonts]";
		public static final String GRAPHICS = "[Graphics]";
	}
}
