/*
 * Dialog shown to a user who is not logged in. Its only button opens LoginFrameActivity for a
 * result with request code 0.
 */
package com.letv.android.client.pad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.activity.LoginFrameActivity;

public class PersonalUnloginFragment extends BaseDialogFragment {

	public static PersonalUnloginFragment newInstance() {
		return new PersonalUnloginFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// STYLE_NO_FRAME removes the dialog frame, so only the inflated layout and the
		// ContentOverlay2 theme are drawn.
		setStyle(STYLE_NO_FRAME, R.style.ContentOverlay2);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.personal_unlogin_fragment, container, false);
		Button loginBtn = (Button) v.findViewById(R.id.btn_login);
		loginBtn.setOnClickListener(loginClickListener);
		return v;
	}

	View.OnClickListener loginClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(), LoginFrameActivity.class);
			// Started from the fragment rather than the activity, so the result comes back to this
			// fragment's onActivityResult with request code 0.
			startActivityForResult(intent, 0);
		}
	};
}
