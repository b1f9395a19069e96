/*
 * Gathers a snapshot of the device and app environment into model objects (hardware, OS, network,
 * phone and SIM, boot session, account ids), which RequestBuilder turns into report messages.
 * Callers must call setContext first, because it opens the "agnes" shared preferences that init
 * and most collectors read and write. init then runs each collection step in its own try block,
 * registers broadcast receivers and releases a latch. The receivers keep battery, network and
 * account fields current between reports. bldMsg returns a full message on its first call and,
 * after that, only update messages built from pending updateInfo entries.
 */
package com.letv.tracker2.agnes;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.StatFs;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.letv.tracker.msg.proto.EnvironmentRequestProto;
import com.letv.tracker2.enums.HwType;
import com.letv.tracker2.env.AdvertisingIdClient;
import com.letv.tracker2.env.Battery;
import com.letv.tracker2.env.Bootup;
import com.letv.tracker2.env.ExternalStorage;
import com.letv.tracker2.env.Hardware;
import com.letv.tracker2.env.Network;
import com.letv.tracker2.env.OS;
import com.letv.tracker2.env.Phone;
import com.letv.tracker2.env.Screen;
import com.letv.tracker2.env.SimCard;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.util.Algorithm;
import com.letv.tracker2.util.AndroidSysUtil;
import com.letv.tracker2.util.TrackerLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * One instance holds mutable collected state that RequestBuilder reads through the getters below.
 * Most fields are filled by init and by the receivers, so getters may return null before init has
 * run.
 */
public final class Environment extends RptMsg {
    private final static String TAG = "Environment";

    /**
     * Keys looked up in the map from AndroidSysUtil.getProps by getHardwareInfo and getOSInfo. A
     * missing key simply yields null from the map.
     */
    private final static String PROPERTY_ANDROID_VERSION = "ro.build.version.release";
    private final static String PROPERTY_LETV_RELEASE = "ro.letv.release.tag";
    private final static String PROPERTY_LETV_BRANCH = "ro.letv.release.branch";
    private final static String PROPERTY_BUILD_INCREMENTAL = "ro.build.version.incremental";
    private final static String PROPERTY_BUILD_TAG = "ro.build.tags";
    private final static String PROPERTY_BUILD_MODEM_VERSION = "gsm.version.baseband";
    private final static String PROPERTY_BUILD_ID = "ro.build.id";
    private final static String PROPERTY_SERIALNO = "ro.serialno";
    
    /**
     * Defaults to 2 and is changed only by the two-argument constructor.
     */
    private int ext = 2;
    
    // To send
    private EnvironmentRequestProto.EnvironmentRequest toSend;
    
    /**
     * Starts false, and bldMsg sets it to true on its first call. Calling setReported(false) makes
     * the next bldMsg build a full message again instead of an update.
     */
    private boolean reported = false;

    /**
     * Loaded from preferences in initBootInfo only on the TV_LETV hardware type; on other hardware
     * both stay 0.
     */
    private long fastboot=0;
    private long fbts=0;
    /**
     * Persisted under "sendCond": setSendCond writes it and init reads it back, so the value
     * survives restarts.
     */
    private int sendCond = 0;

    /**
     * Null until setContext runs. initBootInfo, getOSInfo and getPhoneInfo dereference it, so
     * setContext must come before init.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefEditor;

    private Context context;
    /**
     * On non-TV hardware init fetches this with retries; otherwise update_tm fetches it on first
     * use.
     */
    private TelephonyManager tm;

    Environment(int ext, EnvironmentRequestProto.EnvironmentRequest toSend) {
        this.ext = ext;
        this.toSend = toSend;
    }

    @Override
    public Object bldMsg() {
        // Example: the first call builds the full message. A later call with an empty updateInfo
        // returns null. A later call with entries builds an update and then swaps in a fresh map,
        // so each entry is sent once.
        EnvironmentRequestProto.EnvironmentRequest newmsg = null;
        if (!reported) {
            reported = true;
            newmsg = RequestBuilder.build(this);
        } else if(!updateInfo.isEmpty()) {
        	newmsg = RequestBuilder.buildUpdate(this);
        	clearUpdateInfo();
        }
        return newmsg;
    }

    @Override
    protected void finalize() {

        TrackerLog.log(TAG, "", "finalize");
    }

    /**
     * Both start true. initBootInfo sets them to false only when it reuses the stored boot session
     * instead of starting a new one.
     */
    private boolean isFirstLaunch = true;
    private boolean isFirstUpdate = true;

    // Informations
    private OS os;
    private Hardware hardware;
    private Network network;
    private Phone phone;
    private Bootup bootup;
    /**
     * A TreeMap, so entries iterate in key order. clearUpdateInfo replaces the map rather than
     * emptying it, so a reference taken earlier from getUpdateInfo keeps its old entries.
     */
    private Map<String, String> updateInfo = new TreeMap<String, String>();
    private String appId;
    /**
     * Written by the settings observer on its Handler's thread and read through isUserAllowed from
     * other threads, so it is volatile.
     */
    private volatile int dataTransfer;
    private ContentObserver dataTransferObserver;
    
    private static final String key="xatadgib";
    

    /**
     * Creates hardware, os and network up front. phone and bootup are created later by init, and
     * the two-argument constructor creates none of these, so their getters return null on such an
     * instance.
     */
    Environment() {
        super();
        hardware = new Hardware();
        os = new OS();
        network = new Network();
    }
    
