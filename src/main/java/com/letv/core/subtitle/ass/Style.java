/*
 * Holds the columns of one ASS style row as public mutable fields, and its static parseRGBColor
 * turns ASS colour notations into '#'-prefixed hex strings. SubtitleCanvas reads the font name,
 * size and primary colour from it. It calls parseRGBColor with the BBGGRR type for inline colour
 * tags. It also clones a Style so that alignment and position tags change the copy, which then
 * replaces the dialogue's style. The constants give the keypad-style alignment numbers, the on/off
 * values of the font-style columns and the charset numbers of the Encoding column.
 */
package com.letv.core.subtitle.ass;

/**
 * Style 代表ass字幕文件里的[V4+ Styles Section]一行事件数据
 *
 * 示例:
 <pre>
 [V4+ Styles]
 Format: Name, Fontname, Fontsize, PrimaryColour, SecondaryColour, OutlineColour, BackColour, Bold, Italic, Underline, StrikeOut, ScaleX, ScaleY, Spacing, Angle, BorderStyle, Outline, Shadow, Alignment, MarginL, MarginR, MarginV, Encoding
 Style: Default,宋体,20,&H00FFFFFF,&H000000FF,&H00000000,&H00000000,0,0,0,0,100,100,0,0,1,2,2,2,10,10,10,134
 </pre>
 */
public class Style implements Cloneable{
	// 默认的格式属性
	public static final String DEFAULT_FORMAT_ATTRIBUTES = "Format: Name, Fontname, Fontsize,PrimaryColour, SecondaryColour, OutlineColour, BackColour,Bold, Italic, Underline, StrikeOut,ScaleX, ScaleY, Spacing, Angle,BorderStyle, Outline, Shadow, Alignment,MarginL, MarginR, MarginV, Encoding";

	// 对齐方式
	public static final int ALIGNMENT_BOTTOM_LEFT = 1 ;
	/**
	 * The numbering follows a numeric keypad: 1 to 3 are the bottom row, 4 to 6 the middle and 7
	 * to 9 the top, each running left to right.
	 */
	public static final int ALIGNMENT_BOTTOM_CENTER = 2 ;
	public static final int ALIGNMENT_BOTTOM_RIGHT = 3 ;
	public static final int ALIGNMENT_MIDDLE_LEFT = 4 ;
	public static final int ALIGNMENT_MIDDLE_CENTER = 5 ;
	public static final int ALIGNMENT_MIDDLE_RIGHT = 6 ;
	public static final int ALIGNMENT_TOP_LEFT = 7 ;
	public static final int ALIGNMENT_TOP_CENTER = 8 ;
	public static final int ALIGNMENT_TOP_RIGHT = 9 ;

	/**
	 * The Bold, Italic, Underline and StrikeOut columns use 0 for off and -1 for on, so every "on"
	 * constant here has the same value, -1.
	 */
	public static final int FONT_STYLE_NOMAL = 0;
	public static final int FONT_STYLE_BOLD = -1;
	public static final int FONT_STYLE_ITALIC = -1;
	public static final int FONT_STYLE_STRIKEOUT = -1;
	public static final int FONT_STYLE_UNDERLINE = -1;

	// 字幕文字编码格式
	public static final int CHARACTER_ENCODEING_EN = 0; // ANSI/ASCII字符集编码，只编码英文，数字和一些控制符号，包括{}等
	public static final int CHARACTER_ENCODEING_CHS = 134 ; // 简体中文字符集编码
	public static final int CHARACTER_ENCODEING_CHT = 136 ; // 繁体中文字符集编码

