/*
 * Exposes the native Go package to Java as static native functions, shared constants and private
 * proxy classes. Loading this class runs Seq.touch() and then _init(). The other classes in the
 * package call touch() from their own static blocks, so this setup has finished before their first
 * native call. Each proxy holds a Seq.Ref to a Go value and implements a Java interface, and most
 * proxies declare native methods that forward that interface's calls to Go. The constants are
 * compile-time values, so they are copied into any code that uses them.
 */
package mellenor;

import go.Seq;

// Wrapper functions for the Go packages.
@SuppressWarnings("all")
public abstract class Mellenor {
	static {
		// Seq is initialized first, so its own static setup is complete before _init() runs this
		// package's native setup.
		Seq.touch();
		_init();
	}

	/**
	 * With a private constructor on an abstract class no instance can exist, so everything here is
	 * used statically.
	 */
	private Mellenor() {
	} // uninstantiable

	private static native void _init();

	/**
	 * Declares a checked Exception, so callers must catch or propagate it. isDirectory does the
	 * same, so a false result and a thrown failure are two separate outcomes.
	 */
	public static native void createDirectory(String dirctory) throws Exception;

	public static native long createFileKey(String path);

	public static native DeviceModel getConnectDeviceInfo();

	public static native DeviceModel getSelfDeviceInfo();

	public static native TaskBack getTaskBackDelegate();

	public static native boolean isDirectory(String dirctory) throws Exception;

	public static native long judgeFileType(String file, String page);

	/**
	 * newBradcastDiscoverManager, newContralService and newControlService are separate native
	 * factories with distinct return types. newContralService returns a ControlService, while
	 * newControlService returns a LeVSControlService.
	 */
	public static native LeVSBradcastDiscoverManager newBradcastDiscoverManager();

	public static native ControlService newContralService();

	public static native LeVSControlService newControlService();

	public static native LeVSHttpServer newHttpServer();

	public static native LeVSProgress newProgress(long size);

	public static native LeVSUserManager newUserManager(LeVSUser user);

	public static native LeVSManager newVSManager(String Name, String Did, long Port, LeVSManagerDelegate delegate);

	public static native String prettySizeString(double size);

	public static native void sSetTaskType(long type);

	public static native void sendTransferFileInfo(String conf);

	public static native void sendWifiInfo(byte[] Wifi);

	public static native void setConnectDeviceInfo(DeviceModel device);

	public static native void setSelfDeviceInfo(DeviceModel device);

	public static native void setTaskBackDelegate(TaskBack delegate);

	public static native FileManager sharedFileManager();

	public static native Logger sharedLogger();

	public static native LeVSTaskManager sharedTaskManager();

	public static native void startDownloadVideo(String url, String filename, String filepath, long aid_a, long cid_a, long aid_page);

	public static native void taskCancel(String id);

	/**
	 * The empty body is enough. Calling any static method forces class initialization under the
	 * Java language rules, so a call to Mellenor.touch() from another class guarantees the static
	 * block above has run. Later calls cost nothing, because initialization happens only once.
	 */
	public static void touch() {
	}

	public static native void traversDirectory(LeFile file, LeVSHttpTask task);

	public static native void wifiInfoTest();

