/*
 * Formats millisecond timestamps as "yyyy-MM-dd HH:mm" in the default time zone through one lazily
 * created shared instance. format loads the Calendar, copies each field into instance fields,
 * zero-pads each one to two digits with addOperation and joins them. Every call overwrites those
 * same fields, so only the returned string holds a stable result.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatter
{

    private DateFormatter()
    {
        year = 0;
        month = 0;
        day = 0;
        hour = 0;
        minute = 0;
        yearText = null;
        monthText = null;
        dayText = null;
        hourText = null;
        minuteText = null;
        out = null;
        calendar = Calendar.getInstance(TimeZone.getDefault());
    }

    public static DateFormatter getInstance()
    {
        if(_instance == null)
            _instance = new DateFormatter();
        return _instance;
    }

    /**
     * Values below 10 get a leading zero: 7 becomes "07" and 12 stays "12".
     */
    private String addOperation(int value)
    {
        String ret = String.valueOf(value);
        if(value < 10)
            ret = "0" + ret;
        return ret;
    }

    public String format(long timestamp)
    {
        // A negative timestamp yields an empty string, while zero is the epoch and is formatted
        // normally.
        if(timestamp < 0L)
        {
            return "";
        } else
        {
            if(calendar == null)
                calendar = Calendar.getInstance();
            Date date = new Date(timestamp);
            calendar.setTime(date);
            year = calendar.get(Calendar.YEAR);
            // Calendar months start at 0, so adding 1 gives 1 to 12; fields 5, 11 and 12 are
            // DAY_OF_MONTH, HOUR_OF_DAY (0 to 23) and MINUTE.
            month = calendar.get(2) + 1;
            day = calendar.get(5);
            hour = calendar.get(11);
            minute = calendar.get(12);
            yearText = addOperation(year);
            monthText = addOperation(month);
            dayText = addOperation(day);
            hourText = addOperation(hour);
            minuteText = addOperation(minute);
            out = (new StringBuilder(String.valueOf(yearText))).append("-").append(monthText).append("-").append(dayText).append(" ").append(hourText).append(":").append(minuteText).toString();
            return out;
        }
    }

    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private String yearText;
    private String monthText;
    private String dayText;
    private String hourText;
    private String minuteText;
    private String out;
    private Calendar calendar;
    private static DateFormatter _instance;
}
