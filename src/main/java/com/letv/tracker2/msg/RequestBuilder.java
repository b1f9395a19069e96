/*
 * Turns collected device, network, OS and app state into protobuf request messages and stamps
 * shared identity and context fields onto requests before they are sent. build fills a complete
 * EnvironmentRequest from one Environment and hands nested versions and SIM cards to buildVersion
 * and buildSimCard. buildUpdate carries only a send time and the environment's update map. Each
 * addAgnesFields overload copies a request with toBuilder, appends properties read from the Agnes
 * singleton, and returns the rebuilt copy, or the untouched input if any step throws. The static
 * start id from setStartId and the per-card ids from getIMEIs feed several of these builders.
 */
package com.letv.tracker2.msg;

import android.os.SystemClock;

import com.letv.tracker.msg.proto.AppRequestProto.AppRequest;
import com.letv.tracker.msg.proto.BaseMsgRequestProto.BaseMsgRequest;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property;
import com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest;
import com.letv.tracker.msg.proto.EventRequestProto.EventRequest;
import com.letv.tracker.msg.proto.EvtMsgRequestProto.EvtMsgRequest;
import com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest;
import com.letv.tracker.msg.proto.PlayRequestProto.PlayRequest;
import com.letv.tracker.msg.proto.WidgetRequestProto.WidgetRequest;
import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.agnes.App;
import com.letv.tracker2.agnes.Environment;
import com.letv.tracker2.enums.Area;
import com.letv.tracker2.enums.CrOpr;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.env.Bootup;
import com.letv.tracker2.env.CameraBean;
import com.letv.tracker2.env.ExternalStorage;
import com.letv.tracker2.env.Hardware;
import com.letv.tracker2.env.Network;
import com.letv.tracker2.env.OS;
import com.letv.tracker2.env.Phone;
import com.letv.tracker2.env.Screen;
import com.letv.tracker2.env.SimCard;
import com.letv.tracker2.env.Storage;
import com.letv.tracker2.error.TrackerException;
import com.letv.tracker2.msg.bean.Action;
import com.letv.tracker2.msg.bean.Version;
import com.letv.tracker2.util.TrackerLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Every member is static, so no instance is ever created; startId is the one mutable value the
 * builders read.
 */
public class RequestBuilder {

    /**
     * Tag passed to TrackerLog for every log and error line written by this class.
     */
    private static final String TAG = "RequestBuilder";

    /**
     * Message texts for TrackerException; buildSimCard wraps its failures with the sim-card text
     * and buildVersion with the version text.
     */
    protected static final String BUILD_SIMCARD_FAILED = "Fail to build simcard";
    protected static final String BUILD_VERSION_FAILED = "Fail to build version";
    protected static final String BUILD_ACTION_FAILED = "Fail to build action";
    protected static final String BUILD_AD_FAILED = "Fail to build ad";

    private static final String key = "YOUR_KEY";

    private static boolean firstError = true;

    /**
     * Start id copied into every environment request and into the start_id field of event
     * messages. It is empty until setStartId runs, so environment requests then carry an empty
     * start id. Because addField drops empty values, event messages then carry no start_id at all.
     */
    private static String startId = "";

    /**
     * Builds the full environment report from one Environment snapshot. Optional values are set
     * only when present. The time, start id, hardware type, root flag, battery status, app info,
     * version, region, send condition and networktype property are always written. Any exception
     * inside the try is logged and yields null, so callers must handle a null result. This
     * includes a TrackerException from buildVersion or buildSimCard and a null handed to a
     * protobuf string setter.
     */
    public static EnvironmentRequest build(Environment env) {

        // These getters run before the try, so a null env throws NullPointerException to the
        // caller instead of producing the logged null result. A null part such as hw or nw fails
        // only later, inside the try, and turns into a null return.
        Bootup bp = env.getBootup();
        Hardware hw = env.getHardware();
        OS os = env.getOS();
        Network nw = env.getNetwork();
        Phone ph = env.getPhone();

        // appInfo is written unconditionally near the end; protobuf string setters reject null, so
        // a null value here makes the whole build return null.
        String appInfo = env.getAppInfo();

        try {
            EnvironmentRequest.Builder builder = EnvironmentRequest.newBuilder();

            // Read from the Agnes singleton rather than from env, so it reflects global state at
            // build time; a null value makes setHardwareType throw and the build return null.
            String hardwareType = Agnes.getInstance().getHardwareType();
            // The current time is wall-clock milliseconds taken while building, not when the
            // snapshot was gathered; the start id is whatever setStartId last stored.
            builder.setCurrentTime(System.currentTimeMillis()).setStartId(getStartId()).setHardwareType(hardwareType);

            /**
             * Build Bootup
             */
            if (bp != null && bp.getTime() != -1) {
                // A time of -1 means the boot time is unknown; in that case, or with no Bootup
                // object, startTime stays unset.
                builder.setStartTime(bp.getTime());
            }

            /* Build Hardware */
            if (hw.getVendor().getName() != null) {
                // The vendor name and the model are each set only when present, but getVendor()
                // and its getVersion() are dereferenced directly and must not be null or the build
                // fails.
                builder.setProductVendor(hw.getVendor().getName());
            }
            // buildVersion is reached only for versions that report hasRequiredFields, so an
            // incomplete vendor version leaves buildVersion unset rather than sending partial
            // numbers.
            if (hw.getVendor().getVersion().hasRequiredFields()) {
                builder.setBuildVersion(buildVersion(hw.getVendor().getVersion()));
            }

            if (hw.getModel() != null) {
                builder.setProductModel(hw.getModel());
            }
            // Same guard for the hardware version; unlike the kernel and UI versions below, this
            // Version object itself is not null-checked.
            if (hw.getVersion().hasRequiredFields()) {
                builder.setHardwareVersion(buildVersion(hw.getVersion()));
            }

            /* Build Network */
            if (nw.getMacAddress() != null) {
                builder.setMacAddress(nw.getMacAddress());
            }

            /* Build OS */
            if (os.getType() != null) {
                builder.setOsType(os.getType());
            }
            // The root flag is set unconditionally, unlike the optional fields around it.
            builder.setIsRoot(os.getIsRoot());
            if (os.getVersion().hasRequiredFields()) {
                builder.setOsVersion(buildVersion(os.getVersion()));
            }

            // The baseband version travels in the cpVersion field of the message.
            if (os.getBaseBandVersion() != null) {
                builder.setCpVersion(os.getBaseBandVersion());
            }

            // Kernel and UI versions may be missing entirely, so both the object and its
            // completeness are checked before buildVersion runs.
            if (os.getKernelVersion() != null && os.getKernelVersion().hasRequiredFields()) {
                builder.setKernelVersion(buildVersion(os.getKernelVersion()));
            }

            if (os.getUIVersion() != null && os.getUIVersion().hasRequiredFields()) {
                builder.setUiVersion(buildVersion(os.getUIVersion()));
            }

            // Values without a dedicated message field travel as key/value Property entries in the
            // repeated props list. Entries keep the order in which they are appended, and repeated
            // keys are not merged. This one carries the release branch only when it is known.
            if (os.getReleaseBranch() != null) {
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("letv_release_branch").setValue(os.getReleaseBranch()));
            }

            /**
             * IP Address info
             */
            if (nw.getIpAddress() != null) {
                builder.setIpAddress(nw.getIpAddress());
            }

            /* WIFI NAME */
            if (nw.getWifiName() != null) {
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("wifi_ssid").setValue(nw.getWifiName()));
            }

            // The raw network type is stored as is here; the networktype property written further
            // down refines it for mobile connections.
            if (nw.getNetworkType() != null) {
                builder.setNetworkType(nw.getNetworkType());
            }

