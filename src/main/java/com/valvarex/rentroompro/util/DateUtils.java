package com.valvarex.rentroompro.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds a listing's unavailable days for the availability calendar.
 * Days are keyed by their start in millis (local time zone); months are numbered as in {@link Calendar} (0-11).
 */
public class DateUtils {

    private HashMap<Long, Boolean> unavailableDates = new HashMap<>();

    /**
     * @param savedDates the server's [{"date": "yyyy-MM-dd", "unavailable": true}, ...]
     */
    public void setUnavailableDatesFromSavedData(JSONArray savedDates) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        for (int i = 0; i < savedDates.length(); i++) {
            JSONObject dateObject = savedDates.optJSONObject(i);
            if (dateObject == null) continue;

            try {
                Calendar date = Calendar.getInstance();
                date.setTime(dateFormat.parse(dateObject.optString("date")));
                unavailableDates.put(getDayStart(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)), true);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @return true for the days before today
     */
    public boolean isInThePast(int year, int month, int day) {
        Calendar today = Calendar.getInstance();
        return getDayStart(year, month, day) < getDayStart(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    public boolean isUnavailable(int year, int month, int day) {
        return Boolean.TRUE.equals(unavailableDates.get(getDayStart(year, month, day)));
    }

    /**
     * Marks an available day unavailable and an unavailable day available again
     */
    public void toggleSelectedDate(int year, int month, int day) {
        unavailableDates.put(getDayStart(year, month, day), !isUnavailable(year, month, day));
    }

    /**
     * @return day start in millis -> true when unavailable, false when made available again
     */
    public HashMap<Long, Boolean> getUnavailableDates() {
        return unavailableDates;
    }

    /**
     * @return true while (year, month) is before the month that lies maxMonths months after the current month,
     * so that a calendar starting at the current month shows maxMonths months
     */
    public static boolean shouldAddMonth(int year, int month, int maxMonths) {
        Calendar now = Calendar.getInstance();
        int lastMonthExcluded = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + maxMonths;
        return year * 12 + month < lastMonthExcluded;
    }

    private static long getDayStart(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }
}
