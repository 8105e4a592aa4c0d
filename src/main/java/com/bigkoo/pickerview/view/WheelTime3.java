/*
 * Runs a five-wheel date and time picker (year, month, day, hour, minute) held in a given view,
 * where the earliest moment offered comes from the start fields. setPicker must run first: it
 * finds the wheels, gives each an adapter and a starting position, and attaches one listener per
 * wheel. setCyclic and getTime use the wheels it stores. The listeners and getTime share the
 * isYearCurrent to isMinuteCurrent flags. A listener rebuilds the adapters below its wheel and
 * uses the start values only while the flags above are set; getTime reads the same flags to pick
 * each index's offset.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter2;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the five wheels, the display type and the chain of flags that ties each wheel's range to
 * the wheels above it; apart from the static constants and format, all of this state belongs to
 * one instance.
 */
public class WheelTime3 {
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Initial values for the range fields below. setPicker replaces startYear and endYear with its
     * year argument and year + 1, so the two year defaults only show through getStartYear and
     * getEndYear before the first setPicker call.
     */
    public static final int DEFULT_START_YEAR = 2016;
    public static final int DEFULT_END_YEAR = 2017;
    public static final int DEFULT_START_MONTH = 1;
    public static final int DEFULT_END_MONTH = 12;
    public static final int DEFULT_START_DAY = 1;
    public static final int DEFULT_START_HOUR = 0;
    public static final int DEFULT_START_MINUTE = 0;
    /**
     * Container the wheels are looked up in by id. setPicker calls findViewById on it, so it must
     * hold the year, month, day, hour and min views.
     */
    private View view;
    /**
     * The wheels stay null until setPicker assigns them, and every listener, setCyclic and getTime
     * reach them through these fields.
     */
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;
    private WheelView wv_hours;
    private WheelView wv_mins;
    /**
     * Chooses in setPicker which wheels are hidden and the text size all five get.
     */
    private TimePickerView.Type type;

    /**
     * Chain flags, all set on a new instance and after initCurrent. A set flag bounds the wheel
     * below it: isYearCurrent makes the month index count from startMonth, isMonthCurrent the day
     * from startDay, isDayCurrent the hour from startHour and isHourCurrent the minute from
     * startMinute. Cleared, the lower wheel counts from 1 or 0 over its full range.
     */
    private boolean isYearCurrent = true;
    private boolean isMonthCurrent = true;
    private boolean isDayCurrent = true;
    private boolean isHourCurrent = true;
    private boolean isMinuteCurrent = true;

    /**
     * Set by setPicker when the month list wraps past December (startMonth 11 or 12); the month
     * listener then sends February through its own branch that tests the following year.
     */
    private boolean isNextYear = false;
    /**
     * Written by setPicker and the month listener from leap-year tests; in the month listener's
     * wrapping branch it is recomputed before it is read.
     */
    private boolean isNextYear_29 = false;

    /**
     * Lower bounds for each wheel while the chain flags above are set. They are read each time a
     * listener rebuilds an adapter, so a setter called after setPicker affects later rebuilds but
     * not the adapters already in place.
     */
    private int startYear = DEFULT_START_YEAR;
    private int endYear = DEFULT_END_YEAR;
    private int startMonth = DEFULT_START_MONTH;
    private int endMonth = DEFULT_END_MONTH;
    private int startDay = DEFULT_START_DAY;
    private int startHour = DEFULT_START_HOUR;
    private int startMinute = DEFULT_START_MINUTE;

    /**
     * Shows all five wheels.
     */
    public WheelTime3(View view) {
        super();
        this.view = view;
        type = TimePickerView.Type.ALL;
        // setView only stores the reference again; nothing is looked up until setPicker runs.
        setView(view);
    }

    /**
     * type is switched on in setPicker, so a null type makes that switch throw
     * NullPointerException.
     */
    public WheelTime3(View view, TimePickerView.Type type) {
        super();
        this.view = view;
        this.type = type;
        setView(view);
    }

    /**
     * Delegates with hour and minute both 0.
     */
    public void setPicker(int year, int month, int day) {
        this.setPicker(year, month, day, 0, 0);
    }