	/**
	 * Key strings for album records. ALBUM_MODEL_KEY_AID, ALBUM_MODEL_KEY_PICURL and
	 * ALBUM_MODEL_KEY_PIC_RAWDATA hold the same text as their VIDEO_MODEL_KEY counterparts, so the
	 * two sets match by value.
	 */
	public static final String			ALBUM_MODEL_KEY_AID						= ("Aid");
	public static final String			ALBUM_MODEL_KEY_PICURL					= ("PicUrl");
	public static final String			ALBUM_MODEL_KEY_PIC_RAWDATA				= ("PicRawData");
	public static final String			ALBUM_MODEL_KEY_TITLE					= ("Title");
	/**
	 * ANDROID and IOS are 0 and 1. ID_OFFLINE/ID_ONLINE, WAIT_STATE/RUNNING_STATE and
	 * TYPE_LE_VIDEO/TYPE_LOCAL_VIDEO use the same values. All of these are plain longs, so the
	 * compiler cannot catch a comparison against a constant from the wrong group.
	 */
	public static final long			ANDROID									= (0x0L);
	/**
	 * 0x10000 is 65536.
	 */
	public static final long			BUFSIZE									= (0x10000L);
	public static final String			FILE_MODEL_KEY_ALBUM					= ("Album");
	public static final String			FILE_MODEL_KEY_VIDEOS					= ("Videos");
	public static final String			FILE_MODEL_WRAPPER_KEY_FILE_MODEL		= ("FileModel");
	/**
	 * Task states are WAIT_STATE 0, RUNNING_STATE 1, FINISHED_STATE 4, UNKNOWN_ERROR 5,
	 * NETWORK_ERROR_STATE 6 and PEER_CANCEL 7. No constant here has the value 2 or 3.
	 */
	public static final long			FINISHED_STATE							= (0x4L);
	public static final String			HttpFileHead							= ("********00000000");
	public static final String			HttpFileTail							= ("########00000000");
	/**
	 * ID_UNKOWN is -1, so it cannot collide with the 0 and 1 of ID_OFFLINE and ID_ONLINE.
	 */
	public static final long			ID_OFFLINE								= (0x0L);
	public static final long			ID_ONLINE								= (0x1L);
	public static final long			ID_UNKOWN								= (-0x1L);
	public static final long			IOS										= (0x1L);
	/**
	 * MAXTASK is 0x1e, which is 30, and MaxQueueRelativeCapacity below is 8.
	 */
	public static final long			MAXTASK									= (0x1eL);
	public static final long			MaxQueueRelativeCapacity				= (0x8L);
	public static final long			NETWORK_ERROR_STATE						= (0x6L);
	public static final long			PEER_CANCEL								= (0x7L);
	/**
	 * 0x2705 is 9989.
	 */
	public static final long			PORT									= (0x2705L);
	public static final String			Parent									= ("$");
	public static final long			RUNNING_STATE							= (0x1L);
	public static final String			TASK_MODEL_KEY_CURRENT_SIZE				= ("CurrentSize");
	public static final String			TASK_MODEL_KEY_FILE_NAME				= ("FileName");
	public static final String			TASK_MODEL_KEY_FILE_SIZE				= ("FileSize");
	public static final String			TASK_MODEL_KEY_FILE_UP_OR_DOWNLOAD		= ("UpOrDownload");
	public static final String			TASK_MODEL_KEY_STATE					= ("State");
	public static final String			TASK_MODEL_LIST_KEY						= ("Tasks");
	/**
	 * TESTAPI is a constant false, so a branch written as if (TESTAPI) is dropped at compile time.
	 * Changing this or any other constant here only takes effect in classes that are recompiled
	 * afterwards.
	 */
	public static final boolean			TESTAPI									= false;
	public static final long			TYPE_LE_VIDEO							= (0x0L);
	public static final long			TYPE_LOCAL_VIDEO						= (0x1L);
	public static final long			UNKNOWN_ERROR							= (0x5L);
	public static final String			VIDEO_MODEL_KEY_AID						= ("Aid");
	public static final String			VIDEO_MODEL_KEY_CID						= ("Cid");
	public static final String			VIDEO_MODEL_KEY_CODE_RATE				= ("CodeRate");
	public static final String			VIDEO_MODEL_KEY_DURATION				= ("Duration");
	public static final String			VIDEO_MODEL_KEY_FILE_KEY				= ("Key");
	public static final String			VIDEO_MODEL_KEY_IS_DIR					= ("IsDir");
	public static final String			VIDEO_MODEL_KEY_NAME					= ("Name");
	public static final String			VIDEO_MODEL_KEY_ORD						= ("Ord");
	public static final String			VIDEO_MODEL_KEY_PAGETYPE				= ("PageType");
	public static final String			VIDEO_MODEL_KEY_PATH					= ("Path");
	public static final String			VIDEO_MODEL_KEY_PICURL					= ("PicUrl");
	public static final String			VIDEO_MODEL_KEY_PIC_RAWDATA				= ("PicRawData");
	public static final String			VIDEO_MODEL_KEY_PID						= ("Pid");
	public static final String			VIDEO_MODEL_KEY_SIZE					= ("Size");
	public static final String			VIDEO_MODEL_KEY_TYPE					= ("Type");
	public static final String			VIDEO_MODEL_KEY_VID						= ("Vid");
	public static final long			WAIT_STATE								= (0x0L);

	/**
	 * A Go-backed Any with no methods beyond reference counting, which lets a Go value be held on
	 * the Java side typed as Any.
	 */
	private static final class proxyAny implements Seq.Proxy, Any {
		private final Seq.Ref ref;

		proxyAny(Seq.Ref ref) {
			this.ref = ref;
		}

		/**
		 * Each call adds one Go-side reference for refnum before returning it, so every hand-off
		 * of the number is counted once. Every proxy below repeats this same pattern.
		 */
		@Override
		public final int incRefnum() {
			Seq.incGoRef(this.ref.refnum);
			return this.ref.refnum;
		}
	}

