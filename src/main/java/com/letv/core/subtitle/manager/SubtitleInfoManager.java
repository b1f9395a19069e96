/*
 * Chooses which subtitle track a video plays, and exposes that track's code, its position in the
 * list and its download URI. createSubtitleInfo, or createLocalSubtitleInfo for a single code from
 * LanguageSettings, resets state and builds numerically sorted code lists. setupInfo then picks a
 * code through a fallback chain, saves it in the audio track SharedPreferences, turns
 * SubtitleRenderManager rendering off for "1111" and on otherwise, and derives the index and URI.
 * setCode later replaces the choice and re-derives index and URI, so a list must already exist.
 * getInstance gives the one shared instance.
 */
package com.letv.core.subtitle.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.letv.base.R;
import com.letv.core.BaseApplication;
import com.letv.core.audiotrack.AudioTrackManager;
import com.letv.core.bean.LanguageSettings;
import com.letv.core.bean.VideoFileBean;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

public class SubtitleInfoManager {

    private static final String SUBTITLE_INFO_CODE = "subtitle_info_code";
    /**
     * Static and shared by every caller; createSubtitlePriorityList clears and refills it on each
     * create call, and obtainCode tries its codes in this order.
     */
    private static ArrayList<String> SUBTITLE_PRIORITY_LIST = new ArrayList<>();
    /**
     * Currently chosen code, set by setupInfo or setCode; obtainIndex and obtainUri both read it.
     */
    private String mCode;
    private Context mContext;
    private ArrayList<String> mDefaultSubtitleList;
    /**
     * Code-to-URL map for default subtitles; only its keys are used, to build
     * mDefaultSubtitleList.
     */
    HashMap<String, String> mDefaultSubtitleMap;
    private int mIndex = -1;
    private LanguageSettings mLanguageSettings;
    private ArrayList<String> mSubtitleCodeList;
    /**
     * Code-to-URL map for every subtitle of the video; obtainUri looks up the URL for mCode here.
     */
    HashMap<String, String> mSubtitleMap;
    private Uri mUri;

    /**
     * Sorts code strings by integer value, ascending; a code that isn't a decimal integer makes
     * Integer.valueOf throw NumberFormatException during the sort.
     */
    private class SortManner implements Comparator {
        @Override
        public int compare(Object object1, Object object2) {
            return Integer.valueOf((String) object1).intValue() > Integer.valueOf((String) object2).intValue() ? 1 : -1;
        }
    }

    /**
     * Copies the keys, appends "1111" when at least one key exists, then sorts numerically; an
     * empty map (as isMapEmpty judges it) gives null. Example: keys {"1003","1000"} give
     * ["1000","1003","1111"].
     */
    private ArrayList<String> createSubtitleCodeList(HashMap<String, String> map) {
        if (BaseTypeUtils.isMapEmpty(map)) {
            return null;
        }
        Set<String> keySet = map.keySet();
        ArrayList<String> codeList = new ArrayList();
        for (String code : keySet) {
            codeList.add(code);
        }
        // "1111" is the "no subtitle" entry
        if (!BaseTypeUtils.isListEmpty(codeList)) {
            codeList.add("1111");
        }
        Collections.sort(codeList, new SortManner());
        return codeList;
    }

    private void createSubtitlePriorityList() {
        SUBTITLE_PRIORITY_LIST.clear();
        SUBTITLE_PRIORITY_LIST.add("1003");
        SUBTITLE_PRIORITY_LIST.add("1004");
        SUBTITLE_PRIORITY_LIST.add("1000");
        SUBTITLE_PRIORITY_LIST.add("1001");
        SUBTITLE_PRIORITY_LIST.add("1002");
    }

