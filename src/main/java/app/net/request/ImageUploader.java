/*
 * Uploads one file as a multipart request carrying the stored auth token and reports to an
 * UploadCallback. upload stores the callback and runs an UploadTask on a new thread pool. The task
 * shows the progress view on the UI thread, then builds the request in the background and adds it
 * to the app's Volley queue. ImageUploadListener or ErrorListener receive the reply, hide the
 * progress view and call the callback.
 */
package app.net.request;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import app.prefs.PreferenceStore;

import com.privonex.health.hppatient.controller.AppController;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageUploader {
  public Activity activity;
  public String filePath, url;
  public View progressView;
  public UploadCallback callback;
  public Executor executor;

  
  public static interface UploadCallback {
    public void responseSuccess(final String data);

    public void onError(final Exception e);
  }

  public ImageUploader(Activity ctx, String filePath, String url, View progressView) {
    this.activity = ctx;
    this.filePath = filePath;
    this.url = url;
    this.progressView = progressView;
  }

  public class UploadTask extends AsyncTask<Void, Integer, Void>  {

    @Override public void onPreExecute() {
      super.onPreExecute();
      progressView.setVisibility(View.VISIBLE);
     
    }
    @Override public void onPostExecute(Void result) {
      super.onPostExecute(result);
      
    }
    /**
     * Only builds and queues the request. Volley sends it on its own threads, so this returns at
     * once and onPostExecute runs before the upload ends.
     */
    @Override public Void doInBackground(Void... params) {
      PreferenceStore.getUserAuthToken(activity);

      MultipartUploadRequest multipartRequest = new MultipartUploadRequest(url,
                                                                           new ErrorListener(ImageUploader.this),
                                                                           new ImageUploadListener(ImageUploader.this),
                                                                           new File(filePath),
                                                                           PreferenceStore.getUserAuthToken(activity));
      // Allows 120 seconds and one retry. With multiplier 1.0 the retry timeout becomes 120000 +
      // 120000 × 1.0 = 240000 ms.
      multipartRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(120000, 1, 1.0F));
      AppController.getInstance().addToRequestQueue(multipartRequest, "string_req");

      return null;
    }

  }

  public void upload(final UploadCallback callback) {
    this.callback = callback;
    // A new pool is built on every call. Core threads are allowed to time out, so idle threads
    // end after the 10 second keep-alive.
    BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(80);
    ThreadPoolExecutor pool = new ThreadPoolExecutor(60, 80, 10, TimeUnit.SECONDS, workQueue);
    pool.allowCoreThreadTimeOut(true);
    executor = pool;
    new UploadTask().executeOnExecutor(executor);
  }
}
