/*
 * Base for report messages: subclasses build the payload in bldMsg, and getMsglen by default
 * measures the object's Java serialization size, returning 0 if that fails.
 */
package com.letv.tracker2.agnes;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class RptMsg implements Serializable{

	private static final String TAG = "RptMsg";

	/**
	 * Shared, mutable size limit, read through getMAXLEN.
	 */
	protected static int MAXLEN = 10240;

	
	protected abstract Object bldMsg();
	
	
	public static int getMAXLEN() {
		return MAXLEN;
	}
	
	public int getMsglen() {
		
		int mlen = 0;

		ByteArrayOutputStream bos = null;
		ObjectOutputStream oos = null;
		try {
			bos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(bos);
			oos.writeObject(this);

			// Flush so buffered bytes are counted in bos.size().
			oos.flush();

			mlen = bos.size();
		} catch (Exception e) {
			Log.e(TAG, "can't get msg size", e);
			return 0;
		} finally {
			try {
				if (bos != null)
					bos.close();
				if (oos != null)
					oos.close();
			} catch (Exception e) {
				Log.e(TAG, "close output stream err", e);
			}
		}
		
		return mlen;
	}
}
