/*
 * Loads /config.properties from the classpath into one static Properties when the class
 * initializes, and serves string lookups from it.
 */
package com.letv.yys.flow.sdk.bean;

import com.letv.yys.flow.sdk.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil {
	private static Properties prop;

	/**
	 * A missing key yields an empty string, not null, because of the default passed to
	 * getProperty.
	 */
	public static String get(String key) {
		if (prop == null) {
			init();
		}
		if (prop != null) {
			return prop.getProperty(key, "");
		}
		return null;
	}

	static {
		init();
	}

	private static Properties init() {
		InputStream in = null;
		try {
			// prop is replaced before loading. If load throws an IOException, the error is logged
			// and lookups use this fresh, possibly partly filled, Properties.
			prop = new Properties();
			new PropertiesUtil();
			in = PropertiesUtil.class.getResourceAsStream("/config.properties");
			prop.load(in);
		} catch (IOException e) {
			LogUtil.error(e.getMessage(), e);
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				// close failures are ignored
			}
		}
		return prop;
	}
}
