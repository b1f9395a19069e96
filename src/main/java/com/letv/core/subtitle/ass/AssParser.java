/*
 * Reads an ASS subtitle file line by line into an AssModel. The stream parse picks a charset from
 * the first bytes, then dispatches on section headers: the first header must be [Script Info] or
 * parsing stops. [Script Info] fills ScriptInfo, [V4+ Styles] builds Style objects against a
 * Format line, and [Events] turns Dialogue lines into timed entries scaled by the script's Timer.
 * Each section reader leaves the header line that ended it in hand, so the outer loop dispatches
 * that header without reading it again. Number errors are logged, and the partly filled model is
 * still returned.
 */
package com.letv.core.subtitle.ass;

import android.text.TextUtils;

import com.letv.core.subtitle.base.SubtitleModel;
import com.letv.core.subtitle.base.SubtitleParser;
import com.letv.core.utils.LogInfo;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

public class AssParser implements SubtitleParser {
    /**
     * Stays 0 unless the first section header is not [Script Info]. Nothing resets it, so a reused
     * parser keeps an earlier failure.
     */
    private int mParseResult = 0;//解析结果

    private static final int PARSE_RESULT_FAILE_VERSION_ERROR = 5;

    /**
     * Strips every asterisk from the string and passes null through; parseDialogue uses it so a
     * style reference such as "*Default" matches the name stored in the style map.
     */
    private String removeSpecialCharacter(String string, char specialCharacter) {
        if (string != null) {
            string = string.replace("*", "");
        }
        return string;
    }

    /**
     * 将字符串列表根据值转换成整型
     *
     * @param dialogueValue
     * @return
     */
    private int parseIntValue(String[] dialogueValue) {
        // Expects the result of splitting "Key: value" on ':'. It returns 0 when the value is
        // missing or blank: ["PlayResX", " 1920"] gives 1920, and ["PlayResX"] gives 0. A
        // non-numeric value throws NumberFormatException, which reaches parse and ends parsing.
        int value = 0;

        if (dialogueValue.length > 1 && dialogueValue[1].trim().length() > 0) {
            value = Integer.parseInt(dialogueValue[1].trim());
        }
        return value;
    }

    /**
     * Takes only the text between the first and second ':' and splits it on commas, without
     * trimming the entries. "Format: Name, Fontname" gives ["Name", " Fontname"]. "Format:" gives
     * an empty array, because split drops the trailing empty string.
     */
    private String[] splitFieldValues(String line) {
        String[] parts = line.split(":");
        return parts.length > 1 ? parts[1].trim().split(",") : new String[0];
    }

    /**
     * Divides both times by the Timer as a fraction of 100. With Timer 50, a start of 10000 ms
     * becomes 10000 / 0.5 = 20000 ms. The int cast truncates any fraction.
     */
    private void adjustVelocity(float SCRIPT_TIMER, Dialogue dialogue) {
        if (SCRIPT_TIMER != 100.0f) {
            dialogue.mStart.mMilliseconds = (int) (dialogue.mStart.mMilliseconds / (SCRIPT_TIMER / 100.0f));

            dialogue.mEnd.mMilliseconds = (int) (dialogue.mEnd.mMilliseconds / (SCRIPT_TIMER / 100.0f));
        }
    }

