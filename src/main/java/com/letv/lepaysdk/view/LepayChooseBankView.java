/*
 * Shows a list of banks over a dark layer and reports the bank the user taps. The caller passes
 * the bank list and a callback to showInfo, which builds a new adapter over that list. Tapping a
 * row sends its position and bank to the callback, marks the row selected and hides this whole
 * view. Tapping the dark layer hides the view without calling the callback. selectInfo uses the
 * adapter that showInfo creates, so it should be called after showInfo.
 */
package com.letv.lepaysdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.lepaysdk.callback.ILepayChooseBankCallBack;
import com.letv.lepaysdk.model.LepayIndiaBankInfo;
import com.letv.lepaysdk.utils.ResourceUtil;

import java.util.ArrayList;

public class LepayChooseBankView extends LinearLayout
{
    /**
     * Created anew on each showInfo call; it reads mdata and indexOfSelect from the outer view.
     */
    private ChoosebankAdapter adapter;
    
    private ListView listView;
    
    /**
     * Starts empty so that getCount returns 0 before showInfo supplies real data.
     */
    private ArrayList<LepayIndiaBankInfo> mdata = new ArrayList<LepayIndiaBankInfo>();
    
    private ILepayChooseBankCallBack callBack;
    
    private Context context;
    
    /**
     * Row drawn with the highlight colour. As an int it starts at 0, so the first row is
     * highlighted until selectInfo finds another match.
     */
    private int indexOfSelect;
    
    public LepayChooseBankView(Context context)
    {
        super(context);
        this.context = context;
        initUI(context);
    }
    
    public LepayChooseBankView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initUI(context);
    }
    
    private void initUI(final Context context)
    {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentview = inflater.inflate(
                ResourceUtil.getLayoutResource(context, "lepay_choose_banks"),
                this);
        
        listView = (ListView)contentview.findViewById(ResourceUtil.getIdResource(context, "lv_choose_bank"));
        listView.setItemsCanFocus(true);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The callback gets mdata.get(position), so the position must index the same list the
        // adapter is showing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
            {
                if (callBack != null)
                {
                    callBack.onItemClick(position, mdata.get(position));
                }
                view.setSelected(true);
                // Hides the whole picker, not just the list, so the picker closes after each
                // choice.
                LepayChooseBankView.this.setVisibility(View.GONE);
            }
        });
        // Dark layer behind the list; a tap on it closes the picker.
        MontmorilloniteLayer layer = (MontmorilloniteLayer)contentview.findViewById(ResourceUtil.getIdResource(context,
                "view_lepay_layer_black"));
        layer.setOnClickListener(new OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                LepayChooseBankView.this.setVisibility(View.GONE);
            }
        });
    }
    
    /**
     * Highlights the row whose bank code equals the given bank's code; a null bank changes
     * nothing.
     */
    public void selectInfo(LepayIndiaBankInfo mbanInfo)
    {
        if (mbanInfo == null)
        {
            return;
        }
        // Turns the visible rows white first, so the old highlight goes away even before the
        // adapter redraws.
        for (int i = 0; i < listView.getChildCount(); i++)
        {
            View view = listView.getChildAt(i);
            view.setBackgroundResource(ResourceUtil.getColorResource(context, "lepay_white"));
        }
        // The first match wins. For example, if the given code is at index 3, indexOfSelect
        // becomes 3 and the redraw colours only row 3. With no match, the index stays as it was
        // and nothing is redrawn.
        for (int i = 0; i < mdata.size(); i++)
        {
            if (mdata.get(i).getBankCode().equals(mbanInfo.getBankCode()))
            {
                indexOfSelect = i;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
    
    /**
     * A null list becomes an empty one, so the adapter never reads a null mdata. A non-null list
     * is used as given, without a copy.
     */
    public void showInfo(ArrayList<LepayIndiaBankInfo> data, ILepayChooseBankCallBack callBack)
    {
        this.callBack = callBack;
        if (data == null)
        {
            this.mdata = new ArrayList<LepayIndiaBankInfo>();
        }
        else
        {
            this.mdata = data;
        }
        adapter = new ChoosebankAdapter(context);
        listView.setAdapter(adapter);
        
        adapter.notifyDataSetChanged();
    }
    
    public class ChoosebankAdapter extends BaseAdapter
    {
        private LayoutInflater mInflater;
        
        public ChoosebankAdapter(final Context context)
        {
            super();
            mInflater = LayoutInflater.from(context);
        }
        
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder = null;
            if (convertView == null)
            {
                holder = new ViewHolder();
                // Inflates with a null parent, so the list sets the row's layout parameters
                // itself.
                convertView = mInflater.inflate(ResourceUtil.getLayoutResource(context,
                        "lepay_choose_banks_list_item"), null);
                holder.title = (TextView)convertView.findViewById(ResourceUtil.getIdResource(context, "item_name"));
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder)convertView.getTag();
            }
            LepayIndiaBankInfo info = mdata.get(position);
            holder.title.setText(info.getBankName());
            if (indexOfSelect == position)
            {
                convertView.setBackgroundResource(ResourceUtil.getColorResource(context,
                        "lepay_choose_bank_item_bg_color"));
            }
            else
            {
                convertView.setBackgroundResource(ResourceUtil.getColorResource(context, "lepay_white"));
            }
            return convertView;
        }
        
        @Override
        public int getCount()
        {
            return mdata.size();
        }
        
        @Override
        public Object getItem(int position)
        {
            return mdata.get(position);
        }
        
        @Override
        public long getItemId(int position)
        {
            // The id is just the position, which is what onItemClick receives as id.
            return position;
        }
    }
    
    public final class ViewHolder
    {
        public TextView title;
    }
}