    /**
     * Fallback order: the LanguageSettings code if the current list has it; else the first default
     * code, taken as is; else a locale code ("1001" for a zh language in TW or HK, "1000" for
     * other zh, otherwise empty). If that is not listed, the first listed SUBTITLE_PRIORITY_LIST
     * code is used, and last of all the list's first entry. Example: list ["1002","1111"], no
     * settings or defaults, locale zh-CN: "1000" isn't listed, so the priority step picks "1002".
     */
    private String obtainCode() {
        String code = "";
        if (this.mLanguageSettings != null) {
            code = this.mLanguageSettings.subtitleCode;
            LogInfo.log("SubtitleTrace", "确定字幕 1 <语言配置表> code " + code);
            // createLocalSubtitleInfo's list holds exactly the settings code, so that path always
            // ends here and never needs mContext.
            if (!this.mSubtitleCodeList.contains(code)) {
                LogInfo.log("SubtitleTrace", "字幕 1 方式 <语言配置表> 中取得的code 在当前剧集中不存在，走重新获取流程...");
                code = "";
            }
        }
        if (TextUtils.isEmpty(code)) {
            if (!BaseTypeUtils.isListEmpty(this.mDefaultSubtitleList)) {
                // The list is numerically sorted, so this is the lowest default code.
                code = this.mDefaultSubtitleList.get(0);
                LogInfo.log("SubtitleTrace", "确定字幕 2 <默认字幕> code " + code);
            } else {
                Locale locale = this.mContext.getResources().getConfiguration().locale;
                if (locale.getLanguage().endsWith("zh")) {
                    if (locale.getCountry().equals("TW") || locale.getCountry().equals("HK")) {
                        code = "1001";
                    } else {
                        code = "1000";
                    }
                }
                LogInfo.log("SubtitleTrace", "确定字幕 3 <手机语言> code " + code);
                if (!this.mSubtitleCodeList.contains(code)) {
                    for (int i = 0; i < SUBTITLE_PRIORITY_LIST.size(); i++) {
                        if (this.mSubtitleCodeList.contains(SUBTITLE_PRIORITY_LIST.get(i))) {
                            code = SUBTITLE_PRIORITY_LIST.get(i);
                            break;
                        }
                    }
                    LogInfo.log("SubtitleTrace", "确定字幕 4 <字幕优先级> code " + code);
                    if (!this.mSubtitleCodeList.contains(code)) {
                        // setupInfo only calls this with a non-empty list, so get(0) always has an
                        // entry, the numerically smallest code.
                        code = this.mSubtitleCodeList.get(0);
                        LogInfo.log("SubtitleTrace", "确定字幕 5 <字幕列表首项> code " + code);
                    }
                }
            }
        }
        return code;
    }

