/*
 * Abstract base for a parsed subtitle file: it stores the file's path, name and size, and defines
 * shared constants for language codes, subtitle type numbers, file extensions and text-encoding
 * names.
 */
package com.letv.core.subtitle.base;

/**
 * 字幕模型，所有支持的文件格式字幕都需要先经过{@link SubtitleParser}转为字幕模型
 */
public abstract class SubtitleModel {
	public static final String TAG = "subtitle";

	/**
	 * SubtitleCanvas keeps its own copies of the Chinese and English codes with the same values,
	 * so a change here must be mirrored there.
	 */
	public static final String LANG_CODE_NONE = "1111";  //字幕选择关闭时的languageCode
	public static final String LANG_CODE_CHS = "1000";  //简体字幕
    public static final String LANG_CODE_CHT = "1001";  //繁体字幕
    public static final String LANG_CODE_EN = "1002";   //英文字幕
    public static final String LANG_CODE_CHS_EN = "1003";   //简体中文 + 英文
    public static final String LANG_CODE_CHT_EN = "1004";   //繁体中文 + 英文

	/**
	 * Each TYPE number pairs with the FILE_POSTFIX extension of the same name, while INVALID has
	 * no extension.
	 */
	public static interface TYPE{
    	/** 未知的字幕类型*/
    	int INVALID = -1 ;
    	/** 字幕类型：ASS*/
    	int ASS = 0 ;
    	/** 字幕类型：SRT*/
    	int SRT = 1 ;
		/** 字幕类型：SUB*/
		int SUB = 2 ;
    }

	public static interface FILE_POSTFIX{
    	/** 字幕文件后缀名：ASS*/
    	String ASS = "ass" ;
    	/** 字幕文件后缀名：SRT*/
    	String SRT = "srt" ;
    	/** 字幕文件后缀名：SUB*/
    	String SUB = "sub" ;
    }

	public static interface FILE_ENCODING_FORMAT{
    	String GBK = "GBK" ;
    	String UNICODE = "unicode" ;
    	String UTF_8 = "utf-8" ;
        String UTF_16LE = "utf-16le";
        String UTF_16BE = "utf-16be";
    }

    /**
     * 字幕文件路径
     */
    public String mFilePath;

    /**
     * 字幕文件名称
     */
    public String mFileName;

    /**
     * 字幕文件大小
     */
    public int mFileSize ;

}
