/*
 * Declares a callback that receives one string value through onText.
 */
package app.health.callback;

public interface StringCallback {

    void onText(String string);
}
