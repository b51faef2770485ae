/*
 * Handles a successful postJson request: it hides the progress UI, then passes the JSON response's
 * text to the owner's callback.
 */
package app.net.request;

import android.view.View;

import com.android.volley.Response;

public class PostSuccessListener implements Response.Listener<Object> {
    public final ApiClient owner;

    public PostSuccessListener(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        response.toString();
        if (owner.showProgress) owner.progressDialog.dismiss();
        if (owner.loadingView != null)
            owner.loadingView.setVisibility(View.GONE);
        // Calls whichever callback the last send method on this owner stored.
        owner.listener.responseSuccess(response.toString());
    }
}