            /* Build Phone */
            if (ph != null) {
                // Phone may be null, in which case location, SIM cards, the user account and both
                // id properties are all left out.
                if (ph.getLocation() != null) {
                    builder.setLocation(ph.getLocation());
                }

                // One SimCard message per card, in list order. A card that buildSimCard cannot
                // convert throws TrackerException, which aborts the whole environment build and
                // returns null.
                for (SimCard card : ph.getCards()) {
                    builder.addCards(buildSimCard(card));
                }

                // The user-account property is added only when an account is known, since the
                // protobuf string setter would reject null.
                if (ph.getUserAccount() != null) {
                    builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("letv_uid").setValue(ph.getUserAccount()));
                }

                /**
                 * fuuid and uuid
                 */
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_fuuid").setValue(orEmpty(ph.getFuuid())));
                // Like the fuuid entry just above, the uuid entry is always added once a Phone
                // exists; orEmpty turns a missing id into an empty string so the setter does not
                // throw.
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_uuid").setValue(orEmpty(ph.getUuid())));
            }

            /* CPU Version */
            if (hw.getCpu().getArchit() != null) {
                // getCpu() is dereferenced without a check; the architecture text is added only
                // when present.
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("cpu_version").setValue(hw.getCpu().getArchit()));
            }
            /* CPU cores */
            if (hw.getCpu().getCoreNum() > 0) {
                // The core count goes through setIntValue instead of setValue, so this entry
                // carries an integer rather than text; zero or negative counts are skipped.
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("cpu_cores").setIntValue(hw.getCpu().getCoreNum()));
            }
            /* CPU maxFrequency */
            if (hw.getCpu().getMaxfreq() != null) {
                // The frequency is sent as text with a KHz suffix, so a max frequency of 1800000
                // becomes "1800000KHz".
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("cpu_maxFrequency").setValue(hw.getCpu().getMaxfreq() + "KHz"));
            }

            /* Screen Info */
            List<Screen> screenList = hw.getScreenList();
            // Screens are keyed by list position: the second screen's width goes under
            // screen_1_widthPixel, so reordering the list changes which key a value lands on. An
            // empty list adds nothing.
            int sizeScreen = screenList.size();
            for (int i = 0; i < sizeScreen; i++) {
                Screen screen = screenList.get(i);
                if (screen.getWidthPixel() != null) {
                    builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("screen_" + i + "_widthPixel").setValue(screen.getWidthPixel()));
                }
                if (screen.getHeightPixel() != null) {
                    builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("screen_" + i + "_heightPixel").setValue(screen.getHeightPixel()));
                }
            }

            /* Storage Info */
            Storage storage = hw.getStorage();
            // Memory and storage sizes get a KB suffix appended as text, so a capacity of 2048
            // becomes "2048KB".
            if (storage.getMemory().getCapacity() != null) {
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("memory_capacity").setValue(storage.getMemory().getCapacity() + "KB"));
            }
            if (storage.getInnerStorage().getCapacity() != null) {
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("innerStorage_capacity").setValue(storage.getInnerStorage().getCapacity() + "KB"));
            }
            if (storage.getInnerStorage().getTotalUsed() != null) {
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("innerStorage_totalUsed").setValue(storage.getInnerStorage().getTotalUsed() + "KB"));
            }
            // External volumes are numbered by position, giving keys like
            // externalStorage_0_capacity and externalStorage_1_totalUsed; each value is skipped on
            // its own when null.
            List<ExternalStorage> external = storage.getExternalStorage();
            int sizeExternal = external.size();
            for (int i = 0; i < sizeExternal; i++) {
                ExternalStorage extStorage = external.get(i);
                if (extStorage.getCapacity() != null) {
                    builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("externalStorage_" + i + "_capacity").setValue(extStorage.getCapacity() + "KB"));
                }
                if (extStorage.getTotalUsed() != null) {
                    builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("externalStorage_" + i + "_totalUsed").setValue(extStorage.getTotalUsed() + "KB"));
                }
            }

            /* Camera Info */
            List<CameraBean> cameraList = hw.getCameraList();
            int sizeCamera = cameraList.size();
            for (int i = 0; i < sizeCamera; i++) {
                CameraBean camera = cameraList.get(i);
                if (camera.getCameraLoc() != null) {
                    builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("camera_" + i + "_Loc").setValue(camera.getCameraLoc()));
                }
                // The camera pixel value is sent as text with the WPixel suffix appended, so a
                // pixel value of 1300 becomes "1300WPixel"; the location entry above is likewise
                // keyed by list index.
                if (camera.getPixel() != null) {
                    builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("camera_" + i + "_Pixel").setValue(camera.getPixel() + "WPixel"));
                }
            }

            /* Battery Status */
            builder.setBatteryStatus(hw.getBattery().getStatus());
            // The battery status just above is always set; the temperature is added only when
            // present.
            if (hw.getBattery().getTemperature() != null) {
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("battery_temperature").setValue(hw.getBattery().getTemperature()));
            }
            // String.valueOf renders the charging flag as "true" or "false", so this property is
            // always sent.
            builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                    .setKey("battery_charging").setValue(String.valueOf(hw.getBattery().isCharging())));

            /* App info */
            builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                    .setKey("app_info").setValue(appInfo));
            // Runs only after the app_info property was queued; with a null appInfo the setter
            // above has already thrown and this log line is skipped.
            TrackerLog.log(TAG, "", "environment request build,appInfo:" + appInfo);
            // The version comes from the shared config and is set without a null check, so a
            // missing version aborts the build with a null result.
            String agnes_version = Agnes.getInstance().getConfig().getAgnesVersion();
            builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                    .setKey("agnes_version").setValue(agnes_version));

            /**
             * add time zone
             */
            String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
            // This is the short, non-daylight display name of the JVM default zone, such as
            // "GMT+08:00" or an abbreviation, depending on the zone and locale.
            if (timeZone != null) {
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_timezone").setValue(timeZone));
            }

            // The networktype property is NONE when there is no network type. On a mobile
            // connection it is the first SIM card's own type when that card reports one, and
            // MOBILE when none is known. Otherwise it is the Network's raw type. For example, a
            // mobile connection whose first card reports "4G" sends 4G.
            if (nw.getNetworkType() != null) {
                if (nw.isMobileConnected()) {
                    // Only the first card is consulted; a null Phone or an empty card list falls
                    // through to the MOBILE label.
                    SimCard simcard = ph != null && !ph.getCards().isEmpty() ? ph.getCards().get(0) : null;
                    if (simcard != null && simcard.getNetworkType() != null) {
                        builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                                .setKey("networktype").setValue(simcard.getNetworkType()));
                    } else {
                        builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                                .setKey("networktype").setValue("MOBILE"));
                    }
                } else {
                    builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("networktype").setValue(nw.getNetworkType()));
                }
            } else {
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("networktype").setValue("NONE"));
            }
            /**
             * add for setup agnes region info
             */
            String region = Agnes.getInstance().getRegion();
            // The region is set without a null check as well; a null region aborts the build.
            builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                    .setKey("agnes_region").setValue(region));

            /**
             * add for send condition.
             */
            int sendCond = env.getSendCond();
            // The send condition is an int rendered as decimal text, so a value of 2 is sent as
            // "2".
            builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                    .setKey("agnes_sendcond").setValue(String.valueOf(sendCond)));

            return builder.build();
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "Failed to build environment request", e);
        }
        // Reached only after an exception was logged; callers get null rather than a partially
        // filled request.
        return null;
    }

    /**
     * Builds a small environment update with only the time, the start id, a send_time property and
     * one property per update-map entry. Everything, including reading env, sits inside the try. A
     * null env, or a null key or value in the map, is logged and turns into a null return.
     */
    static public EnvironmentRequest buildUpdate(Environment env) {

        try {
            EnvironmentRequest.Builder builder = EnvironmentRequest.newBuilder();
            builder.setCurrentTime(System.currentTimeMillis()).setStartId(getStartId());

            /* Record send time interval */
            builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                    .setKey("send_time").setValue(Long.toString(System.currentTimeMillis())));

            // A null map adds nothing beyond send_time; properties follow the map's iteration
            // order, which for a hash-based map is unspecified.
            Map<String, String> updateInfo = env.getUpdateInfo();
            if (updateInfo != null) {
                // Each entry becomes one Property as is; keys are not checked against the fixed
                // keys used elsewhere, so an entry named send_time would add a second send_time.
                for (Map.Entry<String, String> entry : updateInfo.entrySet()) {
                    builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey(entry.getKey()).setValue(entry.getValue()));
                }
            }
            return builder.build();
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "Failed to build environment update request", e);
            return null;
        }
    }

    /**
     * Converts one SimCard bean into its protobuf message. Any failure, such as a null card, is
     * rethrown as TrackerException with BUILD_SIMCARD_FAILED and the cause. TrackerException must
     * be unchecked, since the method declares no throws clause.
     */
    static public CommonMsgProto.CommonMsg.SimCard buildSimCard(SimCard simCard) {
        try {
            CommonMsgProto.CommonMsg.SimCard.Builder builder = CommonMsgProto.CommonMsg.SimCard.newBuilder();

            // IMEI, number and operator are each skipped when null or empty, so a card with only
            // an operator yields a message holding just the carrier operator.
            if (simCard.getIMEI() != null && !simCard.getIMEI().equals("")) {
                builder.setImei(simCard.getIMEI());
            }

            if (simCard.getNumber() != null && !simCard.getNumber().equals("")) {
                builder.setNumber(simCard.getNumber());
            }

            if (simCard.getOperator() != null && !simCard.getOperator().equals("")) {
                builder.setCarrierOperator(simCard.getOperator());
            }

            // The network type is checked only for null, so an empty type is still copied into the
            // message.
            if (simCard.getNetworkType() != null) {
                builder.setNetworkType(simCard.getNetworkType());
            }

            return builder.build();
        } catch (Exception e) {
            throw new TrackerException(BUILD_SIMCARD_FAILED, e);
        }
    }

    /**
     * Converts a Version bean into its protobuf form, and either source form produces a valid
     * message. Any failure is rethrown as TrackerException carrying BUILD_VERSION_FAILED.
     */
    static public CommonMsgProto.CommonMsg.Version buildVersion(Version version) {
        try {
            CommonMsgProto.CommonMsg.Version.Builder builder = CommonMsgProto.CommonMsg.Version.newBuilder();
            // A non-null version string is used on its own and the numeric parts are ignored.
            // Otherwise major, minor and patch are always set, and build only when non-null. For
            // example, version null with major 5, minor 0, patch 1 and build "b12" yields those
            // four fields and no version string.
            if (version.getVersion() != null) {
                builder.setVersion(version.getVersion());
            } else {
                builder.setMajor(version.getMajor());
                builder.setMinor(version.getMinor());
                builder.setPatch(version.getPatch());

                // Only the build label is optional on the numeric path; the three numbers are set
                // even when they are zero.
                if (version.getBuild() != null) {
                    builder.setBuild(version.getBuild());
                }
            }
            return builder.build();
        } catch (Exception e) {
            throw new TrackerException(BUILD_VERSION_FAILED, e);
        }
    }

    /**
     * Converts an Action bean by copying its time, its name, the optional description and each
     * prop entry. There is no try here, so a null action, a null name, or a null prop key or value
     * throws straight to the caller.
     */
    static public CommonMsgProto.CommonMsg.Action buildAction(Action action) {
        CommonMsgProto.CommonMsg.Action.Builder builder = CommonMsgProto.CommonMsg.Action.newBuilder();
        builder.setCurrentTime(action.getTime());
        builder.setActionName(action.getAction());
        if (action.getDes() != null) {
            builder.setActionDes(action.getDes());
        }

        // Props follow the map's iteration order, and a null map simply leaves the action without
        // properties.
        final Map<String, String> props = action.getProps();
        if (props != null) {
            for (Map.Entry<String, String> entry : props.entrySet()) {
                Property.Builder prop = Property.newBuilder();
                prop.setKey(entry.getKey());
                prop.setValue(entry.getValue());
                builder.addProps(prop);
            }
        }
        return builder.build();
    }

    /**
     * Collects device ids from the current Environment's Phone into a fresh map keyed fuuid, uuid
     * and imei_<card index>. With no Phone the map is empty. Any exception is logged and whatever
     * was already collected is returned, so the result is never null.
     */
    public static Map<String, String> getIMEIs() {
        Map<String, String> ret = new HashMap<String, String>();
        try {

            Phone ph = Agnes.getInstance().getEnv().getPhone();
            // fuuid and uuid are stored even when null, so callers must handle null values, as the
            // overloads below do with orEmpty or addField.
            if (ph != null) {
                String fuuid = ph.getFuuid();
                String uuid = ph.getUuid();
                ret.put("fuuid", fuuid);
                ret.put("uuid", uuid);

                List<SimCard> cards = ph.getCards();
                // The index i is the card's list position, not a count of accepted cards. If card
                // 0 has an empty value and card 1 has "x", the map holds imei_1 = x and no imei_0,
                // and callers then send an empty agnes_jnfj.
                for (int i = 0; i < cards.size(); i++) {
                    SimCard card = cards.get(i);
                    String imei = card.getIMEI();
                    String jnfj = card.getJnfj();
                    if (jnfj == null || jnfj.equals("")) {
                        // A card without a getJnfj value is only logged, together with its IMEI,
                        // and is left out of the map.
                        TrackerLog.log(TAG, "", "getIMEIs err imei_" + i + ":" + imei);
                    } else {
                        ret.put("imei_" + i, jnfj);
                    }
                }
            }
        } catch (Exception e) {
            // Only the exception's text is logged here, and the partial map is still returned.
            TrackerLog.error(TAG, "", "getIMEI err:" + e);
        }
        return ret;
    }

    /**
     * Returns the shared start id unchanged; it is empty until setStartId is called.
     */
    public static String getStartId() {
        return startId;
    }

    private static void setFirstError(boolean firstError) {
        RequestBuilder.firstError = firstError;
    }

    /**
     * Replaces the start id read by every later build, buildUpdate and EvtMsgRequest enrichment. A
     * null here makes the later protobuf setStartId calls throw, so build and buildUpdate return
     * null. addField merely omits start_id.
     */
    public static void setStartId(String id) {
        startId = id;
    }

    /**
     * Scans the request's field list in order and returns the value of the first Property whose
     * key matches, or an empty string when none does. An empty result therefore cannot be told
     * apart from a field that is present with an empty value.
     */
    private static String getAgnesFld(BaseMsgRequest msgRQ, String fldKey) {
        String ret = "";

        List<Property> rq2Filds = msgRQ.getFieldList();
        for (Iterator<Property> it = rq2Filds.iterator(); it.hasNext(); ) {
            Property prop = it.next();
            if (prop.getKey().equals(fldKey)) {
                ret = prop.getValue();
                break;
            }
        }

        return ret;
    }

    /**
     * Appends a key/value pair to the agnes field list only when the value is non-null and
     * non-empty, so addField(b, "mac", null) and addField(b, "mac", "") add nothing. It never
     * replaces an existing entry: two calls with the same key add two Property entries.
     */
    public static void addField(BaseMsgRequest.Builder reqBuilder, String key, String value) {
        if (value == null) {
            value = "";
        }

        // The null-to-empty step above lets this single emptiness test cover both null and "".
        if (value.isEmpty() == false) {
            Property.Builder propBuilder = Property.newBuilder();
            propBuilder.setKey(key);
            propBuilder.setValue(value);
            reqBuilder.addField(propBuilder);
        }
    }

    /**
     * Maps null to an empty string so optional ids can be handed to protobuf setters, which reject
     * null.
     */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Returns a copy of the request with networkType replaced by the current Network's type from
     * the Agnes environment. There is no try here, so a missing environment or network throws to
     * the caller.
     */
    public static EnvironmentRequest updateNetWorkType(EnvironmentRequest request) {
        Environment env = Agnes.getInstance().getEnv();
        EnvironmentRequest.Builder builder = request.toBuilder();

        Network nw = env.getNetwork();
        // When the current type is null, the copied builder is discarded and the original instance
        // comes back unchanged.
        if (nw.getNetworkType() != null) {
            builder.setNetworkType(nw.getNetworkType());
            request = builder.build();
        }

        return request;
    }

    /**
     * Appends send-time, area, domain and operator properties to a copy of the request. Each call
     * appends a fresh send_time, so two calls on the same request leave two send_time entries.
     */
    public static EnvironmentRequest addAgnesFields(EnvironmentRequest request) {
        try {
            EnvironmentRequest.Builder builder = request.toBuilder();
            /* Record send time interval */
            builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                    .setKey("send_time").setValue(Long.toString(System.currentTimeMillis())));
            /**
             * add for setup agnes area info
             */
            Area area = Agnes.getInstance().getArea();
            // agnes_domain is "0" for Area.NONE and "1" for any other area; with no area set,
            // neither agnes_area nor agnes_domain is added.
            if (area != null) {
                String area_id = area.getAreaId();
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_area").setValue(area_id));
                // add for setup agnes domain info.
                if (area == Area.NONE) {
                    builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("agnes_domain").setValue("0"));
                } else {
                    builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("agnes_domain").setValue("1"));
                }
            }
            /**
             * add for setup current operator
             */
            CrOpr copr = Agnes.getInstance().getCopr();
            // The operator id property is skipped when no current operator is known.
            if (copr != null) {
                String crOpr = copr.getOprId();
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_cropr").setValue(crOpr));
            }
            // The request is reassigned only after build succeeds, so on any exception the
            // original request is returned with none of these properties.
            request = builder.build();
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "apprq addAgnesFields error:" + e);
        }

        return request;
    }

    /**
     * Enriches the BaseMsgRequest held in the request's agnes field with start id, version, app,
     * locale, id, network, SIM, sales, hardware, OS, storage and uptime fields. Every value goes
     * through addField, so null or empty values are left out. msgType matters only for the nt
     * field. Any exception outside the inner SIM block is logged and the request is returned
     * unchanged.
     */
    public static EvtMsgRequest addAgnesFields(EvtMsgRequest rq, MsgType msgType) {
        try {
            Agnes agnes = Agnes.getInstance();
            // msgRQ is the original agnes message and stays untouched; reads such as app_name and
            // nt come from it, while new fields go to rq2Builder.
            BaseMsgRequest msgRQ = rq.getAgnes();
            BaseMsgRequest.Builder rq2Builder = msgRQ.toBuilder();

            Environment env = agnes.getEnv();

            // This local copy of the shared start id shadows the static field; when it is empty,
            // addField leaves start_id out.
            String startId = getStartId();
            addField(rq2Builder, "start_id", startId);
            // Agnes version
            addField(rq2Builder, "agnes_ver", agnes.getConfig().getAgnesVersion());

            // add for send condition
            addField(rq2Builder, "agnes_sendCond", Integer.toString(env.getSendCond()));

            // App-specific fields are added only when the incoming agnes fields already name the
            // app under app_name; otherwise all eleven App fields are skipped.
            String appName = getAgnesFld(msgRQ, "app_name");
            if (appName.isEmpty() == false) {
                // The App looked up by name is dereferenced directly; if getApp yields null, the
                // resulting exception ends the whole enrichment and the request is returned as it
                // was.
                App app = agnes.getApp(appName);

                addField(rq2Builder, "le_uid", app.getLe_uid());
                addField(rq2Builder, "country", app.getCountry());
                addField(rq2Builder, "province", app.getProvince());
                addField(rq2Builder, "city", app.getCity());

                addField(rq2Builder, "longitude", app.getLongitude());
                addField(rq2Builder, "latitude", app.getLatitude());

                addField(rq2Builder, "igt_type", app.getIgt_type());
                addField(rq2Builder, "uid", app.getUid());
                addField(rq2Builder, "pkg_name", app.getPkg_name());
                addField(rq2Builder, "app_ch", app.getChannel());

                addField(rq2Builder, "device_id", app.getDevice_id());
            }

            // This is the same short zone name as in build, stored under the key timezone and
            // omitted only if empty.
            String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
            addField(rq2Builder, "timezone", timeZone);

            String region = agnes.getRegion();
            addField(rq2Builder, "user_cc", region);

            CrOpr copr = agnes.getCopr();
            // With no current operator, cropr becomes an empty string and addField skips it.
            String crOpr = copr != null ? copr.getOprId() : "";
            addField(rq2Builder, "cropr", crOpr);
            String sessionId = agnes.getSessionId();

            // getIMEIs always returns a map, possibly empty, so the lookups below need no null
            // check on the map; missing keys yield null, which addField drops.
            Map<String, String> ret = getIMEIs();

            addField(rq2Builder, "session_id", sessionId);
            addField(rq2Builder, "android_id", ret.get("fuuid"));
            addField(rq2Builder, "install_id", ret.get("uuid"));

            // Turning null into "" has the same effect as passing null, because addField skips
            // both; agnes_jnfj is therefore sent only for a non-empty imei_0 value.
            String jnfj1 = ret.get("imei_0");
            if (jnfj1 == null) {
                jnfj1 = "";
            }
            addField(rq2Builder, "agnes_jnfj", jnfj1);

            // The second card's value is sent as agnes_jnfj2 only when getIMEIs recorded imei_1.
            String jnfj2 = ret.get("imei_1");
            if (jnfj2 != null) {
                addField(rq2Builder, "agnes_jnfj2", jnfj2);
            }

            Network nw = env.getNetwork();
            // The wired MAC, the wireless MAC and the inner IP are each omitted when absent.
            addField(rq2Builder, "mac", nw.getMacAddress());
            addField(rq2Builder, "wmac", nw.getWMacAddress());
            addField(rq2Builder, "inner_ip", nw.getIpAddress());

            // The SIM block has its own catch, so a missing Phone does not discard the rest of the
            // fields. Fields added before the failing line stay in rq2Builder, and the ones after
            // it, up to ad_id, are skipped.
            try {
                Phone ph = env.getPhone();
                // Only the first SIM card supplies imsi, operator and the mobile network type;
                // with no cards, imsi and operator are passed as null and omitted.
                SimCard card = ph.getCards().isEmpty() ? null : ph.getCards().get(0);
                addField(rq2Builder, "imsi", card != null ? card.getIMSI() : null);

                addField(rq2Builder, "operator", card != null ? card.getOperator() : null);

                // For PlayMsg, a non-empty nt already in the request wins: the block below is
                // skipped and no second nt is added. For any other type the lookup is skipped and
                // nt is always appended, even if the request already carried one.
                String cardNetType = msgType == MsgType.PlayMsg ? getAgnesFld(msgRQ, "nt") : "";
                if (cardNetType.isEmpty()) {
                    // The nt value follows the same rule as build's networktype property: NONE,
                    // the first card's type on a mobile connection, MOBILE as fallback, or the raw
                    // type.
                    if (nw.getNetworkType() != null) {
                        if (nw.isMobileConnected()) {
                            if (card != null && card.getNetworkType() != null) {
                                addField(rq2Builder, "nt", card.getNetworkType());
                            } else {
                                addField(rq2Builder, "nt", "MOBILE");
                            }
                        } else {
                            addField(rq2Builder, "nt", nw.getNetworkType());
                        }
                    } else {
                        addField(rq2Builder, "nt", "NONE");
                    }
                }

                // ad_id comes from the Phone; because it follows the SIM lookups, a failure there
                // also drops it.
                addField(rq2Builder, "ad_id", ph.getAdid());
            } catch (Exception e) {
                // SIM card info is optional; continue without it
                TrackerLog.log(TAG, "", "get simcard info err:" + e);
            }

            // No sales fields are sent when the area is not set;
            // is_sales is "0" only for Area.NONE and "1" for any other area.
            Area area = Agnes.getInstance().getArea();
            addField(rq2Builder, "sales_cc", area != null ? area.getAreaId() : null);
            String isSales = area == null ? "" : (area == Area.NONE) ? "0" : "1";
            addField(rq2Builder, "is_sales", isSales);

            Hardware hw = env.getHardware();
            addField(rq2Builder, "vendor", hw.getVendor().getName());
            addField(rq2Builder, "serialno", hw.getSerialNo());
            addField(rq2Builder, "model", hw.getModel());
            // build_ver is the vendor version's raw string; when that Version holds only numeric
            // parts, the string is null and the field is omitted.
            addField(rq2Builder, "build_ver", hw.getVendor().getVersion().getVersion());

            OS os = env.getOS();
            addField(rq2Builder, "os", os.getType());
            // Unlike build_ver, os_ver uses the Version's toString form, so numeric-only versions
            // are still sent in whatever text that method produces.
            addField(rq2Builder, "os_ver", os.getVersion().toString());

            addField(rq2Builder, "wifi_ssid", nw.getWifiName());
            // The root flag is rendered as "1" or "0", so it is always present.
            addField(rq2Builder, "is_root", os.getIsRoot() ? "1" : "0");
            addField(rq2Builder, "baseband_ver", os.getBaseBandVersion());

            Storage storage = hw.getStorage();
            // Storage values are sent as the raw strings, without the KB suffix that build
            // appends.
            addField(rq2Builder, "innerStorage_capa", storage.getInnerStorage().getCapacity());
            addField(rq2Builder, "innerStorage_totalUsed", storage.getInnerStorage().getTotalUsed());
            addField(rq2Builder, "memory_capacity", storage.getMemory().getCapacity());

            // time since device boot
            long bootupTime = SystemClock.elapsedRealtime();
            // elapsedRealtime counts milliseconds since boot, including deep sleep, so two hours
            // of uptime sends "7200000".
            addField(rq2Builder, "lived_time", String.valueOf(bootupTime));

            // Only here does the extended agnes message enter a copy of the request; setAgnes with
            // a builder stores the message built from it.
            EvtMsgRequest.Builder rqBuilder = rq.toBuilder();
            rqBuilder.setAgnes(rq2Builder);
            rq = rqBuilder.build();
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "evtrq add agnes field error:" + e);
        }

        // This is either the rebuilt request or, after a logged exception, the original one.
        return rq;
    }

    /**
     * Adds properties to a copy of an EventRequest, chosen by isTableExisted: true appends only a
     * send_time stamp, and false appends the full identity and device set. Unlike the
     * EvtMsgRequest overload, props are added directly, so most keys are present even with empty
     * values. The request is reassigned only after build, so any exception returns it untouched.
     */
    public static EventRequest addAgnesFields(EventRequest request, boolean isTableExisted) {
        try {
            EventRequest.Builder builder = request.toBuilder();
            // Only a false flag takes the full branch; a true flag reaches the else branch and
            // adds just send_time.
            if (!isTableExisted) {
                String appName = request.getAppId();
                // The channel is added only when the request names an app and that app's channel
                // is non-empty. A null channel or a missing App would throw and abandon every
                // addition.
                if (appName != null && !appName.isEmpty()) {
                    String channel = Agnes.getInstance().getApp(appName).getChannel();
                    if (!channel.isEmpty()) {
                        builder.addProps(Property.newBuilder()
                                .setKey("channel").setValue(channel));
                    }
                }
                // fuuid and uuid pass through orEmpty so both keys are always present. agnes_jnfj
                // falls back to an empty string when getIMEIs recorded no imei_0, which happens,
                // for example, when only the second card had a value.
                Map<String, String> ret = getIMEIs();

                builder.addProps(Property.newBuilder()
                        .setKey("agnes_fuuid").setValue(orEmpty(ret.get("fuuid"))));
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_uuid").setValue(orEmpty(ret.get("uuid"))));

                String jnfj1 = ret.get("imei_0");
                if (jnfj1 == null) {
                    jnfj1 = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_jnfj").setValue(jnfj1));
                // Region and version are set without null checks; a null from either throws, and
                // the request comes back without any new properties.
                String region = Agnes.getInstance().getRegion();
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_region").setValue(region));
                String agnes_version = Agnes.getInstance().getConfig().getAgnesVersion();
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_version").setValue(agnes_version));
                /**
                 * add letv uid info
                 */
                Phone phone = Agnes.getInstance().getEnv().getPhone();
                // The user-account property is added only when a Phone exists and reports an
                // account.
                String letvUid = phone != null ? phone.getUserAccount() : null;
                if (letvUid != null) {
                    builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("letv_uid").setValue(letvUid));
                }
                /**
                 * add time zone
                 */
                String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
                // This is the same short display name of the default zone as in build, stored
                // under agnes_timezone.
                if (timeZone != null) {
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_timezone").setValue(timeZone));
                }

                /* Environment */
                Environment env = Agnes.getInstance().getEnv();
                Network nw = env.getNetwork();
                // The value follows the same rule as build's networktype property, under
                // agnes_networktype: NONE without a type, the first card's type or MOBILE on a
                // mobile connection, and the raw type otherwise.
                if (nw.getNetworkType() != null) {
                    if (nw.isMobileConnected()) {
                        // The Phone fetched earlier for the user account is reused here, so a null
                        // Phone leads straight to the MOBILE label on mobile connections.
                        SimCard simcard = phone != null && !phone.getCards().isEmpty() ? phone.getCards().get(0) : null;
                        if (simcard != null && simcard.getNetworkType() != null) {
                            builder.addProps(Property.newBuilder()
                                    .setKey("agnes_networktype").setValue(simcard.getNetworkType()));
                        } else {
                            builder.addProps(Property.newBuilder()
                                    .setKey("agnes_networktype").setValue("MOBILE"));
                        }
                    } else {
                        builder.addProps(Property.newBuilder()
                                .setKey("agnes_networktype").setValue(nw.getNetworkType()));
                    }
                } else {
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_networktype").setValue("NONE"));
                }

                /* MAC ADDRESS */
                String macAddress = nw.getMacAddress();
                // From here on, null values are replaced by empty strings. The MAC, build version,
                // vendor, model, OS type, OS version and Wi-Fi name keys are therefore always
                // present.
                if (macAddress == null) {
                    macAddress = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_mac").setValue(macAddress));


                Hardware hd = env.getHardware();

                /* build code */
                if (hd.getVendor().getVersion().hasRequiredFields()) {
                    // Unlike build, versions are sent as Version.toString() text, and an
                    // incomplete version sends an empty string instead of omitting the key.
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_build_version").setValue(hd.getVendor().getVersion().toString()));
                } else {
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_build_version").setValue(""));
                }

                /* vendor name */
                String vendorName = hd.getVendor().getName();
                if (vendorName == null) {
                    vendorName = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_product_vendor").setValue(vendorName));

                /* product model */
                String productModel = hd.getModel();
                if (productModel == null) {
                    productModel = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_product_model").setValue(productModel));

                /* OS type */
                OS os = env.getOS();
                String osType = os.getType();
                if (osType == null) {
                    osType = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_os_type").setValue(osType));

                /* OS version */
                if (os.getVersion().hasRequiredFields()) {
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_os_version").setValue(os.getVersion().toString()));
                } else {
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_os_version").setValue(""));
                }

                /* WIFI NAME */
                String wifiName = nw.getWifiName();
                if (wifiName == null) {
                    wifiName = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_wifi_ssid").setValue(wifiName));

                /**
                 * add for setup agnes area info
                 */
                Area area = Agnes.getInstance().getArea();
                // agnes_domain is "0" only for Area.NONE and "1" for every other area; with no
                // area, both keys are absent.
                if (area != null) {
                    String area_id = area.getAreaId();
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_area").setValue(area_id));
                    // add for setup agnes domain info.
                    if (area == Area.NONE) {
                        builder.addProps(Property.newBuilder()
                                .setKey("agnes_domain").setValue("0"));
                    } else {
                        builder.addProps(Property.newBuilder()
                                .setKey("agnes_domain").setValue("1"));
                    }
                }
                /**
                 * add for setup current operator
                 */
                CrOpr copr = Agnes.getInstance().getCopr();
                // The operator property is skipped when no current operator is known, matching the
                // environment overload.
                if (copr != null) {
                    String crOpr = copr.getOprId();
                    builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("agnes_cropr").setValue(crOpr));
                }
            } else {
                /*save send time interval */
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("send_time").setValue(Long.toString(System.currentTimeMillis())));
            }

            // The request is built once at the end; if anything above threw, the caught exception
            // leaves the original request in place.
            request = builder.build();
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "evtrq add agnes field error:" + e);
        }

        return request;
    }

    /**
     * Performs the same steps as the EventRequest overload on an AppRequest copy. A true
     * isTableExisted adds only send_time; false adds channel, ids, region, version, account, zone,
     * network, hardware, OS, Wi-Fi, area and operator properties. Any exception is logged and the
     * untouched request is returned.
     */
    public static AppRequest addAgnesFields(AppRequest request, boolean isTableExisted) {
        try {
            AppRequest.Builder builder = request.toBuilder();
            if (!isTableExisted) {
                String appName = request.getAppId();
                if (appName != null && !appName.isEmpty()) {
                    String channel = Agnes.getInstance().getApp(appName).getChannel();
                    if (!channel.isEmpty()) {
                        builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                                .setKey("channel").setValue(channel));
                    }
                }
                // The id map comes fresh from getIMEIs on each call, so it reflects the Phone's
                // current cards rather than any earlier snapshot.
                Map<String, String> ret = getIMEIs();

                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_fuuid").setValue(orEmpty(ret.get("fuuid"))));
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_uuid").setValue(orEmpty(ret.get("uuid"))));

                // agnes_jnfj is always present here, even as an empty string; that differs from
                // the EvtMsgRequest path, which omits it when empty.
                String jnfj1 = ret.get("imei_0");
                if (jnfj1 == null) {
                    jnfj1 = "";
                }
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_jnfj").setValue(jnfj1));
                // A null region or null version throws at these setters, discarding all additions
                // made so far.
                String region = Agnes.getInstance().getRegion();
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_region").setValue(region));
                /**
                 * add for send agnes version
                 */
                String agnes_version = Agnes.getInstance().getConfig().getAgnesVersion();
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_version").setValue(agnes_version));
                /**
                 * add letv uid info
                 */
                Phone phone = Agnes.getInstance().getEnv().getPhone();
                // The user account is optional: with no Phone or no account, the property is
                // simply not added.
                String letvUid = phone != null ? phone.getUserAccount() : null;
                if (letvUid != null) {
                    builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("letv_uid").setValue(letvUid));
                }
                /**
                 * add time zone
                 */
                String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
                if (timeZone != null) {
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_timezone").setValue(timeZone));
                }

                /* Environment */
                Environment env = Agnes.getInstance().getEnv();
                Network nw = env.getNetwork();
                // The network-type choice is the same as in the other overloads: NONE, the first
                // SIM's type, MOBILE, or the raw type.
                if (nw.getNetworkType() != null) {
                    if (nw.isMobileConnected()) {
                        SimCard simcard = phone != null && !phone.getCards().isEmpty() ? phone.getCards().get(0) : null;
                        if (simcard != null && simcard.getNetworkType() != null) {
                            builder.addProps(Property.newBuilder()
                                    .setKey("agnes_networktype").setValue(simcard.getNetworkType()));
                        } else {
                            builder.addProps(Property.newBuilder()
                                    .setKey("agnes_networktype").setValue("MOBILE"));
                        }
                    } else {
                        builder.addProps(Property.newBuilder()
                                .setKey("agnes_networktype").setValue(nw.getNetworkType()));
                    }
                } else {
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_networktype").setValue("NONE"));
                }

                /* MAC ADDRESS */
                String macAddress = nw.getMacAddress();
                // An unknown MAC is sent as an empty agnes_mac rather than left out.
                if (macAddress == null) {
                    macAddress = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_mac").setValue(macAddress));


                Hardware hd = env.getHardware();

                /* build code */
                if (hd.getVendor().getVersion().hasRequiredFields()) {
                    // The vendor build version uses toString text when complete and an empty value
                    // otherwise, so the key always appears.
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_build_version").setValue(hd.getVendor().getVersion().toString()));
                } else {
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_build_version").setValue(""));
                }

                /* vendor name */
                String vendorName = hd.getVendor().getName();
                if (vendorName == null) {
                    vendorName = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_product_vendor").setValue(vendorName));

                /* product model */
                String productModel = hd.getModel();
                if (productModel == null) {
                    productModel = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_product_model").setValue(productModel));

                /* OS type */
                OS os = env.getOS();
                String osType = os.getType();
                if (osType == null) {
                    osType = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_os_type").setValue(osType));

                /* OS version */
                if (os.getVersion().hasRequiredFields()) {
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_os_version").setValue(os.getVersion().toString()));
                } else {
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_os_version").setValue(""));
                }

                /* WIFI NAME */
                String wifiName = nw.getWifiName();
                if (wifiName == null) {
                    wifiName = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_wifi_ssid").setValue(wifiName));

                /**
                 * add for setup agnes area info
                 */
                Area area = Agnes.getInstance().getArea();
                // The area and domain pair is added only when an area is set; Area.NONE gives
                // domain "0" and any other area gives "1".
                if (area != null) {
                    String area_id = area.getAreaId();
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_area").setValue(area_id));
                    // add for setup agnes domain info.
                    if (area == Area.NONE) {
                        builder.addProps(Property.newBuilder()
                                .setKey("agnes_domain").setValue("0"));
                    } else {
                        builder.addProps(Property.newBuilder()
                                .setKey("agnes_domain").setValue("1"));
                    }
                }
                /**
                 * add for setup current operator
                 */
                CrOpr copr = Agnes.getInstance().getCopr();
                if (copr != null) {
                    String crOpr = copr.getOprId();
                    builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("agnes_cropr").setValue(crOpr));
                }
            } else {
                /*save send time interval */
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("send_time").setValue(Long.toString(System.currentTimeMillis())));
            }

            // A single build at the end; on exception the catch logs and the original AppRequest
            // is returned.
            request = builder.build();
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "apprq add agnes field error:" + e);
        }

        return request;
    }

    /**
     * Performs the same property set as the EventRequest and AppRequest overloads, applied to a
     * PlayRequest copy. A true isTableExisted stamps only send_time. A failure at any step leaves
     * the returned request exactly as passed in.
     */
    public static PlayRequest addAgnesFields(PlayRequest request, boolean isTableExisted) {
        try {
            PlayRequest.Builder builder = request.toBuilder();
            // A false flag selects the full property set; the else branch stamps only the send
            // time, as wall-clock milliseconds in decimal text.
            if (!isTableExisted) {
                String appName = request.getAppId();
                if (appName != null && !appName.isEmpty()) {
                    // The App is looked up by the request's own app id; an empty channel adds no
                    // channel property.
                    String channel = Agnes.getInstance().getApp(appName).getChannel();
                    if (!channel.isEmpty()) {
                        builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                                .setKey("channel").setValue(channel));
                    }
                }
                // The map keys read below are exactly those getIMEIs writes; only the first card's
                // entry is used here.
                Map<String, String> ret = getIMEIs();

                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_fuuid").setValue(orEmpty(ret.get("fuuid"))));
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_uuid").setValue(orEmpty(ret.get("uuid"))));

                String jnfj1 = ret.get("imei_0");
                if (jnfj1 == null) {
                    jnfj1 = "";
                }
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_jnfj").setValue(jnfj1));
                String region = Agnes.getInstance().getRegion();
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_region").setValue(region));
                // The version comes from the shared config; like the region above, it must be
                // non-null.
                String agnes_version = Agnes.getInstance().getConfig().getAgnesVersion();
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_version").setValue(agnes_version));
                /**
                 * add letv uid info
                 */
                Phone phone = Agnes.getInstance().getEnv().getPhone();
                String letvUid = phone != null ? phone.getUserAccount() : null;
                if (letvUid != null) {
                    builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("letv_uid").setValue(letvUid));
                }
                /**
                 * add time zone
                 */
                String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
                if (timeZone != null) {
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_timezone").setValue(timeZone));
                }

                /* Environment */
                Environment env = Agnes.getInstance().getEnv();
                Network nw = env.getNetwork();
                // The network label is worked out per call, so a request built while on Wi-Fi but
                // stamped on a mobile link reports the mobile label.
                if (nw.getNetworkType() != null) {
                    if (nw.isMobileConnected()) {
                        SimCard simcard = phone != null && !phone.getCards().isEmpty() ? phone.getCards().get(0) : null;
                        if (simcard != null && simcard.getNetworkType() != null) {
                            builder.addProps(Property.newBuilder()
                                    .setKey("agnes_networktype").setValue(simcard.getNetworkType()));
                        } else {
                            builder.addProps(Property.newBuilder()
                                    .setKey("agnes_networktype").setValue("MOBILE"));
                        }
                    } else {
                        builder.addProps(Property.newBuilder()
                                .setKey("agnes_networktype").setValue(nw.getNetworkType()));
                    }
                } else {
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_networktype").setValue("NONE"));
                }

                /* MAC ADDRESS */
                String macAddress = nw.getMacAddress();
                if (macAddress == null) {
                    macAddress = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_mac").setValue(macAddress));


                Hardware hd = env.getHardware();

                /* build code */
                if (hd.getVendor().getVersion().hasRequiredFields()) {
                    // The build-version, vendor, model, OS and Wi-Fi keys below are always added,
                    // with empty values standing in for missing data.
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_build_version").setValue(hd.getVendor().getVersion().toString()));
                } else {
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_build_version").setValue(""));
                }

                /* vendor name */
                String vendorName = hd.getVendor().getName();
                if (vendorName == null) {
                    vendorName = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_product_vendor").setValue(vendorName));

                /* product model */
                String productModel = hd.getModel();
                if (productModel == null) {
                    productModel = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_product_model").setValue(productModel));

                /* OS type */
                OS os = env.getOS();
                String osType = os.getType();
                if (osType == null) {
                    osType = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_os_type").setValue(osType));

                /* OS version */
                if (os.getVersion().hasRequiredFields()) {
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_os_version").setValue(os.getVersion().toString()));
                } else {
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_os_version").setValue(""));
                }

                /* WIFI NAME */
                String wifiName = nw.getWifiName();
                if (wifiName == null) {
                    wifiName = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_wifi_ssid").setValue(wifiName));

                /**
                 * add for setup agnes area info
                 */
                Area area = Agnes.getInstance().getArea();
                // Area-derived keys are absent when no area is set; otherwise the domain is "0"
                // for Area.NONE and "1" for others.
                if (area != null) {
                    String area_id = area.getAreaId();
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_area").setValue(area_id));
                    // add for setup agnes domain info.
                    if (area == Area.NONE) {
                        builder.addProps(Property.newBuilder()
                                .setKey("agnes_domain").setValue("0"));
                    } else {
                        builder.addProps(Property.newBuilder()
                                .setKey("agnes_domain").setValue("1"));
                    }
                }
                /**
                 * add for setup current operator
                 */
                CrOpr copr = Agnes.getInstance().getCopr();
                if (copr != null) {
                    String crOpr = copr.getOprId();
                    builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("agnes_cropr").setValue(crOpr));
                }
            } else {
                /*save send time interval */
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("send_time").setValue(Long.toString(System.currentTimeMillis())));
            }

            // The request is built only after every property has been appended; an exception
            // leaves the input PlayRequest untouched.
            request = builder.build();
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "apprq add agnes field error:" + e);
        }

        return request;
    }

    /**
     * Applies the same enrichment to a MusicPlayRequest copy: send_time alone when isTableExisted
     * is true, and the full identity and device property set when it is false. Any exception is
     * logged and the original request is returned unchanged.
     */
    public static MusicPlayRequest addAgnesFields(MusicPlayRequest request, boolean isTableExisted) {
        try {
            MusicPlayRequest.Builder builder = request.toBuilder();
            // Each call appends properties and never replaces them, so enriching the same request
            // twice duplicates every key.
            if (!isTableExisted) {
                String appName = request.getAppId();
                if (appName != null && !appName.isEmpty()) {
                    String channel = Agnes.getInstance().getApp(appName).getChannel();
                    if (!channel.isEmpty()) {
                        builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                                .setKey("channel").setValue(channel));
                    }
                }
                // The fuuid and uuid values may be null in the map, hence orEmpty before they
                // reach the setters.
                Map<String, String> ret = getIMEIs();

                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_fuuid").setValue(orEmpty(ret.get("fuuid"))));
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_uuid").setValue(orEmpty(ret.get("uuid"))));

                String jnfj1 = ret.get("imei_0");
                if (jnfj1 == null) {
                    jnfj1 = "";
                }
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_jnfj").setValue(jnfj1));
                String region = Agnes.getInstance().getRegion();
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_region").setValue(region));
                // A missing version or region throws and ends the enrichment with the request as
                // passed in.
                String agnes_version = Agnes.getInstance().getConfig().getAgnesVersion();
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_version").setValue(agnes_version));
                /**
                 * add letv uid info
                 */
                Phone phone = Agnes.getInstance().getEnv().getPhone();
                String letvUid = phone != null ? phone.getUserAccount() : null;
                if (letvUid != null) {
                    builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("letv_uid").setValue(letvUid));
                }
                /**
                 * add time zone
                 */
                String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
                if (timeZone != null) {
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_timezone").setValue(timeZone));
                }

                /* Environment */
                Environment env = Agnes.getInstance().getEnv();
                Network nw = env.getNetwork();
                // The mobile label uses only the first SIM card's network type; a missing Phone or
                // card gives MOBILE.
                if (nw.getNetworkType() != null) {
                    if (nw.isMobileConnected()) {
                        SimCard simcard = phone != null && !phone.getCards().isEmpty() ? phone.getCards().get(0) : null;
                        if (simcard != null && simcard.getNetworkType() != null) {
                            builder.addProps(Property.newBuilder()
                                    .setKey("agnes_networktype").setValue(simcard.getNetworkType()));
                        } else {
                            builder.addProps(Property.newBuilder()
                                    .setKey("agnes_networktype").setValue("MOBILE"));
                        }
                    } else {
                        builder.addProps(Property.newBuilder()
                                .setKey("agnes_networktype").setValue(nw.getNetworkType()));
                    }
                } else {
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_networktype").setValue("NONE"));
                }

                /* MAC ADDRESS */
                String macAddress = nw.getMacAddress();
                if (macAddress == null) {
                    macAddress = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_mac").setValue(macAddress));


                Hardware hd = env.getHardware();

                /* build code */
                if (hd.getVendor().getVersion().hasRequiredFields()) {
                    // The vendor build version and OS version use toString text when complete and
                    // send an empty value otherwise.
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_build_version").setValue(hd.getVendor().getVersion().toString()));
                } else {
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_build_version").setValue(""));
                }

                /* vendor name */
                String vendorName = hd.getVendor().getName();
                if (vendorName == null) {
                    vendorName = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_product_vendor").setValue(vendorName));

                /* product model */
                String productModel = hd.getModel();
                if (productModel == null) {
                    productModel = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_product_model").setValue(productModel));

                /* OS type */
                OS os = env.getOS();
                String osType = os.getType();
                if (osType == null) {
                    osType = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_os_type").setValue(osType));

                /* OS version */
                if (os.getVersion().hasRequiredFields()) {
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_os_version").setValue(os.getVersion().toString()));
                } else {
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_os_version").setValue(""));
                }

                /* WIFI NAME */
                String wifiName = nw.getWifiName();
                if (wifiName == null) {
                    wifiName = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_wifi_ssid").setValue(wifiName));

                /**
                 * add for setup agnes area info
                 */
                Area area = Agnes.getInstance().getArea();
                // The area id is set without a null check on getAreaId; a null id would throw and
                // discard all additions.
                if (area != null) {
                    String area_id = area.getAreaId();
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_area").setValue(area_id));
                    // add for setup agnes domain info.
                    if (area == Area.NONE) {
                        builder.addProps(Property.newBuilder()
                                .setKey("agnes_domain").setValue("0"));
                    } else {
                        builder.addProps(Property.newBuilder()
                                .setKey("agnes_domain").setValue("1"));
                    }
                }
                /**
                 * add for setup current operator
                 */
                CrOpr copr = Agnes.getInstance().getCopr();
                if (copr != null) {
                    String crOpr = copr.getOprId();
                    builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("agnes_cropr").setValue(crOpr));
                }
            } else {
                /*save send time interval */
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("send_time").setValue(Long.toString(System.currentTimeMillis())));
            }

            // The request is built once and returned; after a logged exception, the input request
            // is what comes back.
            request = builder.build();
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "apprq add agnes field error:" + e);
        }

        return request;
    }

    /**
     * Enriches a WidgetRequest copy with the same properties as the other request overloads:
     * send_time only when isTableExisted is true, the full identity and device set when false.
     * Empty values are still sent for most keys, and the input is returned untouched on any
     * exception.
     */
    public static WidgetRequest addAgnesFields(WidgetRequest request, boolean isTableExisted) {
        try {
            WidgetRequest.Builder builder = request.toBuilder();
            // The flag alone selects the branch; nothing here checks whether the request already
            // holds these keys.
            if (!isTableExisted) {
                String appName = request.getAppId();
                if (appName != null && !appName.isEmpty()) {
                    String channel = Agnes.getInstance().getApp(appName).getChannel();
                    if (!channel.isEmpty()) {
                        builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                                .setKey("channel").setValue(channel));
                    }
                }
                // Ids come from getIMEIs; a failure inside it is logged there and yields a smaller
                // map rather than an exception here.
                Map<String, String> ret = getIMEIs();

                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_fuuid").setValue(orEmpty(ret.get("fuuid"))));
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_uuid").setValue(orEmpty(ret.get("uuid"))));

                String jnfj1 = ret.get("imei_0");
                if (jnfj1 == null) {
                    jnfj1 = "";
                }
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_jnfj").setValue(jnfj1));
                String region = Agnes.getInstance().getRegion();
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_region").setValue(region));
                // The version is set without a null check, so a missing version aborts the
                // enrichment.
                String agnes_version = Agnes.getInstance().getConfig().getAgnesVersion();
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_version").setValue(agnes_version));
                /**
                 * add letv uid info
                 */
                Phone phone = Agnes.getInstance().getEnv().getPhone();
                String letvUid = phone != null ? phone.getUserAccount() : null;
                if (letvUid != null) {
                    builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("letv_uid").setValue(letvUid));
                }
                /**
                 * add time zone
                 */
                String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
                if (timeZone != null) {
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_timezone").setValue(timeZone));
                }

                /* Environment */
                Environment env = Agnes.getInstance().getEnv();
                Network nw = env.getNetwork();
                // The label is NONE with no network type, the first card's type or MOBILE on a
                // mobile link, and the raw type otherwise.
                if (nw.getNetworkType() != null) {
                    if (nw.isMobileConnected()) {
                        SimCard simcard = phone != null && !phone.getCards().isEmpty() ? phone.getCards().get(0) : null;
                        if (simcard != null && simcard.getNetworkType() != null) {
                            builder.addProps(Property.newBuilder()
                                    .setKey("agnes_networktype").setValue(simcard.getNetworkType()));
                        } else {
                            builder.addProps(Property.newBuilder()
                                    .setKey("agnes_networktype").setValue("MOBILE"));
                        }
                    } else {
                        builder.addProps(Property.newBuilder()
                                .setKey("agnes_networktype").setValue(nw.getNetworkType()));
                    }
                } else {
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_networktype").setValue("NONE"));
                }

                /* MAC ADDRESS */
                String macAddress = nw.getMacAddress();
                if (macAddress == null) {
                    macAddress = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_mac").setValue(macAddress));


                Hardware hd = env.getHardware();

                /* build code */
                if (hd.getVendor().getVersion().hasRequiredFields()) {
                    // This key is always present: a complete version sends its toString text and
                    // an incomplete one sends an empty string.
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_build_version").setValue(hd.getVendor().getVersion().toString()));
                } else {
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_build_version").setValue(""));
                }

                /* vendor name */
                String vendorName = hd.getVendor().getName();
                if (vendorName == null) {
                    vendorName = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_product_vendor").setValue(vendorName));

                /* product model */
                String productModel = hd.getModel();
                if (productModel == null) {
                    productModel = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_product_model").setValue(productModel));

                /* OS type */
                OS os = env.getOS();
                String osType = os.getType();
                if (osType == null) {
                    osType = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_os_type").setValue(osType));

                /* OS version */
                if (os.getVersion().hasRequiredFields()) {
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_os_version").setValue(os.getVersion().toString()));
                } else {
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_os_version").setValue(""));
                }

                /* WIFI NAME */
                String wifiName = nw.getWifiName();
                if (wifiName == null) {
                    wifiName = "";
                }
                builder.addProps(Property.newBuilder()
                        .setKey("agnes_wifi_ssid").setValue(wifiName));

                /**
                 * add for setup agnes area info
                 */
                Area area = Agnes.getInstance().getArea();
                // The domain flag is "0" only for Area.NONE; with no area, neither area key is
                // added.
                if (area != null) {
                    String area_id = area.getAreaId();
                    builder.addProps(Property.newBuilder()
                            .setKey("agnes_area").setValue(area_id));
                    // add for setup agnes domain info.
                    if (area == Area.NONE) {
                        builder.addProps(Property.newBuilder()
                                .setKey("agnes_domain").setValue("0"));
                    } else {
                        builder.addProps(Property.newBuilder()
                                .setKey("agnes_domain").setValue("1"));
                    }
                }
                /**
                 * add for setup current operator
                 */
                CrOpr copr = Agnes.getInstance().getCopr();
                if (copr != null) {
                    String crOpr = copr.getOprId();
                    builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("agnes_cropr").setValue(crOpr));
                }
            } else {
                /*save send time interval */
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("send_time").setValue(Long.toString(System.currentTimeMillis())));
            }

            // A single build at the end; an exception above skips it and keeps the original
            // request.
            request = builder.build();
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "evtrq add agnes field error:" + e);
        }

        // The rebuilt copy is returned when every step succeeded, and the untouched input
        // otherwise.
        return request;
    }

}
