/*
 * Answers whether today or tomorrow is a holiday. It formats the date as an eight-digit year,
 * month and day string and searches jihachul.mHolidays for an entry that contains it. A static
 * flag set through setHoliday makes isHoliday return true without checking the list, but
 * isHolidayTomorrow ignores that flag.
 */
package com.ixlalix.jihachul.util;

import com.ixlalix.jihachul.jihachul;

import java.util.Calendar;
import java.util.Locale;

public class HolidayUtil {

    private static HolidayUtil instance;
    private static boolean isHoliday = false;

    /**
     * Lazily creates the shared instance, without synchronization.
     */
    public static HolidayUtil getInstance() {
        if(instance == null)
        {
            instance = new HolidayUtil();
        }
        return  instance;
    }

    public boolean isHoliday() {
        if(isHoliday)
            return true;
        int year, month, day;
        // 오늘 년,월,일 구하는 방법
        Calendar cal = Calendar.getInstance(Locale.KOREA);
        // Locale.KOREA does not choose the time zone; the date comes from the device's default
        // time zone.
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        // Calendar months are zero-based, so index 0 becomes 1 and is formatted as 01.
        month += 1;
        day = cal.get(Calendar.DAY_OF_MONTH);
        String str_date = String.format("%04d%02d%02d",year,month,day);
        for(int i=0;i< jihachul.mHolidays.length;i++) {
            // Matches by substring, so an entry may carry other text around the date.
            if(jihachul.mHolidays[i].contains(str_date))
            {
                IdLog.d("HolidayCheck","yes holiday");
                return true;
            }
        }
        return false;
    }

    public void setHoliday(boolean holiday) {
        isHoliday = holiday;
    }

    public boolean isHolidayTomorrow() {
        int year, month, day;
        // 내일 년,월,일 구하는 방법
        Calendar cal = Calendar.getInstance(Locale.KOREA);
        // Adding one day rolls over month and year ends, so the formatted string is always the
        // next calendar date.
        cal.add(cal.DATE,1);
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        month += 1;
        day = cal.get(Calendar.DAY_OF_MONTH);
        String str_date = String.format("%04d%02d%02d",year,month,day);
        for(int i=0;i< jihachul.mHolidays.length;i++) {
            if(jihachul.mHolidays[i].contains(str_date))
            {
                IdLog.d("HolidayCheck","yes holiday tomorrow");
                return true;
            }
        }
        return false;
    }
}