	/**
	 * 把ass中表示颜色的字符串转为标识颜色的字符串，无法识别时返回"#FFFFFF00"
	 */
	public static String parseRGBColor(String styleColor ,String colorType){
		// This is the fallback for an unknown colorType or an unmatched colour name, and every
		// recognised branch overwrites it.
		String color = "#FFFFFF00" ;
		// colorType is compared ignoring case, but names must be exact lowercase words, so "Red"
		// keeps the fallback. Named results put the alpha byte last, as ff.
		if( colorType.equalsIgnoreCase("name")){
			if( styleColor.equals("transparent")){
				color = "#00000000";
			}
			else if( styleColor.equals("black")){
				color = "#000000ff";
			}
			else if( styleColor.equals("silver")){
				color = "#c0c0c0ff";
			}
			else if( styleColor.equals("gray")){
				color = "#808080ff";
			}
			else if( styleColor.equals("white")){
				color = "#ffffffff";
			}
			else if( styleColor.equals("maroon")){
				color = "#800000ff";
			}
			else if( styleColor.equals("red")){
				color = "#ff0000ff";
			}
			else if( styleColor.equals("purple")){
				color = "#800080ff";
			}
			else if( styleColor.equals("fuchsia")){
				color = "#ff00ffff";
			}
			else if( styleColor.equals("magenta")){
				// This value and the "cyan" one below are the same as "fuchsia" and "aqua"
				// respectively.
				color = "#ff00ffff";
			}
			else if( styleColor.equals("green")){
				color = "#008000ff";
			}
			else if( styleColor.equals("lime")){
				color = "#00ff00ff";
			}
			else if( styleColor.equals("olive")){
				color = "#808000ff";
			}
			else if( styleColor.equals("yellow")){
				color = "#ffff00ff";
			}
			else if( styleColor.equals("navy")){
				color = "#000080ff";
			}
			else if( styleColor.equals("blue")){
				color = "#0000ffff";
			}
			else if( styleColor.equals("teal")){
				color = "#008080ff";
			}
			else if( styleColor.equals("aqua")){
				color = "#00ffffff";
			}
			else if( styleColor.equals("cyan")){
				color = "#00ffffff";
			}
		}
		else if( colorType.equalsIgnoreCase("&HAABBGGRR")){
			// This reorders "&HAABBGGRR" into "#AARRGGBB" by fixed positions, so styleColor needs
			// at least 10 characters. For example, "&H000000FF" becomes "#00" + "FF" + "00" + "00"
			// = "#00FF0000".
			color = "#" + styleColor.substring(2,4) + styleColor.substring(8) + styleColor.substring(6,8) + styleColor.substring(4,6) ;
		}
		else if( colorType.equalsIgnoreCase("&DAABBGGRR")){
			// Here styleColor is a decimal number, so a non-numeric value throws
			// NumberFormatException. The hex digits are left-padded to 8 so the fixed substrings
			// line up. For example, "255" gives "ff", then "000000ff", and the result is
			// "#ff000000".
			String hex = Long.toHexString(Long.parseLong(styleColor));
			while(hex.length()<8) hex="0"+hex;
			// value原始值为AABBGGRR,需要转为RRGGBBAA
			color = "#" + hex.substring(6) + hex.substring(4,6) + hex.substring(2,4) + hex.substring(0,2) ;
		}
		else if( colorType.equalsIgnoreCase("BBGGRR")){
			// This reverses the three byte pairs, so "0000FF" becomes "#FF0000". The inline \c tag
			// in SubtitleCanvas uses this form.
			color = "#" + styleColor.substring(4) + styleColor.substring(2,4) + styleColor.substring(0,2) ;
		}
		else{
			color = "#FFFFFF00" ;
		}
		return color ;
	}

	/**
	 * Style名称
	 */
	public String mName ;

	/**
	 * Style使用的字体名称
	 */
	public String mFontName;

	/**
	 * Style字体大小尺寸
	 */
	public int mFontSize;

	/**
	 * 未圈边时的文字颜色
	 */
	public String mPrimaryColour;

	/**
	 * 圈边前会变成该颜色（卡拉OK会用）
	 */
	public String mSecondaryColour;


	/**
	 * 圈边颜色
	 */
	public String mOutlineColour;

	/**
	 * 背影颜色（含阴影）
	 */
	public String mBackColour;

	/**
	 * 是否加粗
	 */
	public boolean mIsBold;

	/**
	 * 是否倾斜
	 */
	public boolean mIsItalic;

	/**
	 * 是否下划线
	 */
	public boolean mIsUnderline;

	/**
	 * 是否划除线
	 */
	public boolean mIsStrikeOut;

	/**
	 * X方向上的尺寸缩放比例，100表示原始缩放比例
	 */
	public int mScaleX;

	/**
	 * Y方向上的尺寸缩放比例，100表示原始缩放比例
	 */
	public int mScaleY;

	/**
	 * 字间距（点数）
	 */
	public int mSpacing;

	/**
	 * 字体的旋转角度
	 */
	public int mAngle;

	/**
	 * 1-圈边模式，3-不透明盒子模式，使用OutlineColour作为盒子颜色
	 */
	public int mBorderStyle;

	/**
	 * 圈边宽度（点数）
	 */
	public int mOutline;

	/**
	 * 阴影宽度（点数）
	 */
	public int mShadow;

	/**
	 * 小键盘位置
	 */
	public int mAlignment;

	/**
	 * 左边距
	 */
	public int mMarginL;

	/**
	 * 右边距
	 */
	public int mMarginR;

	/**
	 * 底部或顶部边距
	 */
	public int mMarginV;

	/**
	 * Style文件编码
	 */
	public int mEncoding;

	/**
	 * Only the alignment is printed, which is enough to tell apart the per-dialogue copies that
	 * position tags create.
	 */
	@Override
	public String toString() {
		String result = "" ;
		result += "Alignment = " + mAlignment ;
		return result ;
	}

	@Override
	public Object clone() {
		Style obj = null ;
		try{
			// Every field is a primitive or an immutable String, so the copy's fields can be
			// reassigned without affecting the original. Because the class implements Cloneable,
			// the catch is never reached and the method does not return null.
			obj = (Style)super.clone();
		}
		catch(CloneNotSupportedException e){
		}
		return obj;
	}
}
