package com.valvarex.rentroompro.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    /**
     * @return the file path of a picked image, or the uri's own path when the resolver doesn't know it
     */
    public static String getRealPathFromURIPath(Uri contentURI, ContentResolver contentResolver) {
        Cursor cursor = contentResolver.query(contentURI, new String[]{MediaStore.Images.Media.DATA}, null, null, null);

        if (cursor == null) {
            return contentURI.getPath();
        }

        try {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

            if (index < 0 || !cursor.moveToFirst() || cursor.getString(index) == null) {
                return contentURI.getPath();
            }

            return cursor.getString(index);
        } finally {
            cursor.close();
        }
    }

    /**
     * @return a text/plain multipart part holding the value
     */
    public static RequestBody getPartFor(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * @return true when there is an entered value (not null, not blank) to show again
     */
    public static boolean shouldShowEnteredInput(String input) {
        return input != null && !input.trim().isEmpty();
    }

    /**
     * @param dateAvailability day start in millis -> true when the day is unavailable, false when it was freed
     * @return [{"date": "yyyy-MM-dd", "unavailable": true|false}, ...] for every day of the map
     */
    public static JSONArray getDateAvailabilityJson(HashMap<Long, Boolean> dateAvailability) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        JSONArray datesArray = new JSONArray();

        for (Map.Entry<Long, Boolean> entry : new TreeMap<>(dateAvailability).entrySet()) {
            JSONObject dateObject = new JSONObject();
            try {
                dateObject.put("date", dateFormat.format(entry.getKey()));
                dateObject.put("unavailable", Boolean.TRUE.equals(entry.getValue()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            datesArray.put(dateObject);
        }

        return datesArray;
    }
}
