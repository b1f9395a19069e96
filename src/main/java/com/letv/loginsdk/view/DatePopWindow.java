/*
 * Shows a bottom pop-up with year, month and day wheels and reports the chosen date as a
 * yyyy-MM-dd string when confirm is tapped. The year wheel covers 1950 to the current year, so a
 * year item is the year minus 1950, a month item is the month minus 1 and a day item is the day
 * minus 1. initDate builds the wheels and selects the date parsed from the time passed to the
 * constructor. The year and month scroll listeners rebuild the day wheel through updateDayAdapter
 * so its length matches getDaysInMonth for the current year and month.
 */
package com.letv.loginsdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.letv.loginsdk.R;
import com.letv.loginsdk.datepicker.wheelview.WheelView;

import java.util.Calendar;

import app.account2.EventListener;
import wheeladapter.ArrayWheelAdapter;
import wheeladapter.NumericWheelAdapter;
import ui.wheelview.OnWheelScrollListener;

/**
 *
 * 日期选择控件
 *
 */
public class DatePopWindow extends PopupWindow implements View.OnClickListener{
    
    private View contentView;
    
    private Button confirmBtn;
    
    private String selectedDate;
    
    private Context context;
    
    private WheelView yearView;

    private WheelView monthView;
    
    private WheelView dayView;
    
    /**
     * Fallback date used when no valid time is given; month is zero-based here, so these fields
     * stand for 1 January 1996.
     */
    private int year = 1996;
    private int month = 0;
    private int day = 1;
    
    private EventListener resultListener;
    
