/*
 * Shows a bottom pop-up with two linked wheels, one of provinces and one of the cities of the
 * chosen province, and reports the pair when the confirm button is tapped. The constructor sets up
 * the window, then initViews reads province names and the city map from the supplied data, and
 * initPickers fills both wheels starting at index 0. While the province wheel scrolls, its
 * listener rebuilds the city wheel from cityMap for the province now selected, so the city list
 * follows the province index. onClick maps both indexes back through the same arrays to build the
 * result.
 */
package com.letv.loginsdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.letv.loginsdk.R;
import com.letv.loginsdk.datepicker.wheelview.WheelView;

import java.util.HashMap;
import java.util.Map;

import logging.Logger2;
import app.model.StringArrayMap;
import app.account2.EventListener;
import wheeladapter.ArrayWheelAdapter;
import ui.wheelview.OnWheelScrollListener;

/**
 *
 * 地区控件
 *
 */
public class AddressPopWindow extends PopupWindow implements View.OnClickListener{
    
    private View contentView;
    
    private Button confirmBtn;
    
    private String selectedProvince;
    
    private String selectedCity;
    
    private Context context;
    
    private WheelView provinceView;
    
    private WheelView cityView;
    
    private EventListener resultListener;
    
    /**
     * Province labels in wheel order; an index on the province wheel is an index into this array,
     * and each name is also the key into cityMap.
     */
    private String[] provinceNames;

    /**
     * Maps a province name to its cities in wheel order; the empty map set here is replaced by the
     * one from the data in initViews.
     */
    private Map<String, String[]> cityMap = new HashMap<String, String[]>();

    
    /**
     * Construction method
     * @param result result listener
     */
    @SuppressWarnings("deprecation")
	public AddressPopWindow(StringArrayMap data, Activity context, EventListener result) {
        this.resultListener = result;
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.address_area_popwindow, null);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        
        this.setOutsideTouchable(true);
        
        this.update();
        
        // Fully transparent ARGB colour, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwindow_anim_style);
        
        // Runs after the content view is set, since initViews looks up the wheels inside
        // contentView.
        initViews(data);
    }
    
    private void initPickers() {
        Logger2.debug(" getDataPick == " + provinceView);
        
        ArrayWheelAdapter<String> provinceAdapter =
                new ArrayWheelAdapter<String>(context, provinceNames);
        
        provinceView.setViewAdapter(provinceAdapter);
        provinceView.setCyclic(false);
        provinceView.addScrollingListener(provinceListener);
        
        // The first city list is for provinceNames[0], matching the province wheel's start at item
        // 0; an empty province array would throw here.
        ArrayWheelAdapter<String> cityAdapter = 
                new ArrayWheelAdapter<String>(context, cityMap.get(provinceNames[0]));
        
        cityView.setViewAdapter(cityAdapter);
        cityView.setCyclic(false);
        cityView.addScrollingListener(cityListener);
        
        provinceView.setVisibleItems(7);
        cityView.setVisibleItems(7);
        
        // Both wheels start at their first entry, so tapping confirm at once yields the first
        // province and its first city.
        provinceView.setCurrentItem(0);

        cityView.setCurrentItem(0);
    }
    
    private void initViews(StringArrayMap data) {
        confirmBtn = (Button) contentView.findViewById(R.id.getnder_selected_btn);
        provinceView = (WheelView) contentView.findViewById(R.id.province_view);
        cityView = (WheelView) contentView.findViewById(R.id.city_view);
        
        confirmBtn.setOnClickListener(this);
        
        provinceNames = data.getProvinceNames();
        cityMap = data.getCityMap();
        
        initPickers();
    }
    
    /**
     * Shows the window at the bottom of the anchor's window with no offset, or closes it if
     * already open, so one control both opens and closes it.
     */
    public void toggle(View anchor) {
        if(!isShowing()) {
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }
    
    @Override
    public void onClick(View v) {
        if(v == confirmBtn) {
            // Example: province item 2 and city item 0 give provinceNames[2] and the first entry
            // of that province's city array.
            selectedProvince = provinceNames[provinceView.getCurrentItem()];
            selectedCity = cityMap.get(selectedProvince)[cityView.getCurrentItem()];
            
            // The listener gets the names, not the indexes, and the window closes right after.
            resultListener.onResult(selectedProvince, selectedCity);
            dismiss();
        }
    }
    
    OnWheelScrollListener provinceListener = new OnWheelScrollListener() {
        public void onScrollStart(WheelView wheel) {
            
            // When a drag begins, the city wheel is pointed at the cities of the province still
            // selected at that moment.
            ArrayWheelAdapter<String> cityAdapter = 
                    new ArrayWheelAdapter<String>(context, cityMap.get(provinceNames[provinceView.getCurrentItem()]));
            
            cityView.setViewAdapter(cityAdapter);
        }
        public void onScrollEnd(WheelView wheel) {
            // After the province wheel settles, the city list is rebuilt for the newly selected
            // province and reset to its first city, so an index from the old list is not reused
            // against a different array.
            cityView.setViewAdapter(new ArrayWheelAdapter<String>(context,
                    cityMap.get(provinceNames[provinceView.getCurrentItem()])));
            cityView.setCurrentItem(0);
        }
    };
    
    OnWheelScrollListener cityListener = new OnWheelScrollListener() {
        public void onScrollStart(WheelView wheel) {
            
        }
        public void onScrollEnd(WheelView wheel) {
            
        }
    };
    
}
