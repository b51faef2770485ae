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
}
