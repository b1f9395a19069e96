/*
 * Loads a list of Software items on a background AsyncTask, shows them in a grid through
 * SoftAdapter, and opens an item's URL with an ACTION_VIEW intent when it is tapped. A loading
 * view is shown while the request runs. A null result, a thrown exception or an empty list hides
 * the grid and shows the no-data text. The task starts each time the view is created, is cancelled
 * in onPause if still running, and is started again in onResume only when the previous task was
 * cancelled.
 */
package com.letv.android.client.pad.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.adapter.SoftAdapter;
import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.domain.Software;
import com.letv.android.client.pad.domain.SoftwareData;

public class SoftwareFragment extends Fragment {
    GridView gv;
    SoftAdapter mAdapter = null;
    /**
     * Set only in onPostExecute. Clicks read it by position, and grid items exist only after the
     * adapter is set from a non-empty list.
     */
    Group<Software> list = null;
    LinearLayout loadingView;
    TextView tvNoDataTip;
    GetSoftwareTask task = null;

    public static SoftwareFragment newInstance() {
        SoftwareFragment fragment = new SoftwareFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.myletv_page_jingpin, container, false);
        gv = (GridView) v.findViewById(R.id.myletv_page_jingpin_gridview);
        tvNoDataTip = (TextView)v.findViewById(R.id.myletv_page_jingpin_emptyview);
        gv.setOnItemClickListener(itemClickListener);
        loadingView = (LinearLayout)v.findViewById(R.id.center_loading);
        // A new task is made for each view creation; onPause and onResume track it through this
        // field.
        task = new GetSoftwareTask();
        task.execute();
        return v;
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the same list that was handed to SoftAdapter.
            String url = list.get(position).getUrl();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            getActivity().startActivity(intent);
        }
    };

    class GetSoftwareTask extends AsyncTask<String, Integer, SoftwareData> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected SoftwareData doInBackground(String... params) {
            SoftwareData softData = null;
            try {
                // Any exception from the request is printed and swallowed, leaving null, which
                // onPostExecute treats the same as an empty list.
                softData = HttpApiImpl.httpApiImpl.getSoftware();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return softData;
        }

        @Override
        protected void onPostExecute(SoftwareData result) {
            super.onPostExecute(result);
            loadingView.setVisibility(View.GONE);

            if (result == null) {
                list = null;
            } else {
                list = result.getSoftwares();
            }
            // Example: a result holding three items hides the tip and binds a new SoftAdapter over
            // those three, while a null result or zero items shows the tip instead.
            if(list == null || list.size() == 0) {
                gv.setVisibility(View.GONE);
                tvNoDataTip.setVisibility(View.VISIBLE);
            } else {
                tvNoDataTip.setVisibility(View.GONE);
                mAdapter = new SoftAdapter(getActivity(), list);
                gv.setAdapter(mAdapter);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // cancel(true) may interrupt the thread running doInBackground, and any result it returns
        // is then discarded.
        if(task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only a task that onPause cancelled. A finished task is kept, so coming back to
        // the page does not reload data already shown.
        if(task != null && task.isCancelled()) {
            task = new GetSoftwareTask();
            task.execute();
        }
    }
}
