/*
 * Builds analytics events for a payment SDK and sends them through the Agnes tracker, which is
 * held by a lazily created singleton. initialize picks the region and app name from the country,
 * starts the app and reports it. Until then agnes and app are null, so every report method depends
 * on initialize having run first. Click and page methods fill a string map and hand it to
 * addWidgetProps, which attaches it to a widget event named by the page id; launch and quit use
 * addAppProps, which attaches it to an app-level event. Both helpers drop null keys and values and
 * send the key "type" under the tracker's own type key.
 */
package com.letv.lepaysdk;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.db.PreferencesManager;
import com.letv.lepaysdk.utils.DeviceUtils;
import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.agnes.App;
import com.letv.tracker2.agnes.Event;
import com.letv.tracker2.enums.Area;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.HwType;
import com.letv.tracker2.enums.Key;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class LePayAgnesManger {
    /**
     * Created by getInstance on first use; it holds no tracker until initialize is called on it.
     */
    private static LePayAgnesManger lePayAgnesManger;
    private Context context;
    private Agnes agnes;
    private App app;
    /**
     * Millisecond timestamp of the last acStart, shared across all addAc calls so an end event
     * carries the same page uuid as its start; it is null before any start.
     */
    private String page_uuid_time;
    /**
     * Read once in initialize and sent with the quit event.
     */
    private String deviceId;

    /**
     * 统计点版本号
     */

    public interface IDataVersion {
        /**
         * Each constant is a plain version string; addClick_version_1_2 passes data_vserion_1_2 in
         * the page id slot, so these strings also serve as widget ids.
         */
        public final static String data_vserion_1 = "1.0";
        public final static String data_vserion_1_1 = "1.1";
        public final static String data_vserion_1_2 = "1.2";
        public final static String data_vserion_1_3 = "1.3";

        public final static String data_vserion_2 = "2.0";
        public final static String data_vserion_2_1 = "2.1";
        public final static String data_vserion_2_2 = "2.2";

        public final static String data_vserion_3 = "3.0";
        public final static String data_vserion_3_1 = "3.1";
        public final static String data_vserion_3_2 = "3.2";

        public final static String data_vserion_4 = "4.0";
        public final static String data_vserion_4_1 = "4.1";
        public final static String data_vserion_4_2 = "4.2";

        public final static String data_vserion_5 = "5.0";
        public final static String data_vserion_5_1 = "5.1";
        public final static String data_vserion_5_11 = "5.11";
        public final static String data_vserion_5_12 = "5.12";
        public final static String data_vserion_5_13 = "5.13";
        public final static String data_vserion_5_01 = "5.01";
        public final static String data_vserion_5_02 = "5.02";

        public final static String data_vserion_6 = "6.0";

        public final static String data_vserion_7 = "7.0";

        public final static String data_vserion_8 = "8.0";
        public final static String data_vserion_8_1 = "8.1";
        public final static String data_vserion_8_2 = "8.2";

        public final static String data_vserion_9 = "9.0";
        public final static String data_vserion_9_1 = "9.1";
        public final static String data_vserion_9_2 = "9.2";
        public final static String data_vserion_9_3 = "9.3";

        public final static String data_vserion_10 = "10.0";
        public final static String data_vserion_10_1 = "10.1";
        public final static String data_vserion_10_2 = "10.2";

        public final static String data_vserion_11 = "11.0";
        public final static String data_vserion_11_1 = "11.1";
        public final static String data_vserion_11_2 = "11.2";

        public final static String data_vserion_12 = "12.0";
        public final static String data_vserion_12_1 = "12.1";
        public final static String data_vserion_12_2 = "12.2";

        public final static String data_vserion_13 = "13.0";
        public final static String data_vserion_13_1 = "13.1";
        public final static String data_vserion_13_2 = "13.2";
        public final static String data_vserion_13_3 = "13.3";

        public final static String data_vserion_14 = "14.0";
        public final static String data_vserion_14_1 = "14.1";
        public final static String data_vserion_14_2 = "14.2";
        public final static String data_vserion_14_3 = "14.3";


        public final static String data_vserion_15 = "15.0";
        public final static String data_vserion_15_1 = "15.1";
        public final static String data_vserion_15_2 = "15.2";
        public final static String data_vserion_15_3 = "15.3";
    }

    /**
     * AppLaunch
     */
    public void addAppLaunch(String uid, String business_id, String isContinuousmonth, String hashalf) {
        // The "type" value reaches the event through Key.Type rather than as a plain prop, and any
        // null argument such as uid is dropped by addAppProps.
        Map<String, String> event = new HashMap<>();
        event.put("uid", uid);
        event.put("type", "1");
        event.put("business_id", business_id);
        // Epoch milliseconds as a decimal string, taken when the event is built.
        event.put("launchTime", System.currentTimeMillis() + "");
        event.put("isContinuousmonth", isContinuousmonth);
        event.put("status", "1");
        event.put("hashalf", hashalf);
        Event e = addAppProps("launch", event);
        // addAppProps only builds the event, so the report has to happen here.
        agnes.report(e);
    }

    /**
     * AppQuit
     */
    public void addAppQuit(String uid) {
        Map<String, String> event = new HashMap<>();
        event.put("quitTime", System.currentTimeMillis() + "");
        event.put("uid", uid);
        event.put("device_id", deviceId);
        Event e = addAppProps("quit", event);
        app.exit();
        agnes.report(e);
    }

    /**
     * addClick 下的所有统计点
     */
    private void addClick(String pageId, String button_id, String button_name, String paymentChannelId, String paymentChannelName, String payTypeId, String payTypeName,
                          String bank_code, String bank_name, String save_card_status, String hbfq_channelid_num ,String iphoneNo) {
        // Every slot goes into the map even when null, and addWidgetProps skips null values, so
        // wrappers pass null for fields that don't apply and those props are simply absent. Empty
        // strings, unlike in addCardPayClick, are still sent.
        Map<String, String> event = new HashMap<>();
        event.put("button_id", button_id);
        event.put("button_name", button_name);
        // These key spellings are what the tracker receives, so renaming one changes the reported
        // data.
        event.put("paymentchanel_id", paymentChannelId);
        event.put("paymentchanel_name", paymentChannelName);
        event.put("paytype_id", payTypeId);
        event.put("paytype_name", payTypeName);
        event.put("bankcode", bank_code);
        event.put("bankname", bank_name);
        event.put("save_card_status", save_card_status);
        event.put("hbfq_channelid_num", hbfq_channelid_num);
        // The phone argument is reported under the key iphoneNoType.
        event.put("iphoneNoType", iphoneNo);
        addWidgetProps(EventType.Click, pageId, event);
    }

    /**
     * addCardPayClick 下的统计点
     */
    private void addCardPayClick(String pageId, String button_id, String button_name, String CardType, String payTypeId, String payTypeName) {
        Map<String, String> event = new HashMap<>();
        // Empty strings are filtered here as well as nulls, so a blank field is left out instead
        // of being sent as an empty prop.
        if (!TextUtils.isEmpty(button_id)) {
            event.put("button_id", button_id);
        }
        if (!TextUtils.isEmpty(button_name)) {
            event.put("button_name", button_name);
        }
        if (!TextUtils.isEmpty(CardType)) {
            event.put("CardType", CardType);
        }
        if (!TextUtils.isEmpty(payTypeId)) {
            event.put("paytype_id", payTypeId);
        }
        if (!TextUtils.isEmpty(payTypeName)) {
            event.put("paytype_name", payTypeName);
        }
        addWidgetProps(EventType.Click, pageId, event);
    }


    /**
     * addClick
     */
    public void addClick_payTypelist(String pageId, Map<String, String> event) {
        // The caller's map is reported as is; a null map makes addWidgetProps return without
        // reporting.
        addWidgetProps(EventType.Click, pageId, event);
    }

    /**
     * addClick_version
     */
    public void addClick_version(String pageId, String button_id, String button_name,String iphoneNo) {
        // Only the button fields and phone type are set; the other eight slots are null and never
        // reach the event.
        addClick(pageId, button_id, button_name, null, null, null, null, null, null, null, null , iphoneNo);
    }

    /**
     * addClick_version 1.2
     */
    public void addClick_version_1_2(String button_id, String button_name, String paymentChannelId, String paymentChannelName, String payTypeId, String payTypeName,
                                     String bank_code, String bank_name, String save_card_status) {
        // The page id is the constant "1.2", so all these clicks are grouped under one widget
        // whatever screen they come from.
        addClick(IDataVersion.data_vserion_1_2, button_id, button_name, paymentChannelId, paymentChannelName, payTypeId, payTypeName, bank_code, bank_name, save_card_status, null,null);
    }

    /**
     * addClick_version 4
     */
    public void addClick_version_4(String pageId, String button_id, String button_name, String hbfq_channelid_num) {
        // Only the installment channel field is added to the button fields.
        addClick(pageId, button_id, button_name, null, null, null, null, null, null, null, hbfq_channelid_num,null);
    }

    /**
     * addClick_version pay
     */
    public void addClick_version_pay(String pageId, String button_id, String button_name, String payTypeId, String payTypeName) {
        addClick(pageId, button_id, button_name, null, null, payTypeId, payTypeName, null, null, null, null,null);
    }

    /**
     * addClick_version pay2
     */
    public void addClick_version_pay2(String pageId, String button_id, String button_name, String payTypeId,String iphoneNo) {
        // Sends the pay type id without its name, plus the phone type.
        addClick(pageId, button_id, button_name, null, null, payTypeId, null, null, null, null, null,iphoneNo);
    }

    /**
     * addClick_version cardpay
     */
    public void addClick_version_cardpay(String pageId, String button_id, String button_name, String CardType, String payTypeId, String payTypeName) {
        // Goes through addCardPayClick, so empty strings are dropped too, and the card type is
        // sent under "CardType".
        addCardPayClick(pageId, button_id, button_name, CardType, payTypeId, payTypeName);
    }

    /**
     * addAc
     */
    public void addAc(String widgetId, EventType eventType) {
        // Only acStart stamps a new time; every other type reuses the stored one. Example: acStart
        // for widget "pay" at 1000 ms gives page_uuid "pay-1000", and a later acEnd for "pay" also
        // gets "pay-1000". A start on another widget in between replaces the timestamp, and before
        // any start the suffix is "null".
        if (EventType.acStart.equals(eventType)) {
            page_uuid_time = String.valueOf(System.currentTimeMillis());
        }
        Map<String, String> event = new HashMap<>();
        event.put("page_uuid", widgetId + "-" + page_uuid_time);
        event.put("page_id", widgetId);
        addWidgetProps(eventType, widgetId, event);
    }

    /**
     * sendAcWidget
     */
    public void sendAcWidget(EventType pageStart, String pageId, Map<String, String> event) {
        // The parameter named pageStart accepts any event type. An empty page id or a null map
        // means nothing is reported.
        if (TextUtils.isEmpty(pageId) || event == null) {
            return;
        }
        addWidgetProps(pageStart, pageId, event);
    }


    /**
     * addAppLaunch、addAppQuit统计
     */
    private Event addAppProps(String eventId, Map<String, String> paramsMap) {
        // Builds the event without reporting it; callers report it themselves.
        Event event = app.createEvent(eventId);
        Set<Map.Entry<String, String>> entrySet = paramsMap.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            System.out.println("key=" + key + " value=" + value);
            // Skipping nulls is what lets callers pass null for optional fields.
            if (key == null || value == null) {
                continue;
            }
            // The key "type" maps to the tracker's Key.Type enum; every other key is sent under
            // its literal name.
            if ("type".equals(key)) {
                event.addProp(Key.Type, value);
            } else {
                event.addProp(key, value);
            }
        }
        return event;
    }

    /**
     * 统计：控件事件（ac_xx start、ac_xx end、点击）
     */
    private void addWidgetProps(EventType eventId, String pageId, Map<String, String> paramsMap) {
        if (paramsMap == null) {
            return;
        }
        // A widget named by pageId is created on each call, and the event of the given type is
        // built on it.
        Event event = app.createWidget(pageId).createEvent(eventId);
        Set<Map.Entry<String, String>> entrySet = paramsMap.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            System.out.println("key=" + key + " value=" + value);
            if (key == null || value == null) {
                continue;
            }
            if ("type".equals(key)) {
                event.addProp(Key.Type, value);
            } else {
                event.addProp(key, value);
            }
        }
        // Widget events are reported at once, unlike app events, which are returned to the caller.
        agnes.report(event);
    }


    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static LePayAgnesManger getInstance() {
        if (lePayAgnesManger == null) {
            lePayAgnesManger = new LePayAgnesManger();
        }
        return lePayAgnesManger;
    }


    public void initialize(Context context, ELePayCountry country) {
        this.context = context;
        deviceId = DeviceUtils.getDeviceId();
        // Any country other than HK, US, IN or RU, including null, falls through to the CN area
        // and the default app name.
        if (ELePayCountry.HK.equals(country)) {
            agnes = Agnes.getInstance(HwType.PHONE_COMMON, Area.HK);
            app = agnes.getApp("HKLePaySDK-Android");
        } else if (ELePayCountry.US.equals(country)) {
            agnes = Agnes.getInstance(HwType.PHONE_COMMON, Area.US);
            app = agnes.getApp("USLePaySDK-Android");
        } else if (ELePayCountry.IN.equals(country)) {
            agnes = Agnes.getInstance(HwType.PHONE_COMMON, Area.IN);
            app = agnes.getApp("INLePaySDK-Android");
        } else if (ELePayCountry.RU.equals(country)) {
            agnes = Agnes.getInstance(HwType.PHONE_COMMON, Area.RU);
            app = agnes.getApp("RULePaySDK-Android");
        } else {
            agnes = Agnes.getInstance(HwType.PHONE_COMMON, Area.CN);
            app = agnes.getApp("LePaySDK-Android");
        }
        // The tracker gets the context only when the stored preference says the privacy protocol
        // was agreed; otherwise it is never given one here.
        if (PreferencesManager.getInstance().getAgreePrivacyProtocol()) {
            agnes.setContext(context);
        }

        agnes.getConfig().enableLog();
        //设置版本号
        app.getVersion().setVersion("3.7.6");
        // Running and then reporting the app sends the app information once for each initialize
        // call.
        app.run();
        agnes.report(app);// 上传app 信息
    }

    /**
     * Each part is null-checked, so calling exit before initialize does nothing.
     */
    public void exit(){
        if(app != null){
            app.exit();
        }
        if(agnes != null){
            agnes.exit();
        }
    }

}
