/*
 * Shows the About page. onCreateView inflates the layout, caches the version, site, mail and intro
 * text views plus the update button, and then starts GetAboutTask. That task fetches an AboutUs
 * record through HttpApiImpl off the main thread. Back on the UI thread it passes the record's
 * fields to setContent, which writes them into the cached views. If the fetch fails, the views
 * keep whatever text the layout gives them.
 */
package com.letv.android.client.pad.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.AboutUs;

public class AboutFragment extends  Fragment{

	private Button myletv_page_about_update;
	private TextView myletv_page_about_version,myletv_page_about_website,myletv_page_about_mail;
	private TextView myletv_page_about_apptitle,myletv_page_about_appintro,myletv_page_about_letvtitle,myletv_page_about_letvintro;

	public static AboutFragment newInstance() {		
		AboutFragment f = new AboutFragment();
		return f;
	}
	
    @Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  
            Bundle savedInstanceState) {  
       View v=inflater.inflate(R.layout.myletv_page_about, container, false); 
       myletv_page_about_version=(TextView) v.findViewById(R.id.myletv_page_about_version);
       myletv_page_about_update=(Button) v.findViewById(R.id.myletv_page_about_update);
       myletv_page_about_website=(TextView) v.findViewById(R.id.myletv_page_about_website);
       myletv_page_about_mail=(TextView) v.findViewById(R.id.myletv_page_about_mail);
       
       myletv_page_about_apptitle=(TextView) v.findViewById(R.id.myletv_page_about_apptitle);
       myletv_page_about_appintro=(TextView) v.findViewById(R.id.myletv_page_about_appintro);
       myletv_page_about_letvtitle=(TextView) v.findViewById(R.id.myletv_page_about_letvtitle);
       myletv_page_about_letvintro=(TextView) v.findViewById(R.id.myletv_page_about_letvintro);
       
       // A new task starts every time the view is created, so each return to this page fetches
       // again. The views must already be found above, because onPostExecute writes into them.
       GetAboutTask getAboutTask=new GetAboutTask();
       getAboutTask.execute();
       
       return v;  
    } 
    
    /**
     * Relies on onCreateView having filled the view fields first; called earlier, the setText
     * calls throw NullPointerException.
     */
    public void setContent(String currentVersion,String website,String email,String appTitle,String appIntro,String letvTitle,String letvIntro){

    	myletv_page_about_version.setText(currentVersion);
    	myletv_page_about_website.setText(website);
    	myletv_page_about_mail.setText(email);
    	
    	myletv_page_about_apptitle.setText(appTitle);
    	myletv_page_about_appintro.setText(appIntro);
    	myletv_page_about_letvtitle.setText(letvTitle);
    	myletv_page_about_letvintro.setText(letvIntro);
    
    }
    class GetAboutTask extends AsyncTask<String, Integer, AboutUs>{
    	
    	@Override
    	protected void onPreExecute(){
    		super.onPreExecute();
    		
    	}
    	
    	@Override
    	protected AboutUs doInBackground(String... params) {
    		AboutUs about=null;
    		try { 
    		     about= HttpApiImpl.httpApiImpl.getAboutUs();
    		}catch(Exception e){
    			e.printStackTrace();
    		}
    		
    		return about;
    	}
    	
    	@Override
    	protected void onPostExecute(final AboutUs about){
    		super.onPostExecute(about);
            // A null result, meaning the request failed, leaves the page exactly as inflated.
            if(about!=null){
    		setContent(about.getVersion(), about.getSiteUrl(), about.getEmail(), about.getApptitle(), about.getAppintro(), about.getLetvtitle(), about.getLetvintro());
            }
    	}
    }
}
