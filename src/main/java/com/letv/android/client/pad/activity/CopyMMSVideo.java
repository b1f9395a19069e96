/*
 * Copies a video from the content URI given in the "mms_path" extra into a local temporary file,
 * then plays that file. The copy runs in an AsyncTask started from onCreate and writes to a fixed
 * file, mms_local.tmp, under LetvApplication.letvFile on external storage. When it finishes,
 * onPostExecute starts LocalPlayActivity with the file path as its data and closes this screen; a
 * failed copy only closes it. onDestroy cancels a task that is still running.
 */
package com.letv.android.client.pad.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.pad.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CopyMMSVideo extends Activity {
	public static final String MMSPATH_STRING = "mms_path";

	String mmsPath ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.copymmsfile);
		// The intent must carry extras with this key, because getExtras() is used without a null
		// check.
		mmsPath  = getIntent().getExtras().getString(MMSPATH_STRING);
		copyAsync= new CopyAsync();
		copyAsync.execute();		
	}
	private CopyAsync copyAsync;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After cancel, AsyncTask calls onCancelled instead of onPostExecute, so no playback
		// starts once this activity is gone.
		if (copyAsync != null && !copyAsync.isCancelled()) {
			copyAsync.cancel(true);
		}
	}
	
	/**
	 * The task takes no parameters and reports no progress; its result is the temp file path, or
	 * null on failure.
	 */
	class CopyAsync extends AsyncTask<String, android.R.integer, String>{

		@Override
		protected String doInBackground(String... params) {
			InputStream is;
			// If opening or copying fails, null is returned.
			String tmpFileString ="";
			try {
				is = getContentResolver().openInputStream(Uri.parse(mmsPath) );
				Log.d("LHY", "Uri.parse(mmsPath).path = "+Uri.parse(mmsPath).getPath());
				File fileone = new File(Environment.getExternalStorageDirectory(),LetvApplication.letvFile );
				fileone.mkdirs();
				
				// The name is fixed, so each copy overwrites the previous temporary file.
				File  p = new File(fileone, "mms_local.tmp");
				tmpFileString = p.getPath();
				copyFile(is, p);
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			  
			return tmpFileString;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null result means opening or copying threw, so the screen closes without playing
			// anything.
			if (result == null) {
				finish();
				return;
			}
			Intent  playIntent  = new Intent();
            playIntent.setClass(CopyMMSVideo.this, LocalPlayActivity.class);
            // Playback receives the local file path once the copy has completed.
            playIntent.setData(Uri.parse(result));
            startActivity( playIntent);
            finish();
		}
		
		/**
		 * Reads at most 5120 bytes at a time until read returns -1. Both streams are closed in
		 * finally even when a write fails, and FileOutputStream truncates any existing target
		 * first.
		 */
		public void copyFile(InputStream inIS, File targetFile)  
	            throws IOException 
	    {  
	        BufferedInputStream inBuff = null;  
	        BufferedOutputStream outBuff = null;  
	        try 
	        {  
	            //创建缓存输入流  
	            inBuff = new BufferedInputStream(inIS );  
	            //创建缓存输出流  
	            outBuff = new BufferedOutputStream(new FileOutputStream(targetFile));  
	            byte[] b = new byte[1024 * 5];  
	            int len;  
	            while ((len = inBuff.read(b)) != -1) 
	            {  
	                outBuff.write(b, 0, len);  
	            }  
	            outBuff.flush();  
	        } 
	        finally 
	        {  
	            if (inBuff != null)  
	                inBuff.close();    
	            if (outBuff != null)  
	                outBuff.close();  
	        }  
	    }  
	}
	
}
