/*
 * Collects device facts for the tracker. Free space comes from StatFs, five system properties come
 * from parsing getprop output, a folder's size comes from the du command, and root is guessed from
 * two su paths. The shell-based methods read the process's error stream first and give up if it
 * has any output. Errors are logged through TrackerLog rather than thrown.
 */
package com.letv.tracker2.util;

import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AndroidSysUtil {
	private static final String PROPERTY_ANDROID_VERSION = "ro.build.version.release";
	private static final String PROPERTY_BUILD_MODEM_VERSION = "gsm.version.baseband";
	private static final String PROPERTY_BUILD_ID = "ro.build.id";
	private static final String PROPERTY_LETV_RELEASE = "ro.letv.release.tag";
	private static final String PROPERTY_LETV_BRANCH = "ro.letv.release.branch";
	private static final String PROPERTY_SERIALNO = "ro.serialno";
	private static final String PROPERTY_BUILD_TAG = "ro.build.tags";
	private static final String PROPERTY_BUILD_INCREMENTAL = "ro.build.version.incremental";

	private static final String ROOT_PATH_1 = "/system/bin/su";
	private static final String ROOT_PATH_2 = "/system/xbin/su";

	private static final String TAG = "AgnesTracker_AndroidSysUtil";

	/**
	 * 获取可用磁盘大小。
	 * 
	 * @return 可用磁盘大小(M)
	 */
	public static int getFreeSpace(final String path) {
		final StatFs statFs = new StatFs(path);
		final long blockSize = statFs.getBlockCount()
				* statFs.getBlockSize() / 1024 / 1024;
		// Casting to long before multiplying keeps large partitions from overflowing int; the byte
		// count is then truncated to whole MiB.
		return (int) ((long) statFs.getAvailableBlocks() * statFs.getBlockSize() / 1024 / 1024);

	}

	/**
	 * 获取系统属性。
	 * 
	 * @return 属性map。
	 */
	public static Map<String, String> getProps() {
		// A TreeMap returns the keys in sorted order.
		final Map<String, String> propsMap = new TreeMap<String, String>();
		BufferedReader errInput = null;
		BufferedReader stdInput = null;
		try {
			final Process process = Runtime.getRuntime().exec("getprop");
			stdInput = new BufferedReader(new InputStreamReader(process
					.getInputStream(), "utf-8"));
			errInput = new BufferedReader(new InputStreamReader(process
					.getErrorStream(), "utf-8"));
			// Any line on stderr makes the method return null, while an exception returns whatever
			// was collected so far.
			final String err = errInput.readLine();
			//有错误日志,返回
			if (err != null) {
				TrackerLog.error(TAG, "", err);
				return null;
			}
			// Group 2 is the text in the second pair of brackets; an empty value "[]" does not
			// match, because .+? needs at least one character, so that property is left out.
			final Pattern p = Pattern.compile("\\[(.+?)\\]: \\[(.+?)\\]");
			String line = "";
			Matcher m;
			while ((line = stdInput.readLine()) != null) {
				// Lines are matched by substring, so any line containing a name fills that key;
				// the first branch that matches wins, and a later matching line overwrites an
				// earlier value.
				if (line.indexOf(PROPERTY_ANDROID_VERSION) > -1) {
					m = p.matcher(line);
					if (m.find()) {
						propsMap.put(PROPERTY_ANDROID_VERSION, m.group(2));
					}
				} else if (line.indexOf(PROPERTY_BUILD_MODEM_VERSION) > -1) {
					m = p.matcher(line);
					if (m.find()) {
						propsMap.put(PROPERTY_BUILD_MODEM_VERSION, m.group(2));
					}
				} else if (line.indexOf(PROPERTY_BUILD_ID) > -1) {
					m = p.matcher(line);
					if (m.find()) {
						propsMap.put(PROPERTY_BUILD_ID, m.group(2));
					}
				} else if (line.indexOf(PROPERTY_LETV_BRANCH) > -1) {
					m = p.matcher(line);
					if (m.find()) {
						propsMap.put(PROPERTY_LETV_BRANCH, m.group(2));
					}
				} else if (line.indexOf(PROPERTY_SERIALNO) > -1) {
					m = p.matcher(line);
					if (m.find()) {
						propsMap.put(PROPERTY_SERIALNO, m.group(2));
					}
				}
			}
		} catch (final Exception e) {
			TrackerLog.error(TAG, "", "Get System info failed", e);
		} finally {
			if (stdInput != null) {
				try {
					stdInput.close();
				} catch (final Exception e) {
				}
			}
			if (errInput != null) {
				try {
					errInput.close();
				} catch (final Exception e) {
				}
			}
		}

		return propsMap;

	}

	/**
	 * 获取文件夹已使用空间（通过shell的du 命令）。
	 * 
	 * @param path
	 *            文件夹路径
	 * @return 文件夹使用空间(M)，出错返回-1
	 */
	public static int getUsedSize(final String path) {
		// Returns -1 on stderr output, on an exception or when no line matches; otherwise the last
		// matching line wins.
		int size = -1;
		final String command = "/system/bin/du -s " + path;
		BufferedReader errInput = null;
		BufferedReader stdInput = null;
		try {
			final Process process = Runtime.getRuntime().exec(command);
			stdInput = new BufferedReader(new InputStreamReader(process
					.getInputStream(), "utf-8"));
			errInput = new BufferedReader(new InputStreamReader(process
					.getErrorStream(), "utf-8"));
			final String err = errInput.readLine();
			//有错误日志,返回
			if (err != null) {
				TrackerLog.error(TAG, "", err);
				return -1;
			}
			// Captures the leading number before the first whitespace, so "4096\t/data/x" gives
			// 4096.
			final Pattern p = Pattern.compile("^(\\d+?)\\s");
			Matcher m;
			String line = "";
			while ((line = stdInput.readLine()) != null) {
				m = p.matcher(line);
				if (m.find()) {
					size = Integer.parseInt(m.group(1));
					// Integer division by 2048 overall: 4096 gives 2 and anything under 2048 gives
					// 0.
					size = size / 1024 / 2;
				}
			}

		} catch (final Exception e) {
			TrackerLog.error(TAG, "", "Get folder used failed", e);
		} finally {
			if (stdInput != null) {
				try {
					stdInput.close();
				} catch (final Exception e) {
				}
			}
			if (errInput != null) {
				try {
					errInput.close();
				} catch (final Exception e) {
				}
			}
		}

		return size;

	}

	/**
	 * 判断设备是否已经root。
	 * 
	 * @return 已root返回true。
	 */
	public static boolean isRoot() {
		// True if either su path exists; an exception from the check is swallowed and leaves
		// false.
		boolean root = false;
		try {
			if (((new File(ROOT_PATH_1)).exists())
					|| ((new File(ROOT_PATH_2)).exists())) {
				root = true;
			}
		} catch (final Exception e) {
		}
		return root;
	}
}
