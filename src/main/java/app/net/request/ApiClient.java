/*
 * Builds Volley HTTP requests for one endpoint URL, queues them on AppController, and routes the
 * result back to a caller's ResponseCallback. Each send method stores the callback in the shared
 * listener field. It can show a progress dialog and a loading view, then wraps the fields in one
 * of the companion request classes, which add the user-agent and auth headers. The separate
 * listener classes read showProgress, progressDialog, loadingView and listener from this instance
 * when the response arrives, hide the UI and invoke the callback, so one instance serves one
 * request at a time. postForm, sendGet, sendPost, putJson and postJson also record the last URL
 * and HTTP method in preferences.
 */
package app.net.request;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ActivityCallbacks;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;
import com.android.volley.toolbox.HttpHeaderParser;

public class ApiClient implements ActivityCallbacks {
    public String url;
    /**
     * Every send method replaces this, and the listeners read it only when the response arrives. A
     * second call on the same instance before the first finishes therefore sends the first result
     * to the second callback.
     */
    public ResponseCallback listener;
    public boolean showProgress = false;
    /**
     * Created by postForm, sendGet, sendPost, putJson and postJson only when showProgress is true;
     * the success and error listeners dismiss it under the same condition.
     */
    public ProgressDialog progressDialog = null;
    /**
     * Bare locale code set in the constructor. postForm and getForm send it as the lang field, and
     * sendGet appends it to the URL.
     */
    public String langParam = "";
    public View loadingView;

    /**
     * Only a 401 status signs the user out, through the context cast to BaseActivity. A timeout or
     * connection failure has no networkResponse, so reading statusCode throws
     * NullPointerException, which is ignored. Any other exception, such as a context that is not a
     * BaseActivity, shows the generic error toast instead.
     */
    public static void handleAuthError(ApiClient owner, VolleyError error, Context context) {
        try {
            int status = error.networkResponse.statusCode;

            if (status == 401) {
                BaseActivity baseActivity = (BaseActivity) context;
                baseActivity.signout(status);
            }
        } catch (NullPointerException e) {
            // no network response to inspect
        } catch (Exception e) {

            Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the caller's fields plus four fixed fields as a POST through ActivityRequest.
     * paramValues must be at least as long as paramNames, and a repeated name keeps its last
     * value.
     */
    public void postForm(final Activity activity, final String[] paramNames, final String[] paramValues, ResponseCallback listener) {
        this.listener = listener;

        if (showProgress) {
            progressDialog = new ProgressDialog(activity, R.style.MyProgressDialogTheme);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            progressDialog.show();
        }


        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);


        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < paramNames.length; i++) {
            params.put(paramNames[i], paramValues[i]);
        }
        // These are put after the caller's fields, so they overwrite any caller value under the
        // same four keys. An empty stored app id is sent as "-1".
        params.put("customAppId", !PreferenceStore.getCustampAppId(activity).equals("") ? PreferenceStore.getCustampAppId(activity) : "-1");
        params.put("sourceType", "5");
        params.put("User-agent", AppUtils.getUserAgentInfo(activity)); // user-agent
        params.put("lang", langParam);

        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
        }
        ActivityRequest stringRequest = new ActivityRequest(this, Request.Method.POST, url,
                params, new ParamsResponseListener(this, params, activity),
                new VolleyErrorListener(this),
                activity);
        // The first attempt gets 120000 ms and there is one retry; with a backoff multiplier of 1
        // Volley doubles the timeout, so the retry waits 240000 ms.
        int socketTimeout = 120000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        stringRequest.setRetryPolicy(policy);


        // Plain-text copy of the form fields, stored under REQUESTBODY
        String body = "{";
        // Only the caller's fields are included, not the fixed ones, and values are unquoted:
        // names {a,b} with values {1,2} give "{a:1,b:2}", and no names give "{}".
        for (int i = 0; i < paramNames.length; i++) {
            body = body + paramNames[i] + ":" + paramValues[i];
            body = body + (i != paramNames.length - 1 ? "," : "");
        }
        body = body + "}";
        // The URL, body and method are stored before the request is queued, so they describe this
        // request even if it later fails. commit writes synchronously on this thread.
        PreferenceStore.setLastUrl(url, AppController.getInstance().getBaseContext());

