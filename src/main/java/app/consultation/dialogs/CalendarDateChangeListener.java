package app.consultation.dialogs;

import c.n.a.b_2;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final  class CalendarDateChangeListener implements c.n.a.p {
    public final CalendarDialog calendarDialog;

    public CalendarDateChangeListener(CalendarDialog calendarDialog) {
        this.calendarDialog = calendarDialog;
    }

    @Override
    public final void j(MaterialCalendarView widget, b_2 date, boolean selected) {
        // Stores the tapped date so the selected-day decorator highlights it.
        calendarDialog.selectedDecorator.day = b_2.a(date.a);
        calendarDialog.calendarView.h();
        // Re-arms the disabled decorator so a later weekday match posts once again.
        calendarDialog.disabledDecorator.notified = true;
    }
}
