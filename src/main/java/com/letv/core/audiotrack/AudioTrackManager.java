/*
 * Chooses which audio track of a video to play and keeps the choice for the player UI. obtainId is
 * the entry point: parseAudioTrackInfo loads the default-track map and the track map for the
 * current bitrate level into shared fields, then the selection steps are tried in a fixed order
 * until one yields a non-empty id. updateById then records the matching language code and list
 * index and writes them to SharedPreferences. Track maps are keyed "<languageCode>_<qualityCode>"
 * and map to a track id, so each lookup joins a language code with the quality from
 * obtainAudioQuality. setCode switches to manual selection, and the next obtainId tries the user's
 * code first.
 */
package com.letv.core.audiotrack;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.letv.base.R;
import com.letv.core.BaseApplication;
import com.letv.core.bean.LanguageSettings;
import com.letv.core.bean.VideoFileBean;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Set;

public class AudioTrackManager {

    /**
     * Language codes used as the first half of track-map keys; the values are compared as decimal
     * integers when sorted.
     */
    public interface LANGUAGE {
        String MANDARIN = "1000";   // 普通话
        String CANTONESE = "1001";  // 粤语
        String ENGLISH = "1002";    // 英语
        String KOREAN  = "1003";    // 韩语
        String JAPANESE = "1004";   // 日语
        String RUSSIAN  = "1005";   // 俄语
        String FRENCH = "1006";     // 法语
        String GERMAN = "1007";     // 德语
        String ITALIAN = "1008";    // 意大利语
        String SPANISH = "1009";    // 西班牙语
        String OTHER = "1010";      // 其它
    }

    public static final String AUDIO_TRACK_CODE = "audio_track_code";
    public static final String AUDIO_TRACK_ID = "audio_track_id";

    /**
     * Quality codes used as the second half of track-map keys; obtainAudioQuality picks one of
     * these.
     */
    public interface QUALITY {
        String AAC_LOW = "1000";
        String AAC_MIDDLE = "1001";
        String AAC_HIGH = "1002";
        String DOLBY_HIGH = "1003";
        String DTS_HIGH = "1004";
    }

    /**
     * Orders numeric code strings by their integer value, e.g. "1002" after "1000".
     * Integer.valueOf throws NumberFormatException for a non-numeric code. Equal values return -1,
     * never 0.
     */
    private class SortManner implements Comparator {
        @Override
        public int compare(Object a, Object b) {
            int A = Integer.valueOf((String) a);
            int B = Integer.valueOf((String) b);
            return (A > B) ? 1 : -1;
        }
    }

    /**
     * Builds the code list from a single code outside the parse flow, lazily creating the list. A
     * list of zero or one entries is kept and appended to, so it can grow to two. A longer list is
     * cleared first.
     */
    public void createLocalAudioTrackList(String audioTrackCode) {
        if (mCodeList == null) {
            mCodeList = new ArrayList<>();
        }
        if (mCodeList.size() > 1) {
            mCodeList.clear();
        }
        mCodeList.add(audioTrackCode);
    }

    /**
     * Collects the distinct language prefixes of mMap's keys and sorts them numerically. For
     * example, keys "1002_1001", "1000_1000" and "1000_1001" give ["1000", "1002"]. It returns
     * null, not an empty list, when mMap is null or empty.
     */
    private ArrayList<String> createCodeList() {
        ArrayList<String> codeList = null;
        if (!BaseTypeUtils.isMapEmpty(mMap)) {
            codeList = new ArrayList<>();
            Set<String> keySet = mMap.keySet();
            String value;
            for (String key : keySet) {
                String[] array = key.split("_");
                value = array[0];
                if (!codeList.contains(value)) {
                    codeList.add(value);
                }
            }
            Collections.sort(codeList, new SortManner());
        }
        return codeList;
    }

