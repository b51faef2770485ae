/*
 * Reacts to a tap on a calendar day. It stores a copy of the day for the highlight decorator and
 * asks the calendar to re-run all decorators. It then re-arms the disabled-date decorator's
 * one-shot post and passes the day to the dialog's caller.
 */
package app.consultation.dialogs;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final  class CalendarDateChangeListener implements OnDateSelectedListener {
    public final CalendarDialog calendarDialog;

    public CalendarDateChangeListener(CalendarDialog calendarDialog) {
        this.calendarDialog = calendarDialog;
    }

    @Override
    public final void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        calendarDialog.selectedDecorator.day = CalendarDay.from(date.getYear(), date.getMonth(), date.getDay());
        calendarDialog.calendarView.invalidateDecorators();
        calendarDialog.disabledDecorator.notified = true;
        // The screen that opened the calendar takes the picked day.
        calendarDialog.listener.onDateSelected(date);
    }
}
