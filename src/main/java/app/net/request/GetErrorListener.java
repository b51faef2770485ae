/*
 * Handles a failed sendGet request: it logs the message, hides the progress dialog and loading
 * view, then passes the error to the owner's callback.
 */
package app.net.request;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

public class GetErrorListener implements Response.ErrorListener {
    public final ApiClient owner;

    public GetErrorListener(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The outer catch keeps any exception here, including a null listener, from leaving the
        // handler. The inner catch lets a failed dismiss still reach the callback.
        try {
            VolleyLog.e("InternetManager", "InternetManager Error: " + error.getMessage());
            if (owner.showProgress) {
                try {
                    owner.progressDialog.dismiss();
                } catch (Exception ignored) {
                }
            }
            if (owner.loadingView != null)
                owner.loadingView.setVisibility(View.GONE);
            owner.listener.responseFailure(error);
        } catch (Exception e) {
        }
    }
}