	/**
	 * A Go-backed delegate whose go_DiscoverNewUserToAdd runs in Go with the given LeVSUser.
	 */
	private static final class proxyGo_LeVSBradcastDiscoverManagerDelegate
			implements Seq.Proxy, Go_LeVSBradcastDiscoverManagerDelegate {
		private final Seq.Ref ref;

		proxyGo_LeVSBradcastDiscoverManagerDelegate(Seq.Ref ref) {
			this.ref = ref;
		}

		@Override
		public native void go_DiscoverNewUserToAdd(LeVSUser u);

		@Override
		public final int incRefnum() {
			Seq.incGoRef(this.ref.refnum);
			return this.ref.refnum;
		}
	}

	private static final class proxyGo_LeVSCommandParserDelegate
			implements Seq.Proxy, Go_LeVSCommandParserDelegate {
		private final Seq.Ref ref;

		proxyGo_LeVSCommandParserDelegate(Seq.Ref ref) {
			this.ref = ref;
		}

		@Override
		public native void go_ResponseNewHttpTask(LeVSHttpTask task);

		@Override
		public native void go_ResponseNewUser(LeVSUser user);

		@Override
		public final int incRefnum() {
			Seq.incGoRef(this.ref.refnum);
			return this.ref.refnum;
		}
	}

	private static final class proxyGo_LeVSControlServiceDelegate
			implements Seq.Proxy, Go_LeVSControlServiceDelegate {
		private final Seq.Ref ref;

		proxyGo_LeVSControlServiceDelegate(Seq.Ref ref) {
			this.ref = ref;
		}

		@Override
		public native void go_ResponseNewDownloadHttpTask(LeVSHttpTask task);

		@Override
		public native void go_ResponseUser(LeVSUser user);

		@Override
		public final int incRefnum() {
			Seq.incGoRef(this.ref.refnum);
			return this.ref.refnum;
		}
	}

	private static final class proxyGo_LeVSHttpServerDelegate
			implements Seq.Proxy, Go_LeVSHttpServerDelegate {
		private final Seq.Ref ref;

		proxyGo_LeVSHttpServerDelegate(Seq.Ref ref) {
			this.ref = ref;
		}

		@Override
		public native void go_LeVSHttpServer_AddServerTask(LeVSHttpTask task);

		@Override
		public final int incRefnum() {
			Seq.incGoRef(this.ref.refnum);
			return this.ref.refnum;
		}
	}

	private static final class proxyGo_LeVSUDPDiscoverDelegate
			implements Seq.Proxy, Go_LeVSUDPDiscoverDelegate {
		private final Seq.Ref ref;

		proxyGo_LeVSUDPDiscoverDelegate(Seq.Ref ref) {
			this.ref = ref;
		}

		@Override
		public native void go_Discover_DiscoverNewUser(LeVSUser u);

		@Override
		public final int incRefnum() {
			Seq.incGoRef(this.ref.refnum);
			return this.ref.refnum;
		}
	}

	private static final class proxyGo_LeVSUserManagerDelegate
			implements Seq.Proxy, Go_LeVSUserManagerDelegate {
		private final Seq.Ref ref;

		proxyGo_LeVSUserManagerDelegate(Seq.Ref ref) {
			this.ref = ref;
		}

		@Override
		public native void go_RefreshUserList(byte[] users);

		@Override
		public final int incRefnum() {
			Seq.incGoRef(this.ref.refnum);
			return this.ref.refnum;
		}
	}

	private static final class proxyInfoCallback implements Seq.Proxy, InfoCallback {
		private final Seq.Ref ref;

		proxyInfoCallback(Seq.Ref ref) {
			this.ref = ref;
		}

		@Override
		public native void videoInfo(String filename, String filepath, long filesize);

		@Override
		public final int incRefnum() {
			Seq.incGoRef(this.ref.refnum);
			return this.ref.refnum;
		}
	}

	/**
	 * Implements every LeVSManagerDelegate callback natively. When this proxy is the delegate,
	 * calls such as refreshUserList(byte[]), transfromAlert and the Wi-Fi Direct start/stop pairs
	 * run Go code instead of Java.
	 */
	private static final class proxyLeVSManagerDelegate implements Seq.Proxy, LeVSManagerDelegate {
		private final Seq.Ref ref;

		proxyLeVSManagerDelegate(Seq.Ref ref) {
			this.ref = ref;
		}

		@Override
		public native void logCallBack(String log);

		@Override
		public native void newWifiDirectManager(String Did);

		@Override
		public native void refreshTasksList(byte[] list);

		@Override
		public native void refreshUserList(byte[] list);

		@Override
		public native void startWifDirectBroadcastService();

		@Override
		public native void startWifDirectDiscoverService();

		@Override
		public native void startWifDirectServer();