        SharedPreferences sharedPreferences = AppController.getInstance().getBaseContext().getSharedPreferences("MELSAVEL",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("REQUESTBODY", body);
        editor.commit();
        PreferenceStore.setHttpMethod("POST", AppController.getInstance().getBaseContext());
        AppController.getInstance().addToRequestQueue(stringRequest);

    }


    /**
     * Builds the same field map as postForm and sends it as a POST through AuthorizedRequest, but
     * shows no progress dialog or loading view and stores nothing in preferences.
     */
    public void getForm(final Context context, final String[] paramNames, final String[] paramValues, ResponseCallback listener) {
        this.listener = listener;

        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < paramNames.length; i++) {
            params.put(paramNames[i], paramValues[i]);
        }
        params.put("customAppId", !PreferenceStore.getCustampAppId(context).equals("") ? PreferenceStore.getCustampAppId(context) : "-1");
        params.put("sourceType", "5");
        params.put("User-agent", AppUtils.getUserAgentInfo(context)); // user-agent
        params.put("lang", langParam);

        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
        }
        AuthorizedRequest stringRequest = new AuthorizedRequest(this, Request.Method.POST, url,
                params, new AuthResponseListener(this, context),
                new FailureListener(this),
                context);
        int socketTimeout = 120000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        stringRequest.setRetryPolicy(policy);


        // Adding request to request queue


        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Sends a GET to url with the lang query appended, tagged "string_req" in the queue.
     */
    public void sendGet(final Activity activity, ResponseCallback listener) {
        this.listener = listener;

        // The prefix is added to a local copy, so langParam keeps the bare code. With "es", every
        // call uses "&lang=es". The URL needs an existing query string for "&" to be valid.
        String langQuery = "&lang=" + langParam;
        if (showProgress) {
            progressDialog = new ProgressDialog(activity, R.style.MyProgressDialogTheme);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            progressDialog.show();
        }


        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);


        AuthStringRequest stringRequest = new AuthStringRequest(this, Request.Method.GET, url + langQuery,
                new StringResponseListener(this, activity),
                new GetErrorListener(this), activity);
        int socketTimeout = 120000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        stringRequest.setRetryPolicy(policy);
        // Allows Volley to serve this GET from its response cache according to the cache headers.
        stringRequest.setShouldCache(true);

        // The stored URL is the bare url without the lang suffix. The body is reset to "" so an
        // earlier POST body is not left paired with this GET.
        PreferenceStore.setLastUrl(url, AppController.getInstance().getBaseContext());
        SharedPreferences sharedPreferences = AppController.getInstance().getBaseContext().getSharedPreferences("MELSAVEL",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("REQUESTBODY", "");
        editor.commit();
        PreferenceStore.setHttpMethod("GET", AppController.getInstance().getBaseContext());
        AppController.getInstance().addToRequestQueue(stringRequest, "string_req");
    }


    public ApiClient(String url, boolean showProgress, View loadingView) {
        this.url = url;
        this.showProgress = showProgress;
        this.loadingView = loadingView;
        // The language is read once here, so a later language change does not affect an existing
        // instance.
        this.langParam = AppUtils.toLocaleCode(PreferenceStore.getLanguage(AppController.getInstance().getBaseContext()));
    }


    /**
     * Sends the pairs as a JSON object body through AuthJsonObjectRequest. A pair that JSONObject
     * rejects, such as a null name, is printed and skipped, and the rest are still sent. No retry
     * policy is set, so Volley's default applies instead of the 120-second one, and no body is
     * stored in preferences.
     */
    public void sendPost(Context context, String[] paramNames, Object[] paramValues, ResponseCallback listener) {
        this.listener = listener;
        JSONObject params = new JSONObject();
        for (int i = 0; i < paramNames.length; i++) {
            try {
                params.put(paramNames[i], paramValues[i]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String name = "newPostResponse Name " + paramNames[i] + " VAlue " + paramValues[i];

        }

        String jsonString = params.toString();
        if (showProgress) {
            progressDialog = createProgressDialog(context);
            progressDialog.show();
        }


        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);

        AuthJsonObjectRequest jsObjRequest = new AuthJsonObjectRequest(this, Request.Method.POST, this.url, params, new ObjectResponseListener(this), new ErrorHandler(this, context), context);


        PreferenceStore.setLastUrl(url, AppController.getInstance().getBaseContext());

        PreferenceStore.setHttpMethod("POST", AppController.getInstance().getBaseContext());
        AppController.getInstance().addToRequestQueue(jsObjRequest);
    }

    /**
     * Works like sendPost but uses PUT through AuthJsonPutRequest and the Put listeners. It also
     * keeps Volley's default retry policy.
     */
    public void putJson(Context context, String[] paramNames, Object[] paramValues, ResponseCallback listener) {
        this.listener = listener;
        JSONObject params = new JSONObject();
        for (int i = 0; i < paramNames.length; i++) {
            try {
                params.put(paramNames[i], paramValues[i]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String name = "newPostResponse Name " + paramNames[i] + " VAlue " + paramValues[i];

        }

        String jsonString = params.toString();
        if (showProgress) {
            progressDialog = createProgressDialog(context);
            progressDialog.show();
        }


        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);

        AuthJsonPutRequest jsObjRequest = new AuthJsonPutRequest(this, Request.Method.PUT, this.url, params, new PutSuccessListener(this), new PutErrorListener(this, context), context);


        PreferenceStore.setLastUrl(url, AppController.getInstance().getBaseContext());

        PreferenceStore.setHttpMethod("PUT", AppController.getInstance().getBaseContext());

        AppController.getInstance().addToRequestQueue(jsObjRequest);
    }

    /**
     * Sends the same JSON body as sendPost, but through AuthJsonPostRequest with the 120-second
     * policy and the Post listeners.
     */
    public void postJson(Context context, String[] paramNames, Object[] paramValues, ResponseCallback listener) {
        this.listener = listener;
        JSONObject params = new JSONObject();
        for (int i = 0; i < paramNames.length; i++) {
            try {
                params.put(paramNames[i], paramValues[i]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String name = "newPostResponse Name " + paramNames[i] + " VAlue " + paramValues[i];
        }

        String jsonString = params.toString();
        if (showProgress) {
            progressDialog = createProgressDialog(context);
            progressDialog.show();
        }


        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);

        Request jsObjRequest = new AuthJsonPostRequest(this, Request.Method.POST, this.url, params, new PostSuccessListener(this), new PostErrorListener(this, context), context);
        int socketTimeout = 120000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        jsObjRequest.setRetryPolicy(policy);


        PreferenceStore.setLastUrl(url, AppController.getInstance().getBaseContext());
        PreferenceStore.setHttpMethod("POST", AppController.getInstance().getBaseContext());
        AppController.getInstance().addToRequestQueue(jsObjRequest);
    }


    /**
     * Returns a dialog that is not yet shown and cannot be cancelled; callers show it, and the
     * listeners dismiss it.
     */
    public final ProgressDialog createProgressDialog(Context mContext) {
        ProgressDialog dialog = new ProgressDialog(mContext, R.style.MyProgressDialogTheme);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        return dialog;
    }

    /**
     * For postJson and putJson, responseSuccess receives the JSON response's toString().
     * responseFailure is called by GetErrorListener, but the Post and Put error listeners do not
     * call it.
     */
    public interface ResponseCallback {
        void responseSuccess(String result);

        void responseFailure(VolleyError result);
    }


    /**
     * A Volley request whose form parameters come from the map named headers, and whose success
     * value is the body parsed as a JSONObject. As an inner class, each instance holds a reference
     * to its ApiClient.
     */
    public class JsonRequest extends Request {
        public Response.Listener<JSONObject> responseListener;
        public Map<String, String> headers;

        public JsonRequest(int method, String url, Map<String, String> headers, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.responseListener = listener;
            this.headers = headers;
        }

        @Override
        public Map<String, String> getParams() {
            return headers;
        }


        /**
         * Receives the JSONObject returned by parseNetworkResponse, so the cast matches.
         */
        @Override
        public void deliverResponse(Object response) {


            JSONObject obj = (JSONObject) response;
            responseListener.onResponse(obj);
        }

        /**
         * Decodes the body with the charset from Content-Type, which Volley defaults to
         * ISO-8859-1, and parses it as a JSON object. An unknown charset or a body that is not a
         * JSON object becomes a ParseError, which reaches the error listener.
         */
        @Override
        public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            try {
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                JSONObject obj = new JSONObject(json);
                return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                return Response.error(new ParseError(e));
            } catch (JSONException je) {
                return Response.error(new ParseError(je));
            }
        }
    }
}
