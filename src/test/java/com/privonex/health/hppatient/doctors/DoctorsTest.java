package com.privonex.health.hppatient.doctors;

import android.app.Activity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.homescreen.HomeTest;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDate;

import app.hplist.ui.HpListFragment;

/**
 * Steps the doctors and booking tests share: the My Doctors tab with its rows laid out, a doctor
 * whose hours fall on tomorrow only (so that the first bookable day has slots to come at any time
 * of day), and the booking screen once its slots show.
 */
public abstract class DoctorsTest extends HomeTest {

    public static final String ELENA = "e0000000-0000-4000-8000-000000000301";
    public static final String MIGUEL = "e0000000-0000-4000-8000-000000000302";
    public static final String SOFIA = "e0000000-0000-4000-8000-000000000303";

    /** Opens the My Doctors tab and waits for the organisation's providers; the list is laid out. */
    public static HpListFragment myDoctors(MelsaVelHome home, final int count) {
        tapTab(home, R.id.tabBelmeVex);
        final HpListFragment doctors = (HpListFragment) home.currentFragment;
        waitUntil("the doctors", new Condition() {
            public boolean holds() {
                return doctors.adapter != null && doctors.adapter.getCount() == count;
            }
        });
        layOut(doctors.listView.getListViewCustom());
        return doctors;
    }

    /** Waits until the organisation's metadata (branches, departments), which a provider list asks for, has been stored. */
    public static void waitForMetadata(final Activity activity) {
        waitUntil("the organisation's metadata", new Condition() {
            public boolean holds() {
                return !activity.getSharedPreferences("MELSAVEL", 0).getString("METADATA_DETAIL", "").isEmpty();
            }
        });
    }

    /** The row at this position, bound anew (the organisation's service flags may have come after the first binding). */
    public static View row(HpListFragment doctors, int position) {
        doctors.adapter.notifyDataSetChanged();
        ListView list = layOut(doctors.listView.getListViewCustom());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The doctor's server record. */
    public static Map<String, Object> doctor(String uuid) {
        for (Map<String, Object> e : serverList("employees")) {
            if (uuid.equals(e.get("uuid"))) {
                return e;
            }
        }
        return null;
    }

    /** Gives the doctor hours at the branch for the service only on tomorrow's weekday, 09:00 to 11:00. */
    public static void worksTomorrowOnly(String uuid, String branchId, String serviceId) {
        doctor(uuid).put("timings", new ArrayList<Map<String, Object>>());
        alsoWorks(uuid, branchId, serviceId, 1, "09:00", "11:00");
    }

    /** Adds hours at the branch for the service on the weekday so many days from today. */
    @SuppressWarnings("unchecked")
    public static void alsoWorks(String uuid, String branchId, String serviceId, int daysAhead, String start, String end) {
        Map<String, Object> t = new java.util.LinkedHashMap<>();
        t.put("branchId", branchId);
        t.put("dayOfWeek", LocalDate.now().plusDays(daysAhead).getDayOfWeek().name());
        t.put("startTime", start);
        t.put("endTime", end);
        List<String> services = new ArrayList<>();
        services.add(serviceId);
        t.put("serviceOfferingIds", services);
        ((List<Map<String, Object>>) doctor(uuid).get("timings")).add(t);
    }

    /** Waits until the booking screen shows its day's slots (or says it has none). */
    public static BookNewAppointmentUpdated slotsShown(final BookNewAppointmentUpdated booking) {
        waitUntil("the booking screen's time slots", new Condition() {
            public boolean holds() {
                advance(50);
                return booking.timingsAdapter.getTimingsCount() > 0 || booking.noTimeslotText.getVisibility() == View.VISIBLE;
            }
        });
        advance(100);
        RecyclerView grid = booking.timingsRecycler;
        grid.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 1920);
        return booking;
    }

    /** The appointments the server holds for the doctor (by its numeric id). */
    public static List<Map<String, Object>> bookingsOf(String uuid) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> a : serverList("appointments")) {
            if (String.valueOf(doctor(uuid).get("id")).equals(a.get("employeeId"))) {
                found.add(a);
            }
        }
        return found;
    }
}