		@Override
		public native void stopWifDirectBroadcastService();

		@Override
		public native void stopWifDirectDiscoverService();

		@Override
		public native void stopWifDirectServer();

		@Override
		public native void transfromAlert(LeVSHttpTask task);

		@Override
		public final int incRefnum() {
			Seq.incGoRef(this.ref.refnum);
			return this.ref.refnum;
		}
	}

	/**
	 * A Go-backed LeVSTask. The lifecycle calls init, connect, start, pause and cancel, and every
	 * getter and setter, cross into Go, so no task state is cached on the Java side.
	 */
	private static final class proxyLeVSTask implements Seq.Proxy, LeVSTask {
		private final Seq.Ref ref;

		proxyLeVSTask(Seq.Ref ref) {
			this.ref = ref;
		}

		@Override
		public native void cancel();

		@Override
		public native void connect();

		@Override
		public native LeVSProgress gGetProgress();

		@Override
		public native LeVSUser gGetReceiver();

		@Override
		public native LeVSUser gGetSender();

		@Override
		public native String gGetTaskID();

		@Override
		public native void init();

		@Override
		public native void pause();

		@Override
		public native void sSetTaskID(String id);

		@Override
		public native void setDownloadFileName(String name);

		@Override
		public native void setDownloadFilePath(String path);

		@Override
		public native void start();

		@Override
		public final int incRefnum() {
			Seq.incGoRef(this.ref.refnum);
			return this.ref.refnum;
		}
	}

	private static final class proxyLeVSWifiDelegate implements Seq.Proxy, LeVSWifiDelegate {
		private final Seq.Ref ref;

		proxyLeVSWifiDelegate(Seq.Ref ref) {
			this.ref = ref;
		}

		@Override
		public native LeVSTask create();

		@Override
		public native void sSetWifiDirect(byte[] wifi, String Did);

		@Override
		public final int incRefnum() {
			Seq.incGoRef(this.ref.refnum);
			return this.ref.refnum;
		}
	}

	private static final class proxyLeVSWifiDirectManager
			implements Seq.Proxy, LeVSWifiDirectManager {
		private final Seq.Ref ref;

		proxyLeVSWifiDirectManager(Seq.Ref ref) {
			this.ref = ref;
		}

		@Override
		public native void newWifiDirectManager(String ProNum);

		@Override
		public native void startTrasformServer();

		@Override
		public native void stopTrasformServer();

		@Override
		public final int incRefnum() {
			Seq.incGoRef(this.ref.refnum);
			return this.ref.refnum;
		}
	}

	/**
	 * A Go-backed LoggerInterface whose logCallback passes the level and the raw message bytes
	 * straight to Go.
	 */
	private static final class proxyLoggerInterface implements Seq.Proxy, LoggerInterface {
		private final Seq.Ref ref;

		proxyLoggerInterface(Seq.Ref ref) {
			this.ref = ref;
		}

		@Override
		public native void logCallback(long level, byte[] message);

		@Override
		public final int incRefnum() {
			Seq.incGoRef(this.ref.refnum);
			return this.ref.refnum;
		}
	}

	/**
	 * A Go-backed TaskBack whose call(id) runs in Go with the given task id.
	 */
	private static final class proxyTaskBack implements Seq.Proxy, TaskBack {
		private final Seq.Ref ref;

		proxyTaskBack(Seq.Ref ref) {
			this.ref = ref;
		}

		@Override
		public native void call(String id);

		@Override
		public final int incRefnum() {
			Seq.incGoRef(this.ref.refnum);
			return this.ref.refnum;
		}
	}

	/**
	 * A Go-backed UserStatusCallback; both offline(boolean) and online() go straight to Go.
	 */
	private static final class proxyUserStatusCallback implements Seq.Proxy, UserStatusCallback {
		private final Seq.Ref ref;

		proxyUserStatusCallback(Seq.Ref ref) {
			this.ref = ref;
		}

		@Override
		public native void offline(boolean isNetworkError);

		@Override
		public native void online();

		@Override
		public final int incRefnum() {
			Seq.incGoRef(this.ref.refnum);
			return this.ref.refnum;
		}
	}

	/**
	 * A Go-backed WifiDirectTask; createTask hands the raw task bytes to Go without any parsing in
	 * Java.
	 */
	private static final class proxyWifiDirectTask implements Seq.Proxy, WifiDirectTask {
		private final Seq.Ref ref;

		proxyWifiDirectTask(Seq.Ref ref) {
			this.ref = ref;
		}

		@Override
		public native void createTask(byte[] task);

		@Override
		public final int incRefnum() {
			Seq.incGoRef(this.ref.refnum);
			return this.ref.refnum;
		}
	}
}