    /**
     * Kernel sysfs and procfs paths read by the CPU and memory collectors.
     */
    private static final String CPU_PATH = "/sys/devices/system/cpu/";
    private static final String CPU_INFO = "/proc/cpuinfo";
    private static final String MEM_INFO = "/proc/meminfo";
    private static final String ACCOUNT_TYPE = "com.letv";
    /**
     * Settings.System key whose value 1 marks the user as allowing data transfer (see
     * isUserAllowed).
     */
    private static final String LEUI_EXP_PROGRAM_ENABLED = "leui_exp_program_enabled";
    /**
     * Broadcast actions registered in registerBroadcasts. Each one makes accountChangeReceiver
     * reread the accounts.
     */
    private static final String LETV_ACCOUNT_LOGIN = "com.letv.android.account.ACTION_LOGIN";
    private static final String LETV_ACCOUNT_LOGOUT = "com.letv.android.account.ACTION_LOGOUT";
    private static final String LETV_ACCOUNT_LOGOUT_SAVE = "com.letv.android.account.ACTION_LOGOUT_SAVE";
    private static final String LETV_ACCOUNT_TOKEN_UPDATE = "com.letv.android.account.ACTION_TOKEN_UPDATE";

    /**
     * Maps a TelephonyManager network type to a generation label. Unlisted types keep the fallback
     * text, so type 0 gives "MOBILE_UNKNOWN_type:0", while NETWORK_TYPE_LTE (13) gives "MOBILE_4G"
     * and NETWORK_TYPE_UMTS gives "MOBILE_3G".
     */
    public static String getNetworkName(int networkType) {
        String networkName = "MOBILE_UNKNOWN" +"_type:"+networkType;
        switch (networkType) {
        case TelephonyManager.NETWORK_TYPE_1xRTT:
        case TelephonyManager.NETWORK_TYPE_CDMA:
        case TelephonyManager.NETWORK_TYPE_EDGE:
        case TelephonyManager.NETWORK_TYPE_GPRS:
        case TelephonyManager.NETWORK_TYPE_IDEN:
            networkName = "MOBILE_2G";
            break;
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
        case TelephonyManager.NETWORK_TYPE_EVDO_B:
        case TelephonyManager.NETWORK_TYPE_HSDPA:
        case TelephonyManager.NETWORK_TYPE_HSPA:
        case TelephonyManager.NETWORK_TYPE_HSUPA:
        case TelephonyManager.NETWORK_TYPE_UMTS:
        case TelephonyManager.NETWORK_TYPE_EHRPD:
        case TelephonyManager.NETWORK_TYPE_HSPAP:
        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
            networkName = "MOBILE_3G";
            break;
        case TelephonyManager.NETWORK_TYPE_LTE:
        case TelephonyManager.NETWORK_TYPE_IWLAN:
        case 19: // LTE carrier aggregation
            networkName = "MOBILE_4G";
            break;
        }
        return networkName;
    }

    // For encrypt 
    private String fn_encIMEI(String str) {
    	String code="";
    	try{
    		byte[] keyBytes = key.getBytes("UTF-8");
    		byte[] enc = Algorithm.desEncrypt(str.getBytes("UTF-8"), keyBytes);
    		code = Algorithm.byteArr2HexStr(enc);
    	}catch(Exception e){
    		TrackerLog.error(TAG,"","encode imei error:"+e);
    	}
        return code;
    }

    /**
     * The CPU helpers catch their own errors, but getScreenInfo and the StatFs part of
     * getStorageInfo do not. An exception there skips the remaining steps and is caught and logged
     * by init.
     */
    private void getAdditionalHardwareInfo() {
        hardware.getCpu().setArchit(getCpuArchit());
        hardware.getCpu().setCoreNum(getCpuNumCores());
        hardware.getCpu().setMaxfreq(getMaxCpuFreq());
        getScreenInfo(context);
        getStorageInfo();
        getExternalStorageInfo(context);    
    }

    /**
     * Runs after getPhoneInfo. If phone is still null, setAdid throws and the catch logs it as a
     * missing advertising id.
     */
    private void getAdvertingid(){
        try {
        	AdvertisingIdClient.AdInfo adInfo=AdvertisingIdClient.getAdvertisingIdInfo(context);
            final String id = adInfo.getId();
            final boolean isLAT = adInfo.isLimitAdTrackingEnabled();
            TrackerLog.log(TAG, "", "advertisingId:"+id);
            TrackerLog.log(TAG, "", "isLimitAdTrackingEnabled:"+isLAT);
            phone.setAdid(id);
          } catch (Exception e) {
        	TrackerLog.log(TAG, "", "can't get Adid:"+e);
          }
    }
    
