/*
 * A Runnable whose constructor ignores the callback it receives and whose run() does no work.
 */
package app.consultation.dialogs;

public class EmptyRunnable implements Runnable {
        public EmptyRunnable(CalendarRefreshCallback callback) {
        }

        @Override
        public void run() {

        }
    }
