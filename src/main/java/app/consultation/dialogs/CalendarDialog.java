package app.consultation.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import c.n.a.b_2;
import c.n.a.i_2;
import c.n.a.j_2;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.models.ConsultationTimingsModel;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.threeten.bp.LocalDate;

/**
 * Month calendar for choosing a consultation day. Days before today, and weekdays with no entry in
 * timings, are drawn as disabled.
 */
public class CalendarDialog extends Dialog {

    public MaterialCalendarView calendarView;
    public Context context;
    public b_2 initialDay;
    public CalendarSelectionListener listener;
    public ArrayList<ConsultationTimingsModel> timings;
    public DisabledDateDecorator disabledDecorator;
    public SelectedDayDecorator selectedDecorator;


    public interface CalendarSelectionListener {
    }

    public CalendarDialog(Context context, ArrayList<ConsultationTimingsModel> timings,
                          b_2 initDay, CalendarSelectionListener listener) {
        super(context);
        this.context = context;
        this.initialDay = initDay;
        this.listener = listener;
        this.timings = timings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_calendar);

        ConstraintLayout rootLayout = (ConstraintLayout) findViewById(R.id.clRoot);

        calendarView = (MaterialCalendarView) findViewById(R.id.calanderView);
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        ViewGroup.LayoutParams params = calendarView.getLayoutParams();

// Sets the width to the screen width minus a margin, in pixels
        int margin = 150;
        // The width is the screen width less 150 px, e.g. 1080 px gives 930 px.
        params.width = metrics.widthPixels - margin;
        calendarView.setLayoutParams(params);

        selectedDecorator = new SelectedDayDecorator(context);


        calendarView.setTitleFormatter(new c.n.a.x.f_2(
                context.getResources().getTextArray(R.array.custom_months)));

        // The first day of the current month is the earliest date shown
        LocalDate now = LocalDate.now();
        int dayOfMonth = now.getDayOfMonth();
        MaterialCalendarView.f_2 state = calendarView.B;
        MaterialCalendarView.g_2 stateBuilder = calendarView.new g_2(state, null);
        // Subtracting dayOfMonth - 1 lands on the 1st, e.g. the 17th minus 16 days.
        stateBuilder.d = b_2.a(now.minusDays(dayOfMonth - 1));
        stateBuilder.a();

        calendarView.setOnDateChangedListener(new CalendarDateChangeListener(this));

        disabledDecorator = new DisabledDateDecorator(new CalendarRefreshCallback(this));
        // Decorators are added in this order: background drawable, disabled colour, selected
        // colour.
        List<i_2> decorators = Arrays.asList(new DrawableDecorator(context),
                disabledDecorator, selectedDecorator);
        if (decorators != null) {
            calendarView.k.addAll(decorators);
            c.n.a.e_2 adapter = calendarView.f;
            adapter.r = calendarView.k;
            adapter.t();
        }

        Drawable rightArrowDrawable = calendarView.getRightArrow();
        rightArrowDrawable.setTint(b.h.c.a_2.b(context, R.color.app_title_bar_color));
        calendarView.getLeftArrow().setTint(b.h.c.a_2.b(context, R.color.app_title_bar_color));

        // With no initial day, nothing is selected and the calendar opens on its default month.
        if (initialDay != null) {
            // Scroll to the month of the initial day and select it
            int index = calendarView.f.p(initialDay);
            calendarView.e.z(index, true);
            calendarView.h();
            calendarView.g(initialDay, true);
            selectedDecorator.day = b_2.a(initialDay.a);
        }
    }

    public interface CalendarRefreshHandler {

    }

    public class DisabledDateDecorator implements i_2 {
        public boolean notified;
        public CalendarRefreshHandler callback;
        public LocalDate today;

        public DisabledDateDecorator(CalendarRefreshHandler callback) {
            this.notified = true;
            this.callback = callback;
            today = LocalDate.now();
        }

        @Override
        public void a(j_2 facade) {
            final ForegroundColorSpan colorSpan = new ForegroundColorSpan(b.h.c.a_2.b(context,
                    R.color.checkbox_desable_color));

            final LinkedList<j_2.a_2> spans = facade.d;
            if (spans != null) {
                final j_2.a_2 span = new j_2.a_2(colorSpan);
                spans.add(span);
                facade.a = true;
            }
            facade.e = true;
            facade.a = true;
        }

        @Override
        public boolean b(b_2 date) {
            // Any date before today counts as disabled, compared year, then month, then day.
            if ((today.getYear() > date.d())) {
                return true;
            } else if (today.getYear() == date.d()) {
                if (today.getMonthValue() > date.c()) {
                    return true;
                } else if (today.getMonthValue() == date.c()) {
                    if (today.getDayOfMonth() > date.b()) {
                        return true;
                    }
                }
            }
            // Empty timings disable every date from today on. A null list throws.
            for (ConsultationTimingsModel each : timings) {
                // getDayOfWeek() must equal the enum name exactly, e.g. "MONDAY".
                if (each.getDayOfWeek().equals(date.a.getDayOfWeek().name())) {
                    // notified limits the post to once, until CalendarDateChangeListener sets it
                    // again.
                    if (notified == true) {
                        if (callback != null) {
                            notified = false;
                            // The cast assumes the callback is a CalendarRefreshCallback. Any
                            // other handler throws ClassCastException here.
                            CalendarRefreshCallback refreshCallback = (CalendarRefreshCallback) callback;
                            refreshCallback.calendarDialog.calendarView.post(new EmptyRunnable(refreshCallback));
                        }
                    }
                    return false;
                }
            }
            return true;
        }

    }

    public class SelectedDayDecorator implements i_2 {
        public b_2 day;
        public Context context;

        public SelectedDayDecorator(Context context) {
            this.context = context;
        }

        @Override
        public boolean b(b_2 day) {
            // With no day set, nothing is highlighted.
            if (this.day == null) {
                return false;
            } else return day.equals(this.day);
        }

        @Override
        public void a(j_2 facade) {
            ForegroundColorSpan colorSpan =
                    new ForegroundColorSpan(b.h.c.a_2.b(context, R.color.white));
            final LinkedList<j_2.a_2> spans = facade.d;
            if (spans != null) {
                final j_2.a_2 span = new j_2.a_2(colorSpan);
                spans.add(span);
                facade.a = true;
            }
        }
    }

    /**
     * Applies the date_selector background to every day.
     */
    public class DrawableDecorator implements i_2 {
        public Drawable drawable;

        public DrawableDecorator(Context context) {
            this.drawable = context.getResources().getDrawable(R.drawable.date_selector);
        }

        @Override
        public boolean b(b_2 day) {
            return true;
        }

        @Override
        public void a(j_2 facade) {
            // A missing date_selector drawable fails here instead of drawing days without it.
            if (drawable == null) {
                throw new IllegalArgumentException("Cannot be null");
            } else {
                facade.c = drawable;
                facade.a = true;
            }
        }
    }


}
