/*
 * Collects tracking data for one run of an application and turns it into an AppRequest protobuf
 * message. Callers queue lifecycle actions (run, ready, login, logout, exit, deactive), free-form
 * properties and statistics, a signed user id and an app store. bldMsg then drains these pending
 * parts into one message and resets them, so each part is sent only once. The app id, the run id
 * made at construction and the version are handed to every event and play object the app creates,
 * which ties them to this run. Location, device and region fields are only stored here; bldMsg
 * does not write them.
 */
package com.letv.tracker2.agnes;

import com.letv.tracker.msg.proto.AppRequestProto;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker2.enums.AppStore;
import com.letv.tracker2.enums.AppType;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.enums.LeUIApp;
import com.letv.tracker2.enums.TriggerSourceType;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.msg.bean.Action;
import com.letv.tracker2.msg.bean.Version;
import com.letv.tracker2.util.TrackerLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;

public final class App extends RptMsg
{
    /**
     * Actions queued by the lifecycle methods, in call order; bldMsg copies them into the message
     * and then empties the list.
     */
    private List<Action> acts = new ArrayList<Action>();
    private String city = "";
    private String id;
    private String uid = "";
    /**
     * Pending properties and stats. A repeated key replaces the earlier value, and bldMsg clears
     * the map after copying it.
     */
    private Map<String, String> props = new HashMap<String, String>();
    private String province = "";
    private String igt_type = "";
    private String le_uid;
    private String pkg_name = "";
    private AppStore appStore;
    /**
     * True between setAppStore and the next bldMsg, so the store is sent in only one message per
     * set.
     */
    private boolean storeHolder;
    private String country = "";
    private String device_id = "";
    private String channel = "";
    private static final String TAG = App.class.getSimpleName();
    private long timestamp;
    private String runId;
    private String userId;
    /**
     * True while a non-null user id waits to be sent. bldMsg resets it, and setSignedUserId(null)
     * clears it.
     */
    private boolean userHolder;
    private double longitude;
    private double latitude;
    /**
     * The String constructor rejects ids that clash with the built-in enums: an appId equal to a
     * known AppType or LeUIApp id is kept with an "ERR:" prefix, so "abc" becomes "ERR:abc". The
     * run id is a random UUID with its hyphens removed, which leaves 32 hex characters. The
     * timestamp is taken once, here, and every message this app builds reports it as its current
     * time.
     */
    private int msglen = 0;
    private Version version;
    
    App(String appId)
    {
        userHolder = false;
        longitude = 0; latitude = 0;
        
        storeHolder = false;
        
        if (AppType.isExsited(appId) || LeUIApp.isExsited(appId))
        {
            version = new Version();
            id = "ERR:" + appId;
            runId = UUID.randomUUID().toString().replace("-", "");
        }
        else
        {
            version = new Version();
            id = appId;
            runId = UUID.randomUUID().toString().replace("-", "");
        }
        timestamp = System.currentTimeMillis();
    }
    
    /**
     * The enum constructors take the id from the enum directly, without the reserved-name check.
     */
    App(AppType appType) {
        version = new Version();
        id = appType.getAppId();
        runId = UUID.randomUUID().toString().replace("-", "");
        timestamp = System.currentTimeMillis();
    }
    
    App(LeUIApp appType) {
        version = new Version();
        id = appType.getId();
        runId = UUID.randomUUID().toString().replace("-", "");
        timestamp = System.currentTimeMillis();
    }
    
    /**
     * 无key校验
     * 
     * @param key
     * @param value
     */
    public void addProp(String key, String value) {
        // A free-form key that equals a reserved Key id is stored as "ERR:"+key, so it never
        // overwrites the entry that addProp(Key) writes. A null value is stored as "".
        if (!Key.isExsited(key)) {
            props.put(key, value == null ? "" : value);
        } else {
            props.put("ERR:" + key, value == null ? "" : value);
        }
    }
    
