/*
 * Sends GET requests through ApiClient, can answer first from a response cache in shared
 * preferences, and reports results through a ResponseListener with separate cache, live and error
 * callbacks. fetch expands the base url with customAppId, User-agent and sourceType parameters and
 * stores the result in url. It then reads the cache under that key and sends the request with a
 * JsonResponseListener, whose CacheWriterThread writes good bodies back under the same field.
 * sendRequest and uploadFiles post form fields to url as it stands at that moment. handleError,
 * showError and getErrorMessage turn failures and server error fields into toasts or a sign-out.
 */
package app.net.request;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import app.api.ActivityCallbacks;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequester implements ActivityCallbacks {
  public String url;
  /**
   * When false, fetch sends no request and can answer only from the cache.
   */
  public boolean fetchFromNetwork = true;
  /**
   * A caller sets this to skip status parsing and error toasts for the next live reply. The
   * listener is still called, and each success resets the flag to false.
   */
  public boolean ignoreResponse   = false;
  public boolean showProgress;
  public View progressView;
  public Activity activity;
  public final String tag                                      = ApiRequester.class.getSimpleName();

  /**
   * Replaced by each call. fetch and uploadFiles replies read this field, so they go to whichever
   * listener was set last.
   */
  public ResponseListener listener;

  /** The url as constructed, before fetch appends its parameters. */
  private final String baseUrl;
  
  /**
   * responseFromCache gets the stored body, or an empty string when nothing is cached.
   * responseFromLive gets the raw body. responseFromLiveError gets the error message, which may be
   * null or empty.
   */
  public interface ResponseListener {
    void responseFromCache(final String response) ;
    void responseFromLive(final String response) ;
    void responseFromLiveError(final String errorMessage) ;
  }
  
  public ApiRequester(Activity activity, String url, boolean showProgress, View progressView)  {
    this.url=url;
    this.baseUrl = url;
    this.showProgress = showProgress;
    this.activity = activity;
    this.progressView = progressView;
    System.out.println("19072019 1");
  }

  /**
   * Falls back to the application context when there is no activity. Both contexts read the same
   * preferences file.
   */
  public String getCachedResponse(final String url) {
    Context ctx = activity == null ? AppController.getAppContext() : activity;
    return ctx
        .getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE)
        .getString(url, "");
  }

  public void fetch(final boolean fetchcache, final ResponseListener listener) {

    this.listener = listener;
    
    String appVersion = "";
    // if CustampeAPPID is EMPTY have to pass -1 to the server and 
    // if CustampeAPPID is not empty have to pass actual CustampeAPPID to the server
    String customAppId ="-1";

    if(!PreferenceStore.getCustampAppId(AppController.getAppContext()).equals("") )
    {
      customAppId =PreferenceStore.getCustampAppId(AppController.getAppContext()) ;
    }
  
    // Only & separators are added, so the base url must already carry a query. For example,
    // ...?id=7 with no stored custom id becomes
    // ...?id=7&customAppId=-1&User-agent=<agent>&sourceType=5.
    String requestUrl = baseUrl;
    if (requestUrl != null) {
      requestUrl = new StringBuilder()
          .append(baseUrl)
          .append("&").append("customAppId")
          .append("=").append(customAppId)
          .append("&").append("User-agent")
          .append("=").append(AppUtils.getUserAgentInfo(activity))
          .append("&").append("sourceType")
          .append("=").append("5").append(appVersion).toString();
    }
    // Overwrites the field; a later fetch on the same instance rebuilds from the original url.
    // CacheWriterThread uses this field as its key, so cache reads and writes both use the
    // expanded url.
    url = requestUrl;
  
    // The cached body is delivered at once, before the network request is sent, so a listener can
    // receive a cache answer and then a live one.
    if (fetchcache) {
      final String cachedResponse = getCachedResponse(url);
      listener.responseFromCache(cachedResponse);
    }
    
    if (fetchFromNetwork) {
      ApiClient requester = new ApiClient(url, showProgress, progressView);
      requester.sendGet(activity, new JsonResponseListener(this));
    }
  }


  /**
   * Form POST of these fields (keys and values paired by index); the answer goes to the listener
   * as a live response, a failure as a live error.
   */
  public void sendRequest(final String[] keys, final String[] values, final ResponseListener listener) {
    this.listener = listener;
    new ApiClient(url, showProgress, progressView).postForm(activity, keys, values, new ApiClient.ResponseCallback() {
      @Override
      public void responseSuccess(String result) {
        listener.responseFromLive(result);
      }

      @Override
      public void responseFailure(com.android.volley.VolleyError error) {
        // A null error gives an empty string. A null message becomes the text null through
        // String.valueOf.
        listener.responseFromLiveError(error == null ? "" : String.valueOf(error.getMessage()));
      }
    });
  }

  /**
   * A 401 status signs out a live activity, and handling then goes on to show a toast. An
   * AuthFailureError whose body has code 403 signs out and returns. Any other auth failure shows
   * the auth-failure text, and other errors show the text from getErrorMessage. Every exception is
   * swallowed.
   */
  public static void handleError(final ApiRequester ctx, final com.android.volley.VolleyError error) {
    try {
      if (error.toString().length() == 0) {
        return;
      }
      error.getMessage();

      com.android.volley.NetworkResponse errordata = error.networkResponse;
      if (errordata != null && errordata.data != null) {
        String errorstring = new String(error.networkResponse.data);
        try {
          String body = ""+error.networkResponse.statusCode;
          String statusCodeValue =   new String(body);

          if(error.networkResponse.statusCode ==401){
            if (ctx.activity != null && !ctx.activity.isDestroyed()) {
              ((BaseActivity)ctx.activity).signout(401);
            }
          }
        }catch (Exception e){}
      }
      String msg = ctx.activity.getString(R.string.something_went_wrong);
        
    if (error instanceof com.android.volley.AuthFailureError) {
      try {
        if (error.networkResponse != null && error.networkResponse.data != null) {
          String data = new String(error.networkResponse.data);
          JSONObject errResponse = new JSONObject(data);
          if (AppUtils.hasValidJsonValue(errResponse, "code") &&
              ("403".equalsIgnoreCase(errResponse.optString("code")))) {
            if (ctx.activity != null && !ctx.activity.isDestroyed()) {
              ((BaseActivity)ctx.activity).signout(1899);
            }
            return;
          }else{
            // Throwing here sends bodies without a 403 code to the same catch as unparsable
            // bodies, so both show the auth-failure text.
            throw new JSONException("Error response doesn't have errCode or it doesn't equals to 403");
          }
        }
      } catch (JSONException je) {
         msg = ctx.activity.getString(
             R.string.auth_failure_error);
      }
    } else {
      msg = ctx.getErrorMessage(error);
    }
    AppUtils.showCustomToast(ctx.activity, msg, Toast.LENGTH_SHORT);
    }catch(Exception ex){
    
    }
  }

  /**
   * Nothing is shown for null, empty, or text ending in two spaces. In the last case only the
   * local copy is cut to its last two characters.
   */
  public void showError(String msg) {

    if (msg != null && msg.length() != 0) {
      if (msg.endsWith("  ")) {

        msg = msg.substring(msg.length() - 2);
      } else {
        AppUtils.showCustomToast(activity, msg, Toast.LENGTH_SHORT);
      }
    }

  }

  /**
   * Order matters because Volley's NoConnectionError extends NetworkError, so it must be matched
   * before the network-error branch.
   */
  public String getErrorMessage(final com.android.volley.VolleyError e) {
    Resources error = activity.getResources();
    try {
      if (e instanceof com.android.volley.TimeoutError || e instanceof com.android.volley.NoConnectionError) {
        return error.getString(R.string.please_check_internet);
      } else if (e instanceof com.android.volley.AuthFailureError) {
        return error.getString(R.string.auth_failure_error);
      } else if (e instanceof com.android.volley.ServerError) {
        return error.getString(R.string.server_error);
      } else if (e instanceof com.android.volley.NetworkError) {
        return error.getString(R.string.network_error);
      } else if (e instanceof com.android.volley.ParseError) {
        return error.getString(R.string.parse_error);
      } else {
        return error.getString(R.string.something_went_wrong);
      }

    } catch (Exception exception) {
      return error.getString(R.string.something_went_wrong);
    }
  }

  /**
   * Posts paired file names and temporary ids as form fields. A success is checked for error
   * fields the way a fetch reply is, but it is never cached. A failure reports the message and
   * then runs handleError.
   */
  public void uploadFiles(String[] fileName, String[] fileTmpIds, ResponseListener listener) {
    this.listener = listener;
    ApiClient client = new ApiClient(url, showProgress, progressView);
    ApiClient.ResponseCallback callback = new ApiClient.ResponseCallback() {
      @Override
      public void responseSuccess(String data) {
        if (!ignoreResponse) {
          try {
            JSONObject res = new JSONObject(data);
            String msg;
            if(res.has("status")){
              // optBoolean returns false for any number, so numeric statuses land here. optInt
              // then gives -1 for the message branch, while 0, a false value and other numbers use
              // err or errMsg.
              if(res.optBoolean("status") == false){
                if(res.optInt("status") == -1)
                {
                  if(res.has("message")){
                    msg = res.optString("message");

                    System.out.println("18June2019 1"+""+msg.trim().length());
                    if(msg.trim().length() != 0){
                      showError(msg);
                    }
                  }

                }else {

                  /* if the response has an error parameter, show its message on a toast */
                  if(res.has("err")){
                    msg = res.optString("err");

                    System.out.println("18June2019 2"+""+msg.trim().toString());
                    try {
                      // err may hold JSON with an errors array. For example,
                      // {"errors":[{"message":"Bad file"}]} shows Bad file. Plain text fails to
                      // parse and is shown as is when it is not blank.
                      JSONObject errCode = new JSONObject(msg.trim().toString());
                      JSONArray errorCodeName = errCode.getJSONArray("errors");
                      if (errorCodeName.length() > 0) {
                          msg = errorCodeName.getJSONObject(0).getString("message");

                      }
                      showError(msg);
                    }catch (Exception e ){
                      if (msg.trim().length() != 0) {
                        showError(msg);
                      }
                    }
                  }else if(res.has("errMsg")){
                    msg = res.optString("errMsg");

                    System.out.println("18June2019 3"+""+msg.trim().length());
                    if(msg.trim().length() != 0){
                      showError(msg);
                    }
                  }
                }
              }
            }

          } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showCustomToast(activity, activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT);
          }
        }
        ignoreResponse = false;
        ApiRequester.this.listener.responseFromLive(data);
      }

      @Override
      public void responseFailure(final com.android.volley.VolleyError error) {
        // The listener learns of the failure before handleError shows a toast or signs out.
        ApiRequester.this.listener.responseFromLiveError(error.getMessage());
        handleError(ApiRequester.this, error);
      }
    };
    client.postForm(activity, fileName, fileTmpIds, callback);
  }


}
