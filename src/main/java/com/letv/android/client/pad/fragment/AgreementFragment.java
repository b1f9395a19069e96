/*
 * Shows the user agreement in a WebView and goes back to the registration screen it came from.
 * newInstance stores the origin, phone or mail, in the arguments. onCreate reads it back, and the
 * back button's listener uses it to choose which register fragment replaces fragment_container. A
 * loading layout stays visible until MyWebViewClient reports that a page has finished.
 */
package com.letv.android.client.pad.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.widget.Toast;

public class AgreementFragment extends Fragment {
	
	/**
	 * Origin codes passed to newInstance and compared in closeClickListener to pick the screen to
	 * return to.
	 */
	public static final int FROM_PHONE = 1;
	public static final int FROM_MAIL = 2;
	final String mimeType = "text/html";
	final String encoding = "utf=8";
    private WebView mWebView;
	private String url = "http://sso.videosite.example/user/protocol";
	private LinearLayout loadingLayout;
	private ImageView closeBtn;
	
	// 跳转目的
	int from = FROM_PHONE;
	
	public static AgreementFragment newInstance(int from){
		AgreementFragment f = new AgreementFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("from", from);
		f.setArguments(bundle);
		return f;
	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// With no arguments, from keeps its FROM_PHONE default, so the back button returns to
		// phone registration.
		if(args != null){			
			from = args.getInt("from");
		}
	}



	@Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  
            Bundle savedInstanceState) {  
       View v=inflater.inflate(R.layout.fragment_agreement, container, false);     
  
       loadingLayout = (LinearLayout) v.findViewById(R.id.loading_layout);
       
   	   mWebView = (WebView) v.findViewById(R.id.webview);   	  
   	   mWebView.getSettings().setJavaScriptEnabled(true);  
       loadWebHtml(url);

       Button btnBack = (Button)v.findViewById(R.id.btn_back);
       btnBack.setOnClickListener(closeClickListener);
       return v;  
    } 

    
    private void loadWebHtml(String url) {
        // A null or empty URL only shows an error toast; the WebView stays blank and the loading
        // layout stays visible.
        if(url == null || "".equals(url)){
            Toast.makeText(getActivity(), R.string.web_url_error, Toast.LENGTH_SHORT).show();
            return;
        }
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new MyWebViewClient());
    }	
	
    /**
	 * close按钮的点击事件
	 */
	View.OnClickListener closeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			  // Any from value other than the two codes makes the click do nothing.
			  if(from == FROM_PHONE){
				  getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, RegisterByPhoneFragment.newInstance()).commit();
			  }
			  if(from == FROM_MAIL){
				  getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, RegisterByMailFragment.newInstance()).commit();
			  }
			
		}

	};
	
	private class MyWebViewClient extends WebViewClient {  

	         @Override  
	         public boolean shouldOverrideUrlLoading(WebView view, String url) {  
	             // Keeps followed links inside this WebView instead of passing them to another
	             // app; returning true tells the WebView the load was handled here.
	             view.loadUrl(url);  
	             return true;  
	         }  
	   
	         @Override  
	         public void onPageFinished(WebView view, String url) {
	        	 // Hides the loading layout after any page finishes, including links followed
	        	 // later.
	        	 loadingLayout.setVisibility(View.GONE);
	        	 super.onPageFinished(view, url);
	         }  
	     } 
}