    /**
     * key校验
     * 
     * @param key
     * @param value
     */
    public void addProp(Key key, String value) {
        props.put(key.getKeyId(), value == null ? "" : value);
    }
    
    /**
     * 无key校验
     * 
     * @param key
     * @param value
     */
    public void addStats(String key, String value) {
        // The reserved check applies to the bare key, before the prefix. For example,
        // addStats("dur", "5") stores "stats_dur" = "5", while a key matching a Key id becomes
        // "ERR:stats_" + key.
        if (!Key.isExsited(key)) {
            props.put("stats_" + key, value == null ? "" : value);
        } else {
            props.put("ERR:stats_" + key, value == null ? "" : value);
        }
    }
    
    /**
     * key校验
     * 
     * @param key
     * @param value
     */
    public void addStats(Key key, String value) {
        props.put("stats_" + key.getKeyId(), value == null ? "" : value);
    }
    
    /**
     * Returns null when nothing is pending or when building fails; otherwise it returns one
     * AppRequest and consumes the pending state.
     */
    @Override
    public Object bldMsg()
    {
        AppRequestProto.AppRequest.Builder appReq = null;
        AppRequestProto.AppRequest msg = null;
        
        try
        {
            appReq = AppRequestProto.AppRequest.newBuilder();
            
            // Records whether any payload was added. The header fields below are written only when
            // it is true.
            boolean flag = false;
            
            if (userHolder)
            {
                flag = true;
                appReq.setUserId(userId);
                // Resetting here means the user id goes out only in the first message after it is
                // set.
                userHolder = false;
            }
            
            if (storeHolder)
            {
                flag = true;
                appReq.setAppStore(getAppStore());
                storeHolder = false;
            }
            
            // The queued actions are drained in the order they were queued.
            if (!acts.isEmpty())
            {
                flag = true;
                for (Action act : acts)
                {
                    appReq.addActions(RequestBuilder.buildAction(act));
                }
                
                acts.clear();
            }
            
            if (!props.isEmpty())
            {
                flag = true;
                Set<Map.Entry<String, String>> eSet = props.entrySet();
                Iterator<Entry<String, String>> itr = eSet.iterator();
                CommonMsgProto.CommonMsg.Property.Builder propBuilder = null;
                
                while (itr.hasNext())
                {
                    Entry<String, String> entry = itr.next();
                    propBuilder = CommonMsgProto.CommonMsg.Property.newBuilder();
                    propBuilder.setKey(entry.getKey());
                    propBuilder.setValue(entry.getValue());
                    appReq.addProps(propBuilder);
                }
                
                props.clear();
            }
            
            // The version is not a one-shot part: whenever it has its required fields, it is added
            // to every build, and it alone is enough to produce a message.
            if (version.hasRequiredFields())
            {
                appReq.setAppVersion(RequestBuilder.buildVersion(version));
                flag = true;
            }
            
            if(flag)
            {
                // The app_run_id property is added after the caller's props have been cleared, so
                // it is never dropped and appears in every built message.
                appReq.setCurrentTime(timestamp);
                appReq.setAppId(id);
                CommonMsgProto.CommonMsg.Property.Builder propBuilder = CommonMsgProto.CommonMsg.Property.newBuilder();
                propBuilder.setKey("app_run_id");
                propBuilder.setValue(runId);
                appReq.addProps(propBuilder);
                
                String startId = RequestBuilder.getStartId();
                // The hardware type is read from the Agnes singleton at build time.
                String hwt = Agnes.getInstance().getHardwareType();
                
                appReq.setStartId(startId);
                appReq.setHardwareType(hwt);
                
                msg = appReq.build();
            }
            else
            {
                TrackerLog.log(TAG, "", "app:"+id+",empty message");
            }
        }
        catch (Exception e)
        {
            TrackerLog.error(TAG, "", "failed to build app request", e);
        }
        
        return msg;
    }
    