    /**
     * Builds every wheel for a date and time and wires the listeners. The start setters must be
     * called before this, because their values build the first adapters. The chain flags are not
     * reset here, so a reused instance needs initCurrent first to start from the same state as a
     * new one.
     */
    public void setPicker(int year, int month, int day, int h, int m) {
        
        startYear = year;
        // The year wheel covers only the given year and the next one. These two fields also anchor
        // the year index in every listener and in getTime.
        endYear = startYear + 1;
        
        // Month numbers as strings, because the checks below test membership with String.valueOf
        // of an int. The first list holds the 31-day months and the second the 30-day months;
        // February is in neither.
        final String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };
        final String[] months_little = { "4", "6", "9", "11" };

        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);
        // Context for the label strings of each wheel.
        Context context = view.getContext();
        // The cast requires the layout to define these ids as WheelView; any other view type
        // throws ClassCastException here.
        wv_year = (WheelView) view.findViewById(R.id.year);
        wv_year.setAdapter(new NumericWheelAdapter(startYear, endYear));
        wv_year.setLabel(context.getString(R.string.pickerview_year));
        // startYear was set to year just above, so this always selects index 0, the first year.
        wv_year.setCurrentItem(year - startYear);

        wv_month = (WheelView) view.findViewById(R.id.month);
        // A start month of 11 or 12 gets a fixed three-entry list crossing into January, for
        // example 11, 12, 1. To read an index back, the code adds startMonth and subtracts 12 past
        // December, so index 2 with startMonth 11 gives 13, which becomes 1.
        if (startMonth == 11) {
            ArrayList<Integer> list = new ArrayList<Integer>();
            list.add(11);
            list.add(12);
            list.add(1);
            isNextYear = true;
            wv_month.setAdapter(new ArrayWheelAdapter<Integer>(list));
            wv_month.setLabel(context.getString(R.string.pickerview_month));
        } else if (startMonth == 12) {
            ArrayList<Integer> list = new ArrayList<Integer>();
            list.add(12);
            list.add(1);
            list.add(2);
            isNextYear = true;
            wv_month.setAdapter(new ArrayWheelAdapter<Integer>(list));
            wv_month.setLabel(context.getString(R.string.pickerview_month));
        } else {
            // Without a wrap the wheel runs startMonth to endMonth and isNextYear is cleared,
            // which matters on a reused instance.
            isNextYear = false;
            wv_month.setAdapter(new NumericWheelAdapter(startMonth, endMonth));
            wv_month.setLabel(context.getString(R.string.pickerview_month));
        }

        // month is treated as zero-based here, as in the day test below where month + 1 is the
        // calendar month, so month 4 with startMonth 5 opens at index 0.
        wv_month.setCurrentItem(month - startMonth + 1);

        wv_day = (WheelView) view.findViewById(R.id.day);
        // Picks the last day from the calendar month month + 1 and the year: 31 or 30 from the
        // lists, otherwise February with 29 or 28. Every choice counts from startDay.
        if (list_big.contains(String.valueOf(month + 1))) {
            
            wv_day.setAdapter(new NumericWheelAdapter(startDay, 31));
            wv_day.setLabel(context.getString(R.string.pickerview_day));
        } else if (list_little.contains(String.valueOf(month + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(startDay, 30));
            wv_day.setLabel(context.getString(R.string.pickerview_day));
        } else {
            // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400. So 2016 and
            // 2000 are leap years and 1900 is not.
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            	isNextYear_29 = false;
                wv_day.setAdapter(new NumericWheelAdapter(startDay, 29));
                wv_day.setLabel(context.getString(R.string.pickerview_day));
            } else {
            	// A common year followed by a leap year sets isNextYear_29, for example 2015
            	// followed by 2016; otherwise the flag keeps its previous value.
            	if((year + 1) % 4 == 0 && (year + 1) % 100 != 0 || (year + 1) % 400 == 0){
            		isNextYear_29 = true;
            	}
                wv_day.setAdapter(new NumericWheelAdapter(startDay, 28));
                wv_day.setLabel(context.getString(R.string.pickerview_day));
            }
        }
        // Reduces to day - startDay, so the start day itself lands on index 0.
        wv_day.setCurrentItem(day - 1 - startDay + 1);

        

        wv_hours = (WheelView) view.findViewById(R.id.hour);
        // Hours run from startHour to 23 and open at h - startHour, so startHour 9 and h 11 give
        // index 2.
        wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
        wv_hours.setLabel(context.getString(R.string.pickerview_hours));
        wv_hours.setCurrentItem(h - startHour);

        wv_mins = (WheelView) view.findViewById(R.id.min);
        // The minute index is a 15-minute slot counted from startMinute, and getTime reads it back
        // as index * 15 + startMinute. With startMinute 15 and m 45, (45 - 15) / 15 gives slot 2,
        // which getTime turns back into 45. Integer division drops the remainder, so m 50 also
        // maps to slot 2.
        wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
        wv_mins.setLabel(context.getString(R.string.pickerview_minutes));
        wv_mins.setCurrentItem((m - startMinute) / 15);
        
        
        // Runs when the year wheel settles. It works out the calendar month under the month wheel,
        // then rebuilds the lower wheels. Any year after startYear frees every lower wheel to its
        // full range and clears all flags. The start year bounds the month wheel again and walks
        // down the flags to decide how far the start values reach. The month-length branches below
        // share this shape and differ only in the last day.
        OnItemSelectedListener wheelListener_year = new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int yearIndex) {
            	// Debug log only; the wheels do not depend on it.
            	Log.d("yearindex", " " + yearIndex);
                wv_year.setCurrentItem(yearIndex);
                // Only read by the February branch, where the leap test uses the year now
                // selected.
                int thisYear = yearIndex + startYear;
                int numDays = 31;
                
                
                // The month wheel counts from startMonth while the start year is shown, else
                // from 1, as in the month listener below.
                int monthNum = wv_month.getCurrentItem() + (isYearCurrent ? startMonth : 1);
                // Brings a wrapped month back into 1 to 12, so index 1 with startMonth 12 gives
                // 13, which becomes 1 for the January entry of the list 12, 1, 2.
                if (monthNum > 12)
                    monthNum -= 12;
                // Chooses by month length. Each branch rebuilds the same wheels in the same way
                // and differs only in the last day, 31, 30, 29 or 28.
                if (list_big.contains(String.valueOf(monthNum))) {
                	// A year after startYear: month, day, hour and minute all get full ranges from
                	// 1 or 0 and every flag is cleared, so getTime and the other listeners stop
                	// adding start values.
                	if (yearIndex != 0) {
                        wv_month.setAdapter(new NumericWheelAdapter(1, 12));
                        wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                        wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                        wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                        isYearCurrent = false;
                        isMonthCurrent = false;
                        isDayCurrent = false;
                        isHourCurrent = false;
                        isMinuteCurrent = false;
                    } else {
                        isYearCurrent = true;
                        // Month was not bounded: only the month wheel is restricted and moved to
                        // its last entry. Day, hour and minute stay full and their flags are
                        // cleared.
                        if (!isMonthCurrent) {
                            wv_month.setAdapter(new NumericWheelAdapter(startMonth, 12));
                            // 12 - startMonth is the index of 12 in the list startMonth through
                            // 12, so startMonth 5 gives index 7.
                            wv_month.setCurrentItem(12 - startMonth);
                            wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                            wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                            wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                            isMonthCurrent = true;
                            isDayCurrent = false;
                            isHourCurrent = false;
                            isMinuteCurrent = false;
                        } else if (!isDayCurrent) {
                            wv_month.setAdapter(new NumericWheelAdapter(startMonth, 12));
                            wv_month.setCurrentItem(12 - startMonth);
                            wv_day.setAdapter(new NumericWheelAdapter(startDay, 31));
                            wv_day.setCurrentItem(31 - startDay);
                            wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                            wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                            isMonthCurrent = true;
                            isDayCurrent = true;
                            isHourCurrent = false;
                            isMinuteCurrent = false;
                        } else if (!isHourCurrent) {
                            wv_month.setAdapter(new NumericWheelAdapter(startMonth, 12));
                            wv_month.setCurrentItem(12 - startMonth);
                            wv_day.setAdapter(new NumericWheelAdapter(startDay, 31));
                            wv_day.setCurrentItem(31 - startDay);
                            wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                            wv_hours.setCurrentItem(23 - startHour);
                            wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                            isMonthCurrent = true;
                            isDayCurrent = true;
                            isHourCurrent = true;
                            isMinuteCurrent = false;
                        } else if (!isMinuteCurrent) {
                            wv_month.setAdapter(new NumericWheelAdapter(startMonth, 12));
                            wv_month.setCurrentItem(12 - startMonth);
                            wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
                            wv_mins.setCurrentItem((59 - startMinute) / 15);
                            wv_day.setAdapter(new NumericWheelAdapter(startDay, 31));
                            wv_day.setCurrentItem(31 - startDay);
                            isMonthCurrent = true;
                            isDayCurrent = true;
                            isHourCurrent = true;
                            isMinuteCurrent = true;
                            wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                            wv_hours.setCurrentItem(23 - startHour);
                            
                        } else if (isMinuteCurrent && isHourCurrent && isDayCurrent && isMonthCurrent) {
                            wv_month.setAdapter(new NumericWheelAdapter(startMonth, 12));
                            wv_month.setCurrentItem(12 - startMonth);
                            wv_day.setAdapter(new NumericWheelAdapter(startDay, 31));
                            wv_day.setCurrentItem(31 - startDay);
                            wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                            wv_hours.setCurrentItem(23 - startHour);
                            wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
                            wv_mins.setCurrentItem((59 - startMinute) / 15);
                            isMonthCurrent = true;
                            isDayCurrent = true;
                            isHourCurrent = true;
                            isMinuteCurrent = true;
                        }
                    }
                    
                    // Upper limit for the day clamp at the end of the listener.
                    numDays = 31;
                } else if (list_little.contains(String.valueOf(monthNum))) {
                	if (yearIndex != 0) {
                		isYearCurrent = false;
                		isMonthCurrent = false;
                		isDayCurrent = false;
                		isHourCurrent = false;
                		isMinuteCurrent = false;
                		wv_month.setAdapter(new NumericWheelAdapter(1, 12));
                        wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                        wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                        wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                    } else {
                    	isYearCurrent = true;
                        if (!isMonthCurrent) { 
                            wv_month.setAdapter(new NumericWheelAdapter(startMonth, 12));
                            wv_month.setCurrentItem(12 - startMonth);
                            wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                            wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                            wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                            isMonthCurrent = true;
                            isDayCurrent = false;
                            isHourCurrent = false;
                            isMinuteCurrent = false;
                        } else if (!isDayCurrent) {
                            wv_month.setAdapter(new NumericWheelAdapter(startMonth, 12));
                            wv_month.setCurrentItem(12 - startMonth);
                            wv_day.setAdapter(new NumericWheelAdapter(startDay, 30));
                            wv_day.setCurrentItem(30 - startDay);
                            wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                            wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                            isMonthCurrent = true;
                            isDayCurrent = true;
                            isHourCurrent = false;
                            isMinuteCurrent = false;
                        } else if (!isHourCurrent) {
                            wv_month.setAdapter(new NumericWheelAdapter(startMonth, 12));
                            wv_month.setCurrentItem(12 - startMonth);
                            wv_day.setAdapter(new NumericWheelAdapter(startDay, 30));
                            wv_day.setCurrentItem(30 - startDay);
                            wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                            wv_hours.setCurrentItem(23 - startHour);
                            wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                            isMonthCurrent = true;
                            isDayCurrent = true;
                            isHourCurrent = true;
                            isMinuteCurrent = false;
                        } else if (!isMinuteCurrent) {
                            wv_month.setAdapter(new NumericWheelAdapter(startMonth, 12));
                            wv_month.setCurrentItem(12 - startMonth);
                            wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
                            wv_mins.setCurrentItem((59 - startMinute) / 15);
                            wv_day.setAdapter(new NumericWheelAdapter(startDay, 30));
                            wv_day.setCurrentItem(30 - startDay);
                            wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                            wv_hours.setCurrentItem(23 - startHour);
                            isMonthCurrent = true;
                            isDayCurrent = true;
                            isHourCurrent = true;
                            isMinuteCurrent = true;
                            
                        } else if (isMinuteCurrent && isHourCurrent && isDayCurrent && isMonthCurrent) {
                            wv_month.setAdapter(new NumericWheelAdapter(startMonth, 12));
                            wv_month.setCurrentItem(12 - startMonth);
                            wv_day.setAdapter(new NumericWheelAdapter(startDay, 30));
                            wv_day.setCurrentItem(30 - startDay);
                            wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                            wv_hours.setCurrentItem(23 - startHour);
                            wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
                            wv_mins.setCurrentItem((59 - startMinute) / 15);
                            isMonthCurrent = true;
                            isDayCurrent = true;
                            isHourCurrent = true;
                            isMinuteCurrent = true;
                        }
                    }
                    
                    numDays = 30;
                } else {
                    // February: the leap test uses thisYear, the year just selected, to choose 29
                    // or 28 days. Both sides repeat the 31-day steps with that last day.
                    if ((thisYear % 4 == 0 && thisYear % 100 != 0) || thisYear % 400 == 0) {
                    	if (yearIndex != 0) {
                            wv_month.setAdapter(new NumericWheelAdapter(1, 12));
                            wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                            wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                            wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                            isYearCurrent = false;
                            isMonthCurrent = false;
                            isDayCurrent = false;
                            isHourCurrent = false;
                            isMinuteCurrent = false;
                        } else {
                            isYearCurrent = true;
                            if (!isMonthCurrent) {
                                wv_month.setAdapter(new NumericWheelAdapter(startMonth, 12));
                                wv_month.setCurrentItem(12 - startMonth);
                                wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                                wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                                wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                                isMonthCurrent = true;
                                isDayCurrent = false;
                                isHourCurrent = false;
                                isMinuteCurrent = false;
                            } else if (!isDayCurrent) {
                                wv_month.setAdapter(new NumericWheelAdapter(startMonth, 12));
                                wv_month.setCurrentItem(12 - startMonth);
                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 29));
                                wv_day.setCurrentItem(29 - startDay);
                                wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                                wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                                isMonthCurrent = true;
                                isDayCurrent = true;
                                isHourCurrent = false;
                                isMinuteCurrent = false;
                            } else if (!isHourCurrent) {
                                wv_month.setAdapter(new NumericWheelAdapter(startMonth, 12));
                                wv_month.setCurrentItem(12 - startMonth);
                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 29));
                                wv_day.setCurrentItem(29 - startDay);
                                wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                                wv_hours.setCurrentItem(23 - startHour);
                                wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                                isMonthCurrent = true;
                                isDayCurrent = true;
                                isHourCurrent = true;
                                isMinuteCurrent = false;
                            } else if (!isMinuteCurrent) {
                                wv_month.setAdapter(new NumericWheelAdapter(startMonth, 12));
                                wv_month.setCurrentItem(12 - startMonth);
                                wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
                                wv_mins.setCurrentItem((59 - startMinute) / 15);
                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 29));
                                wv_day.setCurrentItem(29 - startDay);
                                wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                                wv_hours.setCurrentItem(23 - startHour);
                                isMonthCurrent = true;
                                isDayCurrent = true;
                                isHourCurrent = true;
                                isMinuteCurrent = true;
                                
                            } else if (isMinuteCurrent && isHourCurrent && isDayCurrent && isMonthCurrent) {
                                wv_month.setAdapter(new NumericWheelAdapter(startMonth, 12));
                                wv_month.setCurrentItem(12 - startMonth);
                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 29));
                                wv_day.setCurrentItem(29 - startDay);
                                wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                                wv_hours.setCurrentItem(23 - startHour);
                                wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
                                wv_mins.setCurrentItem((59 - startMinute) / 15);
                                isMonthCurrent = true;
                                isDayCurrent = true;
                                isHourCurrent = true;
                                isMinuteCurrent = true;
                            }
                        }
                        
                        numDays = 29;
                    } else {
                    	if (yearIndex != 0) {
                        	isYearCurrent = false;
                        	isMonthCurrent = false;
                        	isDayCurrent = false;
                        	isHourCurrent = false;
                        	isMinuteCurrent = false;
                        	wv_month.setAdapter(new NumericWheelAdapter(1, 12));
                            wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                            wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                            wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                        } else {
                        	isYearCurrent = true;
                            if (!isMonthCurrent) { 
                                wv_month.setAdapter(new NumericWheelAdapter(startMonth, 12));
                                wv_month.setCurrentItem(12 - startMonth);
                                wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                                wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                                wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                                isMonthCurrent = true;
                                isDayCurrent = false;
                                isHourCurrent = false;
                                isMinuteCurrent = false;
                            } else if (!isDayCurrent) {
                                wv_month.setAdapter(new NumericWheelAdapter(startMonth, 12));
                                wv_month.setCurrentItem(12 - startMonth);
                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 28));
                                wv_day.setCurrentItem(28 - startDay);
                                wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                                wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                                isMonthCurrent = true;
                                isDayCurrent = true;
                                isHourCurrent = false;
                                isMinuteCurrent = false;
                            } else if (!isHourCurrent) {
                                wv_month.setAdapter(new NumericWheelAdapter(startMonth, 12));
                                wv_month.setCurrentItem(12 - startMonth);
                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 28));
                                wv_day.setCurrentItem(28 - startDay);
                                wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                                wv_hours.setCurrentItem(23 - startHour);
                                wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                                isMonthCurrent = true;
                                isDayCurrent = true;
                                isHourCurrent = true;
                                isMinuteCurrent = false;
                            } else if (!isMinuteCurrent) {
                                wv_month.setAdapter(new NumericWheelAdapter(startMonth, 12));
                                wv_month.setCurrentItem(12 - startMonth);
                                wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
                                wv_mins.setCurrentItem((59 - startMinute) / 15);
                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 28));
                                wv_day.setCurrentItem(28 - startDay);
                                wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                                wv_hours.setCurrentItem(23 - startHour);
                                isMonthCurrent = true;
                                isDayCurrent = true;
                                isHourCurrent = true;
                                isMinuteCurrent = true;
                                
                            } else if (isMinuteCurrent && isHourCurrent && isDayCurrent && isMonthCurrent) {
                                wv_month.setAdapter(new NumericWheelAdapter(startMonth, 12));
                                wv_month.setCurrentItem(12 - startMonth);
                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 28));
                                wv_day.setCurrentItem(28 - startDay);
                                // Debug log only.
                                Log.d("index\u00a0current", "16");
                                wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                                wv_hours.setCurrentItem(23 - startHour);
                                wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
                                wv_mins.setCurrentItem((59 - startMinute) / 15);
                                isMonthCurrent = true;
                                isDayCurrent = true;
                                isHourCurrent = true;
                                isMinuteCurrent = true;
                            }
                        }
                        
                        numDays = 28;
                    }
                }
                // Keeps the day index inside the chosen month length. On a 30-day month an index
                // of 30, the 31st on a full wheel, moves to 29.
                if (wv_day.getCurrentItem() > numDays - 1) {
                    wv_day.setCurrentItem(numDays - 1);
                }
            }
        };
        // Runs when the month wheel settles. It maps the index to a calendar month, then rebuilds
        // day, hour and minute. A non-zero index frees all three and clears their flags along with
        // isMonthCurrent. Index 0 sets isMonthCurrent and, only while isYearCurrent is set, bounds
        // the lower wheels down the flag chain; otherwise it frees them. isYearCurrent itself is
        // left unchanged.
        OnItemSelectedListener wheelListener_month = new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
				wv_month.setCurrentItem(index);
				// The offset follows the year flag because the year listener bounds the month
				// wheel to startMonth through 12 on the start year and frees it to 1 through 12
				// otherwise. With startMonth 7 and index 2 on the start year this gives 9.
				int month_num = index + (isYearCurrent ? startMonth : 1);
				if(month_num > 12)
					month_num -= 12;
                int numDays = 31;
                if (list_big.contains(String.valueOf(month_num))) {
                    // Off the first month: the day wheel runs 1 to 31, and hour and minute run
                    // from 0.
                    if (index != 0) {
                        isMonthCurrent = false;
                        isDayCurrent = false;
                        isHourCurrent = false;
                        isMinuteCurrent = false;
                        wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                        wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                        wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                    } else {
                        isMonthCurrent = true;
                        // Start year and first month: the day wheel is bounded to startDay through
                        // 31. The first cleared flag among day, hour and minute then decides
                        // whether hour and minute are bounded as well.
                        if (isYearCurrent) {
                            // Day was free: bound it and park it on its last entry, leaving hour
                            // and minute full.
                            if (!isDayCurrent) {
                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 31));
                                wv_day.setCurrentItem(31 - startDay);
                                wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                                wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                                isDayCurrent = true;
                                isHourCurrent = false;
                                isMinuteCurrent = false;
                            } else if (!isHourCurrent) {
                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 31));
                                wv_day.setCurrentItem(31 - startDay);
                                wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                                wv_hours.setCurrentItem(23 - startHour);
                                wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                                isDayCurrent = true;
                                isHourCurrent = true;
                                isMinuteCurrent = false;
                            } else if (!isMinuteCurrent) {
                                wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
                                wv_mins.setCurrentItem((59 - startMinute) / 15);
                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 31));
                                wv_day.setCurrentItem(31 - startDay);
                                wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                                wv_hours.setCurrentItem(23 - startHour);
                                isDayCurrent = true;
                                isHourCurrent = true;
                                isMinuteCurrent = true;
                            } else if (isMinuteCurrent && isHourCurrent && isDayCurrent) {
                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 31));
                                wv_day.setCurrentItem(31 - startDay);
                                wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                                wv_hours.setCurrentItem(23 - startHour);
                                wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
                                wv_mins.setCurrentItem((59 - startMinute) / 15);
                                isDayCurrent = true;
                                isHourCurrent = true;
                                isMinuteCurrent = true;
                            }
                        } else {
                        	wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                            wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                            wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                            isDayCurrent = false;
                            isHourCurrent = false;
                            isMinuteCurrent = false;
                        }
                    }
                    
                    numDays = 31;
                } else if (list_little.contains(String.valueOf(month_num))) {
                	
                    if (index != 0) {
                        isMonthCurrent = false;
                        isDayCurrent = false;
                        isHourCurrent = false;
                        isMinuteCurrent = false;
                        wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                        wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                        wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                    } else {
                        isMonthCurrent = true;
                        if (isYearCurrent) {
                            if (!isDayCurrent) {
                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 30));
                                wv_day.setCurrentItem(30 - startDay);
                                wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                                wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                                isDayCurrent = true;
                                isHourCurrent = false;
                                isMinuteCurrent = false;
                            } else if (!isHourCurrent) {
                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 30));
                                wv_day.setCurrentItem(30 - startDay);
                                wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                                wv_hours.setCurrentItem(23 - startHour);
                                wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                                isDayCurrent = true;
                                isHourCurrent = true;
                                isMinuteCurrent = false;
                            } else if (!isMinuteCurrent) {
                                wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
                                wv_mins.setCurrentItem((59 - startMinute) / 15);
                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 30));
                                wv_day.setCurrentItem(30 - startDay);
                                wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                                wv_hours.setCurrentItem(23 - startHour);
                                isDayCurrent = true;
                                isHourCurrent = true;
                                isMinuteCurrent = true;
                            } else if (isMinuteCurrent && isHourCurrent && isDayCurrent) {
                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 30));
                                wv_day.setCurrentItem(30 - startDay);
                                wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                                wv_hours.setCurrentItem(23 - startHour);
                                wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
                                wv_mins.setCurrentItem((59 - startMinute) / 15);
                                isDayCurrent = true;
                                isHourCurrent = true;
                                isMinuteCurrent = true;
                            }
                        } else {
                        	wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                            wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                            wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                            isDayCurrent = false;
                            isHourCurrent = false;
                            isMinuteCurrent = false;
                        }
                    }
                    
                    numDays = 30;
                } else if(isNextYear){
                	// Leap test on the year this February falls in: the year after the start year,
                	// reached through the wrapping list or on the later year.
                	int febYear = wv_year.getCurrentItem() + startYear + (isYearCurrent ? 1 : 0);
                	// The flag is rewritten from the leap test on febYear before it is read, so
                	// its earlier value has no effect here.
                	isNextYear_29 = (febYear % 4 == 0 && febYear % 100 != 0) || febYear % 400 == 0;
                	if(isNextYear_29){
						if(isNextYear_29){
							// Cleared right after the test that set it. The 29-day layout below
							// follows the same steps as the 31-day branch.
							isNextYear_29 = false;
							
							if (index != 0) {
		                		isMonthCurrent = false;
		                		isDayCurrent = false;
		                		isHourCurrent = false;
		                		isMinuteCurrent = false;
		                		wv_day.setAdapter(new NumericWheelAdapter(1, 29));
		                        wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
		                        wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
		                    } else {
		                    	isMonthCurrent = true;
		                        if (isYearCurrent) {
		                            if (!isDayCurrent) {
		                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 29));
		                                wv_day.setCurrentItem(29 - startDay);
		                                wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
		                                wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
		                                isDayCurrent = true;
		                                isHourCurrent = false;
		                                isMinuteCurrent = false;
		                            } else if (!isHourCurrent) {
		                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 29));
		                                wv_day.setCurrentItem(29 - startDay);
		                                wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
		                                wv_hours.setCurrentItem(23 - startHour);
		                                wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
		                                isDayCurrent = true;
		                                isHourCurrent = true;
		                                isMinuteCurrent = false;
		                            } else if (!isMinuteCurrent) {
		                                wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
		                                wv_mins.setCurrentItem((59 - startMinute) / 15);
		                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 29));
		                                wv_day.setCurrentItem(29 - startDay);
		                                wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
		                                wv_hours.setCurrentItem(23 - startHour);
		                                isDayCurrent = true;
		                                isHourCurrent = true;
		                                isMinuteCurrent = true;
		                            } else if (isMinuteCurrent && isHourCurrent && isDayCurrent) {
		                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 29));
		                                wv_day.setCurrentItem(29 - startDay);
		                                wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
		                                wv_hours.setCurrentItem(23 - startHour);
		                                wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
		                                wv_mins.setCurrentItem((59 - startMinute) / 15);
		                                isDayCurrent = true;
		                                isHourCurrent = true;
		                                isMinuteCurrent = true;
		                            }
		                        } else {
		                        	wv_day.setAdapter(new NumericWheelAdapter(1, 29));
		                            wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
		                            wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
		                            isDayCurrent = false;
		                            isHourCurrent = false;
		                            isMinuteCurrent = false;
		                        }
		                    }
		                    
		                    numDays = 29;
						}else{
							if (((wv_year.getCurrentItem() + startYear + 1) % 4 != 0
									|| (wv_year.getCurrentItem() + startYear + 1) % 100 == 0)
									&& (wv_year.getCurrentItem() + startYear + 1) % 400 != 0 && !isNextYear_29) {
								isNextYear_29 = true;
							}
							
							
							if (index != 0) {
		                		isMonthCurrent = false;
		                		isDayCurrent = false;
		                		isHourCurrent = false;
		                		isMinuteCurrent = false;
		                		wv_day.setAdapter(new NumericWheelAdapter(1, 28));
		                        wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
		                        wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
		                    } else {
		                    	isMonthCurrent = true;
		                        if (isYearCurrent) {
		                            if (!isDayCurrent) {
		                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 28));
		                                wv_day.setCurrentItem(28 - startDay);
		                                wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
		                                wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
		                                isDayCurrent = true;
		                                isHourCurrent = false;
		                                isMinuteCurrent = false;
		                            } else if (!isHourCurrent) {
		                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 28));
		                                wv_day.setCurrentItem(28 - startDay);
		                                wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
		                                wv_hours.setCurrentItem(23 - startHour);
		                                wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
		                                isDayCurrent = true;
		                                isHourCurrent = true;
		                                isMinuteCurrent = false;
		                            } else if (!isMinuteCurrent) {
		                                wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
		                                wv_mins.setCurrentItem((59 - startMinute) / 15);
		                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 28));
		                                wv_day.setCurrentItem(28 - startDay);
		                                wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
		                                wv_hours.setCurrentItem(23 - startHour);
		                                isDayCurrent = true;
		                                isHourCurrent = true;
		                                isMinuteCurrent = true;
		                            } else if (isMinuteCurrent && isHourCurrent && isDayCurrent) {
		                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 28));
		                                wv_day.setCurrentItem(28 - startDay);
		                                Log.d("index\u00a0current", "28");
		                                wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
		                                wv_hours.setCurrentItem(23 - startHour);
		                                wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
		                                wv_mins.setCurrentItem((59 - startMinute) / 15);
		                                isDayCurrent = true;
		                                isHourCurrent = true;
		                                isMinuteCurrent = true;
		                            }
		                        } else {
		                        	wv_day.setAdapter(new NumericWheelAdapter(1, 28));
		                            wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
		                            wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
		                            isDayCurrent = false;
		                            isHourCurrent = false;
		                            isMinuteCurrent = false;
		                        }
		                    }
		                    
		                    numDays = 28;
						}
					}else{
						if(((wv_year.getCurrentItem() + startYear + 1) % 4 != 0
								|| (wv_year.getCurrentItem() + startYear + 1) % 100 == 0) && (wv_year.getCurrentItem() + startYear + 1) % 400 != 0){
							isNextYear_29 = true;
						}
						// Same 28-day handling as the February branch for a non-wrapping list
						// below.
						if (index != 0) {
	                		isMonthCurrent = false;
	                		isDayCurrent = false;
	                		isHourCurrent = false;
	                		isMinuteCurrent = false;
	                		wv_day.setAdapter(new NumericWheelAdapter(1, 28));
	                        wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
	                        wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
	                    } else {
	                    	isMonthCurrent = true;
	                        if (isYearCurrent) {
	                            if (!isDayCurrent) {
	                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 28));
	                                wv_day.setCurrentItem(28 - startDay);
	                                wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
	                                wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
	                                isDayCurrent = true;
	                                isHourCurrent = false;
	                                isMinuteCurrent = false;
	                            } else if (!isHourCurrent) {
	                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 28));
	                                wv_day.setCurrentItem(28 - startDay);
	                                wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
	                                wv_hours.setCurrentItem(23 - startHour);
	                                wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
	                                isDayCurrent = true;
	                                isHourCurrent = true;
	                                isMinuteCurrent = false;
	                            } else if (!isMinuteCurrent) {
	                                wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
	                                wv_mins.setCurrentItem((59 - startMinute) / 15);
	                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 28));
	                                wv_day.setCurrentItem(28 - startDay);
	                                wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
	                                wv_hours.setCurrentItem(23 - startHour);
	                                isDayCurrent = true;
	                                isHourCurrent = true;
	                                isMinuteCurrent = true;
	                            } else if (isMinuteCurrent && isHourCurrent && isDayCurrent) {
	                                wv_day.setAdapter(new NumericWheelAdapter(startDay, 28));
	                                wv_day.setCurrentItem(28 - startDay);
	                                Log.d("index\u00a0current", "28");
	                                wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
	                                wv_hours.setCurrentItem(23 - startHour);
	                                wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
	                                wv_mins.setCurrentItem((59 - startMinute) / 15);
	                                isDayCurrent = true;
	                                isHourCurrent = true;
	                                isMinuteCurrent = true;
	                            }
	                        } else {
	                        	wv_day.setAdapter(new NumericWheelAdapter(1, 28));
	                            wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
	                            wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
	                            isDayCurrent = false;
	                            isHourCurrent = false;
	                            isMinuteCurrent = false;
	                        }
	                    }
	                    
	                    numDays = 28;
					}
                }
                else {
                    // February without a wrapping list: the leap test uses the shown year, the
                    // wheel index plus startYear, to choose 29 or 28 days.
                    if ((wv_year.getCurrentItem() + startYear) % 4 == 0
                            && (wv_year.getCurrentItem() + startYear) % 100 != 0
                            || (wv_year.getCurrentItem() + startYear) % 400 == 0) {
                    	// A leap February clears isNextYear_29.
                    	isNextYear_29 = false;
                    	if (index != 0) {
                    		isMonthCurrent = false;
                    		isDayCurrent = false;
                    		isHourCurrent = false;
                    		isMinuteCurrent = false;
                    		wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                            wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                            wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                        } else {
                        	isMonthCurrent = true;
                            if (isYearCurrent) {
                                if (!isDayCurrent) {
                                    wv_day.setAdapter(new NumericWheelAdapter(startDay, 29));
                                    wv_day.setCurrentItem(29 - startDay);
                                    wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                                    wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                                    isDayCurrent = true;
                                    isHourCurrent = false;
                                    isMinuteCurrent = false;
                                } else if (!isHourCurrent) {
                                    wv_day.setAdapter(new NumericWheelAdapter(startDay, 29));
                                    wv_day.setCurrentItem(29 - startDay);
                                    wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                                    wv_hours.setCurrentItem(23 - startHour);
                                    wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                                    isDayCurrent = true;
                                    isHourCurrent = true;
                                    isMinuteCurrent = false;
                                } else if (!isMinuteCurrent) {
                                    wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
                                    wv_mins.setCurrentItem((59 - startMinute) / 15);
                                    wv_day.setAdapter(new NumericWheelAdapter(startDay, 29));
                                    wv_day.setCurrentItem(29 - startDay);
                                    wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                                    wv_hours.setCurrentItem(23 - startHour);
                                    isDayCurrent = true;
                                    isHourCurrent = true;
                                    isMinuteCurrent = true;
                                } else if (isMinuteCurrent && isHourCurrent && isDayCurrent) {
                                    wv_day.setAdapter(new NumericWheelAdapter(startDay, 29));
                                    wv_day.setCurrentItem(29 - startDay);
                                    wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                                    wv_hours.setCurrentItem(23 - startHour);
                                    wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
                                    wv_mins.setCurrentItem((59 - startMinute) / 15);
                                    isDayCurrent = true;
                                    isHourCurrent = true;
                                    isMinuteCurrent = true;
                                }
                            } else {
                            	wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                                wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                                wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                                isDayCurrent = false;
                                isHourCurrent = false;
                                isMinuteCurrent = false;
                            }
                        }
                        
                        numDays = 29;
                    } else {
                    	if(((wv_year.getCurrentItem() + startYear + 1) % 4 != 0
            					|| (wv_year.getCurrentItem() + startYear + 1) % 100 == 0) && (wv_year.getCurrentItem() + startYear + 1) % 400 != 0)
            				isNextYear_29 = true;
                        if (index != 0) {
                    		isMonthCurrent = false;
                    		isDayCurrent = false;
                    		isHourCurrent = false;
                    		isMinuteCurrent = false;
                    		wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                            wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                            wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                        } else {
                        	isMonthCurrent = true;
                            if (isYearCurrent) {
                                if (!isDayCurrent) {
                                    wv_day.setAdapter(new NumericWheelAdapter(startDay, 28));
                                    wv_day.setCurrentItem(28 - startDay);
                                    wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                                    wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                                    isDayCurrent = true;
                                    isHourCurrent = false;
                                    isMinuteCurrent = false;
                                } else if (!isHourCurrent) {
                                    wv_day.setAdapter(new NumericWheelAdapter(startDay, 28));
                                    wv_day.setCurrentItem(28 - startDay);
                                    wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                                    wv_hours.setCurrentItem(23 - startHour);
                                    wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                                    isDayCurrent = true;
                                    isHourCurrent = true;
                                    isMinuteCurrent = false;
                                } else if (!isMinuteCurrent) {
                                    wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
                                    wv_mins.setCurrentItem((59 - startMinute) / 15);
                                    wv_day.setAdapter(new NumericWheelAdapter(startDay, 28));
                                    wv_day.setCurrentItem(28 - startDay);
                                    wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                                    wv_hours.setCurrentItem(23 - startHour);
                                    isDayCurrent = true;
                                    isHourCurrent = true;
                                    isMinuteCurrent = true;
                                } else if (isMinuteCurrent && isHourCurrent && isDayCurrent) {
                                    wv_day.setAdapter(new NumericWheelAdapter(startDay, 28));
                                    wv_day.setCurrentItem(28 - startDay);
                                    wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                                    wv_hours.setCurrentItem(23 - startHour);
                                    wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
                                    wv_mins.setCurrentItem((59 - startMinute) / 15);
                                    isDayCurrent = true;
                                    isHourCurrent = true;
                                    isMinuteCurrent = true;
                                }
                            } else {
                            	wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                                wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                                wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                                isDayCurrent = false;
                                isHourCurrent = false;
                                isMinuteCurrent = false;
                            }
                        }
                        
                        numDays = 28;
                    }
                }
                // Same clamp as in the year listener, with a debug log of the day index before it
                // moves.
                if (wv_day.getCurrentItem() > numDays - 1) {
                	Log.d("index\u00a0current", "  "+ wv_day.getCurrentItem());
                    wv_day.setCurrentItem(numDays - 1);
                }
            }
        };
        // Runs when the day wheel settles and rebuilds hour and minute. Index 0 sets isDayCurrent
        // even when the month or year is off its start, but the hour is bounded only when
        // isMonthCurrent and isYearCurrent are both set.
        OnItemSelectedListener wheelListener_Day = new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                wv_day.setCurrentItem(index);
                // Off the first day: hour and minute go to full range and lose their flags.
                if (index != 0) {
                    isDayCurrent = false;
                    isHourCurrent = false;
                    isMinuteCurrent = false;
                    wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                    wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                } else {
                    if (isMonthCurrent && isYearCurrent) {
                        isDayCurrent = true;
                        // Hour was free: bound it to startHour through 23 and place it on 23,
                        // leaving the minute full.
                        if (!isHourCurrent) {
                            wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                            wv_hours.setCurrentItem(23 - startHour);
                            wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                            isHourCurrent = true;
                            isMinuteCurrent = false;
                        } else if (!isMinuteCurrent) {
                            wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                            wv_hours.setCurrentItem(23 - startHour);
                            wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
                            wv_mins.setCurrentItem((59 - startMinute) / 15);
                            isHourCurrent = true;
                            isMinuteCurrent = true;
                        } else if (isHourCurrent && isMinuteCurrent) {
                            wv_hours.setAdapter(new NumericWheelAdapter(startHour, 23));
                            wv_hours.setCurrentItem(23 - startHour);
                            wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
                            wv_mins.setCurrentItem((59 - startMinute) / 15);
                            isHourCurrent = true;
                            isMinuteCurrent = true;
                        }
                    } else {
                        isDayCurrent = true;
                        wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                        wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                        isHourCurrent = false;
                        isMinuteCurrent = false;
                    }
                }
            }
        };
        // Runs when the hour wheel settles and rebuilds only the minute wheel. A non-zero index
        // clears isHourCurrent and frees the minute wheel but leaves isMinuteCurrent as it was.
        OnItemSelectedListener wheelListener_Hour = new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                wv_hours.setCurrentItem(index);
                if (index != 0) {
                    isHourCurrent = false;
                    wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                } else {
                    // Index 0 with year, month and day on their starts: the minute wheel is
                    // bounded from startMinute and placed on its last slot, and isMinuteCurrent is
                    // cleared.
                    if (isMonthCurrent && isDayCurrent && isYearCurrent) {
                        isHourCurrent = true;
                        wv_mins.setAdapter(new NumericWheelAdapter2(startMinute, 59));
                        wv_mins.setCurrentItem((59 - startMinute) / 15);
                        isMinuteCurrent = false;
                    } else {
                        isHourCurrent = true;
                        wv_mins.setAdapter(new NumericWheelAdapter2(0, 59));
                        isMinuteCurrent = true;
                    }
                }
            }
        };
        // Only records whether the minute wheel is on its first slot; no wheel is rebuilt.
        OnItemSelectedListener wheelListener_Minute = new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                // the minute wheel moves in quarter-hour slots, and index is already a slot
                wv_mins.setCurrentItem(index);
                if (index != 0) {
                    isMinuteCurrent = false;
                } else {
                    isMinuteCurrent = true;
                }
            }
        };
        // Listeners are attached only after every wheel field is assigned above, since they read
        // those fields when they run.
        wv_year.setOnItemSelectedListener(wheelListener_year);
        wv_month.setOnItemSelectedListener(wheelListener_month);
        wv_day.setOnItemSelectedListener(wheelListener_Day);
        wv_hours.setOnItemSelectedListener(wheelListener_Hour);
        wv_mins.setOnItemSelectedListener(wheelListener_Minute);

        // Base size, multiplied below. It becomes 18 when four or five wheels are shown (ALL,
        // MONTH_DAY_HOUR_MIN) and 24 when two or three are.
        int textSize = 6;
        switch (type) {
        case ALL:
            textSize = textSize * 3;
            break;
        case YEAR_MONTH_DAY:
            textSize = textSize * 4;
            // Hidden wheels are set GONE but keep their adapters and listeners, and getTime still
            // reads all five.
            wv_hours.setVisibility(View.GONE);
            wv_mins.setVisibility(View.GONE);
            break;
        case HOURS_MINS:
            textSize = textSize * 4;
            wv_year.setVisibility(View.GONE);
            wv_month.setVisibility(View.GONE);
            wv_day.setVisibility(View.GONE);
            break;
        case MONTH_DAY_HOUR_MIN:
            textSize = textSize * 3;
            wv_year.setVisibility(View.GONE);
            break;
        case YEAR_MONTH:
            textSize = textSize * 4;
            wv_day.setVisibility(View.GONE);
            wv_hours.setVisibility(View.GONE);
            wv_mins.setVisibility(View.GONE);
            break;
        // Any other Type value keeps size 6 and hides nothing.
        default:
            break;
        }
        // Every wheel gets the size, hidden ones included.
        wv_day.setTextSize(textSize);
        wv_month.setTextSize(textSize);
        wv_year.setTextSize(textSize);
        wv_hours.setTextSize(textSize);
        wv_mins.setTextSize(textSize);
    }

    /**
     * Needs setPicker first: the wheel fields are null before it runs, so calling this earlier
     * throws NullPointerException.
     */
    public void setCyclic(boolean cyclic) {
        wv_year.setCyclic(cyclic);
        wv_month.setCyclic(cyclic);
        wv_day.setCyclic(cyclic);
        wv_hours.setCyclic(cyclic);
        wv_mins.setCyclic(cyclic);
    }

    /**
     * Returns "year-month-day hour:minute" without zero padding, for example 2016-3-5 9:0. Each
     * branch adds to a wheel's index the first value its adapter holds under the current flags: 1
     * or 0 for a wheel at full range, the start value for a wheel still bounded, with the minute
     * index counted in 15-minute slots. The five
     * conditions cover every flag combination, so the result is never empty.
     */
    public String getTime() {
        // Collects the result; exactly one of the branches below appends the year, month, day,
        // hour and minute.
        StringBuffer sb = new StringBuffer();
        // On the start year the month index counts from startMonth and may run past December in
        // the wrapping list, which moves the date into the next year.
        int year = wv_year.getCurrentItem() + startYear;
        // Offset by startMonth whatever the flags say. Only the branches with isYearCurrent set
        // use this value, and there the month wheel counts from startMonth.
        int month = wv_month.getCurrentItem() + startMonth;
        // With startYear 2016, startMonth 12 and month index 2 the sum is 14, which becomes
        // February 2017.
        if (month > 12) {
            month -= 12;
            year++;
        }
        // The year has moved past its start, so every lower wheel is at full range. Month and day
        // are index + 1; hour is the index itself and minute is the slot times 15.
        if (!isYearCurrent) {
            // This branch uses the raw indexes and skips the wrap above. Year index 1 with
            // startYear 2016, month index 2, day index 4, hour index 8 and minute slot 3 give
            // 2017-3-5 8:45.
            sb.append((wv_year.getCurrentItem() + startYear)).append("-")
                    .append((wv_month.getCurrentItem() + 1)).append("-")
                    .append((wv_day.getCurrentItem() + 1)).append(" ")
                    .append(wv_hours.getCurrentItem()).append(":")
                    .append(wv_mins.getCurrentItem() * 15);
        } else if (isYearCurrent && !isMonthCurrent) {
        	// Start year, month free: the month counts from startMonth but day, hour and minute
        	// are full. With startMonth 5, month index 2, day index 9, hour 14 and slot 0 this
        	// prints month 7, day 10, 14:0.
        	Log.d("Currentmessage", "1");
            sb.append(year).append("-")
            	.append(month).append("-")
                    .append((wv_day.getCurrentItem() + 1)).append(" ")
                    .append(wv_hours.getCurrentItem()).append(":")
                    .append(wv_mins.getCurrentItem() * 15);
        } else if (isMonthCurrent && !isDayCurrent) {
        	// Month on its start, day free: the day counts from startDay while hour and minute
        	// stay full. With startDay 20 and day index 3 the day is 23.
        	Log.d("Currentmessage", "2");
            sb.append(year).append("-")
            	.append(month).append("-")
            	.append((wv_day.getCurrentItem()+startDay)).append(" ")
                    .append(wv_hours.getCurrentItem()).append(":")
                    .append(wv_mins.getCurrentItem() * 15);
        } else if (isMonthCurrent && isDayCurrent && !isHourCurrent) {
        	// Day on its start too: the hour adds startHour, so index 2 with startHour 9 is 11,
        	// and the minute is still the slot times 15.
        	Log.d("Currentmessage", "3");
            sb.append(year).append("-")
	        	.append(month).append("-")
	        	.append((wv_day.getCurrentItem()+startDay)).append(" ")
	        	.append((wv_hours.getCurrentItem()+startHour)).append(":")
                    .append(wv_mins.getCurrentItem() * 15);
        } else if (isMonthCurrent && isDayCurrent && isHourCurrent
                && !isMinuteCurrent) {
        	// Hour on its start too: the minute adds startMinute to the slot times 15, so slot 1
        	// with startMinute 30 reads 45.
        	Log.d("Currentmessage", "4");
            sb.append(year).append("-")
            .append(month).append("-")
        	.append((wv_day.getCurrentItem()+startDay)).append(" ")
        	.append((wv_hours.getCurrentItem()+startHour)).append(":")
                    .append((wv_mins.getCurrentItem() * 15 + startMinute));
        } else if (isMonthCurrent && isDayCurrent && isHourCurrent
                && isMinuteCurrent) {
        	// Same arithmetic as the branch above; a set or cleared minute flag reads the same way
        	// here.
        	Log.d("Currentmessage", "5");
            sb.append(year).append("-")
            .append(month).append("-")
        	.append((wv_day.getCurrentItem()+startDay)).append(" ")
        	.append((wv_hours.getCurrentItem()+startHour)).append(":")
                    .append((wv_mins.getCurrentItem() * 15 + startMinute));
        }
        return sb.toString();
    }

    public View getView() {
        return view;
    }

    /**
     * Only stores the view; the wheels already found stay in use until the next setPicker looks
     * them up in this view.
     */
    public void setView(View view) {
        this.view = view;
    }

    /**
     * After setPicker this is the year passed to it.
     */
    public int getStartYear() {
        return startYear;
    }

    /**
     * setPicker overwrites this with its year argument. Set after setPicker, it shifts the year
     * offset used by the listeners and getTime without rebuilding the year wheel.
     */
    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    /**
     * After setPicker this is startYear + 1.
     */
    public int getEndYear() {
        return endYear;
    }

    /**
     * setPicker replaces this with year + 1 before building the year wheel.
     */
    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    /**
     * Read when setPicker builds the month wheel and in every later listener and getTime offset;
     * 11 and 12 make setPicker use the wrapping list.
     */
    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    /**
     * Used only by setPicker, for a month wheel whose startMonth is not 11 or 12; the listeners
     * always rebuild months up to 12.
     */
    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

    /**
     * First day offered while month and year are on their starts; setPicker and the listeners
     * subtract it from day numbers to get indexes.
     */
    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    /**
     * Restores the flag state of a new instance: every chain flag set and both next-year flags
     * cleared. setPicker does not do this itself.
     */
    public void initCurrent(){
    	this.isYearCurrent = true;
        this.isMonthCurrent = true;
        this.isDayCurrent = true;
        this.isHourCurrent = true;
        this.isMinuteCurrent = true;
        this.isNextYear = false;
        this.isNextYear_29 = false;
    }
    /**
     * First hour offered while day, month and year are on their starts.
     */
    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    /**
     * First minute offered while the hour chain is set; the minute slots count up from it in steps
     * of 15.
     */
    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

}
