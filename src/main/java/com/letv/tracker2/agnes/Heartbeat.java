/*
 * Builds a device heartbeat request from the Agnes environment each time bldMsg is called. Every
 * heartbeat carries start id, current time, lived time, hardware type, battery status, the
 * user-allowed flag, the agnes version and, when present, wifi name, network type and the first
 * IMEI. While firstSend is true it also adds device identity fields such as vendor, build version,
 * model, baseband version and root state. On hardware index 16 extra TV values are read by
 * reflection; failures there are only logged, while any other exception is wrapped in a
 * TrackerException.
 */
package com.letv.tracker2.agnes;

import android.os.SystemClock;

import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.HeartbeatRequestProto;
import com.letv.tracker2.env.Bootup;
import com.letv.tracker2.env.Hardware;
import com.letv.tracker2.env.Network;
import com.letv.tracker2.env.OS;
import com.letv.tracker2.error.TrackerException;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.util.TrackerLog;

public class Heartbeat extends RptMsg {
	/**
	 * Sent as the hardware type of every heartbeat.
	 */
	private static String type = "TV";
	
	private static final String TAG = "Heartbeat";

	private static final String BUILD_MESSAGE_FAILED = "Fail to build heartbeat message";

	private static final String GET_HARDWARE_FAILED = "Cannot get phone instance";

	private static final String SEND_FAILED = "Send failed, will try later.";

	private static final String SEND_SUCCESSED = "Send success.";

	/**
	 * Controls whether the one-time device identity fields are added.
	 */
	private boolean firstSend = true;

	@Override
	protected Object bldMsg() {
		Environment env = Agnes.getInstance().getEnv();
		Hardware hw = env.getHardware();
		Bootup bt = env.getBootup();
		OS os = env.getOS();
		Network nw=env.getNetwork();
		try {
			HeartbeatRequestProto.HeartbeatRequest.Builder build = HeartbeatRequestProto.HeartbeatRequest.newBuilder();
			build.setStartId(RequestBuilder.getStartId());
			build.setCurrentTime(System.currentTimeMillis());
			long fbt= env.getFbts();
			// Time since fbt on the elapsed-realtime clock; with elapsed 90000 and fbt 30000 this
			// gives 60000, and a negative result falls back to the whole elapsed time.
			long liveconst = SystemClock.elapsedRealtime() - fbt;
			if (liveconst < 0) {
				liveconst = SystemClock.elapsedRealtime();
			}
			addCommonProp(build, "lived_time", String.valueOf(liveconst));
			
			//getwifissid
			if (env.getNetwork().getWifiName()!=null) {
				addCommonProp(build, "wifi_ssid", env.getNetwork().getWifiName());
			}
			
			//getNetworkType
			if(nw.getNetworkType()!=null){
				addCommonProp(build, "network_type", nw.getNetworkType());
			}
			
			build.setHardwareType(type);
			
			build.setBatteryStatus(hw.getBattery().getStatus());

			// Start time is sent only when it is not negative, so a -1 boot time is left out.
			if (firstSend) {
				if (bt != null && bt.getTime() > -1) {
					build.setStartTime(bt.getTime());
				}
				if (hw.getVendor().getName() != null) {
					build.setProductVendor(hw.getVendor().getName());
				}
				if (hw.getVendor().getVersion().hasRequiredFields()) {
					
					build.setBuildVersion(RequestBuilder.buildVersion(hw
							.getVendor().getVersion()));
				}
				if (hw.getModel() != null) {
					build.setProductModel(hw.getModel());
				}
				if (os.getBaseBandVersion() != null) {
					build.setCpVersion(os.getBaseBandVersion());
				}
				build.setIsRoot(os.getIsRoot());
			}
			
			addCommonProp(build, "leui_exp_pgm_enabled", String.valueOf(env.isUserAllowed()));
			
			// Null and empty IMEI values are both skipped, so the property appears only with a
			// real value.
			String jnmeid = (String) RequestBuilder.getIMEIs().get("imei_0");
			if(jnmeid==null)
				jnmeid="";
			if (!jnmeid.equals(""))
				addCommonProp(build, "agnes_jnfj", jnmeid);
			addCommonProp(build, "agnes_version", Agnes.getInstance().getConfig().getAgnesVersion());
			
			// Static methods are called reflectively with a null target; String.valueOf turns a
			// null return into "null", and an error stops later TV properties while keeping
			// earlier ones.
			if (Agnes.getInstance().getHwtype().getIndex() == 16) {
				try {
					Class managerClass = Class.forName("com.android.letvmanager.LetvManager");
					addCommonProp(build, "agnes_tvmodel", String.valueOf(managerClass.getDeclaredMethod("getLetvModel").invoke((Object)null)));
					addCommonProp(build, "agnes_tvsn", String.valueOf(managerClass.getDeclaredMethod("getLetvSn").invoke((Object)null)));
					addCommonProp(build, "agnes_tvversion", String.valueOf(managerClass.getDeclaredMethod("getLetvSwVersion").invoke((Object)null)));
					addCommonProp(build, "agnes_tvversionname", String.valueOf(managerClass.getDeclaredMethod("getLetvReleaseVersion").invoke((Object)null)));
					addCommonProp(build, "agnes_tvuiversion", String.valueOf(managerClass.getDeclaredMethod("getLetvUiVersion").invoke((Object)null)));
					addCommonProp(build, "agnes_tvmac", String.valueOf(managerClass.getDeclaredMethod("getLetvMac").invoke((Object)null)));
					addCommonProp(build, "agnes_fastboot", Long.toString(env.getFastboot()));
				}
				catch(Exception e) {
					TrackerLog.error(Heartbeat.TAG, "", "call LETV mgr error", e);
				}
			}
			return build.build();
		} catch (Exception err) {
			throw new TrackerException(BUILD_MESSAGE_FAILED, err);
		}
	}

	/**
	 * Appends a key/value property; repeated keys are appended again, not replaced.
	 */
	private static void addCommonProp(HeartbeatRequestProto.HeartbeatRequest.Builder build, String key, String value) {
		build.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey(key).setValue(value));
	}
}