    /**
     * Each factory passes this app's id, run id and version, so the created object reports under
     * the same app and run.
     */
    public Event createEvent(EventType eventType)
    {
        return new Event(id, runId, version, eventType);
    }
    
    public Event createEvent(String eventType)
    {
        // A name that equals a predefined EventType is kept with an "ERR:" prefix, so a custom
        // event cannot pose as a built-in one.
        if (!EventType.isExsited(eventType))
        {
            return new Event(id, runId, version, eventType);
        }
        else
        {
            return new Event(id, runId, version, "ERR:" + eventType);
        }
    }
    
    public EvtMsg createEvtMsg(EventType eventType) {
        return new EvtMsg(id, runId, version, eventType);
    }
    
    public EvtMsg createEvtMsg(String eventType) {
        // Same reserved-name check as createEvent(String).
        if (!EventType.isExsited(eventType)) {
            return new EvtMsg(id, runId, version, eventType);
        } else {
            return new EvtMsg(id, runId, version, "ERR:" + eventType);
        }
    }
    
    public PlayMsg createPlayMsg()
    {
        return new PlayMsg(id, runId, version);
    }
    
    public Widget createWidget(String image)
    {
        return new Widget(id, runId,version, image);
    }
    
    public MusicPlay createMusicPlay()
    {
        return new MusicPlay(id, runId,version);
    }
    
    public VideoPlay createVideoPlay()
    {
        return new VideoPlay(id, runId,version);
    }
    
    /**
     * Queues a "deactive" action; it is sent on the next bldMsg.
     */
    public void deactive()
    {
        Action act = new Action("deactive");
        acts.add(act);
    }
    
    /**
     * The duration is carried in the action's description.
     */
    public void deactive(String duration)
    {
        Action act = new Action("deactive");
        act.setDes(duration);
        acts.add(act);
    }
    
    public void exit()
    {
        Action act = new Action("exit");
        acts.add(act);
    }
    
    /**
     * The duration is carried in the action's description, as in deactive(String).
     */
    public void exit(String duration)
    {
        Action act = new Action("exit");
        act.setDes(duration);
        acts.add(act);
    }
    
    /**
     * bldMsg calls this only while storeHolder is set, that is, after setAppStore.
     */
    public String getAppStore()
    {
        return appStore.toString();
    }
    
    public String getChannel()
    {
        return channel;
    }
    
    public String getCity()
    {
        return city;
    }
    
    public String getCountry()
    {
        return country;
    }
    
    public String getDevice_id()
    {
        return device_id;
    }
    
    public String getId()
    {
        return id;
    }
    
    public String getIgt_type()
    {
        return igt_type;
    }
    
    /**
     * Only non-zero coordinates are reported. Zero, the unset default, gives "", while negative
     * values, such as southern latitudes, are reported as they are.
     */
    public String getLatitude()
    {
        return latitude != 0 ? Double.toString(latitude) : "";
    }
    
    public String getLe_uid()
    {
        return le_uid;
    }
    
    /**
     * Follows the same zero-means-unset rule as getLatitude.
     */
    public String getLongitude()
    {
        return longitude != 0 ? Double.toString(longitude) : "";
    }
    
    /**
     * @return the pkg_name
     */
    public String getPkg_name() {
        return pkg_name;
    }
    
    /**
     * @return the props
     */
    public Map<String, String> getProps() {
        return props;
    }
    
    public String getProvince()
    {
        return province;
    }
    
    /**
     * @return the runId
     */
    public String getRunId() {
        return runId;
    }
    
    public String getSignedUserId()
    {
        return userId;
    }
    
    public String getUid()
    {
        return uid;
    }
    
    /**
     * @return the version
     */
    public Version getVersion() {
        return version;
    }
    
    /**
     * Queues a login action that carries the user id and marks the id for sending. A login
     * followed by a logout before the next bldMsg sends both actions but no user id field, because
     * logout clears userHolder.
     */
    public void login(String userId)
    {
        Action act = new Action("login");
        act.setDes(userId);
        acts.add(act);
        this.setSignedUserId(userId);
    }
    
