package com.letv.core.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.letv.core.BaseApplication;

import device.DeviceInfo2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's settings and the user's state, kept in SharedPreferences: each value is written by its
 * setter and read back by its getter under the same key, with a default until it is written.
 */
public class PreferencesManager {
    public static final String PREFERENCES_NAME = "letv_settings";
    private static PreferencesManager sInstance;

    public static synchronized PreferencesManager getInstance() {
        if (sInstance == null) {
            sInstance = new PreferencesManager();
        }
        return sInstance;
    }

    /** The application's preferences file (the platform keeps one instance of it). */
    private SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** Logged in while a login token is stored. */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getSso_tk());
    }

    /** Keeps the signed-in user: ids, names, picture, contacts and the login token. */
    public void loginUser(String userId, String userName, String nickName, String headImage, String mobile, String email, String ssoTk) {
        prefs().edit().putString("userId", userId).putString("userName", userName).putString("nickName", nickName)
                .putString("userHeadImage", headImage).putString("userMobile", mobile).putString("email", email)
                .putString("sso_tk", ssoTk).apply();
    }

    /** Forgets the user: token, ids, names and vip state. */
    public void logoutUser() {
        prefs().edit().remove("sso_tk").remove("head_tk").remove("userId").remove("userName")
                .remove("nickName").remove("userHeadImage").remove("userMobile").remove("email")
                .remove("userGender").remove("vip").remove("sViP").remove("vipGrowthLevel")
                .remove("vipCancelTime").remove("seniorVipCancelTime").remove("lastdays").remove("shareToken")
                .remove("shareUserId").remove("userType").apply();
    }

    /** Keeps the user's membership: member, senior member, the end of each (ms) and the seconds left (negative once ended). */
    public void keepVip(boolean vip, boolean sVip, long cancelTime, long seniorCancelTime, long lastdays) {
        prefs().edit().putBoolean("vip", vip).putBoolean("sViP", sVip).putLong("vipCancelTime", cancelTime)
                .putLong("seniorVipCancelTime", seniorCancelTime).putLong("lastdays", lastdays).apply();
    }

    /** Marks the user as no longer new. */
    public void setTheFirstUser() {
        prefs().edit().putBoolean("theFirstUser", false).apply();
    }

    /** Toggles whether the comment-like dialog is shown. */
    public void setCommentLikeDialog() {
        prefs().edit().putBoolean("commentLikeDialogShow", !getCommentLikeDialogShow()).apply();
    }

    /** Records when the vip page tip was shown. */
    public void showedVipPageTip(long time) {
        prefs().edit().putLong("showedVipPageTipTime", time).apply();
    }

    public boolean getShowedVipPageTip() {
        return prefs().getLong("showedVipPageTipTime", 0L) != 0L;
    }

    public boolean getPluginInstallState(String name) {
        return !TextUtils.isEmpty(getPluginVersion(name));
    }

    public String getPluginVersion(String name) {
        return prefs().getString("pluginVersion_" + name, "");
    }

    public void setPluginVersion(String name, String version) {
        prefs().edit().putString("pluginVersion_" + name, version).apply();
    }

    public String getInformProtocolList(String protocolId) {
        return prefs().getString("informProtocol_" + protocolId, "");
    }

    public void setInformProtocolList(String protocolId, String version) {
        prefs().edit().putString("informProtocol_" + protocolId, version).apply();
    }

    public void setPlayByTicketTime(String vid, long time) {
        prefs().edit().putLong("playByTicketTime_" + vid, time).apply();
    }

    public long getPlayByTicketTime(String vid) {
        return prefs().getLong("playByTicketTime_" + vid, 0L);
    }

    public void setAllPushData(String lastPushTime, String pushData) {
        prefs().edit().putString("allPushTime", lastPushTime).putString("allPushData", pushData).apply();
    }

    /** Records the version code at which the push permission guide was shown. */
    public void setPushPermissionGuideDialog(int versionCode, boolean shown) {
        prefs().edit().putInt("pushPermissionGuideVersion", shown ? versionCode : 0).apply();
    }

    public int isShowPushPermissionGuideDialog() {
        return prefs().getInt("pushPermissionGuideVersion", 0);
    }

    /** When the attendance was last recorded (setLastAttendanceTime). */
    public long getAttendanceCacheTime() {
        return prefs().getLong("lastAttendanceTime", 0L);
    }

    /** The search box words, stored comma-separated; null when none are stored. */
    public String[] getSearchWordsInfo() {
        String words = prefs().getString("searchWordsInfo", null);
        return TextUtils.isEmpty(words) ? null : words.split(",");
    }

    public boolean getAfterPrileTraChanged() {
        return prefs().getBoolean("afterPrileTraChanged", false);
    }

    public boolean getAgreePrivacyProtocol() {
        return prefs().getBoolean("agreePrivacyProtocol", false);
    }

    public int getAlbumPageCardVersion() {
        return prefs().getInt("albumPageCardVersion", 0);
    }

    public float getAlbumPlaySpeed() {
        return prefs().getFloat("albumPlaySpeed", 1.0f);
    }

    public boolean getAppFirstInstallByPcode() {
        return prefs().getBoolean("appFirstInstallByPcode", false);
    }

    public String getBPlayerEndANDCountdownAdId() {
        return prefs().getString("bPlayerEndANDCountdownAdId", "");
    }

    public String getBPlayerEndAdId() {
        return prefs().getString("bPlayerEndAdId", "");
    }

    public boolean getBanFanYouKuEnable() {
        return prefs().getBoolean("banFanYouKuEnable", false);
    }

    public boolean getBarrageSwitch() {
        return prefs().getBoolean("barrageSwitch", true);
    }

    public boolean getBooleanProtoBuf() {
        return prefs().getBoolean("booleanProtoBuf", false);
    }

    public boolean getBottomRecommendSwitch() {
        return prefs().getBoolean("bottomRecommendSwitch", false);
    }

    public float getBritness() {
        return prefs().getFloat("britness", -1f);
    }

    public String getCacheAdPosid() {
        return prefs().getString("cacheAdPosid", "");
    }

    public String getCardSort() {
        return prefs().getString("cardSort", "");
    }

    public boolean getCarrierEvnSwitch() {
        return prefs().getBoolean("carrierEvnSwitch", false);
    }

    public boolean getCarrierSDKOpenedLiveSwitch() {
        return prefs().getBoolean("carrierSDKOpenedLiveSwitch", false);
    }

    public boolean getCashierRenewEnable() {
        return prefs().getBoolean("cashierRenewEnable", false);
    }

    public boolean getCashierhytqEnable() {
        return prefs().getBoolean("cashierhytqEnable", false);
    }

    public boolean getChannelNavigationChange() {
        return prefs().getBoolean("channelNavigationChange", false);
    }

    public boolean getCommentLikeDialogShow() {
        return prefs().getBoolean("commentLikeDialogShow", false);
    }

    public long getContinuePayDialogData() {
        return prefs().getLong("continuePayDialogData", 0L);
    }

    public int getCopyright() {
        return prefs().getInt("copyright", 0);
    }

    public int getCurrentDownloadStream() {
        return prefs().getInt("currentDownloadStream", 0);
    }

    public void setCurrentDownloadStream(int value) {
        prefs().edit().putInt("currentDownloadStream", value).apply();
    }

    public int getCurrentVersionOpenTimes() {
        return prefs().getInt("currentVersionOpenTimes", 0);
    }

    public String getDataNum() {
        return prefs().getString("dataNum", "");
    }

    public boolean getDebugCdeEnable() {
        return prefs().getBoolean("debugCdeEnable", false);
    }

    public int getDlna() {
        return prefs().getInt("dlna", 1);
    }

    public String getDuId() {
        return prefs().getString("duId", "");
    }

    public String getEmail() {
        return prefs().getString("email", "");
    }

    public String getExitAppAdPosid() {
        return prefs().getString("exitAppAdPosid", "");
    }

    public boolean getFangZhouFrontExtraEnable() {
        return prefs().getBoolean("fangZhouFrontExtraEnable", false);
    }

    public boolean getFangZhouFrontHalfExtraEnable() {
        return prefs().getBoolean("fangZhouFrontHalfExtraEnable", false);
    }

    public long getFeedPosterTime() {
        return prefs().getLong("feedPosterTime", 0L);
    }

    public JSONObject getFindTimeStamp() {
        String json = prefs().getString("findTimeStamp", null);
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public long getFirstInstallTime() {
        return prefs().getLong("firstInstallTime", 0L);
    }

    public boolean getFirstLoadLunboChannel() {
        return prefs().getBoolean("firstLoadLunboChannel", false);
    }

    public boolean getForceReplaceFangzhouFrontEnable() {
        return prefs().getBoolean("forceReplaceFangzhouFrontEnable", false);
    }

    public int getFrontAdApperYZCount() {
        return prefs().getInt("frontAdApperYZCount", 0);
    }

    public String getFrontAdTime() {
        return prefs().getString("frontAdTime", "5");
    }

    public String getFrontAdUUid() {
        return prefs().getString("frontAdUUid", "");
    }

    public boolean getGameCenterEnable() {
        return prefs().getBoolean("gameCenterEnable", false);
    }

    public JSONObject getGameCenterTimeStamp() {
        String json = prefs().getString("gameCenterTimeStamp", null);
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public int getGuideCommentDialogShowed() {
        return prefs().getInt("guideCommentDialogShowed", 0);
    }

    public String getGuideCommentSwitchStatus() {
        return prefs().getString("guideCommentSwitchStatus", "");
    }

    public boolean getHalfBannerAdEnable() {
        return prefs().getBoolean("halfBannerAdEnable", false);
    }

    public boolean getHalfForceReplaceFangzhouFrontEnable() {
        return prefs().getBoolean("halfForceReplaceFangzhouFrontEnable", false);
    }

    public boolean getHasDiscountItems() {
        return prefs().getBoolean("hasDiscountItems", false);
    }

    public boolean getHasEditCard() {
        return prefs().getBoolean("hasEditCard", false);
    }

    public boolean getHasShowHotUserGuide() {
        return prefs().getBoolean("hasShowHotUserGuide", false);
    }

    public boolean getHasShowSecondRecieveVip() {
        return prefs().getBoolean("hasShowSecondRecieveVip", false);
    }

    public boolean getHasShowUserGuide() {
        return prefs().getBoolean("hasShowUserGuide", false);
    }

    public String getHead_tk() {
        return prefs().getString("head_tk", "");
    }

    public String getHomeHotAdPositions() {
        return prefs().getString("homeHotAdPositions", "");
    }

    public boolean getHomeHotSwitch() {
        return prefs().getBoolean("homeHotSwitch", false);
    }

    public String getHomeMemberSwitchStatus() {
        return prefs().getString("homeMemberSwitchStatus", "");
    }

    public boolean getHomeWaterFallEnable() {
        return prefs().getBoolean("homeWaterFallEnable", false);
    }

    public boolean getHotAutoPlay() {
        return prefs().getBoolean("hotAutoPlay", false);
    }

    public String getHotDropDownPic() {
        return prefs().getString("hotDropDownPic", "");
    }

    public boolean getHotSpotShow() {
        return prefs().getBoolean("hotSpotShow", false);
    }

    public boolean getHpPlayDlnaEnable() {
        return prefs().getBoolean("hpPlayDlnaEnable", false);
    }

    public boolean getHuazhonghuaEnable() {
        return prefs().getBoolean("huazhonghuaEnable", false);
    }

    public boolean getIreaderEnable() {
        return prefs().getBoolean("ireaderEnable", false);
    }

    public boolean getIsRegister() {
        return prefs().getBoolean("register", false);
    }

    public boolean getIsZhongChaoShareWeb() {
        return prefs().getBoolean("zhongChaoShareWeb", false);
    }

    public boolean getJiliAutoClose() {
        return prefs().getBoolean("jiliAutoClose", false);
    }

    public boolean getLZXEnable() {
        return prefs().getBoolean("lZXEnable", false);
    }

    public long getLast10PopTime() {
        return prefs().getLong("last10PopTime", 0L);
    }

    public long getLast10RunningTime() {
        return prefs().getLong("last10RunningTime", 0L);
    }

    public long getLastPosterShowTime() {
        return prefs().getLong("lastPosterShowTime", 0L);
    }

    public String getLastPosterUrl() {
        return prefs().getString("lastPosterUrl", "");
    }

    public long getLastVipBusinessShowTime() {
        return prefs().getLong("lastVipBusinessShowTime", 0L);
    }

    public long getLastdays() {
        return prefs().getLong("lastdays", 0L);
    }

    public boolean getLazySignEnable() {
        return prefs().getBoolean("lazySignEnable", false);
    }

    public String getLazySignImageUrl() {
        return prefs().getString("lazySignImageUrl", "");
    }

    public String getLazySignName() {
        return prefs().getString("lazySignName", "");
    }

    public String getLazySignUrl() {
        return prefs().getString("lazySignUrl", "");
    }

    public String getLeJDaoLiuGongJuLanImgUrl() {
        return prefs().getString("leJDaoLiuGongJuLanImgUrl", "");
    }

    public String getLeJDaoLiuGongJuLanSkipUrl() {
        return prefs().getString("leJDaoLiuGongJuLanSkipUrl", "");
    }

    public String getLeJDaoLiuPingLunImgUrl() {
        return prefs().getString("leJDaoLiuPingLunImgUrl", "");
    }

    public String getLeJDaoLiuPingLunSkipUrl() {
        return prefs().getString("leJDaoLiuPingLunSkipUrl", "");
    }

    public boolean getLeadingFloatEnable() {
        return prefs().getBoolean("leadingFloatEnable", false);
    }

    public boolean getLejianDaoliuEnable() {
        return prefs().getBoolean("lejianDaoliuEnable", false);
    }

    /** The device's OAID, as OaidFetcher saved it for this phone's maker. */
    public String getLetvOaid() {
        return DeviceInfo2.getValue(BaseApplication.getInstance(), DeviceInfo2.getManufacturer(), "oaid");
    }

    public boolean getListenModeEnable() {
        return prefs().getBoolean("listenModeEnable", false);
    }

    public boolean getLivePropEnable() {
        return prefs().getBoolean("livePropEnable", false);
    }

    public String getLocationCode() {
        return prefs().getString("locationCode", "");
    }

    public boolean getLoopPlay() {
        return prefs().getBoolean("loopPlay", false);
    }

    public boolean getMCNPopped() {
        return prefs().getBoolean("mCNPopped", false);
    }

    public boolean getMCNShowFirst() {
        return prefs().getBoolean("mCNShowFirst", false);
    }

    public int getMaxDownloadNum() {
        return prefs().getInt("maxDownloadNum", 1);
    }

    public void setMaxDownloadNum(int value) {
        prefs().edit().putInt("maxDownloadNum", value).apply();
    }

    public boolean getMelraTiaEnable() {
        return prefs().getBoolean("melraTiaEnable", false);
    }

    public String getMineCardSort() {
        return prefs().getString("mineCardSort", "");
    }

    public String getNetIp() {
        return prefs().getString("netIp", "");
    }

    public int getNewTransferCount() {
        return prefs().getInt("newTransferCount", 0);
    }

    public String getNickName() {
        return prefs().getString("nickName", "");
    }

    public void setNickName(String nickName) {
        prefs().edit().putString("nickName", nickName).apply();
    }

    public boolean getNormalIsSubscribe() {
        return prefs().getBoolean("normalIsSubscribe", false);
    }

    public int getOldTransferCount() {
        return prefs().getInt("oldTransferCount", 0);
    }

    public boolean getPageFullScreen() {
        return prefs().getBoolean("pageFullScreen", false);
    }

    public boolean getPersonalizationRemindState() {
        return prefs().getBoolean("personalizationRemindState", false);
    }

    public int getPlayFeedbackId() {
        return prefs().getInt("playFeedbackId", 0);
    }

    public int getPlayLevel() {
        return prefs().getInt("playLevel", -1);
    }

    public boolean getPreloadEnable() {
        return prefs().getBoolean("preloadEnable", false);
    }

    public boolean getPrileTraEnable() {
        return prefs().getBoolean("prileTraEnable", false);
    }

    public String getPrileTraPassword() {
        return prefs().getString("prileTraPassword", "");
    }

    public boolean getRecFilmTipClicked() {
        return prefs().getBoolean("recFilmTipClicked", false);
    }

    public int getReceiveVipActivityStatus() {
        return prefs().getInt("receiveVipActivityStatus", 0);
    }

    public String getReceiveVipActivityUrl() {
        return prefs().getString("receiveVipActivityUrl", "");
    }

    public String getRedPackageSDK() {
        return prefs().getString("redPackageSDK", "");
    }

    public String getRedPacketIdForStatistics() {
        return prefs().getString("redPacketIdForStatistics", "");
    }

    public boolean getSearchShortcut() {
        return prefs().getBoolean("searchShortcut", false);
    }

    public boolean getSegmentVideoEnable() {
        return prefs().getBoolean("segmentVideoEnable", false);
    }

    public long getSeniorVipCancelTime() {
        return prefs().getLong("seniorVipCancelTime", 0L);
    }

    public boolean getShanningEnable() {
        return prefs().getBoolean("shanningEnable", false);
    }

    public String getShareToken() {
        return prefs().getString("shareToken", "");
    }

    public String getShareUserId() {
        return prefs().getString("shareUserId", "");
    }

    public String getShareWords() {
        return prefs().getString("shareWords", "");
    }

    public boolean getShortVideoAdsShow() {
        return prefs().getBoolean("shortVideoAdsShow", false);
    }

    public int getShowedContinuePayDialogTime() {
        return prefs().getInt("showedContinuePayDialogTime", 0);
    }

    public boolean getSingleLiveStreamEnable() {
        return prefs().getBoolean("singleLiveStreamEnable", false);
    }

    public int getSoftKeyboardHeight() {
        return prefs().getInt("softKeyboardHeight", 0);
    }

    public String getSso_tk() {
        return prefs().getString("sso_tk", "");
    }

    public int getStatisticsAcrank() {
        return prefs().getInt("statisticsAcrank", 0);
    }

    public boolean getSuperIsSubscribe() {
        return prefs().getBoolean("superIsSubscribe", false);
    }

    public boolean getSupportCombine() {
        return prefs().getBoolean("supportCombine", false);
    }

    public String getTVSpreadMarkForV551() {
        return prefs().getString("tVSpreadMarkForV551", "");
    }

    public boolean getTheFirstUser() {
        return prefs().getBoolean("theFirstUser", true);
    }

    public boolean getThirdVideoEnable() {
        return prefs().getBoolean("thirdVideoEnable", false);
    }

    public String getTimeOfFloatInfoSuccess() {
        return prefs().getString("timeOfFloatInfoSuccess", "");
    }

    public String getTopNavigationType() {
        return prefs().getString("topNavigationType", "");
    }

    public long getUpdateTime() {
        return prefs().getLong("updateTime", 0L);
    }

    public long getUpgradeTime() {
        return prefs().getLong("upgradeTime", 0L);
    }

    public boolean getUseCombineM3u8() {
        return prefs().getBoolean("useCombineM3u8", false);
    }

    public String getUserGender() {
        return prefs().getString("userGender", "");
    }

    public String getUserHeadImage() {
        return prefs().getString("userHeadImage", "");
    }

    public String getUserId() {
        return prefs().getString("userId", "");
    }

    public String getUserMobile() {
        return prefs().getString("userMobile", "");
    }

    public String getUserName() {
        return prefs().getString("userName", "");
    }

    public boolean getUserPhoneNumberBindState() {
        return prefs().getBoolean("userPhoneNumberBindState", false);
    }

    public String getUserPidShowed() {
        return prefs().getString("userPidShowed", "");
    }

    public boolean getUserType() {
        return prefs().getBoolean("userType", false);
    }

    public boolean getUtp() {
        return prefs().getBoolean("utp", false);
    }

    public boolean getVipAgreementNewIconEnable() {
        return prefs().getBoolean("vipAgreementNewIconEnable", false);
    }

    public long getVipCancelTime() {
        return prefs().getLong("vipCancelTime", 0L);
    }

    public boolean getVipContinueAgreementNewIconEnable() {
        return prefs().getBoolean("vipContinueAgreementNewIconEnable", false);
    }

    public String getVipGrowthLevel() {
        return prefs().getString("vipGrowthLevel", "");
    }

    public boolean getWebAotuFull() {
        return prefs().getBoolean("webAotuFull", false);
    }

    public boolean getWebAotuPlay() {
        return prefs().getBoolean("webAotuPlay", false);
    }

    public boolean getWebAppEnable() {
        return prefs().getBoolean("webAppEnable", false);
    }

    public boolean getlejiantouping() {
        return prefs().getBoolean("lejiantouping", false);
    }

    public boolean isAllowMobileNetwork() {
        return prefs().getBoolean("allowMobileNetwork", false);
    }

    public boolean isCdeEnable() {
        return prefs().getBoolean("cdeEnable", false);
    }

    public boolean isFirstVote() {
        return prefs().getBoolean("firstVote", true);
    }

    public boolean isH265Enable() {
        return prefs().getBoolean("h265Enable", false);
    }

    public boolean isLinkShellSwitch() {
        return prefs().getBoolean("linkShellSwitch", false);
    }

    public boolean isNeedUpdate() {
        return prefs().getBoolean("needUpdate", false);
    }

    public boolean isNewCoreEnable() {
        return prefs().getBoolean("newCoreEnable", false);
    }

    public boolean isPelbeNiaEnabled() {
        return prefs().getBoolean("pelbeNiaEnabled", false);
    }

    public boolean isPush() {
        return prefs().getBoolean("push", true);
    }

    public boolean isRecommand() {
        return prefs().getBoolean("recommand", true);
    }

    public boolean isRemoteControllerEnable() {
        return prefs().getBoolean("remoteControllerEnable", false);
    }

    public boolean isRequestLunboData() {
        return prefs().getBoolean("requestLunboData", false);
    }

    public boolean isSViP() {
        return prefs().getBoolean("sViP", false);
    }

    public boolean isShack() {
        return prefs().getBoolean("shack", true);
    }

    public boolean isShow3gDialog() {
        return prefs().getBoolean("show3gDialog", true);
    }

    public boolean isSkip() {
        return prefs().getBoolean("skip", false);
    }

    public boolean isSportSDKEnable() {
        return prefs().getBoolean("sportSDKEnable", false);
    }

    public boolean isTestApi() {
        return prefs().getBoolean("testApi", false);
    }

    public boolean isVip() {
        return prefs().getBoolean("vip", false);
    }

    public void saveDialogMsgInfo(String value) {
        prefs().edit().putString("dialogMsgInfo", value).apply();
    }

    public void saveFindTimeStamp(JSONObject value) {
        prefs().edit().putString("findTimeStamp", value == null ? null : value.toString()).apply();
    }

    public void saveGameCenterTimeStamp(JSONObject value) {
        prefs().edit().putString("gameCenterTimeStamp", value == null ? null : value.toString()).apply();
    }

    public void savePraise(boolean value) {
        prefs().edit().putBoolean("praise", value).apply();
    }

    public void saveTimeOfFloatInfoSuccess(String value) {
        prefs().edit().putString("timeOfFloatInfoSuccess", value).apply();
    }

    public void setAfterPrileTraChanged(boolean value) {
        prefs().edit().putBoolean("afterPrileTraChanged", value).apply();
    }

    public void setAgreePrivacyProtocol(boolean value) {
        prefs().edit().putBoolean("agreePrivacyProtocol", value).apply();
    }

    public void setAlbumPageCardVersion(int value) {
        prefs().edit().putInt("albumPageCardVersion", value).apply();
    }

    public void setAlbumPlaySpeed(float value) {
        prefs().edit().putFloat("albumPlaySpeed", value).apply();
    }

    public void setAllowMobileNetwork(boolean value) {
        prefs().edit().putBoolean("allowMobileNetwork", value).apply();
    }

    public void setAppIsFirstInstallByPcode(boolean value) {
        prefs().edit().putBoolean("appFirstInstallByPcode", value).apply();
    }

    public void setBesTVLogin(boolean value) {
        prefs().edit().putBoolean("besTVLogin", value).apply();
    }

    public void setCardSort(String value) {
        prefs().edit().putString("cardSort", value).apply();
    }

    public void setCarrierEvnSwitch(boolean value) {
        prefs().edit().putBoolean("carrierEvnSwitch", value).apply();
    }

    public void setCarrierSDKOpenedLiveSwitch(boolean value) {
        prefs().edit().putBoolean("carrierSDKOpenedLiveSwitch", value).apply();
    }

    public void setChannelNavigationChange(boolean value) {
        prefs().edit().putBoolean("channelNavigationChange", value).apply();
    }

    public void setContinuePayDialogData(long value) {
        prefs().edit().putLong("continuePayDialogData", value).apply();
    }

    public void setFeedPosterTime(long value) {
        prefs().edit().putLong("feedPosterTime", value).apply();
    }

    public void setFirstLoadLunboChannel(boolean value) {
        prefs().edit().putBoolean("firstLoadLunboChannel", value).apply();
    }

    public void setFrontAdApperYZCount(int value) {
        prefs().edit().putInt("frontAdApperYZCount", value).apply();
    }

    public void setFrontAdUUid(String value) {
        prefs().edit().putString("frontAdUUid", value).apply();
    }

    public void setGuideCommentDialogShowed(int value) {
        prefs().edit().putInt("guideCommentDialogShowed", value).apply();
    }

    public void setHasEditCard(boolean value) {
        prefs().edit().putBoolean("hasEditCard", value).apply();
    }

    public void setHasEditMineCard(boolean value) {
        prefs().edit().putBoolean("hasEditMineCard", value).apply();
    }

    public void setHasShowHotUserGuide(boolean value) {
        prefs().edit().putBoolean("hasShowHotUserGuide", value).apply();
    }

    public void setHasShowSecondRecieveVip(boolean value) {
        prefs().edit().putBoolean("hasShowSecondRecieveVip", value).apply();
    }

    public void setHasShowUserGuide(boolean value) {
        prefs().edit().putBoolean("hasShowUserGuide", value).apply();
    }

    public void setIsDoHeadType(boolean value) {
        prefs().edit().putBoolean("doHeadType", value).apply();
    }

    public void setIsFirstVote(boolean value) {
        prefs().edit().putBoolean("firstVote", value).apply();
    }

    public void setIsNeedUpdate(boolean value) {
        prefs().edit().putBoolean("needUpdate", value).apply();
    }

    public void setIsPush(boolean value) {
        prefs().edit().putBoolean("push", value).apply();
    }

    public void setIsShack(boolean value) {
        prefs().edit().putBoolean("shack", value).apply();
    }

    public void setLast10PopTime(long value) {
        prefs().edit().putLong("last10PopTime", value).apply();
    }

    public void setLast10RunningPopTime(long value) {
        prefs().edit().putLong("last10RunningTime", value).apply();
    }

    public void setLastAttendanceTime(long value) {
        prefs().edit().putLong("lastAttendanceTime", value).apply();
    }

    public void setLastDlnaDevice(String value) {
        prefs().edit().putString("lastDlnaDevice", value).apply();
    }

    public void setLastPosterShowTime(long value) {
        prefs().edit().putLong("lastPosterShowTime", value).apply();
    }

    public void setLastPosterUrl(String value) {
        prefs().edit().putString("lastPosterUrl", value).apply();
    }

    public void setLastVipBusinessShowTime(long value) {
        prefs().edit().putLong("lastVipBusinessShowTime", value).apply();
    }

    public void setLazyCookie(String value) {
        prefs().edit().putString("lazyCookie", value).apply();
    }

    public void setListenMode(boolean value) {
        prefs().edit().putBoolean("listenModeEnable", value).apply();
    }

    public void setLoopPlay(boolean value) {
        prefs().edit().putBoolean("loopPlay", value).apply();
    }

    public void setMCNPopped(boolean value) {
        prefs().edit().putBoolean("mCNPopped", value).apply();
    }

    public void setMelraTiaEnable(boolean value) {
        prefs().edit().putBoolean("melraTiaEnable", value).apply();
    }

    public void setMineCardSort(String value) {
        prefs().edit().putString("mineCardSort", value).apply();
    }

    public void setNeedDownloadPlayLevel(boolean value) {
        prefs().edit().putBoolean("needDownloadPlayLevel", value).apply();
    }

    public void setPageFullScreen(boolean value) {
        prefs().edit().putBoolean("pageFullScreen", value).apply();
    }

    public void setPersonalizationRemindState(boolean value) {
        prefs().edit().putBoolean("personalizationRemindState", value).apply();
    }

    public void setPlayLevel(int value) {
        prefs().edit().putInt("playLevel", value).apply();
    }

    public void setPlayerMute(boolean value) {
        prefs().edit().putBoolean("playerMute", value).apply();
    }

    public void setPrileTraEnable(boolean value) {
        prefs().edit().putBoolean("prileTraEnable", value).apply();
    }

    public void setPrileTraPassword(String value) {
        prefs().edit().putString("prileTraPassword", value).apply();
    }

    public void setPrileTraTime(int value) {
        prefs().edit().putInt("prileTraTime", value).apply();
    }

    public void setRecFilmTipClicked(boolean value) {
        prefs().edit().putBoolean("recFilmTipClicked", value).apply();
    }

    public void setReceiveVipActivityStatus(int value) {
        prefs().edit().putInt("receiveVipActivityStatus", value).apply();
    }

    public void setRecommend(boolean value) {
        prefs().edit().putBoolean("recommand", value).apply();
    }

    public void setRedPacketIdForStatistics(String value) {
        prefs().edit().putString("redPacketIdForStatistics", value).apply();
    }

    public void setRequestLunboData(boolean value) {
        prefs().edit().putBoolean("requestLunboData", value).apply();
    }

    public void setSearchShortcut(boolean value) {
        prefs().edit().putBoolean("searchShortcut", value).apply();
    }

    public void setShow3gDialog(boolean value) {
        prefs().edit().putBoolean("show3gDialog", value).apply();
    }

    public void setShowedContinuePayDialogTime(int value) {
        prefs().edit().putInt("showedContinuePayDialogTime", value).apply();
    }

    public void setSkip(boolean value) {
        prefs().edit().putBoolean("skip", value).apply();
    }

    public void setStatisticsAcrank(int value) {
        prefs().edit().putInt("statisticsAcrank", value).apply();
    }

    public void setTVSpreadData(String value) {
        prefs().edit().putString("tVSpreadData", value).apply();
    }

    public void setTVSpreadMarkForV551(String value) {
        prefs().edit().putString("tVSpreadMarkForV551", value).apply();
    }

    public void setUserPhoneNumberBindState(boolean value) {
        prefs().edit().putBoolean("userPhoneNumberBindState", value).apply();
    }

    public void setUserPidShowed(String value) {
        prefs().edit().putString("userPidShowed", value).apply();
    }

    public void setVipPageGif(String value) {
        prefs().edit().putString("vipPageGif", value).apply();
    }

    public void setWorldCupPushText(String value) {
        prefs().edit().putString("worldCupPushText", value).apply();
    }

    public void setWorldCupTime(String value) {
        prefs().edit().putString("worldCupTime", value).apply();
    }
}
