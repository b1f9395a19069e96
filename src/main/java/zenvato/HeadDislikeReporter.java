/*
 * Reports that a user dislikes a hot-list item, or withdraws that dislike, with a form POST.
 * reportDislike builds a signed URL from a seconds timestamp, a random uid and the stored head
 * token. It builds the form body from the item's label, group id and ad id, and hands both to
 * postForm on a new thread. postForm writes the body, reads the whole reply through readStream and
 * discards it. Any exception is only printed, so the caller learns nothing of the outcome.
 */
package zenvato;

import com.letv.android.client.letvhomehot.bean.HomeHotListBean;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.external.alipay.Base64;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

public class HeadDislikeReporter {
	String tag = "HeadNetWorkUtils";
	private void postForm(String url, String data) throws IOException {

		URL localURL = new URL(url);
		URLConnection connection = localURL.openConnection();
		HttpURLConnection httpURLConnection = (HttpURLConnection) connection;

		httpURLConnection.setDoOutput(true);
		httpURLConnection.setDoInput(true);
		httpURLConnection.setRequestMethod("POST");

		httpURLConnection.setUseCaches(false);
		httpURLConnection.setInstanceFollowRedirects(true);
		httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

		httpURLConnection.connect();
		try {
			DataOutputStream output = new DataOutputStream(httpURLConnection.getOutputStream());
			try {
				// writeBytes keeps only the low eight bits of each char, so the body must already
				// be ASCII, as URL-encoded form data is.
				output.writeBytes(data);
				output.flush();
			} finally {
				output.close();
			}
			// Reading the response completes the request; an HTTP error status throws here.
			InputStream inputStream = httpURLConnection.getInputStream();
			readStream(inputStream, false);
		} finally {
			// Runs even when writing or reading throws, so the connection is released in every
			// case.
			httpURLConnection.disconnect();
		}
	}
	
	public void reportDislike(HomeHotListBean.HomeHotItemBean bean, boolean cancelLike) {
		
		String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		String uid = String.valueOf(Math.abs(new Random().nextInt()));
		String sign = RequestSigner.sign(timeStamp, uid);

		PreferencesManager preferencesManager = PreferencesManager.getInstance();
		String token = preferencesManager.getHead_tk();
		final String url = LetvUrlMaker.getHeadDislike(sign, timeStamp,uid,"leshi_sp_api",token);
		final String params = LetvUrlMaker.getHeadDislikeReportParams(bean.mLable, bean.mGroupId, bean.mAdId, cancelLike);
		
		// The network call runs off the calling thread, so this method returns at once.
		new Thread(new Runnable() {
		    public void run() {
		        try {
					postForm(url, params);
				} catch (Exception e) {e.printStackTrace();}
		    }
		}).start();		
	}

	/**
	 * Reads the stream to its end in 4096-byte chunks. It returns the bytes as Base64 when
	 * isEncrypt is set, or as text in the platform charset otherwise, returns null if reading
	 * fails, and closes the stream in every case.
	 */
	protected String readStream(InputStream is, boolean isEncrypt) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String inputStr = null;
        try {
            byte[] temps = new byte[4096];

            int len;
            while ((len = is.read(temps)) != -1) {
                out.write(temps, 0, len);
            }

            byte[] tmpbyte = out.toByteArray();
            if (tmpbyte == null) {
                return null;
            }

            if (isEncrypt) {
            	inputStr = Base64.encode(tmpbyte);
            } else {
                inputStr = new String(tmpbyte);
            }
        } catch (Exception e) { e.printStackTrace();} finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) { e.printStackTrace(); }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) { e.printStackTrace(); }
            }
        }
        return inputStr;
    }	
}
