/*
 * Contract for turning a subtitle file, given as an open stream or as a File, into a
 * SubtitleModel; read errors reach the caller as IOException. The RESULT_* codes name the outcomes
 * of a parse.
 */
package com.letv.core.subtitle.base;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 字幕解析器，字幕文件需要通过解析器转为内部的字幕模型之后才能使用
 */
public interface SubtitleParser {
    String TAG = "subtitle";

    /**
     * When a file starting with a byte-order mark is decoded, its first line begins with this
     * character unless a parser strips it.
     */
    String BOM_ZERO_WIDTH_NO_BREAK_SPACE = "\uFEFF"; // BOM字符，零宽度空格

    /**
     * Code 2 is the general failure, and codes 3 to 5 give specific reasons for failing.
     */
    public static final int RESULT_INITIAL = 0 ; // 解析结果：初始值
    public static final int RESULT_SUCCESS = 1 ; // 解析结果：成功
    public static final int RESULT_FAIL = 2 ;    // 解析结果：失败
    public static final int RESULT_FILE_NOT_EXIST = 3 ; // 解析结果：失败，文件不存在
    public static final int RESULT_FILE_LACK_OF_FORMAT = 4 ; // 解析结果：失败，文件缺少字幕格式样式
    public static final int RESULT_FILE_FIRST_LINE_IS_NOT_SCRIPT_INFO = 5 ; // 解析结果：失败，第一行不是有效的字幕脚本信息

    SubtitleModel parse(FileInputStream fileInputStream) throws IOException;

    SubtitleModel parse(File file) throws IOException;
}