    /**
     * Linear search for mCode's position, or -1 when it is absent; mCode and mSubtitleCodeList
     * must both be non-null.
     */
    private int obtainIndex() {
        int index = -1;
        for (int i = 0; i < this.mSubtitleCodeList.size(); i++) {
            if (this.mCode.equals(this.mSubtitleCodeList.get(i))) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns null when the map is empty or holds no URL for mCode; "1111" is added to the code
     * lists, not the map, so choosing it gives null unless the map has that key itself.
     */
    private Uri obtainUri() {
        if (BaseTypeUtils.isMapEmpty(this.mSubtitleMap)) {
            return null;
        }
        String url = this.mSubtitleMap.get(this.mCode);
        LogInfo.log("SubtitleTrace", "下载指定的字幕文件 > " + url);
        return !TextUtils.isEmpty(url) ? Uri.parse(url) : null;
    }

    /**
     * commit() writes synchronously, under the same key string as SUBTITLE_INFO_CODE, into
     * AudioTrackManager's preferences; getSubtitleInfoCode reads it back.
     */
    private void saveSubtitleCode(String code) {
        SharedPreferences.Editor edit = AudioTrackManager.getInstance().getAudioTrackSharedPreferences().edit();
        edit.putString("subtitle_info_code", code);
        edit.commit();
    }

    /**
     * Does nothing when no list was built. The code is chosen first because saving, the render
     * switch, obtainIndex and obtainUri all read mCode.
     */
    private void setupInfo() {
        if (!BaseTypeUtils.isListEmpty(this.mSubtitleCodeList)) {
            this.mCode = obtainCode();
            saveSubtitleCode(this.mCode);
            // Only "1111" turns rendering off; SubtitleRenderManager.start checks this flag before
            // launching its thread.
            if (this.mCode.equals("1111")) {
                SubtitleRenderManager.getInstance().setEnabled(false);
            } else {
                SubtitleRenderManager.getInstance().setEnabled(true);
            }
            this.mIndex = obtainIndex();
            this.mUri = obtainUri();
        }
    }

    /**
     * "1000" maps to subtile_name_chs and "1001" to subtile_name_cht only when both codes are in
     * the list; with just one present, either gets subtile_name_chinese. Those two cases need a
     * non-null list. Unknown, null or empty codes give "".
     */
    public String code2language(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        String language;
        Context applicationContext = BaseApplication.getInstance().getApplicationContext();
        switch (code) {
            case "1000":
                if (this.mSubtitleCodeList.contains("1001")) {
                    language = applicationContext.getString(R.string.subtile_name_chs);
                    break;
                }
                language = applicationContext.getString(R.string.subtile_name_chinese);
                break;
            case "1001":
                if (this.mSubtitleCodeList.contains("1000")) {
                    language = applicationContext.getString(R.string.subtile_name_cht);
                    break;
                }
                language = applicationContext.getString(R.string.subtile_name_chinese);
                break;
            case "1002":
                language = applicationContext.getString(R.string.subtile_name_en);
                break;
            case "1003":
                language = applicationContext.getString(R.string.subtile_name_chs_en);
                break;
            case "1004":
                language = applicationContext.getString(R.string.subtile_name_cht_en);
                break;
            case "1111":
                language = applicationContext.getString(R.string.subtile_name_none);
                break;
            default:
                language = "";
                break;
        }
        return language;
    }

    /**
     * Builds a one-entry list from the settings code with no "1111" appended. With null settings
     * or an empty code the list stays null and setupInfo chooses nothing.
     */
    public void createLocalSubtitleInfo(LanguageSettings languageSettings) {
        reset();
        createSubtitlePriorityList();
        this.mLanguageSettings = languageSettings;
        if (!(this.mLanguageSettings == null || TextUtils.isEmpty(this.mLanguageSettings.subtitleCode))) {
            this.mSubtitleCodeList = new ArrayList();
            this.mSubtitleCodeList.add(this.mLanguageSettings.subtitleCode);
        }
        if (this.mLanguageSettings != null) {
            AudioTrackManager.getInstance().createLocalAudioTrackList(this.mLanguageSettings.audioTrackCode);
        }
        setupInfo();
    }

    /**
     * Both lists are built before setupInfo because obtainCode checks codes against
     * mSubtitleCodeList and falls back on mDefaultSubtitleList.
     */
    public void createSubtitleInfo(Context context, VideoFileBean videoFileBean, LanguageSettings languageSettings) {
        reset();
        createSubtitlePriorityList();
        if (videoFileBean != null) {
            this.mContext = context;
            this.mLanguageSettings = languageSettings;
            this.mDefaultSubtitleMap = videoFileBean.defaultSubtitleMap;
            this.mSubtitleMap = videoFileBean.subtitleMap;
            this.mDefaultSubtitleList = createSubtitleCodeList(this.mDefaultSubtitleMap);
            this.mSubtitleCodeList = createSubtitleCodeList(this.mSubtitleMap);
            setupInfo();
        }
    }

    /**
     * Leaves mCode, mIndex, mUri and mContext untouched, so a later create that builds no list
     * keeps the previous selection.
     */
    public void reset() {
        LogInfo.log("SubtitleTrace", "复位...");
        this.mDefaultSubtitleMap = null;
        this.mSubtitleMap = null;
        this.mDefaultSubtitleList = null;
        this.mSubtitleCodeList = null;
        this.mLanguageSettings = null;
    }

    /**
     * Sets the code directly, with no fallback chain and no render switch; a null code or an
     * unbuilt list makes obtainIndex throw NullPointerException.
     */
    public void setCode(String code) {
        LogInfo.log("SubtitleTrace", "设置字幕111 code = " + code);
        this.mCode = code;
        saveSubtitleCode(this.mCode);
        this.mIndex = obtainIndex();
        this.mUri = obtainUri();
    }

    /**
     * Holder idiom: the instance is created on first call, and the JVM guards the class
     * initialization.
     */
    public static SubtitleInfoManager getInstance() {
        return ManagerHolder.instance;
    }

    public String getCode() {
        return this.mCode;
    }

    /**
     * Returns the internal list itself; it stays null until a list is built, and
     * SubtitleRenderManager.start then refuses online sources.
     */
    public ArrayList<String> getCodeList() {
        return this.mSubtitleCodeList;
    }

    public int getIndex() {
        return this.mIndex;
    }

    /**
     * Returns the last saved code, or "" when none was saved.
     */
    public String getSubtitleInfoCode() {
        return AudioTrackManager.getInstance().getAudioTrackSharedPreferences().getString("subtitle_info_code", "");
    }

    public Uri getUri() {
        return this.mUri;
    }

    private static class ManagerHolder {
        private static SubtitleInfoManager instance = new SubtitleInfoManager();
    }
}