    /**
     * Construction method
     * @param time current time
     * @param result result listener
     */
    @SuppressWarnings("deprecation")
	public DatePopWindow(String time, Activity context, EventListener result) {
        this.resultListener = result;
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.data_picker_popwindow, null);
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
        
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwindow_anim_style);
        
        initViews(time);
    }
    
    private void initDate(String time) {
        
        // Upper bound of the year wheel, read from the device clock each time a window is built.
        int nowDataYear = Calendar.getInstance().get(Calendar.YEAR);
        int year = this.year;
        // The local copies shadow the fields; month is shifted to 1-12 so it matches
        // getDaysInMonth and the wheel index arithmetic below.
        int month = this.month + 1;
        int day = this.day;

        NumericWheelAdapter yearWheelAdapter = new NumericWheelAdapter(context, 1950,
                nowDataYear);
        yearWheelAdapter.setLabel(context.getResources().getString(
                R.string.personalinfo_year));
        yearView.setViewAdapter(yearWheelAdapter);
        yearView.setCyclic(false);
        yearView.addScrollingListener(yearListener);

        // Month labels come from a string array resource; the wheel index is used as month minus
        // 1, so the array's order is the month order onClick reports.
        String[] months = context.getResources().getStringArray(R.array.monthNameArray);
        ArrayWheelAdapter<String> monthWheelAdapter = new ArrayWheelAdapter<String>(
                context, months);
        monthView.setViewAdapter(monthWheelAdapter);
        monthView.setCyclic(false);
        monthView.addScrollingListener(monthListener);

        // The day wheel is sized from the default year and month, such as 31 days for January
        // 1996. It is sized again below from the parsed time.
        updateDayAdapter(year, month);
        dayView.setCyclic(false);

        yearView.setVisibleItems(7);
        monthView.setVisibleItems(7);
        dayView.setVisibleItems(7);

        if (!TextUtils.isEmpty(time)) {
            // Only a string with exactly three dash-separated parts replaces the default; anything
            // else keeps 1996-01-01, and parts that are not integers make parseInt throw
            // NumberFormatException.
            String[] date = time.split("-");
            if (date.length == 3) {
                year = Integer.parseInt(date[0]);
                month = Integer.parseInt(date[1]);
                day = Integer.parseInt(date[2]);
            }
        }
        updateDayAdapter(year, month);
        // Example: "1990-02-15" selects year item 40, month item 1 and day item 14, after the day
        // wheel has been resized to 28 days for February 1990.
        yearView.setCurrentItem(year - 1950);
        monthView.setCurrentItem(month - 1);
        dayView.setCurrentItem(day - 1);
    }
    
    private void initViews(String time) {
        confirmBtn = (Button) contentView.findViewById(R.id.getnder_selected_btn);
        yearView = (WheelView) contentView.findViewById(R.id.year_view);
        monthView = (WheelView) contentView.findViewById(R.id.month_view);
        dayView = (WheelView) contentView.findViewById(R.id.day_view);
        
        confirmBtn.setOnClickListener(this);
        
        initDate(time);
    }
    
    /**
     * 更新day
     */
    private void updateDayAdapter(int year, int month) {
        // The day wheel shows 1 to daysNum, zero-padded to two digits, and is replaced by a new
        // adapter whenever year or month change.
        int daysNum = getDaysInMonth(year, month);
        NumericWheelAdapter wheelDates = new NumericWheelAdapter(context, 1,
                daysNum, "%02d");
        wheelDates.setLabel(context.getResources().getString(
                R.string.personalinfo_day));
        dayView.setViewAdapter(wheelDates);
    }
    
    
    /**
     * Shows the window at the bottom of the anchor's window with no offset, or closes it if
     * already open.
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
            // Builds yyyy-MM-dd from the three indexes, padding month and day below 10 with a
            // leading zero; e.g. items 46, 0 and 4 give "1996-01-05".
            selectedDate = (yearView.getCurrentItem() + 1950) + "-"
                    + (monthView.getCurrentItem() + 1 < 10 ? ("0" + (monthView.getCurrentItem() + 1))
                            : (monthView.getCurrentItem() + 1)) + "-"
                    + (dayView.getCurrentItem() + 1 < 10 ? ("0" + (dayView.getCurrentItem() + 1))
                            : (dayView.getCurrentItem() + 1));
           // The date string is delivered through the listener's onError callback, then the window
           // closes.
           resultListener.onError(selectedDate);
           dismiss();
        }
    }
    
    OnWheelScrollListener yearListener = new OnWheelScrollListener() {
        @Override
        public void onScrollStart(WheelView wheel) {
            // At drag start the day wheel is sized for the year and month still shown before the
            // scroll.
            int year_num = yearView.getCurrentItem() + 1950;
            int month_num = monthView.getCurrentItem() + 1;
            updateDayAdapter(year_num, month_num);
        }

        @Override
        public void onScrollEnd(WheelView wheel) {
            // Resizing the day wheel keeps the day, or moves it to the new month's last day.
            updateDayAdapter(yearView.getCurrentItem() + 1950, monthView.getCurrentItem() + 1);
        }
    };

    OnWheelScrollListener monthListener = new OnWheelScrollListener() {
        @Override
        public void onScrollStart(WheelView wheel) {
            int year_num = yearView.getCurrentItem() + 1950;
            int month_num = monthView.getCurrentItem() + 1;
            updateDayAdapter(year_num, month_num);
        }

        @Override
        public void onScrollEnd(WheelView wheel) {
            updateDayAdapter(yearView.getCurrentItem() + 1950, monthView.getCurrentItem() + 1);
            // After a month change the day selection returns to the 1st; yearListener does not set
            // the day item.
            dayView.setCurrentItem(0);
        }
    };
    
    /**
     * 根据年和月份获得天的数据
     */
    private int getDaysInMonth(int year, int month) {
        // Every year divisible by 4 counts as leap, so February has 29 days in 1996 and 2000 and
        // 28 in 1999; months outside 1-12 fall to the default of 30.
        boolean isLeapYear = (year % 4 == 0);
        switch (month) {
            case 1:
                return 31;
            case 2:
                return isLeapYear ? 29 : 28;
            case 3:
                return 31;
            case 4:
                return 30;
            case 5:
                return 31;
            case 6:
                return 30;
            case 7:
                return 31;
            case 8:
                return 31;
            case 9:
                return 30;
            case 10:
                return 31;
            case 11:
                return 30;
            case 12:
                return 31;
            default:
                return 30;
        }
    }
}
