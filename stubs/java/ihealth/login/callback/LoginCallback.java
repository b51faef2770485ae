// Stand-in for the iHealth cloud SDK's login/sync result callback (ihealth.login; no published library): told the outcome of an iHealth sign-in or sync.
package ihealth.login.callback;

public interface LoginCallback {
    void onSuccess(String message);

    void onFailure(String error);
}
