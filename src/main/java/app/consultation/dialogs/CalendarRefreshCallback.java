/*
 * Holds the calendar dialog so the disabled-date decorator can reach its calendar view when it
 * posts.
 */
package app.consultation.dialogs;

public class CalendarRefreshCallback implements CalendarDialog.CalendarRefreshHandler {
    public final CalendarDialog calendarDialog;

    public CalendarRefreshCallback(CalendarDialog calendarDialog) {
        this.calendarDialog = calendarDialog;
    }
}
