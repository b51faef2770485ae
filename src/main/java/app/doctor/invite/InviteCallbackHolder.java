/*
 * Holds a mutable callback reference that invite response handling later casts and calls.
 */
package app.doctor.invite;

public class InviteCallbackHolder {
    public interface InviteCallback{}

    public InviteCallback callback;
}
