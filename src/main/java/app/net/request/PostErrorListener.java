/*
 * Handles a failed postJson request: it dismisses the progress dialog when shown, hides the
 * loading view, and lets handleAuthError sign out on 401 or show a toast. It never calls the
 * owner's responseFailure, so the caller's callback gets no error signal.
 */
package app.net.request;

import android.content.Context;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PostErrorListener implements Response.ErrorListener {
    public final ApiClient owner;
    public final Context context;

    public PostErrorListener(ApiClient owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The catch keeps any exception in this handler from leaving it.
        try {
            String message = "jsonObjReqOnErrorResponse" + error;
            if (owner.showProgress) owner.progressDialog.dismiss();
            if (owner.loadingView != null)
                owner.loadingView.setVisibility(View.GONE);
            ApiClient.handleAuthError(owner, error, context);
        } catch (Exception e) {
        }
    }
}