    /**
     * 解析ASS文件：逐行读取，遇到以"["开头的区段行时按区段分别解析，第一个区段必须是[Script Info]
     */
    @Override
    public SubtitleModel parse(FileInputStream inputStream) throws IOException {
        AssModel subtitleModel = new AssModel();
        // Counts header lines seen; only the first one is checked against [Script Info].
        int sectionCount = 0;
        String line = null;
        // Shared by the styles and events branches; each branch overwrites it with its own Format
        // line.
        String[] FormatAry = null;
        BufferedReader br = null;

        try {

            br = createReaderByEncodingFormat(inputStream);
            // From here on, line always holds the next unprocessed line; the section branches stop
            // on the header that ended them, and the loop handles it next.
            line = br.readLine();

            while (line != null) {

                // Every line the outer loop sees is trimmed, so headers match even with
                // surrounding spaces; lines read inside section loops are not trimmed.
                line = removeByteOrderMarkFlag(line);

                if (line.startsWith("[")) {

                    sectionCount += 1;
                    // A wrong first section ends parsing at once, and an empty model is returned.
                    if (sectionCount == 1 && !line.equalsIgnoreCase("[Script Info]")) {
                        mParseResult = PARSE_RESULT_FAILE_VERSION_ERROR;
                        break;
                    }
                    if (line.equalsIgnoreCase("[Script Info]")) {

                        // Returns the header that ended [Script Info], or null at end of file.
                        line = parseScriptInfo(br, subtitleModel.getScriptInfo());

                    } else if (line.equalsIgnoreCase("[V4+ Styles]")) {
                        LogInfo.log("subtitle", "解析区段: [V4+ Styles]");

                        // Buffers lines that appear before any Format line, so they can be parsed
                        // with the default field order if no Format line appears.
                        ArrayList<String> StyleList = new ArrayList<String>();

                        boolean FormatExistFlag = false;

                        line = br.readLine();

                        while (line != null) {

                            // When a Format line is found, only Style lines after it are parsed,
                            // starting from the Format line in the second loop.
                            if (line.startsWith("Format:")) {
                                FormatExistFlag = true;
                                break;
                            }

                            if (line.startsWith("[")) {
                                break;
                            }

                            if (!TextUtils.isEmpty(line)) {
                                StyleList.add(line);
                            }

                            line = br.readLine();
                        }

                        // No Format line was found before the next header or end of file. The
                        // buffered lines are parsed against the standard V4+ field order.
                        if (!FormatExistFlag) {
                            String defaultFormat = "Format: Name, Fontname, Fontsize,"
                                    + "PrimaryColour, SecondaryColour, OutlineColour, BackColour,"
                                    + "Bold, Italic, Underline, StrikeOut,"
                                    + "ScaleX, ScaleY, Spacing, Angle,"
                                    + "BorderStyle, Outline, Shadow, Alignment,"
                                    + "MarginL, MarginR, MarginV, Encoding";

                            LogInfo.log("subtitle", "[V4+ Styles]区块Format缺失，使用默认的Format格式进行[V4+ Styles]的解析");
                            // Splits the default format the same way as splitFieldValues; entries
                            // keep leading spaces, which parseStyles trims.
                            FormatAry = defaultFormat.split(":")[1].trim().split(",");

                            for (String StyleValue : StyleList) {
                                Style style = parseStyles(StyleValue, FormatAry);
                                subtitleModel.getStyleMap().put(style.mName, style);
                            }
                            // Loops back without reading a line, because line already holds the
                            // ending header or null.
                            continue;
                        }

                        // line is the Format line here, and the loop below starts on it; it
                        // matches neither branch, so only the reads that follow yield styles.
                        FormatAry = splitFieldValues(line);

                        while (line != null) {

                            if (line.startsWith("[")) {
                                break;
                            } else if (line.startsWith("Style:")) {
                                Style style = parseStyles(line, FormatAry);
                                subtitleModel.getStyleMap().put(style.mName, style);
                            }

                            line = br.readLine();
                        }

                    } else if (line.equalsIgnoreCase("[Events]")) {
                        LogInfo.log("subtitle", "解析区段: [Events]");

                        line = br.readLine();
                        // Everything in [Events] before the Format line is skipped, including any
                        // Dialogue lines there.
                        while (line != null) {

                            if (line.startsWith("Format:")) {
                                break;
                            }

                            line = br.readLine();
                        }

                        // Without a Format line, the rest of the file has been consumed, so
                        // parsing ends.
                        if (line == null) {
                            break;
                        }

                        FormatAry = splitFieldValues(line);
                        LogInfo.log("subtitle", "字幕格式 = " + FormatAry);

                        line = br.readLine();

                        // mTimer is non-null here because the first section must be [Script Info],
                        // whose parsing resets it. A blank or non-numeric Timer throws
                        // NumberFormatException, which ends parsing before any dialogue is stored.
                        float SCRIPT_TIMER = Float.valueOf(subtitleModel.getScriptInfo().mTimer);

                        HashMap<String, Style> stylesMap = subtitleModel.getStyleMap();
                        TreeMap<Integer, Dialogue> dialogues = subtitleModel.getDialoguesMap();
                        // Stops at the next header or at end of file, leaving line for the outer
                        // loop.
                        while (line != null && !line.startsWith("[")) {
                            LogInfo.log("subtitle", "行内容 = " + line);

                            if (line.startsWith("Dialogue:")) {
                                Dialogue dialogue = parseDialogue(line, FormatAry, stylesMap, SCRIPT_TIMER);
                                if (dialogue != null) {
                                    // Dialogues that share a start time all survive by probing for
                                    // the next free key: three lines starting at 5000 ms land at
                                    // 5000, 5001 and 5002, in file order.
                                    int dialog_key = dialogue.mStart.mMilliseconds;
                                    while (dialogues.containsKey(dialog_key)) {
                                        dialog_key++;
                                    }
                                    dialogues.put(dialog_key, dialogue);
                                }
                            }
                            line = br.readLine();
                        }

                        LogInfo.log("subtitle", "字幕条数 = " + subtitleModel.getDialoguesMap().size());
                    } else if (line.equalsIgnoreCase("[Fonts]")) {
                        // Other sections consume only their header line; their body lines then
                        // fall to the final else branch and are skipped one at a time.
                        line = br.readLine();
                        continue;
                    } else if (line.equalsIgnoreCase("[Graphics]")) {
                        line = br.readLine();
                        continue;
                    } else {
                        line = br.readLine();
                        continue;
                    }
                } else {
                    line = br.readLine();
                }
            }
        } catch (FileNotFoundException e) {
            LogInfo.log("subtitle", "文件异常 = " + e.toString());
            e.printStackTrace();
        } catch (IOException e) {
            LogInfo.log("subtitle", "IO异常 = " + e.toString());
            e.printStackTrace();
        } catch (NumberFormatException e) {
            LogInfo.log("subtitle", "格式异常 = " + e.toString());
        } finally {
            // Closes the caller's stream in every case, so the stream cannot be read again after
            // parsing.
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return subtitleModel;
    }

    private BufferedReader createReaderByEncodingFormat(FileInputStream inputStream) throws UnsupportedEncodingException {
        // Wrapped so that the stream can be rewound after peeking; the reader below reads from
        // this wrapper, not from the raw stream.
        BufferedInputStream inputStream_tm = new BufferedInputStream(inputStream);

        // A mark limit of 4 keeps the three peeked bytes replayable when reset is called.
        inputStream_tm.mark(4);

        byte[] first3Bytes = new byte[3];

        try {
            // In a file shorter than three bytes, the unread slots stay 0 and the UTF-8 default
            // applies.
            inputStream_tm.read(first3Bytes);
            inputStream_tm.reset();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Default when no known byte order mark matches. Because the stream was rewound, a UTF-8
        // mark is decoded as U+FEFF at the start of the first line, where removeByteOrderMarkFlag
        // strips it.
        String encodingFormat = "utf-8";// 退化为通用编码

        if (first3Bytes[0] == (byte) 0xef && first3Bytes[1] == (byte) 0xbb && first3Bytes[2] == (byte) 0xbf) {
            encodingFormat = "utf-8";
        } else if (first3Bytes[0] == (byte) 0xff && first3Bytes[1] == (byte) 0xfe) {
            // The charset named "unicode" is Java's alias for UTF-16, which reads the byte order
            // mark itself to choose the byte order.
            encodingFormat = "unicode";
        } else if (first3Bytes[0] == (byte) 0xfe && first3Bytes[1] == (byte) 0xff) {
            encodingFormat = "utf-16be";
        } else if (first3Bytes[0] == (byte) 0xff && first3Bytes[1] == (byte) 0xff) {
            encodingFormat = "utf-16le";
        }

        LogInfo.log("subtitle", "ASS文件编码格式：" + encodingFormat);
        return new BufferedReader(new InputStreamReader(inputStream_tm, encodingFormat));
    }

    /**
     * 解析一行
     *
     * @return Dialogue or null
     */
    private Dialogue parseDialogue(String line, String[] DialogueFormat, HashMap<String, Style> StyleDecorateHash, float SCRIPT_TIMER) {

        // Splits the text after the first ':' into at most ten comma-separated fields, so commas
        // in the final text field survive. "0,0:00:01.00,0:00:02.50,Default,,0,0,0,,Hi, there"
        // gives DialogueValue[9] = "Hi, there".
        String[] DialogueValue = line.split(":", 2)[1].trim().split(",", 10);

        // A line with fewer than ten fields or empty text yields null, and the caller skips it.
        if (DialogueValue.length < 10 || TextUtils.isEmpty(DialogueValue[9])) {
            return null;
        }

        Dialogue dialogue = new Dialogue();
        // The text is always taken from the tenth field, whatever order the Format line gives.
        dialogue.mStyledText = DialogueValue[9].trim();

        // Only the Style, Start and End columns are read; Layer, Name, margins and Effect are not
        // set on the Dialogue.
        for (int index = 0; index < DialogueFormat.length && index < DialogueValue.length; index++) {

            String Item = DialogueFormat[index].trim();

            if (Item.equalsIgnoreCase("Style")) {
                Style style = null;
                style = StyleDecorateHash.get(removeSpecialCharacter(DialogueValue[index].trim(), '*'));

                // Falls back to the style named "Default"; if that is absent too, mStyle stays
                // null.
                if (style == null) {
                    style = StyleDecorateHash.get("Default");
                }

                dialogue.mStyle = style;
            } else if (Item.equalsIgnoreCase("Start")) {
                // AssTime throws NumberFormatException on a short or non-numeric time; the
                // exception escapes to parse and ends the whole parse.
                dialogue.mStart = new AssTime("h:mm:ss.cs", DialogueValue[index].trim());
            } else if (Item.equalsIgnoreCase("End")) {
                dialogue.mEnd = new AssTime("h:mm:ss.cs", DialogueValue[index].trim());
            }
        }

        // A Format line without Start or End columns makes every dialogue null.
        if (dialogue.mStart == null || dialogue.mEnd == null) {
            return null;
        }

        parseStyleText(dialogue);

        adjustVelocity(SCRIPT_TIMER, dialogue);

        return dialogue;
    }

    private void parseStyleText(Dialogue dialogue) {

        // Removes each {...} override block non-greedily, even across line breaks, so
        // "{\b1}Hi{\b0} you" becomes "Hi you".
        String checkedStyleText = dialogue.mStyledText.replaceAll("\\{[\\s\\S]*?\\}", "");

        if (checkedStyleText.contains("\\N")) {
            // Only the hard break \N becomes a newline; \n and \h stay in the text as written.
            checkedStyleText = checkedStyleText.replace("\\N", "\n");
        }
        dialogue.mText = checkedStyleText;
    }

    // 填充[V4+ Styles] style内信息
    private Style parseStyles(String StyleLine, String[] StyleFormat) {

        Style style = new Style();
        // Style lines are split the same way as the Format line, so a value is cut at any further
        // ':'.
        String[] StyleValue = splitFieldValues(StyleLine);

        // When the counts differ, the mismatch is only logged, and the Style is returned with none
        // of its fields set here; the caller still stores it.
        if (StyleValue.length != StyleFormat.length) {
            LogInfo.log("subtitle", "解析风格出错：风格设置值与风格种类个数不匹配");
        } else {
            for (int index = 0; index < StyleFormat.length; index++) {
                String styleValueStr = StyleValue[index].trim();
                String styleFormatStr = StyleFormat[index].trim();

                if (styleFormatStr.equalsIgnoreCase("Name")) {
                    style.mName = styleValueStr;
                } else if (styleFormatStr.equalsIgnoreCase("Fontname")) {
                    style.mFontName = styleValueStr;
                } else if (StyleFormat[index].trim().equalsIgnoreCase("Fontsize")) {
                    // Decimal values are truncated to whole numbers: "20.5" gives 20.
                    style.mFontSize = (int) Float.parseFloat(styleValueStr);
                } else if (StyleFormat[index].trim().equalsIgnoreCase("PrimaryColour")) {
                    String aRgbStr = "&HAABBGGRR";
                    String dARgbStr = "&DAABBGGRR";
                    // The pattern string handed to Style.parseRGBColor depends only on whether the
                    // value starts with "&H".
                    style.mPrimaryColour = Style.parseRGBColor(styleValueStr,
                            styleValueStr.startsWith("&H") ? aRgbStr : dARgbStr);
                } else if (styleFormatStr.equalsIgnoreCase("SecondaryColour")) {
                    String aRgbStr = "&HAABBGGRR";
                    String dARgbStr = "&DAABBGGRR";
                    style.mSecondaryColour = Style.parseRGBColor(styleValueStr,
                            styleValueStr.startsWith("&H") ? aRgbStr : dARgbStr);
                } else if (styleFormatStr.equalsIgnoreCase("OutlineColour")) {
                    String aRgbStr = "&HAABBGGRR";
                    String dARgbStr = "&DAABBGGRR";
                    style.mOutlineColour = Style.parseRGBColor(styleValueStr,
                            styleValueStr.startsWith("&H") ? aRgbStr : dARgbStr);
                } else if (styleFormatStr.equalsIgnoreCase("BackColour")) {
                    String aRgbStr = "&HAABBGGRR";
                    String dARgbStr = "&DAABBGGRR";

                    style.mBackColour = Style.parseRGBColor(styleValueStr,
                            styleValueStr.startsWith("&H") ? aRgbStr : dARgbStr);
                } else if (StyleFormat[index].trim().equalsIgnoreCase("Bold")) {
                    // Only -1 sets the flag; 0, 1 or any other integer leaves it false, and a
                    // non-integer throws NumberFormatException.
                    style.mIsBold = Integer.parseInt(styleValueStr) == -1;
                } else if (StyleFormat[index].trim().equalsIgnoreCase("Italic")) {
                    style.mIsItalic = Integer.parseInt(styleValueStr) == -1;
                } else if (StyleFormat[index].trim().equalsIgnoreCase("Underline")) {
                    style.mIsUnderline = Integer.parseInt(styleValueStr) == -1;
                } else if (StyleFormat[index].trim().equalsIgnoreCase("StrikeOut")) {
                    style.mIsStrikeOut = Integer.parseInt(styleValueStr) == -1;
                } else if (StyleFormat[index].trim().equalsIgnoreCase("ScaleX")) {
                    style.mScaleX = (int) Float.parseFloat(styleValueStr);
                } else if (StyleFormat[index].trim().equalsIgnoreCase("ScaleY")) {
                    style.mScaleY = (int) Float.parseFloat(styleValueStr);
                } else if (StyleFormat[index].trim().equalsIgnoreCase("Spacing")) {
                    style.mSpacing = (int) Float.parseFloat(styleValueStr);
                } else if (StyleFormat[index].trim().equalsIgnoreCase("Angle")) {
                    // Angles of 0.0 or 0.00 become 0; any other decimal angle is cut to its
                    // whole degrees, like the other decimal fields of a style.
                    if (styleValueStr.equals("0.0") || styleValueStr.equals("0.00")) {
                        style.mAngle = 0;
                    } else {
                        style.mAngle = (int) Float.parseFloat(styleValueStr);
                    }
                } else if (StyleFormat[index].trim().equalsIgnoreCase("BorderStyle")) {
                    // Integer-only fields: a decimal such as "2.0" throws NumberFormatException,
                    // unlike the fields parsed as floats above.
                    style.mBorderStyle = Integer.parseInt(styleValueStr);
                } else if (StyleFormat[index].trim().equalsIgnoreCase("Outline")) {
                    style.mOutline = (int) Float.parseFloat(styleValueStr);
                } else if (StyleFormat[index].trim().equalsIgnoreCase("Shadow")) {
                    style.mShadow = (int) Float.parseFloat(styleValueStr);
                } else if (StyleFormat[index].trim().equalsIgnoreCase("Alignment")) {
                    style.mAlignment = Integer.parseInt(styleValueStr);
                } else if (StyleFormat[index].trim().equalsIgnoreCase("MarginL")) {
                    style.mMarginL = Integer.parseInt(styleValueStr);

                } else if (StyleFormat[index].trim().equalsIgnoreCase("MarginR")) {
                    style.mMarginR = Integer.parseInt(styleValueStr);

                } else if (StyleFormat[index].trim().equalsIgnoreCase("MarginV")) {
                    style.mMarginV = Integer.parseInt(styleValueStr);

                } else if (StyleFormat[index].trim().equalsIgnoreCase("Encoding")) {
                    style.mEncoding = Integer.parseInt(styleValueStr);

                }
            }
        }

        return style;
    }

    /**
     * Opens the file and delegates to the stream parse; the cast holds because that parse always
     * builds an AssModel. Returns null when the file cannot be opened.
     */
    @Override
    public AssModel parse(File file) throws IOException {
        FileInputStream fInputStream = null;
        try {
            try {
                fInputStream = new FileInputStream(file);
                return (AssModel) parse(fInputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } finally {
            if (fInputStream != null) {
                fInputStream.close();
            }
        }
        return null;
    }

    private String removeByteOrderMarkFlag(String line) {

        // Trims each line and removes U+FEFF, which is left at the start of the first line when
        // the file begins with a UTF-8 byte order mark.
        line = line.trim();
        if (line.startsWith("\uFEFF")) {

            LogInfo.log("subtitle", "去除BOM_ZERO_WIDTH_NO_BREAK_SPACE标识");
            line = line.replace("\uFEFF", "");
        }
        return line;
    }

    // 解析[Script Info]
    private String parseScriptInfo(BufferedReader br, AssModel.ScriptInfo scriptInfo) throws IOException {
        // Applies defaults first so that Collisions and Timer have values when the script omits
        // them.
        scriptInfo.reset();

        String line = br.readLine();
        // Lines are not trimmed here, so a key with leading spaces is ignored. The header that
        // ends the loop, or null, is returned to parse.
        while ((line != null) && !line.startsWith("[")) {

            if (line.startsWith("Title:")) {

                // Splitting on every ':' keeps only the text up to the next colon: "Title: Part 1:
                // Intro" stores "Part 1".
                String[] PartStr = line.split(":");

                scriptInfo.mTitle = PartStr.length > 1 ? PartStr[1].trim() : "";

            } else if (line.startsWith("Original Script:")) {
                String[] PartStr = line.split(":");

                scriptInfo.mOriginalScript = PartStr.length > 1 ? PartStr[1].trim() : "";
            } else if (line.startsWith("Original Translation:")) {
                String[] PartStr = line.split(":");

                scriptInfo.mOriginalTranslation = PartStr.length > 1 ? PartStr[1].trim() : "";

            } else if (line.startsWith("Original Editing:")) {
                String[] PartStr = line.split(":");

                scriptInfo.mOriginalEditing = PartStr.length > 1 ? PartStr[1].trim() : "";
            } else if (line.startsWith("Original Timing:")) {
                String[] PartStr = line.split(":");

                scriptInfo.mOriginalTiming = PartStr.length > 1 ? PartStr[1].trim() : "";

            } else if (line.startsWith("Synch Point:")) {

                LogInfo.log("subtitle", "Synch Point line = " + line);

                String[] PartStr = line.split(":");

                scriptInfo.mSynchPoint = parseIntValue(PartStr);

            } else if (line.startsWith("ScriptType:")) {
                String[] PartStr = line.split(":");

                scriptInfo.mScriptType = PartStr.length > 1 ? PartStr[1].trim() : "";

                // A script type other than v4.00+ is only logged, and parsing continues.
                if (!scriptInfo.mScriptType.equalsIgnoreCase(AssModel.ASS_FILE_VERSION)) {
                    LogInfo.log("subtitle", "字幕版本号错误");
                }
            } else if (line.startsWith("Script Updated By:")) {
                String[] PartStr = line.split(":");

                scriptInfo.mScriptUpdatedBy = PartStr.length > 1 ? PartStr[1].trim() : "";

            } else if (line.startsWith("Update Details:")) {
                String[] PartStr = line.split(":");

                scriptInfo.mUpdateDetails = PartStr.length > 1 ? PartStr[1].trim() : "";

            } else if (line.startsWith("Collisions:")) {
                String[] PartStr = line.split(":");

                scriptInfo.mCollisions = PartStr.length > 1 ? PartStr[1].trim() : "";

            } else if (line.startsWith("PlayResX:")) {
                String[] PartStr = line.split(":");

                scriptInfo.mPlayResX = parseIntValue(PartStr);
            } else if (line.startsWith("PlayResY:")) {
                String[] PartStr = line.split(":");

                scriptInfo.mPlayResY = parseIntValue(PartStr);

            } else if (line.startsWith("PlayDepth:")) {
                String[] PartStr = line.split(":");

                scriptInfo.mPlayDepth = parseIntValue(PartStr);
            } else if (line.startsWith("Timer:")) {
                String[] PartStr = line.split(":");

                // "Timer:" with nothing after it stores an empty string, which parse's float
                // conversion then rejects.
                scriptInfo.mTimer = PartStr.length > 1 ? PartStr[1].trim() : "";

            } else if (line.startsWith("WrapStyle:")) {
                String[] PartStr = line.split(":");

                scriptInfo.mWrapStyle = parseIntValue(PartStr);

            } else if (line.startsWith("ScaledBorderAndShadow:")) {
                String[] PartStr = line.split(":");

                // Falls back to "No" only when nothing follows the colon; a value of only spaces
                // stores an empty string.
                scriptInfo.mScaledBorderAndShadow = PartStr.length > 1 ? PartStr[1].trim() : AssModel.ScriptInfo.BORDER_SHADOW_SCALED_NO;

            }

            line = br.readLine();
        }

        return line;

    }
}