    /**
     * Returns the position of code in mCodeList, or -1 if absent. mCodeList must be non-null when
     * this is called.
     */
    private int findIndexByCode(String code) {
        for (int i = 0; i < mCodeList.size(); i++) {
            String string = mCodeList.get(i);
            if (string.equals(code)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sorted language codes offered for the current level, indexed by mIndex; null after reset.
     */
    private ArrayList<String> mCodeList;

    /**
     * Default-track map from the video bean; only the language prefix of its keys is used.
     */
    private HashMap<String, String> mDefaultMap;

    /**
     * Id from the latest setCode or updateById call.
     */
    private String mId;

    /**
     * True until setCode or setAutoSelected(false); while false, obtainId tries the user's code
     * first.
     */
    private boolean mAutoSelected = true;   // 是否自动选择

    /**
     * Position of mCode in mCodeList, -1 until a match is found.
     */
    private int mIndex = -1;

    /**
     * Track map for the current bitrate level, keyed "<lang>_<quality>" with track ids as values.
     */
    private HashMap<String, String> mMap;

    /**
     * Takes the language prefix from the default map's keys and pairs it with the current quality.
     * With several keys, lang ends as the prefix of the last key iterated. A missing combination
     * gives null from HashMap.get, which TextUtils.isEmpty in obtainId treats as empty.
     */
    private String obtainIdByDefault() {
        String id = "";
        if (!BaseTypeUtils.isMapEmpty(mDefaultMap)) {
            String lang = "";
            String quality;
            Set<String> keySet = mDefaultMap.keySet();
            for (String key : keySet) {
                String[] array = key.split("_");
                lang = array[0];
            }
            quality = obtainAudioQuality();
            if (!BaseTypeUtils.isMapEmpty(mMap)) {
                id = mMap.get(lang + "_" + quality);
            }
            LogInfo.log("audiotrack", "根据<2>默认音轨确定的 lang = " + lang);
            LogInfo.log("audiotrack", "根据<2>默认音轨确定的 atype = " + quality);
            LogInfo.log("audiotrack", "根据<2>默认音轨确定的 id = " + id);
        }
        return id;
    }

    /**
     * Last-resort step: finds the first key starting with the lowest sorted language code and
     * takes its id, whatever its quality. For example, code "1000" matches "1000_1002" even when
     * the current quality is "1000".
     */
    private String obtainIdByFirstItem() {
        String id = "";
        if (!BaseTypeUtils.isListEmpty(mCodeList)) {
            String code = mCodeList.get(0);
            Set<String> keySet = mMap.keySet();
            for (String key : keySet) {
                if (key.startsWith(code)) {
                    id = mMap.get(key);
                    // key.split("_")[1] assumes every key contains an underscore.
                    LogInfo.log("audiotrack", "audio: 根据<5>音轨优先级确定的 lang = " + key.split("_")[0]);
                    LogInfo.log("audiotrack", "audio: 根据<5>音轨优先级确定的 atype = " + key.split("_")[1]);
                    LogInfo.log("audiotrack", "audio: 根据<5>音轨优先级确定的 id = " + id);
                    break;
                }
            }
        }
        return id;
    }

    /**
     * Looks up the track whose language matches the device locale at the current quality.
     */
    private String obtainIdByPhoneLanguage() {
        String lang = obtainPhoneLanguage();
        String quality = obtainAudioQuality();
        String id = "";
        if (!BaseTypeUtils.isMapEmpty(mMap)) {
            id = mMap.get(lang + "_" + quality);
        }
        LogInfo.log("audiotrack", "根据<3>手机端系统语言和音质确定的 lang = " + lang);
        LogInfo.log("audiotrack", "根据<3>手机端系统语言和音质确定的 atype = " + quality);
        LogInfo.log("audiotrack", "根据<3>手机端系统语言和音质确定的 id = " + id);
        return id;
    }

    /**
     * Walks mPriorityList in order and takes the first language present at the current quality.
     * OTHER is not in the list, so it is never chosen here.
     */
    private String obtainIdByPriority() {
        String quality = obtainAudioQuality();
        String id = "";
        String lang = "";
        for (String item : mPriorityList) {   // 按照优先级顺序对应，
            if (!BaseTypeUtils.isMapEmpty(mMap) && mMap.containsKey(item + "_" + quality)) {   // 得到此优先级组合，停止循环
                lang = item;
                id = mMap.get(item + "_" + quality);
                break;
            }
        }
        LogInfo.log("audiotrack", "audio: 根据<4>音轨优先级确定的 lang = " + lang);
        LogInfo.log("audiotrack", "audio: 根据<4>音轨优先级确定的 atype = " + quality);
        LogInfo.log("audiotrack", "audio: 根据<4>音轨优先级确定的 id = " + id);
        return id;
    }

    /**
     * Uses the remembered language from languageSettings. It sets mCode even when the lookup then
     * finds no id.
     */
    private String obtainIdByRecord(LanguageSettings languageSettings) {
        String id = "";
        if (languageSettings != null && !BaseTypeUtils.isMapEmpty(mMap)) {
            String code = languageSettings.audioTrackCode;
            mCode = code;
            String quality = obtainAudioQuality();
            id = mMap.get(code + "_" + quality);
            LogInfo.log("audiotrack", "AudioTrackManager 1> 从语言数据表取得 音轨code = " + languageSettings.audioTrackCode + " |  " + "解析出ID = " + id);
        }
        return id;
    }

    /**
     * Looks up the user's chosen code at the current quality. With mCode null, the key becomes
     * "null_<quality>".
     */
    private String obtainIdBySelection() {
        String id = "";
        if (!BaseTypeUtils.isMapEmpty(mMap)) {
            String code = mCode;
            String quality = obtainAudioQuality();
            id = mMap.get(code + "_" + quality);
            LogInfo.log("audiotrack", "audio: 用户选择了音轨 " + mCode + " | id = " + id);
        }
        return id;
    }

    /**
     * Picks the address entry at currentPlayLevel from normalAddressArr and returns its track map.
     * It returns null if no entry is found.
     */
    private HashMap<String, String> obtainMap(VideoFileBean videoFileBean, int currentPlayLevel) {
        HashMap<String, String> map = null;
        VideoFileBean.VideoSchedulingAddress videoAddress = BaseTypeUtils.getElementFromArray
                (videoFileBean.normalAddressArr, currentPlayLevel);
        if (videoAddress != null) {
            map = videoAddress.audioTracksMap;   // 与当前码率对应的音轨Map
        }
        return map;
    }

    /**
     * Maps the locale's language to a LANGUAGE code by suffix, e.g. "zh" gives "1000" and "en"
     * gives "1002". Any unmatched language gives OTHER. CANTONESE is never produced here.
     */
    private String obtainPhoneLanguage() {
        String lang;
        Context mContext = BaseApplication.getInstance();
        String language = mContext.getResources().getConfiguration().locale.getLanguage();
        if (language.endsWith("zh")) {
            lang = LANGUAGE.MANDARIN;  // 普通话
        } else if (language.endsWith("en")) {
            lang = LANGUAGE.ENGLISH;   // 英语
        } else if (language.endsWith("ko")) {
            lang = LANGUAGE.KOREAN;    // 韩语
        } else if (language.endsWith("ja")) {
            lang = LANGUAGE.JAPANESE;  // 日语
        } else if (language.endsWith("ru")) {
            lang = LANGUAGE.RUSSIAN;   // 俄语
        } else if (language.endsWith("fr")) {
            lang = LANGUAGE.FRENCH;    // 法语
        } else if (language.endsWith("de")) {
            lang = LANGUAGE.GERMAN;    // 德语
        } else if (language.endsWith("it")) {
            lang = LANGUAGE.ITALIAN;   // 意大利语
        } else if (language.endsWith("es")) {
            lang = LANGUAGE.SPANISH;   // 西班牙语
        } else {                       // 其它
            lang = LANGUAGE.OTHER;
        }
        LogInfo.log("audiotrack", "lang = " + lang);
        return lang;
    }

    /**
     * Must run before any lookup, since the other steps read mMap, mDefaultMap, mCodeList,
     * mPlayLevel and mIsDolby. A null videoBean leaves all three collections null after reset, so
     * obtainId skips selection.
     */
    private void parseAudioTrackInfo(VideoFileBean videoBean, int currentPlayLevel, boolean isDolby) {
        reset();
        LogInfo.log("audiotrack", "解析音轨信息...begin");
        if (videoBean != null) {
            mPlayLevel = currentPlayLevel;
            mIsDolby = isDolby;
            mDefaultMap = videoBean.defaultAudioTrackMap;
            mMap = obtainMap(videoBean, currentPlayLevel);
            mCodeList = createCodeList();
            LogInfo.log("audiotrack", "解析音轨信息...end");
        }
    }

    /**
     * commit() writes synchronously, so the value is on disk before the method returns.
     */
    private void saveAudioTrackCode(String audioTrackCode) {
        SharedPreferences sharePreferences = getAudioTrackSharedPreferences();
        Editor edit = sharePreferences.edit();
        edit.putString(AUDIO_TRACK_CODE, audioTrackCode);
        edit.commit();
    }

    private void saveAudioTrackId(String audioTrackId) {
        SharedPreferences sharePreferences = getAudioTrackSharedPreferences();
        Editor edit = sharePreferences.edit();
        edit.putString(AUDIO_TRACK_ID, audioTrackId);
        edit.commit();
    }

    /**
     * Finds the map key whose value equals id. It then sets mIndex and mCode from that key's
     * language if the language is in mCodeList. The stored AUDIO_TRACK_ID is this key, e.g.
     * "1000_1001", not the id value. If no key matches, an empty key is saved and mCode keeps its
     * previous value.
     */
    private void updateById(String id) {
        mId = id;
        if (!BaseTypeUtils.isMapEmpty(mMap)) {
            String key = "";
            Set<String> keySet = mMap.keySet();
            for (String item : keySet) {
                String value = mMap.get(item);
                // Every value in mMap must be non-null for this equals call.
                if (value.equals(id)) {
                    key = item;
                    break;
                }
            }
            if (!TextUtils.isEmpty(key)) {
                String[] array = key.split("_");
                String code = array[0];
                for (int i = 0; i < mCodeList.size(); i++) {
                    String item = mCodeList.get(i);
                    if (code.equals(item)) {  // 设置对应的音轨code到列表，及根据key设置到列表索引值到mIndex
                        mIndex = i;
                        mCode = code;
                        break;
                    }
                }
            }
            saveAudioTrackId(key);  // 音轨id存入SP
            saveAudioTrackCode(mCode);
        }
    }

    /**
     * Fallback language order filled by the constructor, used by obtainIdByPriority.
     */
    private ArrayList<String> mPriorityList = new ArrayList<>();

    /**
     * Dolby overrides everything and gives DOLBY_HIGH. Otherwise levels up to 2 give AAC_LOW, 3–4
     * give AAC_MIDDLE, and 5 or more give AAC_HIGH. For example, level 3 without Dolby gives
     * "1001".
     */
    public String obtainAudioQuality() {
        String audioType;
        if (mIsDolby) {    // 杜比音
            audioType = QUALITY.DOLBY_HIGH;
        } else {   // 根据清晰度确定音质
            if (mPlayLevel <= 2) {
                audioType = QUALITY.AAC_LOW;
            } else if (mPlayLevel <= 4) {
                audioType = QUALITY.AAC_MIDDLE;
            } else {
                audioType = QUALITY.AAC_HIGH;
            }
        }
        return audioType;
    }

    // 根据现在的清晰度和语言设置得到相应的音轨
    // 1. 如果记忆已经有语言则根据记忆
    // 2. 根据默认语言
    // 3. 根据系统语言
    // 4. 根据优先级
    // 5. 语言组合中第一项
    public String obtainId(VideoFileBean videoBean, LanguageSettings languageSettings, int currentPlayLevel, boolean isDolby) {   // 根据语言和清晰度返回正确的id
        // Stays empty when the level has no track map; then nothing is saved and mId, mCode and
        // mIndex are left unchanged.
        String id = "";
        parseAudioTrackInfo(videoBean, currentPlayLevel, isDolby);
        if (!BaseTypeUtils.isMapEmpty(mMap)) {   // 有音轨信息
            if (!mAutoSelected) {  // 音轨用户自选
                LogInfo.log("audiotrack", "音轨 用户自选");
                id = obtainIdBySelection();
            }
            // Also reached when manual selection finds nothing at this level, so the automatic
            // steps act as a fallback for the user's choice.
            if (TextUtils.isEmpty(id)) {  // 自动选择音轨
                id = obtainIdByRecord(languageSettings);
                if (TextUtils.isEmpty(id)) {
                    LogInfo.log("audiotrack", "AudioTrackManager 2> 从默认音轨中获取");
                    id = obtainIdByDefault();
                }
                if (TextUtils.isEmpty(id)) {
                    LogInfo.log("audiotrack", "AudioTrackManager 3> 根据系统当前语言获取");
                    id = obtainIdByPhoneLanguage();
                }
                if (TextUtils.isEmpty(id)) {
                    LogInfo.log("audiotrack", "AudioTrackManager 4> 根据按照音轨优先级获取");
                    id = obtainIdByPriority();
                }
                if (TextUtils.isEmpty(id)) {
                    LogInfo.log("audiotrack", "AudioTrackManager 5> 取当前清晰度下音轨第一项");
                    id = obtainIdByFirstItem();
                }
            }
            // Runs even if every step failed, and then saves an empty key.
            updateById(id);
        }
        return id;
    }

    /**
     * 根据列表索引获取语言对应的字符串描述
     *
     * @param index 列表中的位置索引
     */
    public String obtainLanguageBy(int index) {
        String languageStr = "";
        // Out-of-range indexes or an empty list give an empty string.
        if (!BaseTypeUtils.isListEmpty(mCodeList) && index >= 0 && index < mCodeList.size()) {
            String code = mCodeList.get(index);
            languageStr = obtainLanguageBy(code);
        }
        return languageStr;
    }

    /**
     * 获取语言对应的字符串描述
     *
     * @param code 语言代码
     */
    private String obtainLanguageBy(String code) {
        String languageStr = "";
        Context context = BaseApplication.getInstance().getApplicationContext();
        if (TextUtils.isEmpty(code)) {
            return languageStr;
        }
        // Codes not in LANGUAGE give an empty string.
        switch (code) {
            case LANGUAGE.MANDARIN:
                languageStr = context.getString(R.string.lang_mandarin);
                break;
            case LANGUAGE.CANTONESE:
                languageStr = context.getString(R.string.lang_cantonese);
                break;
            case LANGUAGE.ENGLISH:
                languageStr = context.getString(R.string.lang_english);
                break;
            case LANGUAGE.KOREAN:
                languageStr = context.getString(R.string.lang_korean);
                break;
            case LANGUAGE.JAPANESE:
                languageStr = context.getString(R.string.lang_japanese);
                break;
            case LANGUAGE.RUSSIAN:
                languageStr = context.getString(R.string.lang_russian);
                break;
            case LANGUAGE.FRENCH:
                languageStr = context.getString(R.string.lang_french);
                break;
            case LANGUAGE.GERMAN:
                languageStr = context.getString(R.string.lang_genman);
                break;
            case LANGUAGE.ITALIAN:
                languageStr = context.getString(R.string.lang_italian);
                break;
            case LANGUAGE.SPANISH:
                languageStr = context.getString(R.string.lang_spanish);
                break;
            case LANGUAGE.OTHER:
                languageStr = context.getString(R.string.lang_other);
                break;
        }
        return languageStr;
    }

    /**
     * 重置所有变量
     */
    public void reset() {
        // Only the parsed collections are cleared; mCode, mId, mIndex and mAutoSelected keep their
        // values across videos.
        mCodeList = null;
        mDefaultMap = null;
        mMap = null;
    }

    public void setAutoSelected(boolean autoSelected) {
        mAutoSelected = autoSelected;
    }

    /**
     * Works against the map loaded by the last obtainId call, so the id and index reflect that
     * video and level.
     */
    public void setCode(String code) {
        mAutoSelected = false;
        mCode = code;
        mId = obtainIdBySelection();
        mIndex = findIndexByCode(mCode);
        LogInfo.log("audiotrack", "用户选择了音轨语言: " + obtainLanguageBy(mCode));
        LogInfo.log("audiotrack", "用户选择了的音轨ID: " + mId);
        LogInfo.log("audiotrack", "用户选择了的音轨索引: " + mIndex);
    }

    /**
     * Language code of the current track, set by setCode, obtainIdByRecord or updateById.
     */
    private String mCode;     // 语言所对应的字符串

    /**
     * Bitrate level from the last parse; it selects the AAC quality.
     */
    private int mPlayLevel;     // 清晰度

    private boolean mIsDolby;   // 是否杜比

    private AudioTrackManager() {
        mPriorityList.add(LANGUAGE.MANDARIN);
        mPriorityList.add(LANGUAGE.ENGLISH);
        mPriorityList.add(LANGUAGE.CANTONESE);
        mPriorityList.add(LANGUAGE.KOREAN);
        mPriorityList.add(LANGUAGE.JAPANESE);
        mPriorityList.add(LANGUAGE.FRENCH);
        mPriorityList.add(LANGUAGE.RUSSIAN);
        mPriorityList.add(LANGUAGE.GERMAN);
        mPriorityList.add(LANGUAGE.ITALIAN);
        mPriorityList.add(LANGUAGE.SPANISH);
    }

    /**
     * The nested holder class is initialized on the first getInstance call, which builds the
     * single shared instance lazily and thread-safely.
     */
    private static class ManagerHolder {

        private static AudioTrackManager instance = new AudioTrackManager();
    }

    public static AudioTrackManager getInstance() {
        return ManagerHolder.instance;
    }

    public String getAudioTrackCode() {
        return getAudioTrackSharedPreferences().getString(AUDIO_TRACK_CODE, "");
    }

    public String getAudioTrackId() {
        return getAudioTrackSharedPreferences().getString(AUDIO_TRACK_ID, "");
    }

    public SharedPreferences getAudioTrackSharedPreferences() {
        // MODE_MULTI_PROCESS makes the file reread when other processes change it.
        return BaseApplication.getInstance().getSharedPreferences(CURRENT_AUDIO_TRACK_SUBTITLE_SP, Context.MODE_MULTI_PROCESS);
    }

    public String getCode() {
        return mCode;
    }

    /**
     * Returns the live list, not a copy; it is null when no track map is loaded.
     */
    public ArrayList<String> getCodeList() {
        return mCodeList;
    }

    public String getCurrentId() {
        return mId;
    }

    public int getIndex() {
        return mIndex;
    }

    public ArrayList<String> getPriorityList() {
        return mPriorityList;
    }

    /**
     * True only when the address at playLevel carries a non-null track map. It does not touch the
     * manager's state.
     */
    public boolean isAudioTrackVideo(VideoFileBean videoBean, int playLevel) {
        HashMap<String, String> audioTrackMap = obtainMap(videoBean, playLevel);
        return audioTrackMap != null;
    }

    public static final String CURRENT_AUDIO_TRACK_SUBTITLE_SP = "current_audio_track_subtitle_sp";
}
