/*
 * Runnable that dismisses the popup window of the PopupHelper passed to its constructor.
 */
package app.popup;

public class PopupDismisser implements Runnable {
    public final PopupHelper host;
    @Override
    public void run() {
        host.popupWindow.dismiss();
    }
    public PopupDismisser(PopupHelper helper) {
        this.host = helper;
    }
}