    /**
     * Takes only the first line of /proc/cpuinfo, splits it on whitespace and joins every token
     * from the third onward with no separator. Example: "Processor : AArch64 Processor rev 4"
     * becomes "AArch64Processorrev4". An empty file gives "", and a read failure also gives "".
     */
    private String getCpuArchit() {
        String line;
        StringBuffer sb = new StringBuffer();
        try {
            FileReader fr = new FileReader(CPU_INFO);
            BufferedReader localBufferedReader = new BufferedReader(fr, 8192);
            while ((line = localBufferedReader.readLine()) != null) {
                String[] res = line.split("\\s+");
                for (int i = 2; i < res.length; i++) {
                    sb.append(res[i]);
                }
                break;
            }
            localBufferedReader.close();
            line = sb.toString();
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "Failed to get cpu archit!", e);
            line = "";
        }
        return line;
    }

    /**
     * With a property map, the vendor version comes from ro.build.id, and the serial is set only
     * when ro.serialno is present. Without a map it falls back to Build.DISPLAY. The type is
     * always set to Phone, whatever the hardware.
     */
    private void getHardwareInfo(Map<String, String> propMap) {
        // vendor
        if (propMap != null) {
            String displayID = propMap.get(PROPERTY_BUILD_ID);
            hardware.getVendor().getVersion().setVersion(displayID);
            String serialNO = propMap.get(PROPERTY_SERIALNO);
            if (serialNO != null) {
                hardware.setSerialNo(serialNO);
            }
        } else {
            hardware.getVendor().getVersion().setVersion(Build.DISPLAY);
        }
        hardware.getVendor().setName(Build.BRAND);

        // desc
        hardware.setModel(Build.MODEL);
        hardware.setType(Hardware.Type.Phone);
    }

    /**
     * Prefers the wlan0 interface and falls back to eth0. It returns "" when neither file can be
     * read.
     */
    private String getMacAddr() {
        String macAddr = readAddress("/sys/class/net/wlan0/address");
        if(macAddr.isEmpty()) {
            macAddr = readAddress("/sys/class/net/eth0/address");
        }
        TrackerLog.log(TAG, "", "getMacAddr:" + macAddr);
        return macAddr;
    }

    /**
     * Runs cat in a child process to read the cpu0 maximum frequency, and destroys the process in
     * finally even on failure. For a value that fits in one 24-byte read, such as "1800000\n",
     * trim removes the newline and the zero bytes left in the unused part of the buffer, because
     * String.trim drops every character up to U+0020.
     */
    private String getMaxCpuFreq() {
        String result = "";
        ProcessBuilder cmd;
        Process process = null;
        try {
            String[] args = { "/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            cmd = new ProcessBuilder(args);
            process = cmd.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[24];
            while (in.read(re) != -1) {
                result = result + new String(re);
            }
            in.close();
            result = result.trim();
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "Failed to get max cpu freq!", e);
            result = "";
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }

    /**
     * Each system service lookup loops until it returns non-null, sleeping 200 ms between tries.
     * An interrupt is only logged and the loop continues. The active network type is recorded only
     * when background data is enabled and the network is connected.
     */
    private void getNetworkInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        while (null == connectivityManager) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Log.e(TAG, "Error : ", e);
            }
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (connectivityManager.getBackgroundDataSetting()) {
                if(networkInfo.isConnected()) {
                    network.setActiveNetworkType(networkInfo.getType());
                }
            }
        }

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        while (null == wifiManager) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Log.e(TAG, "Error : ", e);
            }
            wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        
        // MAC addresses are read whenever WifiInfo exists, but the IP address is set only when the
        // active network is Wi-Fi.
        if (wifiInfo != null) {
        	
			network.setMacAddress(getMacAddr());
			network.setWMacAddress(getWMacAddr());
			
            if(networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                int ipAddress = wifiInfo.getIpAddress();
                String ipString = String.format("%d.%d.%d.%d", (ipAddress & 0xff),(ipAddress >> 8 & 0xff),(ipAddress >> 16 & 0xff),(ipAddress >> 24 & 0xff));
                network.setIpAddress(ipString);
            }
        } 
		
		
    }

    /**
     * The baseband version cached under "cp_version" takes priority over the property map. The
     * property value is written to the cache the first time it is found, so later property changes
     * are not picked up while the cache is non-empty.
     */
    private void getOSInfo(Map<String, String> propMap) {
        os.setType(OS.Type.Android);
        if(propMap != null) {
            os.getVersion().setVersion(propMap.get(PROPERTY_ANDROID_VERSION));
            os.setReleaseBranch(propMap.get(PROPERTY_LETV_BRANCH));
        } else {
            Log.e(TAG, "Failed to get os version and letv release branch");
        }
        String cpversion = prefs.getString("cp_version", "");
        if (!cpversion.isEmpty()) {
            os.setBaseBandVersion(cpversion);
            TrackerLog.log(TAG, "", "Get cp version from cache");
        } else if(propMap != null) {
            String str = propMap.get(PROPERTY_BUILD_MODEM_VERSION);
            if(str != null) {
                os.setBaseBandVersion(propMap.get(PROPERTY_BUILD_MODEM_VERSION));
                prefEditor.putString("cp_version", str);
                prefEditor.commit();                
            }
        } else {
            Log.e(TAG, "Failed to get baseband version now");
        }
        os.setIsRoot(AndroidSysUtil.isRoot());
    }

    /**
     * fuuid is taken from ANDROID_ID and uuid is a random 32-hex-digit UUID with its dashes
     * removed. Each is stored once and reused on later runs. One empty SimCard is added at index
     * 0, and update_tm later fills it through getCards().get(0).
     */
    private void getPhoneInfo() {
        phone = new Phone();
        String fid = prefs.getString("fuuid", "");
        String uid = prefs.getString("uuid", "");
        if ((null != context) && fid.isEmpty()) {
            fid = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
            prefEditor.putString("fuuid", fid);
            prefEditor.commit();
        }
        if (uid.isEmpty()) {
            uid = UUID.randomUUID().toString().replace("-", "");
            prefEditor.putString("uuid", uid);
            prefEditor.commit();
        }
        phone.setFuuid(fid);
        phone.setUuid(uid);
        SimCard sc = new SimCard();
        phone.add(sc);
        refreshIMEIInfo();
    }

    public void refreshIMEIInfo(){
    	
    }

    /**
     * Memory capacity is the second whitespace token of the first /proc/meminfo line, kept in the
     * file's units. Example: "MemTotal:  3875000 kB" gives "3875000". The StatFs step is outside
     * the try, so its exceptions reach the caller.
     */
    private void getStorageInfo() {
        try {
            FileReader fr = new FileReader(MEM_INFO);
            BufferedReader localBufferedReader = new BufferedReader(fr, 8192);
            String line;
            while ((line = localBufferedReader.readLine()) != null) {
                String[] res = line.split("\\s+");
                hardware.getStorage().getMemory().setCapacity(res[1]);
                break;
            }
            localBufferedReader.close();
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "Failed to get memory info", e);
        }

        File path = android.os.Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long availableBlocks = stat.getAvailableBlocks();
        // Sizes are in KiB. Example: 1,000,000 blocks of 4096 bytes gives 4,000,000. Used space is
        // the total minus the available blocks.
        long totalSize = totalBlocks * blockSize / 1024;
        long previousAvailableSize = availableBlocks * blockSize / 1024;
        hardware.getStorage().getInnerStorage().setPath(path.getPath());
        hardware.getStorage().getInnerStorage().setCapacity(String.valueOf(totalSize));
        hardware.getStorage().getInnerStorage().setTotalUsed(String.valueOf(totalSize - previousAvailableSize));
    }
    
	private String getTVImei(HwType hwtype) {
		String mac="";
		if(hwtype.isLeTV_TV()){
			try{
	    		Class<?> LetvManager = Class.forName("com.android.letvmanager.LetvManager");

	    		Method method = LetvManager.getDeclaredMethod("getLetvMac");

	    		mac = String.valueOf(method.invoke(null));
			}catch(Exception e){
				TrackerLog.error(TAG,"","letv mgr get mac error:"+e);
			}
		}
		if(mac.isEmpty()){
			mac = readAddress("/sys/class/net/eth0/address");
		}
		if(mac == null || mac.isEmpty()){
			mac = readAddress("/sys/class/net/wlan0/address");
		}
		String imei = "";
		if(mac != null && !mac.isEmpty()){
			String[] macarr = mac.split(":");
			for(int i=0;i<macarr.length;i++){
				imei=imei+macarr[i];
			}
			imei = Algorithm.stringChangeCapital(imei);
		}else{
			TrackerLog.log(TAG,"","getTVImei mac null");
		}
		return imei;
	}

    /**
     * The boot time is wall-clock time minus time since boot. A stored start id is reused when the
     * stored startTime lies within 3000 ms of that boot time. Example: stored 1,000,000 and
     * computed 1,001,500 differ by 1,500, so the session is reused. Otherwise a new id and start
     * time are generated and persisted.
     */
    private void initBootInfo() {
        long myBootTime=System.currentTimeMillis()-SystemClock.elapsedRealtime();
        long prefStartTime = prefs.getLong("startTime", 0);
        String prefStartId = prefs.getString("startId", "");
        appId = prefs.getString("appId","");

      //TV存在快速开机阶段开机时间不准的问题
        if(Agnes.getInstance().getHwtype()==HwType.TV_LETV){
        	// On this hardware the stored session is reused only while fastboot is 0.
        	// refreshBootInfo sets it to 1, so the next init starts a new session and resets the
        	// flag to 0.
        	fastboot=prefs.getLong("fastboot", 0);
        	fbts=prefs.getLong("fbts", 0);
        	if((!prefStartId.isEmpty()) && (abs(myBootTime-prefStartTime)<3000 && fastboot==0)){
        		bootup = new Bootup(prefStartId, prefStartTime);
        		isFirstLaunch = false;
        		isFirstUpdate = false;
            }else{
            	prefStartId = UUID.randomUUID().toString().replace("-", "");
            	bootup = new Bootup(prefStartId,myBootTime);
                prefEditor.putLong("startTime", myBootTime);
                prefEditor.putString("startId", prefStartId);
                prefEditor.putLong("fastboot", 0);
                prefEditor.commit(); 
            }
        }else{
        	//TV默认通过开机时间来有关键字,先判断上次保存的开机时间是否合理,检查是否上次开机的开机ID
            if(!prefStartId.isEmpty() && (abs(myBootTime-prefStartTime)<3000 )){
            	bootup = new Bootup(prefStartId, prefStartTime);
            	isFirstLaunch = false;
                isFirstUpdate = false;
            }else {
                prefStartId = UUID.randomUUID().toString().replace("-", "");
                bootup = new Bootup(prefStartId,myBootTime);
                prefEditor.putLong("startTime", myBootTime);
                prefEditor.putString("startId", prefStartId);
                prefEditor.commit();
            }
        }
        
        // RequestBuilder receives whichever start id was chosen, reused or new.
        RequestBuilder.setStartId(prefStartId);
        TrackerLog.log(TAG, "", "Start id " + prefStartId+",app:"+getAppInfo());
    }

    /**
     * Returns the magnitude of a time difference for the 3000 ms comparison above.
     */
    private long abs(long t){
    	return (t<=0)?-t:t;
    }
    
    /**
     * Must run after getPhoneInfo; while phone is null, getLogUserInfo only logs and records
     * nothing.
     */
    private void initUserInfo() {
        AccountManager am = AccountManager.get(context);
        if (null != am) {
            getLogUserInfo(am);
        }
    }

    /**
     * Returns the last line of the file, or "" when it cannot be opened or read. The early return
     * in the inner catch still runs the finally block, which closes both readers.
     */
    private String readAddress(String path) {
        String address ="";
        BufferedReader br = null;
        FileReader fr=null;
        try {
        	try{
                fr=new FileReader(path);
                br = new BufferedReader(fr,8192);
                String line;
                while ((line = br.readLine()) != null) {
                    address = line;
                }
        	} catch (Exception e) {
                Log.i(TAG, "readAddress err:"+e.toString());
                return address;
            }
        } finally {
            try {
                if (null != br) {
                    br.close();
                }
                if (null != fr) {
                    fr.close();
                }
            } catch (Exception e) {
                Log.i(TAG, "readAddress error:" + e.toString());
            }
        }
        return address;
    }

    /**
     * The first read defaults to 0 when the key is absent. The observer's getInt call has no
     * default, so a missing key throws, is caught, and leaves the previous value. new Handler()
     * binds to the calling thread's Looper and throws on a thread without one, which init then
     * records as a readUserPermission error.
     */
    private void readUserPermission() {
        try {
            dataTransfer = Settings.System.getInt(context.getContentResolver(), LEUI_EXP_PROGRAM_ENABLED, 0);
            
            TrackerLog.log(TAG, "", "Get user permission " + dataTransfer);
        } catch (Exception e) {
            Log.e(TAG, "Failed to get system value " + LEUI_EXP_PROGRAM_ENABLED, e);
        } 
        dataTransferObserver = new ContentObserver(new Handler()) {

            @Override
            public void onChange(boolean selfChange) {
                try {
                    dataTransfer = Settings.System.getInt(context.getContentResolver(), LEUI_EXP_PROGRAM_ENABLED);
                    TrackerLog.log(TAG, "", "Get user permission " + dataTransfer);
                } catch (Exception e) {
                    Log.e(TAG, "Failed to create content observer!", e);
                } 
            }
        };

        context.getContentResolver().registerContentObserver(Settings.System.getUriFor(LEUI_EXP_PROGRAM_ENABLED), true,
            dataTransferObserver);

    }

    /**
     * accountChangeReceiver is registered once for each of the four account actions. A single
     * unregisterReceiver call removes all of its registrations.
     */
    private void registerBroadcasts() {
        context.registerReceiver(mBatInfoReveiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        context.registerReceiver(mWifiInfoReveiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        context.registerReceiver(accountChangeReceiver, new IntentFilter(LETV_ACCOUNT_LOGIN));
        context.registerReceiver(accountChangeReceiver, new IntentFilter(LETV_ACCOUNT_LOGOUT));
        context.registerReceiver(accountChangeReceiver, new IntentFilter(LETV_ACCOUNT_LOGOUT_SAVE));
        context.registerReceiver(accountChangeReceiver, new IntentFilter(LETV_ACCOUNT_TOKEN_UPDATE));
        // The boot receiver is registered only on TV_LETV hardware; unregistBroadcasts also
        // unregisters it.
        if(Agnes.getInstance().getHwtype()==HwType.TV_LETV){
            context.registerReceiver(bootReceiver,new IntentFilter("com.letv.android.str.TV_ACTION_ON"));
        }
    }
    
    private BroadcastReceiver mBatInfoReveiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                String action = intent.getAction();
                if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                    // The percentage is level * 100 / scale. Example: level 45 with scale 50 gives
                    // 90. A scale of 0 throws ArithmeticException, which the catch logs.
                    int level = intent.getIntExtra("level", -1);
                    int scale = intent.getIntExtra("scale", -1);
                    int pscale=level * 100 / scale;
                    int status=intent.getIntExtra("status", -1);
                    boolean charging=false;
                    if(status==BatteryManager.BATTERY_STATUS_CHARGING){
                    	charging=true;
                    }
                    // The temperature extra is in tenths of a degree Celsius. Example: 312 becomes
                    // 31.2.
                    double tp=Double.valueOf(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0))/10;
                    Battery battery = hardware.getBattery();
                    if(battery!=null){
                        battery.setStatus(pscale);
                        battery.setCharging(charging);
                        battery.setTemperature(String.valueOf(tp));
                    }
                }
            }catch(Exception e){
                TrackerLog.error(TAG, "", "mBatInfoReceiver onReceive err", e);
            }
        }
    };

    private BroadcastReceiver mWifiInfoReveiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
    
                // Work is done only when the active network type differs from the last one
                // recorded. In that case it refreshes the Wi-Fi address, SSID and MACs, or clears
                // them (and refreshes SIM data on mobile), stores the new type and asks Agnes to
                // send. Losing the network or background data sets the type to -1 without
                // triggering a send.
                if(networkInfo != null &&  manager.getBackgroundDataSetting()) {
                    int type = networkInfo.getType();
                    if(networkInfo.getType() != network.getLastActiveNetworkType()){
                    	if(networkInfo.isConnected()){
    	                    TrackerLog.log(TAG, "", "New connection was created, type : " + networkInfo.getTypeName() + " status : " + networkInfo.getDetailedState());
    	                    if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
    	                        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    	                        WifiInfo wi = wm.getConnectionInfo();
    	                        int ipAddress = wi.getIpAddress();
    	                        String ipString = String.format("%d.%d.%d.%d", (ipAddress & 0xff),(ipAddress >> 8 & 0xff),(ipAddress >> 16 & 0xff),(ipAddress >> 24 & 0xff));
    	                        network.setIpAddress(ipString);
    	                        network.setWifiName(wi.getSSID());
    	                        network.setMacAddress(getMacAddr());
    	                        network.setWMacAddress(getWMacAddr());
    	        					
    	                    } else {
    	                    	network.setIpAddress(null);
    	                        network.setWifiName(null);
    	                        if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
    	                        	update_tm();
    	                        }
    	                    }
                    	}else{
    	                    TrackerLog.log(TAG, "", "Old connection was broken, type : " + networkInfo.getTypeName() + " status : " + networkInfo.getDetailedState());
                    	}
                        network.setActiveNetworkType(type);
                        Agnes.getInstance().sendMessage();
                    }
                } else {
                    TrackerLog.log(TAG, "", "Network not available!");
                    network.setActiveNetworkType(-1);
                    network.setIpAddress(null);
                    network.setWifiName(null);
                }
            }catch(Exception e){
                TrackerLog.error(TAG, "", "mWifiInfoReveiver onReceiver err", e);
            }
        }
    };
    
    private BroadcastReceiver mItvMsgReceiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                Log.i(TAG,"Interval message send");
                Agnes.getInstance().sendItvMsg();
            }catch(Exception e){
                TrackerLog.error(TAG, "", "mItvMsgReceiver onReceiver err", e);
            }
        }
    };


    /**
     * All four actions take the same path: rereading every account of the configured type.
     */
    private BroadcastReceiver accountChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                AccountManager accountManager = AccountManager.get(context);
                String action = intent.getAction();
                if(LETV_ACCOUNT_LOGIN.equals(action)) {
                    TrackerLog.log(TAG, "", "Action Receiver : LETV_ACCOUNT_LOGIN");
                    getLogUserInfo(accountManager);
                }
                if(LETV_ACCOUNT_LOGOUT.equals(action)) {
                    TrackerLog.log(TAG, "", "Action Receiver : LETV_ACCOUNT_LOGOUT");
                    getLogUserInfo(accountManager);
                }
                if(LETV_ACCOUNT_LOGOUT_SAVE.equals(action)) {
                    TrackerLog.log(TAG, "", "Action Receiver : LETV_ACCOUNT_LOGOUT_SAVE");
                    getLogUserInfo(accountManager);
                }
                if(LETV_ACCOUNT_TOKEN_UPDATE.equals(action)) {
                    TrackerLog.log(TAG, "", "Action Receiver : LETV_ACCOUNT_TOKEN_UPDATE");
                    getLogUserInfo(accountManager);
                }
            }catch(Exception e){
                TrackerLog.error(TAG, "", "accountChangeReceiver onRecieve err", e);
            }
        }
    };
    
    /**
     * Only records in preferences that the device left fast boot. The effect shows up in the next
     * initBootInfo.
     */
    private BroadcastReceiver bootReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshBootInfo();
        }
    };
    
    /**
     * Reads only wlan0, unlike getMacAddr, which falls back to eth0.
     */
    private String getWMacAddr(){
    	return readAddress("/sys/class/net/wlan0/address");
    }

    /**
     * Joins the "uid" of each account with non-empty "UserInfo" JSON, using commas. Example: uids
     * 11 and 22 give "11,22". Accounts whose JSON fails to parse or lacks a uid are skipped. If no
     * account yields a uid, or none exist, the user account is set to null.
     */
    public void getLogUserInfo(final AccountManager accountManager) {
        Account[] accounts = accountManager.getAccountsByType(ACCOUNT_TYPE);
        String uid = null;
        if (null != phone) {
            if (null != accounts && accounts.length > 0) {
                for (Account account : accounts) {
                    try {
                        if (accountManager.getUserData(account, "UserInfo") != null && accountManager.getUserData(account, "UserInfo").length() > 0) {
                            String userInfo = accountManager.getUserData(account, "UserInfo");
                            JSONObject jsonObject = new JSONObject(userInfo);                        
                            String tempUid = jsonObject.getString("uid");
                            if(uid == null) {
                            	uid = tempUid;
                        	} else {
                        		uid = uid + "," + tempUid;
                        	}
                        }
                    }  catch (Exception e) {
                        TrackerLog.error(TAG, "", "Error occurs when getting User bean!", e);
                    }
                }
                phone.setUserAccount(uid);
            } else {
                phone.setUserAccount(null);
                TrackerLog.log(TAG, "", "Get No User Account");
            }
        } else {
            TrackerLog.log(TAG, "", "Phone is null. Get No UserInfo");
        }

    }

    /**
     * Appends a new Screen on every call, so repeated calls add repeated entries to the hardware
     * screen list.
     */
    public void getScreenInfo(Context context) {
        Screen screen = new Screen();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        String screenWidth = Integer.toString(wm.getDefaultDisplay().getWidth());
        String screenHeight = Integer.toString(wm.getDefaultDisplay().getHeight());
        screen.setWidthPixel(screenWidth);
        screen.setHeightPixel(screenHeight);
        hardware.addScreenList(screen);
    }

    /**
     * Counts directory entries named cpu followed by exactly one digit, so only cpu0 through cpu9
     * are counted. If listFiles returns null, the exception is caught and the count is 0.
     */
    public int getCpuNumCores() {
        int num = 0;
        try {
            class CpuFilter implements FileFilter {
                @Override
                public boolean accept(File pathname) {
                    if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            }
            File dir = new File(CPU_PATH);
            File[] files = dir.listFiles(new CpuFilter());
            num = files.length;
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "Failed to get cpu core num!", e);
            num = 0;
        }
        return num;
    }

    /**
     * Calls StorageManager.getVolumePaths through reflection and records every path except the
     * last one. Example: three paths record the first two, while one or zero paths record nothing.
     * Any failure stops the loop, keeping the volumes already added.
     */
    public void getExternalStorageInfo(Context context) {
    	try {
    		StorageManager storageManager = (StorageManager)context.getSystemService(Context.STORAGE_SERVICE);
    		Class<?> c = storageManager.getClass();
    	    Method m = c.getMethod("getVolumePaths");
    	    String[] paths=(String[])m.invoke(storageManager);
    		int count = paths.length;
			if (count > 1){
				int l = count-1;
				for (int i = 0; i < l; i++) {
					ExternalStorage exstorage = new ExternalStorage();
					File path = new File(paths[i]);
		            StatFs stat = new StatFs(path.getPath());
		            
		            long blockSize = stat.getBlockSize();
		            long totalBlocks = stat.getBlockCount();
		            long availableBlocks = stat.getAvailableBlocks();
		            long totalSize = totalBlocks * blockSize / 1024;
		            long previousAvailableSize = availableBlocks * blockSize / 1024;
		            
		            exstorage.setPath(paths[i]);
		            exstorage.setCapacity(String.valueOf(totalSize));
		            exstorage.setTotalUsed(String.valueOf(totalSize - previousAvailableSize));

		    		hardware.getStorage().addExternalStorage(exstorage);

				}

			}
			
		}
		catch (Exception e){
			TrackerLog.error(TAG,"","Failed to get external storage info", e);
		}
    }
    
    /**
     * Step order matters: initBootInfo sets the start id first, and getPhoneInfo creates phone
     * before initUserInfo and getAdvertingid use it. Each step fails on its own, and its message
     * is appended to one combined log line. The latch is counted down last, so a waiting thread
     * sees the collected fields.
     */
    public void init(CountDownLatch latch) {
        TrackerLog.log(TAG, "", "Start to initialize env");
        Map<String, String> propMap = AndroidSysUtil.getProps();
        StringBuffer sb= new StringBuffer();
        try {
            // The && short-circuits, so on TV hardware tm is left null here. On other hardware the
            // lookup is retried up to 10 times, 300 ms apart.
            if(!Agnes.getInstance().getHwtype().isTV() && (tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)) == null)
    		    for(int i = 0; i < 10; i++) {
        			try {
        				Thread.sleep(300);
        			} catch (InterruptedException e) {
        				Log.e(TAG, "get telephonymanager sleep err: ", e);
        			}
    			    tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    			    if(tm != null)
    			    	break;
    		    }
            try{
                initBootInfo();
            }catch(Exception e){
                Log.e(TAG, "Env boot info init failed!", e);
                sb.append("  [initBootInfo ERR]");
                sb.append(e.getMessage());
            }
            try {
                readUserPermission();
            } catch (Exception e) {
                Log.e(TAG, "Env user permission failed!", e);
                sb.append("  [readUserPermission ERR]");
                sb.append(e.getMessage());
            }
            try {
                getHardwareInfo(propMap);
            } catch (Exception e) {
                Log.e(TAG, "Env get hardware basic failed!", e);
                sb.append("  [getHardwareInfo ERR]");
                sb.append(e.getMessage());
            }
            try {
                getOSInfo(propMap);
            } catch (Exception e) {
                Log.e(TAG, "Env get OS basic failed!", e);
                sb.append("  [getOSInfo ERR]");
                sb.append(e.getMessage());
            }
            try {
                getPhoneInfo();
            } catch (Exception e) {
                Log.e(TAG, "Env get simcard failed!", e);
                sb.append("  [getPhoneInfo ERR]");
                sb.append(e.getMessage());
            }
            try {
                initUserInfo();
            } catch (Exception e) {
                Log.e(TAG, "Env get user id failed!", e);
                sb.append("  [initUserInfo ERR]");
                sb.append(e.getMessage());
            }
            try {
                getNetworkInfo();
            } catch (Exception e) {
                Log.e(TAG, "Env get network failed!", e);
                sb.append("  [getNetworkInfo ERR]");
                sb.append(e.getMessage());
            }
            try {
                getAdditionalHardwareInfo();
            } catch (Exception e) {
                Log.e(TAG, "Env get additional hardware info failed!", e);
                sb.append("  [getAdditionalHardwareInfo ERR]");
                sb.append(e.getMessage());
            }
            try {
                registerBroadcasts();
            } catch (Exception e) {
                Log.e(TAG, "Env register broadcast failed!", e);
                sb.append("  [registerBroadcasts ERR]");
                sb.append(e.getMessage());
            }
            String errmsg=sb.toString();
            if(!errmsg.isEmpty()){
            	TrackerLog.log(TAG,"","initEnvFailed:"+errmsg);
            }
            TrackerLog.log(TAG, "", "Finished initialize env");
        } catch (Exception e){
            Log.e(TAG, "Env init failed!", e);
        }
        sendCond = prefs.getInt("sendCond", 0);
        getAdvertingid();
        latch.countDown();
    }
    
    /**
     * Cancels any pending alarm for the same intent and request code 0, then schedules a single
     * exact wake-up alarm getSendItv milliseconds of elapsed-realtime ahead.
     */
    public void reSendItvMsg(){
    	Intent intent = new Intent("com.letv.agnes.sendItvMsg");
        PendingIntent pitv = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager itvManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        itvManager.cancel(pitv);
        long snditv = Agnes.getInstance().getSendItv();
        TrackerLog.log(TAG, "", "reSend_ItvMsg,snditv:"+snditv);
        itvManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + snditv, pitv);
    }
    
    /**
     * fbts stores the time since boot at which the fast-boot exit broadcast arrived.
     */
    public void refreshBootInfo(){
    	prefEditor.putLong("fastboot", 1);//标志退出快速开机
    	prefEditor.putLong("fbts", SystemClock.elapsedRealtime());
        prefEditor.commit();    	
    }

    /**
     * Builds "package_label_versionName_versionCode". Example: package com.example, label Demo,
     * version 1.2 and code 12 give "com.example_Demo_1.2_12". Any exception outside the name
     * lookup makes it return "".
     */
    public String getAppInfo(){
        String appid = "";
        try{
            String packageName = "";
            String mContentTile = "";
            String version = "";
            int versionCode = 0 ;
            ApplicationInfo applicationInfo =null;
            PackageManager packageManager=null;
            try {
                packageName =context.getPackageName();
                packageManager = context.getPackageManager();
                version = packageManager.getPackageInfo(packageName, 0).versionName;
                versionCode = packageManager.getPackageInfo(packageName, 0).versionCode;
                applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                
            } catch ( PackageManager.NameNotFoundException e) {
                applicationInfo = null;
            }
            if (packageManager != null) {
                mContentTile = (String) packageManager.getApplicationLabel(applicationInfo);
            }
            appid = packageName+"_"+mContentTile+"_"+version+"_"+versionCode;
            TrackerLog.log(TAG, "", appid);
        }catch(Exception e){
            TrackerLog.log(TAG, "", "get packagename error");
        }
            
        return appid;
    }

    public Bootup getBootup() {
        return bootup;
    }

    /**
     * Ignores null, empty and unchanged ids. The id is persisted only once setContext has created
     * the editor.
     */
    public void setAppId(String appId) {
        if (appId == null || appId.equals(""))
            return;

        if (appId.equals(this.appId)) return;

        this.appId = appId;

        if (prefEditor != null) {
            prefEditor.putString("appId", appId);
            prefEditor.commit();
        }
    }

    public String getAppId() {
        return appId;
    }

    public Context getContext() {
        return context;
    }

    public long getFastboot(){
        return fastboot;
    }

    public long getFbts(){
        return fbts;
    }

    public Hardware getHardware() {
        return hardware;
    }

    public Network getNetwork() {
        return network;
    }

    public OS getOS() {
        return os;
    }

    public Phone getPhone() {
        return phone;
    }

    /**
     * Reads the stored id from preferences rather than from bootup, so it reflects the most
     * recently written start id.
     */
    public String getStartId() {
        return prefs.getString("startId", "");
    }

    public synchronized boolean isReported() {
        return reported;
    }

    /**
     * True only when the setting's value is exactly 1. Any other value, including the default 0,
     * means not allowed.
     */
    public boolean isUserAllowed() {
        return dataTransfer == 1 ;
    }

    /**
     * Removes only the settings observer; broadcast receivers are removed separately by
     * unregistBroadcasts.
     */
    public void cleanup() {
        if (null != dataTransferObserver) {
            context.getContentResolver().unregisterContentObserver(dataTransferObserver);
        }

    }

    public void setPhone(Phone phone){
        this.phone = phone;
    }

    /**
     * Preferences are opened only on the first call. Later calls replace the context but keep the
     * first preferences and editor.
     */
    public void setContext(Context context) {
        this.context = context;
        if (prefs == null) {
            prefs = context.getSharedPreferences("agnes", Context.MODE_PRIVATE);
            prefEditor = prefs.edit();
        }
    }

    public synchronized void setReported(boolean reported) {
        this.reported = reported;
    }
    
    public void setSendCond(int cond){
    	try{
        	sendCond=cond;
            prefEditor.putInt("sendCond", sendCond);
            prefEditor.commit();
    	}catch(Exception e){
    		TrackerLog.log(TAG,"","setSendCond err:"+e);
    	}
    }
    public int getSendCond(){
    	return sendCond;
    }
    
 	/**
 	 * All unregistrations share one try block. unregisterReceiver throws for a receiver that is
 	 * not registered, so the first failure skips the remaining calls.
 	 */
 	public void unregistBroadcasts(){
 		try{
 	        context.unregisterReceiver(mBatInfoReveiver);
 	        context.unregisterReceiver(mWifiInfoReveiver);
 	        context.unregisterReceiver(accountChangeReceiver);
 	        if(Agnes.getInstance().getHwtype()==HwType.TV_LETV){
 	            context.unregisterReceiver(bootReceiver);
 	        }
 		}catch(Exception e){
 			TrackerLog.error(TAG, "", "unregisterBraodcasts err",e);
 		}
 	}
 	
 	/**
 	 * Returns the live map; entries added by callers make the next bldMsg build an update message.
 	 */
 	public Map<String, String> getUpdateInfo() {
 		return updateInfo;
 	}
 	
 	public void clearUpdateInfo() {
 		updateInfo = new TreeMap<String, String>();
 	}
 	
 	/**
 	 * Fetches tm lazily, then copies operator, network generation, line number and IMSI into the
 	 * SIM card at index 0. Each field has its own try, so one failure does not block the others.
 	 * If phone is null, a new Phone with a single card is created, which lacks the fuuid and uuid
 	 * set by getPhoneInfo.
 	 */
 	public void update_tm() {
 	    if(null == tm && null != context) {
 	        try {
 	            tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
 	        } catch (Exception e){
                TrackerLog.error(TAG, "", "Failed to update environment info", e);
            }
 	    }
 		try {
 		    if(null != tm) {
 		        if(null != phone) {
 					// Relies on getPhoneInfo having added a card at index 0. An empty card list
 					// throws here, and the outer catch logs it.
 					SimCard sc = phone.getCards().get(0);
 					try {
						sc.setOperator(tm.getNetworkOperatorName());
					} catch (Exception e) {
						TrackerLog.error(TAG, "", "update_tm, getNewworkOperatorName err.", e);
					}
 					try {
						sc.setNetworkType(getNetworkName(tm.getNetworkType()));
					} catch (Exception e) {
						TrackerLog.error(TAG, "", "update_tm, getNetworkType err.", e);
					}
 					try {
						sc.setNumber(tm.getLine1Number());
					} catch (Exception e) {
						TrackerLog.error(TAG, "", "update_tm, getLine1Number err.", e);
					}
 					try {
						sc.setIMSI(tm.getSubscriberId());
					} catch (Exception e) {
						TrackerLog.error(TAG, "", "update_tm, getSubscriberId err.", e);
					}
 					phone.replaceCard(0, sc);
 				} else {
 				    phone=new Phone();
 					SimCard sc=new SimCard();
 					try {
						sc.setOperator(tm.getNetworkOperatorName());
					} catch (Exception e) {
						TrackerLog.error(TAG, "", "update_tm, getNewworkOperatorName err.", e);
					}
 					try {
						sc.setNetworkType(getNetworkName(tm.getNetworkType()));
					} catch (Exception e) {
						TrackerLog.error(TAG, "", "update_tm, getNetworkType err.", e);
					}
 					try {
						sc.setNumber(tm.getLine1Number());
					} catch (Exception e) {
						TrackerLog.error(TAG, "", "update_tm, getLine1Number err.", e);
					}
 					try {
						sc.setIMSI(tm.getSubscriberId());
					} catch (Exception e) {
						TrackerLog.error(TAG, "", "update_tm, getSubscriberId err.", e);
					}
 					phone.add(sc);
 				}
 		    } 
 		}catch (Exception e) {
 			TrackerLog.error(TAG, "", "Update failed! Failed to get Simcards", e);
 		}
 	}
}
