/*
 * Shows a month calendar in a dialog in which only days from today onward, whose weekday appears
 * in the given consultation timings, can be picked. onCreate() sizes the calendar to the screen,
 * sets the earliest shown month, attaches three decorators and a tap listener, and can preselect a
 * starting day. The disabled-date decorator greys out and disables past days and days with no
 * matching timing. The selected-day decorator turns the text of its stored day white, and both the
 * tap listener and the initial selection set that day. The caller receives each picked day through
 * CalendarSelectionListener.
 */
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

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.format.MonthArrayTitleFormatter;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.models.ConsultationTimingsModel;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.threeten.bp.LocalDate;

public class CalendarDialog extends Dialog {

    public MaterialCalendarView calendarView;
    public Context context;
    public CalendarDay initialDay;
    public CalendarSelectionListener listener;
    /**
     * The disabled-date decorator reads this list each time it checks a day, so it must be
     * non-null; an empty list disables every day.
     */
    public ArrayList<ConsultationTimingsModel> timings;
    public DisabledDateDecorator disabledDecorator;
    public SelectedDayDecorator selectedDecorator;


    public interface CalendarSelectionListener {
        void onDateSelected(CalendarDay date);
    }

    public CalendarDialog(Context context, ArrayList<ConsultationTimingsModel> timings,
                          CalendarDay initDay, CalendarSelectionListener listener) {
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
        // The context is cast to Activity to read the screen size, so the dialog must be built
        // with an Activity.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        ViewGroup.LayoutParams params = calendarView.getLayoutParams();

// Sets the width to the screen width minus a margin, in pixels
        int margin = 150;
        // Example: a 1080-pixel-wide screen gives a 930-pixel-wide calendar.
        params.width = metrics.widthPixels - margin;
        calendarView.setLayoutParams(params);

        selectedDecorator = new SelectedDayDecorator(context);


        calendarView.setTitleFormatter(new MonthArrayTitleFormatter(
                context.getResources().getTextArray(R.array.custom_months)));

        // The first day of the current month is the earliest date shown
        LocalDate now = LocalDate.now();
        int dayOfMonth = now.getDayOfMonth();
        MaterialCalendarView.StateBuilder stateBuilder = calendarView.state().edit();
        // CalendarDay months are treated as zero-based throughout this class, hence the minus 1.
        // Stepping back dayOfMonth - 1 days always lands on the 1st: on the 15th it steps back 14
        // days.
        stateBuilder.setMinimumDate(CalendarDay.from(now.getYear(), now.getMonthValue() - 1, now.minusDays(dayOfMonth - 1).getDayOfMonth()));
        stateBuilder.commit();

        calendarView.setOnDateChangedListener(new CalendarDateChangeListener(this));

        // The refresh callback gives the decorator a way back to this dialog's calendar view.
        disabledDecorator = new DisabledDateDecorator(new CalendarRefreshCallback(this));
        List<DayViewDecorator> decorators = Arrays.asList(new DrawableDecorator(context),
                disabledDecorator, selectedDecorator);
        if (decorators != null) {
            calendarView.addDecorators(decorators);
        }

        calendarView.setArrowColor(ContextCompat.getColor(context, R.color.app_title_bar_color));

        if (initialDay != null) {
            // Scroll to the month of the initial day and select it
            calendarView.setCurrentDate(initialDay, true);
            calendarView.invalidateDecorators();
            calendarView.setDateSelected(initialDay, true);
            // A fresh copy of the day is stored, and the decorator matches days against it by
            // equality.
            selectedDecorator.day = CalendarDay.from(initialDay.getYear(), initialDay.getMonth(), initialDay.getDay());
        }
    }

    public interface CalendarRefreshHandler {

    }

    public class DisabledDateDecorator implements DayViewDecorator {
        /**
         * Starts true. The first enabled day found clears it and posts once, and a date tap sets
         * it back, so each tap allows one more post.
         */
        public boolean notified;
        public CalendarRefreshHandler callback;
        public LocalDate today;

        public DisabledDateDecorator(CalendarRefreshHandler callback) {
            this.notified = true;
            this.callback = callback;
            today = LocalDate.now();
        }

        @Override
        public void decorate(DayViewFacade facade) {
            final ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context,
                    R.color.checkbox_desable_color));

            facade.addSpan(colorSpan);
            facade.setDaysDisabled(true);
        }

        @Override
        public boolean shouldDecorate(CalendarDay date) {
            // Disables any day before today by comparing year, then month, then day; today itself
            // passes. The CalendarDay month is shifted by one to line up with LocalDate.
            if ((today.getYear() > date.getYear())) {
                return true;
            } else if (today.getYear() == date.getYear()) {
                if (today.getMonthValue() > date.getMonth() + 1) {
                    return true;
                } else if (today.getMonthValue() == date.getMonth() + 1) {
                    if (today.getDayOfMonth() > date.getDay()) {
                        return true;
                    }
                }
            }
            // A day stays enabled only if some timing's weekday text equals the LocalDate weekday
            // name, such as MONDAY; if nothing matches, the day is disabled.
            for (ConsultationTimingsModel each : timings) {
                if (each.getDayOfWeek().equals(LocalDate.of(date.getYear(), date.getMonth() + 1, date.getDay()).getDayOfWeek().name())) {
                    if (notified == true) {
                        if (callback != null) {
                            notified = false;
                            // The cast relies on the callback being the CalendarRefreshCallback
                            // that onCreate() passes in.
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

    public class SelectedDayDecorator implements DayViewDecorator {
        public CalendarDay day;
        public Context context;

        public SelectedDayDecorator(Context context) {
            this.context = context;
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // With no stored day nothing is highlighted; otherwise only the single equal day is
            // decorated.
            if (this.day == null) {
                return false;
            } else return day.equals(this.day);
        }

        @Override
        public void decorate(DayViewFacade facade) {
            ForegroundColorSpan colorSpan =
                    new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white));
            facade.addSpan(colorSpan);
        }
    }

    public class DrawableDecorator implements DayViewDecorator {
        public Drawable drawable;

        public DrawableDecorator(Context context) {
            // The drawable is loaded once and shared by every day.
            this.drawable = context.getResources().getDrawable(R.drawable.date_selector);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Every day gets the selector background, underneath the colour decorators.
            return true;
        }

        @Override
        public void decorate(DayViewFacade facade) {
            if (drawable == null) {
                throw new IllegalArgumentException("Cannot be null");
            } else {
                facade.setBackgroundDrawable(drawable);
            }
        }
    }


}
