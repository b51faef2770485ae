package com.privonex.health.hppatient.monitoring;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privonex.health.hppatient.homescreen.HomeTest;

import java.util.List;
import java.util.Map;

/** Steps the care plan, payment and credits tests share. */
public abstract class MonitoringTest extends HomeTest {

    /** The text of the view with this id in the list's row at this position (the list laid out first). */
    public static String rowText(ListView list, int position, int viewId) {
        layOut(list);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    /** For the tests only: the card payment of this order done, as the billing service would report it. */
    public static void markPaid(String type, String modelId) {
        try {
            java.lang.reflect.Method mark = Class.forName("standin.MonitoringApi").getDeclaredMethod("markPaid", String.class, String.class);
            mark.setAccessible(true);
            mark.invoke(null, type, modelId);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the stand-in server answers to a plain GET of this address (the test's own call). */
    public static String get(String url) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One of this part's own lists as the stand-in server holds it (seed-monitoring.json and what was stored since). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> monitoringList(String name) {
        try {
            java.lang.reflect.Method data = Class.forName("standin.MonitoringApi").getDeclaredMethod("data");
            data.setAccessible(true);
            return (List<Map<String, Object>>) ((Map<String, Object>) data.invoke(null)).get(name);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The unread counts per tab that the server keeps for this patient (the trackers part holds them). */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> unreadCounts(String userId) {
        try {
            java.lang.reflect.Method data = Class.forName("standin.TrackersApi").getDeclaredMethod("data");
            data.setAccessible(true);
            return (Map<String, Object>) ((Map<String, Object>) ((Map<String, Object>) data.invoke(null)).get("unreadCounts")).get(userId);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