    /**
     * The action records the user signed in at the time of logout. The id is cleared only
     * afterwards.
     */
    public void logout()
    {
        Action act = new Action("logout");
        act.setDes(getSignedUserId());
        acts.add(act);
        this.setSignedUserId(null);
    }
    
    public void ready()
    {
        Action act = new Action("ready");
        acts.add(act);
    }
    
    public void run()
    {
        Action act = new Action("run");
        acts.add(act);
    }
    
    /**
     * @param channel
     *            the channel to set
     */
    public void setChannel(String channel) {
        // A null channel is ignored. Otherwise the channel is stored both in the field and as a
        // "channel" prop. The prop is cleared by the next bldMsg, but the field is kept.
        if (channel != null) {
            this.channel = channel;
            props.put("channel", channel);
        }
        
    }
    
    /**
     * 应用商店
     * 
     * @param appStore
     */
    public void setAppStore(AppStore appStore)
    {
        this.appStore = appStore;
        storeHolder = true;
    }
    
    public void setCity(String city)
    {
        this.city = city;
    }
    
    public void setCountry(String country)
    {
        this.country = country;
    }
    
    public void setDevice_id(String device_id)
    {
        this.device_id = device_id;
    }
    
    public void setIgt_type(String igt_type)
    {
        this.igt_type = igt_type;
    }
    
    public void setLatitude(double latitude)
    {
        this.latitude = latitude;
    }
    
    public void setLe_uid(String le_uid)
    {
        this.le_uid = le_uid;
    }
    
    public void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }
    
    /**
     * @param pkg_name
     *            the pkg_name to set
     */
    public void setPkg_name(String pkg_name) {
        this.pkg_name = pkg_name;
    }
    
    public void setProvince(String province)
    {
        this.province = province;
    }

    /**
     * 设置启动来源
     * 
     * @param startFrom
     *            the startFrom to set,if null end
     */
    public void setStartFrom(String startFrom) {
        // A null value leaves any pending startFrom prop in place.
        if (startFrom != null) {
            this.props.put("startFrom", startFrom);
        }
    }
    
    /**
     * 设置用户id
     * 
     * @param signedUserId
     *            by login() 传参 need send
     */
    public void setSignedUserId(String signedUserId)
    {
        this.userId = signedUserId;
        
        // A null id withdraws any pending user id, so bldMsg will not set one.
        if (signedUserId == null)
        {
            userHolder = false;
        }
        else
        {
            userHolder = true;
        }
    }
    
    public void setTriggerSource(TriggerSourceType value) {
        // The trigger source is sent as the prop "agnes_triggersource", using the enum's id.
        props.put("agnes_triggersource", value.getId());
    }
    
    public void setUid(String uid)
    {
        this.uid = uid;
    }
    
    public ItvEvent createItvEvent(EventType eventType) {
        // Interval events need a positive send interval from Agnes. Otherwise the method logs and
        // returns null, so callers must check the result for null.
        long snd = Agnes.getSendItv();
        if(snd <= 0) {
            TrackerLog.log(TAG, "", "createItvEvent error,snditv:"+snd+",please pass senditv parameter in Agnes getInstance");
            return null;
        }
        
        return new ItvEvent(id, runId, version, eventType);
    }
    
    public ItvEvent createItvEvent(String eventType)
    {
        long snd = Agnes.getSendItv();
        if(snd > 0) {
            // Same reserved-name check as createEvent(String): a name that matches an
            // EventType is tagged "ERR:".
            if (!EventType.isExsited(eventType)) {
                return new ItvEvent(id, runId, version, eventType);
            } else {
                return new ItvEvent(id, runId, version, "ERR:" + eventType);
            }
        } else {
            TrackerLog.log(TAG, "", "createItvEvent error,snditv:"+snd+",please pass senditv parameter in Agnes getInstance");
            return null;
        }
    }

}
