/*
 * Lists VIP products in a ListView through VipProductAdapter. It reuses a list cached on the host
 * MyLetvActivity when one is present, and otherwise fetches the list on a background AsyncTask. A
 * successful non-empty fetch is stored back into the activity's vipProducts before fillData shows
 * it, so later views of this fragment in the same activity skip the request. Tapping a product
 * only shows a dialog with a fixed message and one positive button. onPause cancels an unfinished
 * task, and onResume starts a fresh one when the earlier task was cancelled.
 */
package com.letv.android.client.pad.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.activity.MyLetvActivity;
import com.letv.android.client.pad.adapter.VipProductAdapter;
import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.domain.VipProduct;
import com.letv.android.client.pad.domain.VipProductData;

public class VipProductFragment extends BaseFragment {

    ListView mListView = null;
    LinearLayout loadingView;

    /**
     * Holds either the activity's cached list or the latest fetch result; null or empty means the
     * no-data text is shown.
     */
    Group<VipProduct> datas = null;
    View vipTips = null;
    TextView tvNoDataTip;

    public static Fragment newInstance() {
        return new VipProductFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_vip_product, container, false);
        // initHeader and setCurrent are inherited from BaseFragment and run before the list views
        // are looked up.
        initHeader(v);
        setCurrent(tvVip);
        mListView = (ListView) v.findViewById(R.id.gv_vip_product);
        mListView.setOnItemClickListener(itemClickListener);
        tvNoDataTip = (TextView)v.findViewById(R.id.myletv_page_jingpin_emptyview);
        vipTips = v.findViewById(R.id.vip_tips);
        loadingView = (LinearLayout)v.findViewById(R.id.center_loading);

        // 优先使用 Activity 中已缓存的会员产品
        datas = ((MyLetvActivity)getActivity()).vipProducts;
        // The cast requires the host to be a MyLetvActivity, or it throws ClassCastException. On a
        // cache hit no task is created, so task stays null and onPause and onResume leave it
        // alone.
        if(datas == null) {
            task = new GetVipProductTask();
            task.execute();
        } else {
            fillData();
        }
        return v;
    }

    private void fillData() {
        // Sets every view's visibility, so it works both after a cache hit, where onPreExecute
        // never ran, and after a fetch. Each call builds a new adapter over datas.
        loadingView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        vipTips.setVisibility(View.VISIBLE);
        tvNoDataTip.setVisibility(View.GONE);
        mAdapter = new VipProductAdapter(getActivity(), datas);
        mListView.setAdapter(mAdapter);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The dialog text does not depend on the chosen product. The positive button's empty
            // handler still closes the dialog, because AlertDialog buttons dismiss it by default.
            VipProduct product = datas.get(position);
            new  AlertDialog.Builder(getActivity()) //创建对话框
                    .setIcon(android.R.drawable.ic_dialog_alert)  //设置标题的图片
                    .setMessage("亲，请您到乐视网购买会员")  //设置对话框的内容
                    //设置对话框的按钮
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();//显示对话框
        }
    };


    VipProductAdapter mAdapter = null;
    GetVipProductTask task= null;
    class GetVipProductTask extends AsyncTask<String, Integer, VipProductData> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected VipProductData doInBackground(String... params) {
            VipProductData data = null;
            try {
                // Exceptions are printed and swallowed and null is returned, which onPostExecute
                // handles as no data.
                data = HttpApiImpl.httpApiImpl.getVipProductData();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void onPostExecute(VipProductData result) {
            super.onPostExecute(result);
            loadingView.setVisibility(View.GONE);
            if (result == null) {
                datas = null;
            } else {
                datas = result.getProducts();
            }
            // Failed or empty results are not cached in the activity, so the next view created for
            // this fragment tries the request again.
            if (datas == null || datas.size() == 0) {
                mListView.setVisibility(View.GONE);
                vipTips.setVisibility(View.GONE);
                tvNoDataTip.setVisibility(View.VISIBLE);
            } else {
                MyLetvActivity activity = ((MyLetvActivity)getActivity());
                activity.vipProducts = datas;
                fillData();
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
        // An unfinished task is cancelled with interruption, so its result never reaches datas or
        // the activity cache.
        if(task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a cancelled task is replaced; the new one shows the loading view again in
        // onPreExecute.
        if(task != null && task.isCancelled()) {
            task = new GetVipProductTask();
            task.execute();
        }
    }


}
