/*
 * Empty class whose static instance initialize creates once and stores in sdkHelper.
 */
package app.sdk;

public class SharedState {
    public static SharedState instance;

    public SharedState() {

    }

}
